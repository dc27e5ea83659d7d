/*
 * Declares the data binding for a purchased flat card in a list. It exposes the card's views as
 * public final fields and holds two bindable variables, the Purchase shown and the
 * MyFlatsBuyViewModel, whose setters are abstract for a subclass to implement. Because it extends
 * ViewDataBinding, the static inflate and bind methods go through the data binding library, which
 * supplies the binding for R.layout.buy_flat_list_item and casts the result to this type.
 * Overloads without a component use DataBindingUtil's default component; the overloads that take
 * one are deprecated.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel;

/**
 * Abstract because setFlat and setViewModel have no body here. The object callers receive is a
 * subclass that the library creates for this layout.
 */
public abstract class BuyFlatListItemBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier1;

    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final Barrier barrier3;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final Button changeReservation;

    @NonNull
    public final TextView documents;

    @NonNull
    public final TextView expirationDate;

    @NonNull
    public final TextView flatBuildingTitle;

    @NonNull
    public final ConstraintLayout flatCard;

    @NonNull
    public final TextView flatCompletionType;

    @NonNull
    public final LinearLayout flatData;

    @NonNull
    public final ImageView flatImage;

    @NonNull
    public final TextView flatParamNamesPrice100;

    @NonNull
    public final TextView flatParamNamesPriceBase;

    @NonNull
    public final TextView flatPrice100;

    @NonNull
    public final TextView flatPriceBase;

    @NonNull
    public final TextView flatState;

    @NonNull
    public final TextView flatTitle;

    @NonNull
    public final ImageButton removeFromCart;

    @NonNull
    public final Button reserve;

    @NonNull
    public final Button returnDeposit;

    @NonNull
    public final Barrier vBarrier1;

    @NonNull
    public final Guideline vBarrier2;

    /**
     * Backing value for getFlat. Only subclasses can write it, since setFlat is abstract, so it
     * reads null until one of them assigns it.
     */
    protected Purchase mFlat;

    /**
     * Backing value for getViewModel. It reads null until a subclass's setViewModel assigns it.
     */
    protected MyFlatsBuyViewModel mViewModel;

    /**
     * Hands _bindingComponent, the root and _localFieldCount to ViewDataBinding unchanged, then
     * stores the view references supplied by the subclass.
     */
    protected BuyFlatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier1, Barrier barrier2, Barrier barrier3, CardView cardView,
            Button changeReservation, TextView documents, TextView expirationDate,
            TextView flatBuildingTitle, ConstraintLayout flatCard, TextView flatCompletionType,
            LinearLayout flatData, ImageView flatImage, TextView flatParamNamesPrice100,
            TextView flatParamNamesPriceBase, TextView flatPrice100, TextView flatPriceBase,
            TextView flatState, TextView flatTitle, ImageButton removeFromCart, Button reserve,
            Button returnDeposit, Barrier vBarrier1, Guideline vBarrier2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.barrier3 = barrier3;
        this.cardView = cardView;
        this.changeReservation = changeReservation;
        this.documents = documents;
        this.expirationDate = expirationDate;
        this.flatBuildingTitle = flatBuildingTitle;
        this.flatCard = flatCard;
        this.flatCompletionType = flatCompletionType;
        this.flatData = flatData;
        this.flatImage = flatImage;
        this.flatParamNamesPrice100 = flatParamNamesPrice100;
        this.flatParamNamesPriceBase = flatParamNamesPriceBase;
        this.flatPrice100 = flatPrice100;
        this.flatPriceBase = flatPriceBase;
        this.flatState = flatState;
        this.flatTitle = flatTitle;
        this.removeFromCart = removeFromCart;
        this.reserve = reserve;
        this.returnDeposit = returnDeposit;
        this.vBarrier1 = vBarrier1;
        this.vBarrier2 = vBarrier2;
    }

    /**
     * The subclass decides how a new flat is stored and when the views refresh. A null flat is
     * allowed by the annotation.
     */
    public abstract void setFlat(@Nullable Purchase flat);

    @Nullable
    public Purchase getFlat() {
        return mFlat;
    }

    public abstract void setViewModel(@Nullable MyFlatsBuyViewModel viewModel);

    @Nullable
    public MyFlatsBuyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component, so callers need not pass one.
     */
    @NonNull
    public static BuyFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BuyFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id through the data binding library and returns the
        // binding for it. The type argument only sets the declared result type.
        return ViewDataBinding.<BuyFlatListItemBinding>inflateInternal(inflater, R.layout.buy_flat_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, using the default component.
     */
    @NonNull
    public static BuyFlatListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BuyFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes null and false, so the root is not attached and its layout_ attributes are
        // ignored.
        return ViewDataBinding.<BuyFlatListItemBinding>inflateInternal(inflater, R.layout.buy_flat_list_item, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static BuyFlatListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyFlatListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a subclass of this type for
        // R.layout.buy_flat_list_item.
        return (BuyFlatListItemBinding) ViewDataBinding.bind(component, view, R.layout.buy_flat_list_item);
    }
}
