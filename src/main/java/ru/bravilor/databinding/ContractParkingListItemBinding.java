/*
 * Declares the parking contract list item binding: one public final field per view in
 * contract_parking_list_item, plus the bindable item and view model. A concrete subclass passes
 * the cast views to the constructor and implements setFlat and setViewModel; the getters return
 * whatever those setters last stored. Static inflate and bind factories create or attach instances
 * through ViewDataBinding using the default binding component unless one is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ConcessionParkingItem;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;

/**
 * The view fields are assigned once in the constructor and never replaced.
 */
public abstract class ContractParkingListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button assignment;
    @NonNull
    public final ImageView buttonImage;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final ConstraintLayout cardDescriptionButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView documents;
    @NonNull
    public final TextView flatBuildingTitle;
    @NonNull
    public final TextView flatCompletionType;
    @NonNull
    public final LinearLayout flatData;
    @NonNull
    public final ImageView flatImage;
    @NonNull
    public final CardView flatPayment;
    @NonNull
    public final TextView flatPrice100;
    @NonNull
    public final TextView flatShowDate;
    @NonNull
    public final TextView flatTitle;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView message;
    @NonNull
    public final ImageButton mortgageImageButton;
    @NonNull
    public final TextView mortgagePayDate;
    @NonNull
    public final TextView mortgagePaySum;
    @NonNull
    public final ImageView setlLogo;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final Guideline vBarrier2;
    /**
     * Typed as ConcessionParkingItem even though the field and accessors use the flat name; it is
     * written by the subclass's setFlat.
     */
    @Bindable
    protected ConcessionParkingItem mFlat;
    @Bindable
    protected MyFlatsContractsViewModel mViewModel;
    /**
     * Only stores each view reference; _localFieldCount passes straight to ViewDataBinding.
     */
    protected ContractParkingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button assignment, ImageView buttonImage, TextView buttonText, ConstraintLayout cardDescriptionButton
        , CardView cardView, TextView documents, TextView flatBuildingTitle
        , TextView flatCompletionType, LinearLayout flatData, ImageView flatImage, CardView flatPayment
        , TextView flatPrice100, TextView flatShowDate, TextView flatTitle
        , ImageView imageView3, TextView message, ImageButton mortgageImageButton, TextView mortgagePayDate
        , TextView mortgagePaySum, ImageView setlLogo, TextView textView4, Guideline vBarrier2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assignment = assignment;
        this.buttonImage = buttonImage;
        this.buttonText = buttonText;
        this.cardDescriptionButton = cardDescriptionButton;
        this.cardView = cardView;
        this.documents = documents;
        this.flatBuildingTitle = flatBuildingTitle;
        this.flatCompletionType = flatCompletionType;
        this.flatData = flatData;
        this.flatImage = flatImage;
        this.flatPayment = flatPayment;
        this.flatPrice100 = flatPrice100;
        this.flatShowDate = flatShowDate;
        this.flatTitle = flatTitle;
        this.imageView3 = imageView3;
        this.message = message;
        this.mortgageImageButton = mortgageImageButton;
        this.mortgagePayDate = mortgagePayDate;
        this.mortgagePaySum = mortgagePaySum;
        this.setlLogo = setlLogo;
        this.textView4 = textView4;
        this.vBarrier2 = vBarrier2;
    }
    /**
     * An implementation is expected to store the item in mFlat and schedule a rebind.
     */
    public abstract void setFlat(@Nullable ConcessionParkingItem Flat);
    @Nullable
    public ConcessionParkingItem getFlat() {
        return mFlat;
    }
    public abstract void setViewModel(@Nullable MyFlatsContractsViewModel ViewModel);
    @Nullable
    public MyFlatsContractsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static ContractParkingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContractParkingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContractParkingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the new view is returned without being
        // attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contract_parking_list_item, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ContractParkingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths use the same layout resource, so the result matches this class's
        // field set.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contract_parking_list_item, root, attachToRoot, component);
    }
    /**
     * Binds an existing view inflated from this layout, using the default component.
     */
    public static ContractParkingListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContractParkingListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind result is cast to this type, which holds only when the view came from
        // contract_parking_list_item.
        return (ContractParkingListItemBinding)bind(component, view, R.layout.contract_parking_list_item);
    }
}
