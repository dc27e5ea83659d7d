/*
 * Binds a ConcessionFlatItem and a MyFlatsContractsViewModel to the views of a flat contract list
 * item. Setting either variable ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock. When the flat bit or the full-pass bit is set,
 * it reads the item once, derives texts and visibilities and writes them to the views. The three
 * click listeners are attached only on the full pass that invalidateAll schedules, and every click
 * goes through _internalCallbackOnClick, which forwards the view model and flat current at click
 * time.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ConcessionFlatItem;
import ru.bravilor.domain.concession.model.ConcessionInfo;
import ru.bravilor.generated.callback.OnClickListener;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Implements OnClickListener.Listener so each OnClickListener built with a source id calls back
 * into _internalCallbackOnClick with that same id.
 */
public class ContractFlatListItemBindingImpl extends ContractFlatListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value, mapped to slots 16 to 28 of the 29-slot array
        // that mapBindings fills; slots 0 to 15 hold the bound views the constructor receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flatData, 16);
        sViewsWithIds.put(R.id.barrier1, 17);
        sViewsWithIds.put(R.id.flatParamNamesPrice100, 18);
        sViewsWithIds.put(R.id.setlLogo, 19);
        sViewsWithIds.put(R.id.barrier2, 20);
        sViewsWithIds.put(R.id.vBarrier1, 21);
        sViewsWithIds.put(R.id.vBarrier2, 22);
        sViewsWithIds.put(R.id.barrier3, 23);
        sViewsWithIds.put(R.id.buttonImage, 24);
        sViewsWithIds.put(R.id.buttonText, 25);
        sViewsWithIds.put(R.id.mortgageImageButton, 26);
        sViewsWithIds.put(R.id.imageView3, 27);
        sViewsWithIds.put(R.id.textView4, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView10;
    /**
     * The number each listener is built with in the constructor is the sourceId that
     * _internalCallbackOnClick switches on: 1 for documents, 2 for return deposit, 3 for
     * assignment.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ContractFlatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 29-slot array with its views, using sViewsWithIds
        // for the id-only ones; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ContractFlatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so nothing is ever tracked for onFieldChange; a view
        // of another type at any slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views keep no
        // leftover tag.
        this.assignment.setTag(null);
        this.cardDescriptionButton.setTag(null);
        this.cardView.setTag(null);
        this.documents.setTag(null);
        this.flatBuildingTitle.setTag(null);
        this.flatCompletionType.setTag(null);
        this.flatImage.setTag(null);
        this.flatPayment.setTag(null);
        this.flatPrice100.setTag(null);
        this.flatShowDate.setTag(null);
        this.flatTitle.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.message.setTag(null);
        this.mortgagePayDate.setTag(null);
        this.mortgagePaySum.setTag(null);
        this.returnDeposit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 3);
        // Schedules the first full pass; until it runs, no text, visibility or listener is set on
        // any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: bit 0x4 alone makes executeBindings treat
                // the flat as dirty through mask 0x5 and also attach the click listeners, which no
                // other bit does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including 0x2 from a view-model change, although
            // executeBindings writes nothing to the views for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller learns this layout has no such variable; a
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setFlat((ru.bravilor.data.oldapi.response.ConcessionFlatItem) variable);
        }
        else if (30 == variableId) {
            setViewModel((ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlat(@Nullable ru.bravilor.data.oldapi.response.ConcessionFlatItem Flat) {
        // Bit 0x1 makes the next executeBindings reread every flat field and rewrite all bound
        // views.
        this.mFlat = Flat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel ViewModel) {
        // Bit 0x2 requests a rebind but changes no view, since the click handlers read mViewModel
        // only when a click happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // One click always sees one flat and view model pair taken together; with no view model
        // the click is dropped, while a null flat is still passed on to the view model.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.ConcessionFlatItem flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShowDocumentsClickFlat(callbackArg_0, flat);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.ConcessionFlatItem flat = mFlat;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.returnDeposit(callbackArg_0, flat);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // flat
                ru.bravilor.data.oldapi.response.ConcessionFlatItem flat = mFlat;
                // viewModel
                ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAssignmentClick(callbackArg_0, flat);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs during
            // binding leaves its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All views in this pass are written from this one snapshot of the flat.
        ConcessionFlatItem flat = mFlat;
        boolean flatReturnDeposit = false;
        boolean installmentPayDateToNotNull = false;
        boolean messageNotNull = false;
        boolean showDateNotNull = false;
        String assignmentButtonText = null;
        int documentsVisibility = 0;
        String flatTitleText = null;
        boolean contractPriceNotNegative = false;
        boolean installmentPayPositive = false;
        String completionType = null;
        Boolean isAssignment = null;
        String showDateText = null;
        String objectTitle = null;
        String image = null;
        String transitionName = null;
        String installmentPayDateText = null;
        String messageText = null;

        // Bit 0x1 (flat set) or 0x4 (invalidateAll) both need every derived value; with a null
        // flat all fields stay null, so texts become null and the boolean results false.
        if ((dirtyFlags & 0x5L) != 0) {
            String roomsTitleShort = null;
            Boolean hasDocuments = null;
            Date installmentPayDateTo = null;
            Double contractPrice = null;
            Date showDate = null;
            String areaFormatted = null;
            ConcessionInfo assignmentInfo = null;
            Integer floor = null;
            String number = null;
            Integer id = null;
            Integer floors = null;
            Double installmentPay = null;

                if (flat != null) {
                    roomsTitleShort = flat.getRoomsTitleShort();
                    hasDocuments = flat.hasDocuments();
                    completionType = flat.getCompletion_type();
                    installmentPayDateTo = flat.getInstallment_pay_date_to();
                    isAssignment = flat.getIsAssignment();
                    contractPrice = flat.getContract_price();
                    flatReturnDeposit = flat.isReturnDeposit();
                    messageText = flat.getMessage();
                    showDate = flat.getShow_date();
                    floor = flat.getFloor();
                    objectTitle = flat.getObject_title();
                    number = flat.getNumber();
                    image = flat.getImage();
                    id = flat.getId();
                    areaFormatted = flat.getArea_Formatted();
                    assignmentInfo = flat.getAssignment();
                    floors = flat.getFloors();
                    installmentPay = flat.getInstallment_pay();
                }

            // safeUnbox turns a null Boolean or Double into false or 0.0, so a missing price is
            // checked for null below and gets the dash.
            boolean hasDocumentsUnboxed = ViewDataBinding.safeUnbox(hasDocuments);
            installmentPayDateText = BindingUtils.dateTimeToText(installmentPayDateTo);
            installmentPayDateToNotNull = (installmentPayDateTo) != (null);
            double contractPriceUnboxed = ViewDataBinding.safeUnbox(contractPrice);
            messageNotNull = (messageText) != (null);
            showDateNotNull = (showDate) != (null);
            showDateText = BindingUtils.dateTimeToText(showDate);
            // String concatenation keeps a null id as text, so an item without an id gets the
            // transition name "flatnull".
            transitionName = "flat" + id;
            // Area and floor parts are formatted from their own resource strings first and then
            // passed into the title format below; null area, floor or floors values go to
            // String.format as they are.
            String areaText = String.format(this.flatTitle.getResources().getString(R.string.area_short), areaFormatted);
            String floorText = String.format(this.flatTitle.getResources().getString(R.string.floor_x_y), floor, floors);
            double installmentPayUnboxed = ViewDataBinding.safeUnbox(installmentPay);
            if((dirtyFlags & 0x5L) != 0) {
                if(hasDocumentsUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            assignmentButtonText = (assignmentInfo) != (null) ? assignmentInfo.getButtonText() : null;
            documentsVisibility = (hasDocumentsUnboxed) ? (View.VISIBLE) : (View.GONE);
            // Example: a price of -1.0 gives false and later shows the dash; a price of 0.0 gives
            // true and shows the formatted price.
            contractPriceNotNegative = contractPrice != null && (contractPriceUnboxed) >= (0.0);
            flatTitleText = String.format(this.flatTitle.getResources().getString(R.string.my_objects_flat_title), roomsTitleShort, number, areaText, floorText);
            // Example: an installment of 0.0, or a null one unboxed to 0.0, is not positive, so
            // the sum shows the dash; 1500.0 is positive and shows the formatted sum.
            installmentPayPositive = (installmentPayUnboxed) > (0.0);
            if((dirtyFlags & 0x5L) != 0) {
                if(contractPriceNotNegative) {
                        // Bit 0x40 tells the block below to format the contract price text; it is
                        // set only when that text will actually be shown.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(installmentPayPositive) {
                        // 0x410 includes 0x400, which makes the installment sum text get formatted
                        // below; 0x208 does not, so that text stays null and the dash is used
                        // instead.
                        dirtyFlags |= 0x410L;
                }
                else {
                        dirtyFlags |= 0x208L;
                }
            }
        }
        // the payment card button is shown when there is an installment sum or date
        boolean paymentButtonVisible = false;
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: an installment of 0.0 with a pay-by date gives true; a positive sum with no
            // date gives true; neither gives false.
            paymentButtonVisible = installmentPayPositive ? true : installmentPayDateToNotNull;
            if((dirtyFlags & 0x5L) != 0) {
                if(paymentButtonVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        String contractPriceText = null;
        // Formatting runs only under bit 0x40, so a negative or missing price never reaches
        // String.format.
        if ((dirtyFlags & 0x40L) != 0) {
            String contractPriceFormatted = (flat != null) ? flat.getContract_priceFormatted() : null;
            contractPriceText = String.format(this.flatPrice100.getResources().getString(R.string.price_short), contractPriceFormatted);
        }
        String installmentPayText = null;
        if ((dirtyFlags & 0x400L) != 0) {
            String installmentPayFormatted = (flat != null) ? flat.getInstallment_payFormatted() : null;
            installmentPayText = String.format(this.mortgagePaySum.getResources().getString(R.string.price_short), installmentPayFormatted);
        }
        String mortgagePaySumText = null;
        String flatPrice100Text = null;
        if ((dirtyFlags & 0x5L) != 0) {
            mortgagePaySumText = installmentPayPositive ? installmentPayText : "\u2014";
            flatPrice100Text = contractPriceNotNegative ? contractPriceText : "\u2014";
        }
        // The payment card stays visible when only a show date exists, even with no installment
        // sum or date; outside a flat pass the value is false and is not used.
        boolean flatPaymentVisible = ((dirtyFlags & 0x5L) != 0) ? (paymentButtonVisible ? true : showDateNotNull) : false;

            // Only the invalidateAll bit attaches the listeners; because they read the flat and
            // view model at click time, later setFlat calls need not reattach them.
            if((dirtyFlags & 0x4L) != 0) {
                // api target 1

                    this.assignment.setOnClickListener(mCallback10);
                    this.documents.setOnClickListener(mCallback8);
                    this.returnDeposit.setOnClickListener(mCallback9);
            }
        if ((dirtyFlags & 0x5L) != 0) {
                // api target 1

                    TextViewBindingAdapter.setText(this.assignment, assignmentButtonText);
                    BindingUtils.setVisibility(this.assignment, isAssignment);
                    BindingUtils.setVisibility(this.cardDescriptionButton, paymentButtonVisible);
                    // Uses View.GONE rather than INVISIBLE, so a hidden documents button takes no
                    // space in the layout.
                    this.documents.setVisibility(documentsVisibility);
                    TextViewBindingAdapter.setText(this.flatBuildingTitle, objectTitle);
                    TextViewBindingAdapter.setText(this.flatCompletionType, completionType);
                    BindingUtils.loadImage(this.flatImage, image);
                    BindingUtils.setVisibility(this.flatPayment, flatPaymentVisible);
                    TextViewBindingAdapter.setText(this.flatPrice100, flatPrice100Text);
                    TextViewBindingAdapter.setText(this.flatShowDate, showDateText);
                    TextViewBindingAdapter.setText(this.flatTitle, flatTitleText);
                    BindingUtils.setVisibility(this.mboundView10, showDateNotNull);
                    TextViewBindingAdapter.setText(this.message, messageText);
                    BindingUtils.setVisibility(this.message, messageNotNull);
                    TextViewBindingAdapter.setText(this.mortgagePayDate, installmentPayDateText);
                    BindingUtils.setVisibility(this.mortgagePayDate, installmentPayDateToNotNull);
                    TextViewBindingAdapter.setText(this.mortgagePaySum, mortgagePaySumText);
                    BindingUtils.setVisibility(this.returnDeposit, flatReturnDeposit);

                    // setTransitionName exists only from API 21, so older devices skip the
                    // shared-element name.
                    if (getBuildSdkInt() >= 21) {
                        this.flatImage.setTransitionName(transitionName);
                    }
        }
    }
}
