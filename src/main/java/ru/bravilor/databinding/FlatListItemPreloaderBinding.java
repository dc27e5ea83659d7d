/*
 * Declares the binding for the loading row layout, whose root is a shimmer container exposed as
 * flatListItemPreloader. It binds no variables. The factories differ only in whether a parent and
 * a binding component are given: every inflate path ends in inflateInternal for
 * flat_list_item_preloader, and every bind path ends in ViewDataBinding.bind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public abstract class FlatListItemPreloaderBinding extends ViewDataBinding {

    public final ShimmerFrameLayout flatListItemPreloader;

    /**
     * The shimmer view is set once here and never replaced.
     */
    protected FlatListItemPreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShimmerFrameLayout flatListItemPreloader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flatListItemPreloader = flatListItemPreloader;
    }

    /**
     * Uses the app's default binding component, then defers to the overload that takes one.
     */
    @NonNull
    public static FlatListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlatListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlatListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FlatListItemPreloaderBinding>inflateInternal(inflater, R.layout.flat_list_item_preloader, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FlatListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FlatListItemPreloaderBinding>inflateInternal(inflater, R.layout.flat_list_item_preloader, null, false, component);
    }

    /**
     * The view passed in must come from flat_list_item_preloader, since the overload below casts
     * the result to this type.
     */
    @NonNull
    public static FlatListItemPreloaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlatListItemPreloaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlatListItemPreloaderBinding)bind(component, view, R.layout.flat_list_item_preloader);
    }
}
