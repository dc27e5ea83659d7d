/*
 * Binds one pantry purchase row: it maps the inflated layout's views, keeps a bitmask of pending
 * changes, and in executeBindings copies fields of the purchase's pantry item into the title,
 * price, status, image and building views. setFlat, setViewModel and invalidateAll each set a bit
 * and request a rebind. executeBindings then takes and clears the mask under a lock and updates
 * only the views whose bits are set. The two click objects route back through
 * _internalCallbackOnClick, which reads the current view model and purchase at click time, so a
 * new view model needs no rebind to take effect.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import ru.bravilor.BR;
import ru.bravilor.R;

/**
 * Implementing the Listener lets both click objects hand clicks back to this binding together with
 * a source id.
 */
public class BuyPantryListItemBindingImpl extends BuyPantryListItemBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no bound expression go into the slots after the bound views: flatData in 10,
     * vBarrier2 in 11 and barrier1 in 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flatData, 10);
        sViewsWithIds.put(R.id.vBarrier2, 11);
        sViewsWithIds.put(R.id.barrier1, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks: 1 - documents, 2 - reserve
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Both click objects are built once in the constructor and attached only when the 0x4 bit is
     * set.
     */
    private final android.view.View.OnClickListener mCallback3;

    public BuyPantryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots, indices 0 to 12, which covers slot 12, the highest one sViewsWithIds
        // uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BuyPantryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which is why onFieldChange
        // can return false; each cast takes the view from its slot, e.g. slot 0 is the root
        // CardView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            );
        // Clears the tag each bound view carried for mapping, which leaves the tags free.
        this.cardView.setTag(null);
        this.documents.setTag(null);
        this.flatBuildingTitle.setTag(null);
        this.flatCompletionType.setTag(null);
        this.flatImage.setTag(null);
        this.flatPrice100.setTag(null);
        this.flatState.setTag(null);
        this.flatTitle.setTag(null);
        // The inner ConstraintLayout in slot 1 has no public field, so it is kept here for the
        // background binding.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.reserve.setTag(null);
        // Ties the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        // Source id 1 sends clicks to case 1 of _internalCallbackOnClick, and the id 2 object
        // above sends them to case 2.
        mCallback3 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Only marks everything for the first bind; the views stay unfilled until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x4 and drops other pending bits; 0x4 also passes the 0x5 test in
     * executeBindings, so one call rebinds every purchase-driven view and reattaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is unconsumed, even the view-model bit 0x2 on its own.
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
     * Returns false for ids not declared on this layout, so the caller can tell the value was
     * ignored; a value of the wrong type for a known id throws ClassCastException from the cast.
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
            // Bit 0x1 marks the purchase as changed; executeBindings tests it through the 0x5
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flat);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2; the view model is read only when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both cases read mViewModel and mFlat at click time, so a click right after setFlat already
     * uses the new purchase before the views rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Without a view model the click is dropped rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The purchase is passed as is and may be null if setFlat was never called.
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



                    // Reached only from the reserve button, whose visibility follows the item's
                    // continueReservation flag.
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
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, and these are the values the views receive when the
        // purchase or its pantry item is null.
        java.lang.Double flatTotalCost = null;
        boolean flatContinueReservation = false;
        java.lang.String flatStatus = null;
        java.lang.String stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = null;
        // Reads mFlat once so that every view in this pass reflects the same purchase.
        ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
        java.lang.String flatBuildingTitle2 = null;
        java.lang.Boolean flatHasDocuments = null;
        java.lang.String flatCompletionType2 = null;
        java.lang.String stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0 = null;
        java.lang.String flatImage2 = null;
        java.lang.String flatTransitionName = null;
        ru.bravilor.data.oldapi.response.PurchasePantryItem flatPantryItem = null;
        java.lang.String flatPantryItemAreaFormatted = null;
        java.lang.String flatPantryItemTitle = null;
        java.lang.String stringFormatFlatTitleXXXAreaTitle = null;
        java.lang.Integer flatPantryItemId = null;
        java.lang.String stringFormatFlatTitleXXXFlatPantryItemTitleFlatPantryItemAreaFormatted = null;
        boolean flatHasDocumentsUnboxed = false;
        int flatHasDocumentsInt0Int8 = 0;
        boolean flatTotalCostDouble0 = false;


        // flat changed
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null purchase the pantry item also stays null, so the status and all item
                // fields keep their defaults.
                if (flat != null) {
                    // read flat.status_description
                    flatStatus = flat.getStatus_description();
                    // read flat.pantry_item
                    flatPantryItem = flat.getPantry_item();
                }


                // A purchase without a pantry item leaves the id, cost and flags null.
                if (flatPantryItem != null) {
                    // read flat.pantry_item.completion_type
                    flatCompletionType2 = flatPantryItem.getCompletion_type();
                    // read flat.pantry_item.image
                    flatImage2 = flatPantryItem.getImage();
                    // read flat.pantry_item.id
                    flatPantryItemId = flatPantryItem.getId();
                    // read flat.pantry_item.totalcost
                    flatTotalCost = flatPantryItem.getTotalcost();
                    // read flat.pantry_item.title
                    flatPantryItemTitle = flatPantryItem.getTitle();
                    // read flat.pantry_item.area_Formatted
                    flatPantryItemAreaFormatted = flatPantryItem.getArea_Formatted();
                    // read flat.pantry_item.hasDocuments
                    flatHasDocuments = flatPantryItem.hasDocuments();
                    // read flat.pantry_item.continueReservation
                    flatContinueReservation = flatPantryItem.isContinueReservation();
                    // read flat.pantry_item.object_title
                    flatBuildingTitle2 = flatPantryItem.getObject_title();
                }


                // area text used inside the title
                stringFormatFlatTitleXXXAreaTitle = java.lang.String.format(flatTitle.getResources().getString(2131820610), flatPantryItemAreaFormatted);
                // read "flat" + flat.pantry_item.id
                flatTransitionName = "flat" + flatPantryItemId;
                // read flat.pantry_item.hasDocuments
                flatHasDocumentsUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(flatHasDocuments);
                if((dirtyFlags & 0x5L) != 0) {
                    // safeUnbox turned a null hasDocuments into false, so a missing flag takes the
                    // else branch and the documents link gets GONE.
                    if(flatHasDocumentsUnboxed) {
                            // Bit 0x10 records that documents exist; 0x8 below records that they
                            // do not.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // The title is built by passing the item title and the already formatted area text
                // to a second format resource.
                stringFormatFlatTitleXXXFlatPantryItemTitleFlatPantryItemAreaFormatted = java.lang.String.format(flatTitle.getResources().getString(2131821152), flatPantryItemTitle, stringFormatFlatTitleXXXAreaTitle);
                // read flat.pantry_item.totalcost > 0
                flatTotalCostDouble0 = androidx.databinding.ViewDataBinding.safeUnbox(flatTotalCost) > 0.0;
                // read flat.pantry_item.hasDocuments ? View.VISIBLE : View.GONE
                flatHasDocumentsInt0Int8 = ((flatHasDocumentsUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x5L) != 0) {
                    // A null cost was unboxed to 0.0, so it counts as not positive, the same as a
                    // zero or negative cost.
                    if(flatTotalCostDouble0) {
                            // Bit 0x40 gates the price formatting below; 0x20 covers a zero,
                            // negative or missing cost.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

        }
        // price is formatted only when the total cost is positive
        if ((dirtyFlags & 0x40L) != 0) {

                // Example: a cost of 1500.0 set 0x40, so this block wraps the item's
                // totalcostFormatted text in the price format resource; a cost of 0 skips the
                // block and leaves the variable null.
                if (flatPantryItem != null) {
                    // read flat.pantry_item.totalcostFormatted
                    stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = flatPantryItem.getTotalcostFormatted();
                }


                // The same variable first holds the raw formatted cost and then the wrapped price
                // text.
                stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted = java.lang.String.format(flatPrice100.getResources().getString(2131821516), stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted);
        }
        // The dash is chosen whenever the cost test failed, including when there is no pantry
        // item.
        if((dirtyFlags & 0x5L) != 0) {
            // formatted price, or a dash when there is no cost
            stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0 = ((flatTotalCostDouble0) ? (stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedStringFlatTotalCostFormatted) : ("—"));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Every purchase-driven view is written in this one block, so they all change together
            // on each pass.
            this.documents.setVisibility(flatHasDocumentsInt0Int8);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, flatBuildingTitle2);
            TextViewBindingAdapter.setText(this.flatCompletionType, flatCompletionType2);
            // The image value goes to a shared loader helper instead of being set on the view
            // directly.
            ru.bravilor.presentation.utils.BindingUtils.loadImage(this.flatImage, flatImage2);
            TextViewBindingAdapter.setText(this.flatPrice100, stringFormatFlatTotalCostFlatsCurrencyFlatTotalCostFormattedIntFlatTotalCostInt0);
            TextViewBindingAdapter.setText(this.flatState, flatStatus);
            TextViewBindingAdapter.setText(this.flatTitle, stringFormatFlatTitleXXXFlatPantryItemTitleFlatPantryItemAreaFormatted);
            // The inner layout's background is chosen from the whole purchase, not from a single
            // field.
            ru.bravilor.presentation.utils.BindingUtils.setBackgroundColor(this.mboundView1, flat);
            // The reserve button's visibility follows continueReservation; when there is no pantry
            // item the helper receives false.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.reserve, flatContinueReservation);
            // setTransitionName exists only from API 21, so older devices skip it.
            if (getBuildSdkInt() >= 21) {
                // The name joins "flat" and the item id, e.g. id 42 gives flat42, while a missing
                // item gives flatnull.
                this.flatImage.setTransitionName(flatTransitionName);
            }
        }
        // Listeners are attached only on a full invalidation, because the click objects never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.documents.setOnClickListener(mCallback3);
            this.reserve.setOnClickListener(mCallback4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
