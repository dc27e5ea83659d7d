/*
 * Binds one pantry contract list item to a ConcessionPantryItem and a MyFlatsContractsViewModel,
 * filling its texts, visibilities, image and click actions. The setters store the new value, set a
 * dirty bit (0x1 for the item, 0x2 for the view model) and request a rebind. executeBindings later
 * takes and clears those bits, derives every display value from the item and pushes it to the
 * views. The constructor's invalidateAll sets bit 0x4, which also attaches the two click
 * callbacks. Clicks come back through _internalCallbackOnClick, which reads the current view model
 * and item at click time.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

public class ContractPantryListItemBindingImpl extends ContractPantryListItemBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 15 to 22 for views that carry an id but no binding
     * expression; slots 0 to 14 are the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flatData, 15);
        sViewsWithIds.put(R.id.vBarrier2, 16);
        sViewsWithIds.put(R.id.setlLogo, 17);
        sViewsWithIds.put(R.id.buttonImage, 18);
        sViewsWithIds.put(R.id.buttonText, 19);
        sViewsWithIds.put(R.id.mortgageImageButton, 20);
        sViewsWithIds.put(R.id.imageView3, 21);
        sViewsWithIds.put(R.id.textView4, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout showDateLayout;
    /**
     * Attached to the assignment button in executeBindings and built with source id 2, so it ends
     * in onAssignmentClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to the documents view and built with source id 1, so it ends in
     * onShowDocumentsClickPantry.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated root into a 23-slot array (indexes 0 to 22), which the
     * private constructor then unpacks.
     */
    public ContractPantryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 means no observable fields are watched, which matches onFieldChange
     * always returning false; each slot is cast in the order the superclass constructor expects.
     */
    private ContractPantryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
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
        // Slot 10 is kept only in this class because the superclass constructor takes no parameter
        // for it.
        this.showDateLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.showDateLayout.setTag(null);
        this.message.setTag(null);
        this.mortgagePayDate.setTag(null);
        this.mortgagePaySum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        mCallback2 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in; 0x4 passes the 0x5 mask as well, so
     * one pass refreshes the item values and the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 9 and 30 are the same numbers the setters pass to notifyPropertyChanged; any
     * other id returns false, and an object of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFlat((ru.bravilor.data.oldapi.response.ConcessionPantryItem) variable);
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
    public void setFlat(@Nullable ru.bravilor.data.oldapi.response.ConcessionPantryItem Flat) {
        // The field is written before the lock, and only the dirty bit is set inside it.
        this.mFlat = Flat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is never tested in executeBindings because the view model only matters at click
     * time, when its current value is read.
     */
    @Override
    public void setViewModel(@Nullable ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Always false, since no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs during this pass marks a
     * new pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravilor.data.oldapi.response.ConcessionPantryItem flat = mFlat;
        java.lang.String dateTimeToTextFlatInstallmentPayDateToFlat = null;
        java.lang.String flatTitleText = null;
        java.lang.String flatAreaText = null;
        java.lang.Integer flatId = null;
        java.lang.String flatObjectTitle = null;
        java.lang.String flatMessage = null;
        java.util.Date flatShowDate = null;
        java.lang.Double flatContractPrice = null;
        java.lang.Boolean flatIsAssignment = null;
        java.lang.String flatTransitionName = null;
        java.util.Date flatInstallmentPayDateTo = null;
        boolean flatInstallmentPayDateTojavaLangNull = false;
        java.lang.String flatCompletionType = null;
        java.lang.Boolean flatHasDocuments = null;
        boolean safeUnboxFlatHasDocuments = false;
        java.lang.Double flatInstallmentPay = null;
        double safeUnboxFlatContractPrice = 0;
        double safeUnboxFlatInstallmentPay = 0;
        java.lang.String dateTimeToTextFlatShowDateFlat = null;
        java.lang.String flatArea_Formatted = null;
        java.lang.String flatImage = null;
        boolean flatHasPrice = false;
        java.lang.String flatTitle = null;
        java.lang.String flatContractPriceFormatted = null;
        java.lang.String flatInstallmentPayFormatted = null;
        java.lang.String flatPriceText = null;
        java.lang.String flatPaySumText = null;
        boolean flatHasInstallment = false;
        boolean flatShowDatejavaLangNull = false;
        int flatHasDocumentsViewVISIBLEViewGONE = 0;
        boolean flatShowDescription = false;
        boolean flatShowPayment = false;

        // Runs when the item changed (0x1) or on a full invalidate (0x4). With a null item the
        // texts stay null, the dates stay null and safeUnbox turns the missing numbers into false
        // or 0. The title is built from the interpunct template with the title and the area_short
        // text, and the transition name is "flat" plus the id.
        if ((dirtyFlags & 0x5L) != 0) {



                if (flat != null) {
                    // read flat.hasDocuments
                    flatHasDocuments = flat.hasDocuments();
                    // read flat.completion_type
                    flatCompletionType = flat.getCompletion_type();
                    // read flat.installment_pay_date_to
                    flatInstallmentPayDateTo = flat.getInstallment_pay_date_to();
                    // read flat.isAssignment
                    flatIsAssignment = flat.getIsAssignment();
                    // read flat.contract_price
                    flatContractPrice = flat.getContract_price();
                    // read flat.title
                    flatTitle = flat.getTitle();
                    // read flat.message
                    flatMessage = flat.getMessage();
                    // read flat.show_date
                    flatShowDate = flat.getShow_date();
                    // read flat.object_title
                    flatObjectTitle = flat.getObject_title();
                    // read flat.image
                    flatImage = flat.getImage();
                    // read flat.id
                    flatId = flat.getId();
                    // read flat.getArea_Formatted()
                    flatArea_Formatted = flat.getArea_Formatted();
                    // read flat.installment_pay
                    flatInstallmentPay = flat.getInstallment_pay();
                }


                // read flat.hasDocuments ?? false
                safeUnboxFlatHasDocuments = androidx.databinding.ViewDataBinding.safeUnbox(flatHasDocuments);
                // read BindingUtils.dateTimeToText(flat.installment_pay_date_to)
                dateTimeToTextFlatInstallmentPayDateToFlat = ru.bravilor.presentation.utils.BindingUtils.dateTimeToText(flatInstallmentPayDateTo);
            // read flat.installment_pay_date_to != null
            flatInstallmentPayDateTojavaLangNull = (flatInstallmentPayDateTo) != (null);
            // read flat.contract_price ?? 0
            safeUnboxFlatContractPrice = androidx.databinding.ViewDataBinding.safeUnbox(flatContractPrice);
            // read flat.show_date != null
            flatShowDatejavaLangNull = (flatShowDate) != (null);
            // read BindingUtils.dateTimeToText(flat.show_date)
            dateTimeToTextFlatShowDateFlat = ru.bravilor.presentation.utils.BindingUtils.dateTimeToText(flatShowDate);
                // read ("flat" + flat.id)
                flatTransitionName = ("flat" + flatId);
                // read the formatted area of the flat
                flatAreaText = java.lang.String.format(this.flatTitle.getResources().getString(R.string.area_short), flatArea_Formatted);
            // read flat.installment_pay ?? 0
            safeUnboxFlatInstallmentPay = androidx.databinding.ViewDataBinding.safeUnbox(flatInstallmentPay);
        // Bits 0x800 and 0x1000 record which branch hasDocuments took.
        if ((dirtyFlags & 0x5L) != 0) {
            if(safeUnboxFlatHasDocuments) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

                // read flat.hasDocuments ? View.VISIBLE : View.GONE
                flatHasDocumentsViewVISIBLEViewGONE = ((safeUnboxFlatHasDocuments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read flat.contract_price != null && flat.contract_price >= 0
            flatHasPrice = flatContractPrice != null && safeUnboxFlatContractPrice >= 0;
                // read the flat title followed by its formatted area
                flatTitleText = java.lang.String.format(this.flatTitle.getResources().getString(R.string.interpunct), flatTitle, flatAreaText);
            // read flat.installment_pay > 0
            flatHasInstallment = safeUnboxFlatInstallmentPay > 0;
        // Bit 0x40 gates the price formatting below. A contract_price of 0 still counts as a price
        // because the test is >= 0, while a null price gets the dash.
        if ((dirtyFlags & 0x5L) != 0) {
            if(flatHasPrice) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Only an installment_pay above 0 sets 0x400, which gates the pay sum formatting; a null
        // or 0 value takes the else branch.
        if ((dirtyFlags & 0x5L) != 0) {
            if(flatHasInstallment) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
        }
        }
        // The description button shows when there is an installment or a pay-until date. For
        // example, installment_pay 0 with a date set gives true.
        if ((dirtyFlags & 0x5L) != 0) {

                // read flat.installment_pay > 0 ? true : flat.installment_pay_date_to != null
                flatShowDescription = ((flatHasInstallment) ? (true) : (flatInstallmentPayDateTojavaLangNull));
        if ((dirtyFlags & 0x5L) != 0) {
            if(flatShowDescription) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        }
        // The price is formatted only when it exists, through the price_short template and the
        // item's contract_priceFormatted.
        if ((dirtyFlags & 0x40L) != 0) {

                if (flat != null) {
                    // read flat.contract_priceFormatted
                    flatContractPriceFormatted = flat.getContract_priceFormatted();
                }
                flatPriceText = java.lang.String.format(this.flatPrice100.getResources().getString(R.string.price_short), flatContractPriceFormatted);
        }
        // Same pattern for the monthly sum, using installment_payFormatted.
        if ((dirtyFlags & 0x400L) != 0) {

                if (flat != null) {
                    // read flat.installment_payFormatted
                    flatInstallmentPayFormatted = flat.getInstallment_payFormatted();
                }
                flatPaySumText = java.lang.String.format(this.mortgagePaySum.getResources().getString(R.string.price_short), flatInstallmentPayFormatted);
        }
        // The flat* booleans are recomputed only under this mask, so they are false whenever the
        // mask is clear.
        if ((dirtyFlags & 0x5L) != 0) {

                // a dash stands in for a missing price or payment sum
                flatPriceText = ((flatHasPrice) ? (flatPriceText) : ("\u2014"));
                // A null or non-positive installment shows the dash instead of a formatted sum.
                flatPaySumText = ((flatHasInstallment) ? (flatPaySumText) : ("\u2014"));
                // read (flat.installment_pay > 0 ? true : flat.installment_pay_date_to != null) ? true : flat.show_date != null
                flatShowPayment = ((flatShowDescription) ? (true) : (flatShowDatejavaLangNull));
        }
        // Writes every derived value to its view. The visibility helper receives a Boolean, so a
        // null isAssignment is passed through unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.assignment, flatIsAssignment);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.cardDescriptionButton, flatShowDescription);
            // The documents view is fully GONE when hasDocuments is false or null.
            this.documents.setVisibility(flatHasDocumentsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, flatObjectTitle);
            TextViewBindingAdapter.setText(this.flatCompletionType, flatCompletionType);
            ru.bravilor.presentation.utils.BindingUtils.loadImage(this.flatImage, flatImage);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.flatPayment, flatShowPayment);
            TextViewBindingAdapter.setText(this.flatPrice100, flatPriceText);
            TextViewBindingAdapter.setText(this.flatShowDate, dateTimeToTextFlatShowDateFlat);
            TextViewBindingAdapter.setText(this.flatTitle, flatTitleText);
            // The show-date block is visible only when show_date is present.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.showDateLayout, flatShowDatejavaLangNull);
            TextViewBindingAdapter.setText(this.message, flatMessage);
            TextViewBindingAdapter.setText(this.mortgagePayDate, dateTimeToTextFlatInstallmentPayDateToFlat);
            // The pay date text is hidden when there is no pay-until date.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mortgagePayDate, flatInstallmentPayDateTojavaLangNull);
            TextViewBindingAdapter.setText(this.mortgagePaySum, flatPaySumText);
        // Transition names exist only from API 21. A null id still yields "flatnull", because
        // string concatenation writes null as text.
        if(getBuildSdkInt() >= 21) {
            this.flatImage.setTransitionName(flatTransitionName);
        }
        }
        // Listeners are attached only on a full invalidate, since the same callback objects stay
        // valid across item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.assignment.setOnClickListener(mCallback1);
            this.documents.setOnClickListener(mCallback2);
        }
    }
    /**
     * Reads mViewModel and mFlat into locals at click time. A click with no view model does
     * nothing, and the item is passed on even when null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 belongs to mCallback2, the documents view.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel viewModel = mViewModel;
                // flat
                ru.bravilor.data.oldapi.response.ConcessionPantryItem flat = mFlat;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShowDocumentsClickPantry(callbackArg_0, flat);
                }
                break;
            }
            // Source id 2 belongs to mCallback1, the assignment button.
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // flat
                ru.bravilor.data.oldapi.response.ConcessionPantryItem flat = mFlat;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAssignmentClick(callbackArg_0, flat);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
