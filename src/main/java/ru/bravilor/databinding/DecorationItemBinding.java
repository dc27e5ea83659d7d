/*
 * Declares the binding for the decoration item layout: it keeps the image view and the
 * DecorationItem being shown, and leaves setDecoration to a subclass. Every static inflate and
 * bind method ends in the data-binding library with the decoration_item layout id. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.DecorationItem;

public abstract class DecorationItemBinding extends ViewDataBinding {
    public final ImageView imageView;

    /**
     * Holds the last item given to setDecoration; getDecoration returns it, and it is null until
     * one is set.
     */
    protected DecorationItem mDecoration;

    protected DecorationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setDecoration(DecorationItem Decoration);

    public DecorationItem getDecoration() {
        return mDecoration;
    }

    /**
     * root is the parent used for layout parameters, and attachToRoot decides whether the new view
     * is added to it.
     */
    public static DecorationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DecorationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_item, root, attachToRoot, bindingComponent);
    }

    public static DecorationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // hierarchy itself.
        return (DecorationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_item, null, false, bindingComponent);
    }

    public static DecorationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationItemBinding bind(View view, Object bindingComponent) {
        // The layout id tells the library which binding to create for the given view.
        return (DecorationItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.decoration_item);
    }
}
