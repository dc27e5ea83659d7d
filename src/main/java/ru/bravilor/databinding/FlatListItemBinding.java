/*
 * Declares the typed holder for one flat list row. It exposes the row's card, texts, image, cart
 * button and data container as fields. It also keeps the two bound values, a FlatItem and a
 * SharedPreferencesHelper, which a concrete subclass turns into view state. Callers create it
 * through the inflate or bind factories, then pass the values in through setFlat and setSp. The
 * view fields are fixed at construction, and the bound values change only through the abstract
 * setters.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.FlatItem;

public abstract class FlatListItemBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setFlat; getFlat returns it as stored, null included.
     */
    @Bindable
    protected FlatItem mFlat;
    /**
     * The subclass uses its login check to decide whether the cart button shows; a null helper
     * hides the button.
     */
    @Bindable
    protected SharedPreferencesHelper mSp;

    public final CardView cardView;

    public final TextView flatBuildingAddress;

    public final TextView flatBuildingTitle;

    public final ImageButton flatCartButton;

    public final LinearLayout flatData;

    public final ImageView flatImage;

    public final TextView flatTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive already cast
     * from the subclass's binding array.
     */
    protected FlatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, TextView flatBuildingAddress, TextView flatBuildingTitle,
            ImageButton flatCartButton, LinearLayout flatData, ImageView flatImage,
            TextView flatTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.flatBuildingAddress = flatBuildingAddress;
        this.flatBuildingTitle = flatBuildingTitle;
        this.flatCartButton = flatCartButton;
        this.flatData = flatData;
        this.flatImage = flatImage;
        this.flatTitle = flatTitle;
    }

    public abstract void setFlat(FlatItem flat);

    public abstract void setSp(SharedPreferencesHelper sp);

    public FlatItem getFlat() {
        return mFlat;
    }

    public SharedPreferencesHelper getSp() {
        return mSp;
    }

    /**
     * Delegates with the default binding component, so every inflate path ends in inflateInternal
     * for the flat_list_item layout.
     */
    @NonNull
    public static FlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlatListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FlatListItemBinding>inflateInternal(inflater, R.layout.flat_list_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FlatListItemBinding>inflateInternal(inflater, R.layout.flat_list_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from flat_list_item; the overload below casts the result to
     * this type, which holds only for that layout.
     */
    @NonNull
    public static FlatListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlatListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlatListItemBinding)bind(component, view, R.layout.flat_list_item);
    }
}
