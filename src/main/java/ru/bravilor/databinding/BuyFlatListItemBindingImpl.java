/*
 * Binds one purchased-flat list item: fields of a Purchase and its flat item go into the card's
 * texts, image, price labels and button visibilities, and five button clicks go to the view model
 * along with the current Purchase. Each setter stores its variable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them and
 * refreshes only what they cover. Bit 0x1 marks a new flat, 0x2 a new view model and 0x4 a full
 * refresh. Bits 0x8 to 0x100 exist only within one pass, where they pick the price and documents
 * branches.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.BR;
import ru.bravilor.R;

/**
 * Implements the callback Listener so each of the five OnClickListener objects can pass its source
 * id back to _internalCallbackOnClick.
 */
public class BuyFlatListItemBindingImpl extends BuyFlatListItemBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id'd view that has no binding expression to its slot in the bindings array.
        // These take slots 14 to 23, and the views the layout tags itself fill slots 0 to 13,
        // which gives the 24 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier1, 14);
        sViewsWithIds.put(R.id.flatData, 15);
        sViewsWithIds.put(R.id.barrier_param_names_price_100, 16);
        sViewsWithIds.put(R.id.barrier_param_names_price_base, 17);
        sViewsWithIds.put(R.id.flat_price_100, 18);
        sViewsWithIds.put(R.id.barrier, 19);
        sViewsWithIds.put(R.id.v_barrier1, 20);
        sViewsWithIds.put(R.id.v_barrier2, 21);
        sViewsWithIds.put(R.id.barrier2, 22);
        sViewsWithIds.put(R.id.barrier_state, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The field suffix and the source id differ. For example, mCallback19 carries id 5 and serves
     * changeReservation, while mCallback15 carries id 1 and serves removeFromCart.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 24-slot array, using sViewsWithIds for the
     * untagged views. The private constructor then unpacks that array.
     */
    public BuyFlatListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private BuyFlatListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass array slots in the exact parameter order of the superclass constructor,
        // so a slot that moves in the layout or in sViewsWithIds must move here too. The leading 0
        // is the count of observable fields, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.cardView.setTag(null);
        this.changeReservation.setTag(null);
        this.documents.setTag(null);
        this.flatBuildingTitle.setTag(null);
        this.flatCompletionType.setTag(null);
        this.flatImage.setTag(null);
        this.flatPrice100.setTag(null);
        this.flatPriceBase.setTag(null);
        this.flatState.setTag(null);
        this.flatTitle.setTag(null);
        // This layout container is held only here, not in the superclass; executeBindings sets its
        // background from the Purchase.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.removeFromCart.setTag(null);
        this.reserve.setTag(null);
        this.returnDeposit.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback15 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Listeners are created once here and attached to the buttons only in a pass that carries
        // the full-refresh bit 0x4.
        mCallback19 = new ru.bravilor.generated.callback.OnClickListener(this, 5);
        mCallback16 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        mCallback17 = new ru.bravilor.generated.callback.OnClickListener(this, 3);
        mCallback18 = new ru.bravilor.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value with just 0x4. That bit lies inside the 0x5 mask
        // too, so the first pass both attaches listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending 0x1 or 0x2 bits are dropped. Bit
                // 0x4 alone already makes executeBindings redo every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from a view-model change that updates
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell this layout has no such
        // variable.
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
    public void setFlat(@Nullable ru.bravilor.data.oldapi.response.Purchase Flat) {
        // The field is written before the flag, so the pass that consumes bit 0x1 reads the new
        // Purchase. The bit is set under the same lock that executeBindings uses to read and clear
        // the flags.
        this.mFlat = Flat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flat);
        // notifyPropertyChanged informs observers of the flat property; requestRebind then asks
        // for the pass that handles bit 0x1.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in no mask that executeBindings tests, so a new view model changes no
            // view. Clicks read mViewModel at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because this binding has no observable fields (local field
        // count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs during this pass sets its
        // bit after the clear. That triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mFlat is read once, so every view in this pass is built from the same Purchase even if
        // setFlat runs meanwhile.
        ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
        // getters
        boolean flatIsReserved = false;
        boolean flatIsNotReserved = false;
        java.lang.String flatStatusDescription = null;
        ru.bravilor.data.oldapi.response.PurchaseFlatItem flatItem = null;
        // Costs arrive as boxed Double and are unboxed below, with null becoming 0.0.
        java.lang.Double flatTotalCostBase = null;
        double flatItemTotalCostBase = 0;
        boolean flatTotalCostBasePositive = false;
        java.lang.Double flatTotalCost = null;
        double flatItemTotalCost = 0;
        boolean flatTotalCostPositive = false;
        java.lang.Integer flatFloors = null;
        java.lang.Integer flatFloor = null;
        java.lang.Integer flatNumber = null;
        java.lang.Integer flatId = null;
        java.lang.String flatAreaFormatted = null;
        java.lang.String buildingTitle = null;
        java.lang.String completionType = null;
        java.lang.String flatImageUrl = null;
        java.lang.String roomTitleShortGetFlatItem = null;
        // hasDocuments is boxed and so may be null; safeUnbox below turns null into false.
        java.lang.Boolean flatTagHasDocuments = null;
        boolean flatHasDocuments = false;
        int documentsVisibility = 0;
        boolean continueReservationGetFlatItem = false;
        boolean returnDepositGetFlatItem = false;
        boolean changeReservationGetFlatItem = false;
        java.lang.String areaText = null;
        java.lang.String floorsText = null;
        java.lang.String descrTitle = null;
        java.lang.String transitionName = null;
        java.lang.String flatTotalCostFormatted = null;
        java.lang.String flatTotalCostBaseFormatted = null;
        java.lang.String price100Text = null;
        java.lang.String priceBaseText = null;

        // The 0x5 mask covers a new flat (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if (flat != null) {
                // read flat.getFlat_item()
                flatItem = flat.getFlat_item();
                // read flat.getStatus_description()
                flatStatusDescription = flat.getStatus_description();
                // read flat.isReserved()
                flatIsReserved = flat.isReserved();
            }
            // A null flat leaves flatItem null, so this block is skipped and every flat-item value
            // keeps its default. String formatting and the transition name below still run with
            // those defaults.
            if (flatItem != null) {
                // read flatItem.getTotalcost_base()
                flatTotalCostBase = flatItem.getTotalcost_base();
                // read flatItem.getFloors()
                flatFloors = flatItem.getFloors();
                // read flatItem.getArea_Formatted()
                flatAreaFormatted = flatItem.getArea_Formatted();
                // read flatItem.getObject_title()
                buildingTitle = flatItem.getObject_title();
                // read flatItem.getTotalcost()
                flatTotalCost = flatItem.getTotalcost();
                // read flatItem.getNumber()
                flatNumber = flatItem.getNumber();
                // read flatItem.getCompletion_type()
                completionType = flatItem.getCompletion_type();
                // read flatItem.getFloor()
                flatFloor = flatItem.getFloor();
                // read flatItem.hasDocuments()
                flatTagHasDocuments = flatItem.hasDocuments();
                // read flatItem.isContinueReservation()
                continueReservationGetFlatItem = flatItem.isContinueReservation();
                // read flatItem.isReturnDeposit()
                returnDepositGetFlatItem = flatItem.isReturnDeposit();
                // read flatItem.getImage()
                flatImageUrl = flatItem.getImage();
                // read flatItem.isChangeReservation()
                changeReservationGetFlatItem = flatItem.isChangeReservation();
                // read flatItem.getRoomsTitleShort()
                roomTitleShortGetFlatItem = flatItem.getRoomsTitleShort();
                // read flatItem.getId()
                flatId = flatItem.getId();
            }


            // read !flat.isReserved()
            flatIsNotReserved = !flatIsReserved;
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.getTotalcost_base())
            flatItemTotalCostBase = androidx.databinding.ViewDataBinding.safeUnbox(flatTotalCostBase);
            // format flatItem.getArea_Formatted() with the area string resource
            areaText = java.lang.String.format(flatTitle.getResources().getString(2131820610), flatAreaFormatted);
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.getTotalcost())
            flatItemTotalCost = androidx.databinding.ViewDataBinding.safeUnbox(flatTotalCost);
            // format flatItem.getFloor() and flatItem.getFloors() with the floors string resource
            floorsText = java.lang.String.format(flatTitle.getResources().getString(2131821092), flatFloor, flatFloors);
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.hasDocuments())
            flatHasDocuments = androidx.databinding.ViewDataBinding.safeUnbox(flatTagHasDocuments);
            // read "flat" + "" + flatItem.getId()
            transitionName = "flat" + "" + flatId;
            // Records the documents branch: 0x40 when hasDocuments unboxes to true, 0x20
            // otherwise. For example, a null hasDocuments unboxes to false and sets 0x20.
            if((dirtyFlags & 0x5L) != 0) {
                if(flatHasDocuments) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.getTotalcost_base()) > 0
            flatTotalCostBasePositive = flatItemTotalCostBase > 0;
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.getTotalcost()) > 0
            flatTotalCostPositive = flatItemTotalCost > 0;
            // format the rooms, number, area and floors with the title string resource
            descrTitle = java.lang.String.format(flatTitle.getResources().getString(2131821388), roomTitleShortGetFlatItem, flatNumber, areaText, floorsText);
            // read androidx.databinding.ViewDataBinding.safeUnbox(flatItem.hasDocuments()) ? View.VISIBLE : View.GONE
            documentsVisibility = flatHasDocuments ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x5L) != 0) {
                // Picks the base-price branch: 0x10 when the unboxed base cost is above zero,
                // otherwise 0x8. A null getTotalcost_base unboxes to 0 and so takes 0x8.
                if(flatTotalCostBasePositive) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Makes the same choice for the total cost. Bit 0x100 lets the price be formatted
                // below; 0x80 leaves price100Text null until the dash replaces it.
                if(flatTotalCostPositive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
                // Reached only when bit 0x100 was set this pass, meaning the total cost unboxed
                // above zero. A cost of 0 or null sets 0x80 instead and skips both the getter and
                // the formatting.
                if (flatItem != null) {
                    // read flatItem.getTotalcostFormatted()
                    flatTotalCostFormatted = flatItem.getTotalcostFormatted();
                }
                // format flatItem.getTotalcostFormatted() with the price string resource
                price100Text = java.lang.String.format(flatPrice100.getResources().getString(2131821516), flatTotalCostFormatted);
        }
        // Same gate for the base price: only bit 0x10, a base cost above zero, fetches
        // getTotalcost_baseFormatted and formats it.
        if ((dirtyFlags & 0x10L) != 0) {
                if (flatItem != null) {
                    // read flatItem.getTotalcost_baseFormatted()
                    flatTotalCostBaseFormatted = flatItem.getTotalcost_baseFormatted();
                }
                // format flatItem.getTotalcost_baseFormatted() with the price string resource
                priceBaseText = java.lang.String.format(flatPriceBase.getResources().getString(2131821516), flatTotalCostBaseFormatted);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // a price that is not above zero is shown as a dash
                priceBaseText = flatTotalCostBasePositive ? priceBaseText : "—";
                // Both price texts are final here. For example, a total cost of 0 gives
                // flatTotalCostPositive false and the dash, while a positive cost keeps the
                // formatted string.
                price100Text = flatTotalCostPositive ? price100Text : "—";
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full refresh (0x4), which the constructor triggers
            // once; setFlat alone never reattaches them.
            this.changeReservation.setOnClickListener(mCallback19);
            this.documents.setOnClickListener(mCallback16);
            this.removeFromCart.setOnClickListener(mCallback15);
            this.reserve.setOnClickListener(mCallback17);
            this.returnDeposit.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All views refresh together on a new flat or a full refresh. With a null flat every
            // visibility flag passed to setVisibility is false except for removeFromCart, since
            // flatIsNotReserved negates the default false.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.changeReservation, changeReservationGetFlatItem);
            // Documents visibility is applied directly as VISIBLE or GONE, not through the
            // BindingUtils helper used for the buttons.
            this.documents.setVisibility(documentsVisibility);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, buildingTitle);
            TextViewBindingAdapter.setText(this.flatCompletionType, completionType);
            ru.bravilor.presentation.utils.BindingUtils.loadImage(this.flatImage, flatImageUrl);
            TextViewBindingAdapter.setText(this.flatPrice100, price100Text);
            TextViewBindingAdapter.setText(this.flatPriceBase, priceBaseText);
            TextViewBindingAdapter.setText(this.flatState, flatStatusDescription);
            TextViewBindingAdapter.setText(this.flatTitle, descrTitle);
            // The background helper receives the whole Purchase, which may be null, rather than a
            // value derived from it.
            ru.bravilor.presentation.utils.BindingUtils.setBackgroundColor(this.mboundView1, flat);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.removeFromCart, flatIsNotReserved);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.reserve, continueReservationGetFlatItem);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.returnDeposit, returnDepositGetFlatItem);
            // setTransitionName exists only from API 21, so older builds skip it. The name is
            // "flat" plus the item id: id 42 gives "flat42", and a null item gives "flatnull".
            if(getBuildSdkInt() >= 21) {
                this.flatImage.setTransitionName(transitionName);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 removeFromCart, 2
        // documents, 3 reserve, 4 returnDeposit and 5 changeReservation.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Copying fields to locals first means the null check and the call see the same
                // view model. With no view model the click does nothing, but a null flat is still
                // passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancelReservation(callbackArg_0, flat);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The documents click follows the same pattern, forwarding the clicked view and
                // the current Purchase, which may be null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShowDocumentsClick(callbackArg_0, flat);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The reserve button's click goes to continueReservation, again with a possibly
                // null Purchase.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.continueReservation(callbackArg_0, flat);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                // flat.getFlat_item()
                ru.bravilor.data.oldapi.response.PurchaseFlatItem flatFlatItem = null;
                // flat != null
                boolean flatJavaLangObjectNull = false;
                // flat
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                flatJavaLangObjectNull = (flat) != (null);
                // This case dereferences the flat, so it also requires a non-null flat. It passes
                // only the flat item, which may itself be null.
                if (viewModelJavaLangObjectNull && flatJavaLangObjectNull) {


                    // read flat.getFlat_item()
                    flatFlatItem = flat.getFlat_item();

                    viewModel.returnDeposit(callbackArg_0, flatFlatItem);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.Purchase flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The changeReservation button's click calls signAdditionalAgreement.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.signAdditionalAgreement(callbackArg_0, flat);
                }
                break;
            }
        }
    }
}
