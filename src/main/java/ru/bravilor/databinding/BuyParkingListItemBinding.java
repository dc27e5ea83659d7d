/*
 * Declares the public view fields and the two bound variables for the parking purchase row, along
 * with the static ways to get an instance of it. inflate builds the view tree from
 * buy_parking_list_item, while bind attaches to a view already inflated from that layout. Both go
 * through the default binding component unless a component is given. BuyParkingListItemBindingImpl
 * supplies setFlat and setViewModel, which store into mFlat and mViewModel and schedule a rebind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel;

public abstract class BuyParkingListItemBinding extends ViewDataBinding {
    /**
     * Every view reference is final and assigned once in the constructor, so it stays valid for
     * the binding's lifetime.
     */
    public final androidx.constraintlayout.widget.Barrier barrier1;
    public final androidx.cardview.widget.CardView cardView;
    public final TextView documents;
    public final TextView flatBuildingTitle;
    public final TextView flatCompletionType;
    public final LinearLayout flatData;
    public final ImageView flatImage;
    public final TextView flatPrice100;
    /**
     * flatReservedText shows the purchase status and is hidden when that status is empty.
     */
    public final TextView flatReservedText;
    public final TextView flatState;
    public final TextView flatTitle;
    public final Button reserve;
    public final androidx.constraintlayout.widget.Guideline vBarrier2;
    /**
     * Kept for subclasses to fill; the getters below return these fields without triggering any
     * binding.
     */
    protected Purchase mFlat;
    protected MyFlatsBuyViewModel mViewModel;
    /**
     * Only stores views that the subclass has already located; localFieldCount goes to the base
     * class, which uses it to track observable fields.
     */
    protected BuyParkingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Barrier barrier1, androidx.cardview.widget.CardView cardView,
        TextView documents, TextView flatBuildingTitle, TextView flatCompletionType,
        LinearLayout flatData, ImageView flatImage, TextView flatPrice100,
        TextView flatReservedText, TextView flatState, TextView flatTitle, Button reserve,
        androidx.constraintlayout.widget.Guideline vBarrier2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier1 = barrier1;
        this.cardView = cardView;
        this.documents = documents;
        this.flatBuildingTitle = flatBuildingTitle;
        this.flatCompletionType = flatCompletionType;
        this.flatData = flatData;
        this.flatImage = flatImage;
        this.flatPrice100 = flatPrice100;
        this.flatReservedText = flatReservedText;
        this.flatState = flatState;
        this.flatTitle = flatTitle;
        this.reserve = reserve;
        this.vBarrier2 = vBarrier2;
    }
    public abstract void setFlat(Purchase Flat);
    /**
     * Returns the last purchase passed to setFlat, or null if none was set.
     */
    public Purchase getFlat() {
        return mFlat;
    }
    public abstract void setViewModel(MyFlatsBuyViewModel ViewModel);
    public MyFlatsBuyViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot false the row is not added to root, which supplies only layout parameters;
     * list adapters usually inflate rows this way.
     */
    public static BuyParkingListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no layout parameters from a parent are applied.
     */
    public static BuyParkingListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyParkingListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding, and the type argument fixes
        // the return type.
        return ViewDataBinding.<BuyParkingListItemBinding>inflateInternal(inflater, R.layout.buy_parking_list_item, root, attachToRoot, component);
    }
    @Deprecated
    public static BuyParkingListItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<BuyParkingListItemBinding>inflateInternal(inflater, R.layout.buy_parking_list_item, null, false, component);
    }
    /**
     * Expects a view inflated from buy_parking_list_item.
     */
    public static BuyParkingListItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BuyParkingListItemBinding bind(View view, Object component) {
        // The cast assumes that bind returns the binding for this layout.
        return (BuyParkingListItemBinding)bind(component, view, R.layout.buy_parking_list_item);
    }
}
