/*
 * Binds one parking purchase row: setFlat, setViewModel and invalidateAll each mark bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the mask, then fills the
 * title, area, price, status, image and building views from the purchase's parking item. Unlike
 * the pantry row, the status text also feeds flatReservedText, which is shown only when the status
 * is not empty. Clicks on the documents link and the reserve button come back through
 * _internalCallbackOnClick, which reads the current view model and purchase at click time.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import ru.bravilor.BR;
import ru.bravilor.R;

/**
 * Implementing the Listener lets the two click objects route clicks back here by source id.
 */
public class BuyParkingListItemBindingImpl extends BuyParkingListItemBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null is passed on.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without bound expressions follow slots 0 to 10: flatData goes to 11, vBarrier2 to
        // 12 and barrier1 to 13.
        sViewsWithIds.put(R.id.flatData, 11);
        sViewsWithIds.put(R.id.vBarrier2, 12);
        sViewsWithIds.put(R.id.barrier1, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks: 1 - documents, 2 - reserve
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Built once in the constructor and attached only under the 0x4 bit.
     */
    private final android.view.View.OnClickListener mCallback20;

    public BuyParkingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover indices 0 to 13, one more than the pantry row because
        // flatReservedText takes slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BuyParkingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are watched; each cast picks the view from its slot, with
        // flatReservedText taken from slot 8.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            );
        // Clearing each mapping tag leaves the view tags free.
        this.cardView.setTag(null);
        this.documents.setTag(null);
        this.flatBuildingTitle.setTag(null);
        this.flatCompletionType.setTag(null);
        this.flatImage.setTag(null);
        this.flatPrice100.setTag(null);
        this.flatReservedText.setTag(null);
        this.flatState.setTag(null);
        this.flatTitle.setTag(null);
        // The inner layout in slot 1 is held privately for the background binding.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reserve.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        // Source id 1 routes clicks to the documents case, and mCallback21 with id 2 routes them
        // to the reserve case.
        mCallback20 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // The first bind is only scheduled here; the views stay unfilled until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x4 alone; since 0x4 lies inside the 0x5 mask, the next pass
     * refreshes every purchase view and also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any remaining bit counts as pending, even 0x2 by itself.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false; a value of the wrong type for flat or viewModel throws from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.flat == variableId) {
            setFlat((ru.bravilor.data.oldapi.response.Purchase) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlat(ru.bravilor.data.oldapi.response.Purchase Flat) {
        this.mFlat = Flat;
        synchronized(this) {
            // 0x1 marks a new purchase for the 0x5 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flat);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Nothing in executeBindings reacts to 0x2, so the view model takes effect on the next
            // click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No observable fields were registered, so there is never a change to rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each case reads the fields fresh when the click happens, not the values from the last bind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Passes on the clicked view and the purchase, which may still be null.
                    viewModel.onShowDocumentsClick(callbackArg_0, flat);
                }
                break;
            }
            case 2: {
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The reserve button is visible only when the parking item's
                    // continueReservation was true at the last bind.
                    viewModel.continueReservation(callbackArg_0, flat);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask together under the lock keeps any bits set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double flatTotalCost = null;
        boolean flatContinueReservation = false;
        java.lang.String flatStatus = null;
        java.lang.String stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = null;
        // Reading mFlat once keeps every view in this pass consistent.
        ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
        java.lang.String flatBuildingTitle2 = null;
        java.lang.String flatImage2 = null;
        java.lang.String flatTransitionName = null;
        java.lang.String stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0 = null;
        boolean flatStatusNotEmpty = false;
        ru.bravilor.data.oldapi.response.PurchaseParkingItem flatParkingItem = null;
        java.lang.String flatCompletionType2 = null;
        java.lang.String flatParkingItemAreaFormatted = null;
        java.lang.Boolean flatHasDocuments = null;
        java.lang.String flatParkingItemTitle = null;
        java.lang.Integer flatParkingItemId = null;
        java.lang.String stringFormatFlatTitleXXXAreaTitle = null;
        java.lang.String stringFormatFlatTitleXXXFlatParkingItemTitleFlatParkingItemAreaFormatted = null;
        boolean flatTotalCostDouble0 = false;
        boolean flatStatusTostringEmptyFlag = false;
        boolean flatHasDocumentsUnboxed = false;
        int flatHasDocumentsInt0Int8 = 0;


        // flat changed
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null purchase the status stays null, so isEmpty reports true and
                // flatReservedText gets false for its visibility.
                if (flat != null) {
                    // read flat.status_description
                    flatStatus = flat.getStatus_description();
                    // read flat.parking_item
                    flatParkingItem = flat.getParking_item();
                }
                // read flat.status_description is empty
                flatStatusTostringEmptyFlag = android.text.TextUtils.isEmpty(flatStatus);


                // Without a parking item the id, cost and flags stay null, so the cost test fails
                // and the price shows a dash.
                if (flatParkingItem != null) {
                    // read flat.parking_item.object_title
                    flatBuildingTitle2 = flatParkingItem.getObject_title();
                    // read flat.parking_item.image
                    flatImage2 = flatParkingItem.getImage();
                    // read flat.parking_item.hasDocuments
                    flatHasDocuments = flatParkingItem.hasDocuments();
                    // read flat.parking_item.id
                    flatParkingItemId = flatParkingItem.getId();
                    // read flat.parking_item.title
                    flatParkingItemTitle = flatParkingItem.getTitle();
                    // read flat.parking_item.area_Formatted
                    flatParkingItemAreaFormatted = flatParkingItem.getArea_Formatted();
                    // read flat.parking_item.totalcost
                    flatTotalCost = flatParkingItem.getTotalcost();
                    // read flat.parking_item.continueReservation
                    flatContinueReservation = flatParkingItem.isContinueReservation();
                    // read flat.parking_item.completion_type
                    flatCompletionType2 = flatParkingItem.getCompletion_type();
                }


                // the reserved text is shown only when there is a status
                flatStatusNotEmpty = !flatStatusTostringEmptyFlag;
                // read flat.parking_item.hasDocuments
                flatHasDocumentsUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(flatHasDocuments);
                // read "flat" + flat.parking_item.id
                flatTransitionName = "flat" + flatParkingItemId;
                // area text used inside the title
                stringFormatFlatTitleXXXAreaTitle = java.lang.String.format(flatTitle.getResources().getString(2131820610), flatParkingItemAreaFormatted);
                if((dirtyFlags & 0x5L) != 0) {
                    // A null hasDocuments was unboxed to false and lands in the else branch.
                    if(flatHasDocumentsUnboxed) {
                            // The bits differ from the pantry row: here 0x40 and 0x20 record
                            // hasDocuments, and 0x10 and 0x8 record the cost test.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read flat.parking_item.hasDocuments ? View.VISIBLE : View.GONE
                flatHasDocumentsInt0Int8 = ((flatHasDocumentsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The second format resource receives the item title and the area text formatted
                // just above.
                stringFormatFlatTitleXXXFlatParkingItemTitleFlatParkingItemAreaFormatted = java.lang.String.format(flatTitle.getResources().getString(2131821152), flatParkingItemTitle, stringFormatFlatTitleXXXAreaTitle);
                // read flat.parking_item.totalcost > 0
                flatTotalCostDouble0 = androidx.databinding.ViewDataBinding.safeUnbox(flatTotalCost) > 0.0;
                if((dirtyFlags & 0x5L) != 0) {
                    // A null cost unboxed to 0.0 fails the > 0 test, the same as a zero or
                    // negative cost.
                    if(flatTotalCostDouble0) {
                            // 0x10 gates the price formatting below; 0x8 means there is no
                            // positive cost.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

        }
        // price is formatted only when the total cost is positive
        if ((dirtyFlags & 0x10L) != 0) {

                // Example: a cost of 2500.0 set 0x10, so the item's totalcostFormatted text is
                // wrapped by the price format resource; a cost of 0 skips this block and the dash
                // is shown.
                if (flatParkingItem != null) {
                    // read flat.parking_item.totalcostFormatted
                    stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = flatParkingItem.getTotalcostFormatted();
                }


                // The variable is reused: the raw formatted cost goes in and the wrapped price
                // text comes out.
                stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = java.lang.String.format(flatPrice100.getResources().getString(2131821516), stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted);
        }
        // Picks the dash whenever the cost test failed, including when there is no parking item.
        if((dirtyFlags & 0x5L) != 0) {
            // formatted price, or a dash when there is no cost
            stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0 = ((flatTotalCostDouble0) ? (stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted) : ("—"));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.documents.setVisibility(flatHasDocumentsInt0Int8);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, flatBuildingTitle2);
            TextViewBindingAdapter.setText(this.flatCompletionType, flatCompletionType2);
            ru.bravilor.presentation.utils.BindingUtils.loadImage(this.flatImage, flatImage2);
            TextViewBindingAdapter.setText(this.flatPrice100, stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0);
            // flatReservedText and flatState both show the same status text.
            TextViewBindingAdapter.setText(this.flatReservedText, flatStatus);
            // Visibility comes from the non-empty check, so a status of "" or null hides this
            // text.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.flatReservedText, flatStatusNotEmpty);
            TextViewBindingAdapter.setText(this.flatState, flatStatus);
            TextViewBindingAdapter.setText(this.flatTitle, stringFormatFlatTitleXXXFlatParkingItemTitleFlatParkingItemAreaFormatted);
            // A shared helper chooses the background from the whole purchase.
            ru.bravilor.presentation.utils.BindingUtils.setBackgroundColor(this.mboundView1, flat);
            // Follows continueReservation, which is false when there is no parking item.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.reserve, flatContinueReservation);
            // setTransitionName exists only from API 21, so older devices skip it.
            if (getBuildSdkInt() >= 21) {
                // For example, id 7 gives flat7, and without a parking item the null id gives
                // flatnull.
                this.flatImage.setTransitionName(flatTransitionName);
            }
        }
        // Listeners are set only under 0x4, because their click objects are fixed at construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.documents.setOnClickListener(mCallback20);
            this.reserve.setOnClickListener(mCallback21);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
