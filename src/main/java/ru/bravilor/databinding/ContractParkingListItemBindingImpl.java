/*
 * Binds one parking contract card: when the parking item is set or everything is invalidated, it
 * reads the item's fields, derives texts, a transition name and which blocks are visible, and
 * pushes them into the card's views. The view model is read only when the documents or assignment
 * button is clicked. Setters record a bit in mDirtyFlags under the instance lock and request a
 * rebind, and executeBindings later takes and clears those bits to decide which work to do. The
 * two click listeners are built once in the constructor, attached only on a full invalidation, and
 * route by source id back into _internalCallbackOnClick.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ConcessionParkingItem;
import ru.bravilor.generated.callback.OnClickListener;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

public class ContractParkingListItemBindingImpl extends ContractParkingListItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes stays null because no included layouts are bound. sViewsWithIds maps the ids of
     * views with no binding tag to slots 15 to 22 of the array that mapBindings fills; the tagged
     * views take slots 0 to 14.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
    private final ConstraintLayout mboundView10;
    // listeners
    private final View.OnClickListener mCallback23;
    /**
     * Source id 1 (mCallback22) serves the documents button and source id 2 (mCallback23) the
     * assignment button; both forward to _internalCallbackOnClick with that id.
     */
    private final View.OnClickListener mCallback22;

    public ContractParkingListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into a 23-slot array: slots 0 to 14 come from binding tags in the
        // layout, and 15 to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContractParkingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle; the casts pick each view out of its slot.
        super(bindingComponent, root, 0
            , (Button) bindings[14]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[7]
            , (CardView) bindings[0]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[1]
            , (CardView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[21]
            , (TextView) bindings[13]
            , (ImageButton) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[17]
            , (TextView) bindings[22]
            , (Guideline) bindings[16]
            );
        // Clearing the tags that mapBindings used to locate the views leaves those tags free, and
        // setRootTag then ties the root view to this binding.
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
        this.mboundView10 = (ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.message.setTag(null);
        this.mortgagePayDate.setTag(null);
        this.mortgagePaySum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        // Replaces the all-ones initial value with only the invalidate-all bit, so the first pass
        // sets every view and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because every view step checks 0x4 or the 0x5 mask,
                // so this forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued, including the viewModel bit 0x2 even
            // though that bit leads to no view change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 30 select flat and viewModel; any other id is reported as not belonging here
        // by returning false.
        if (9 == variableId) {
            setFlat((ConcessionParkingItem) variable);
        }
        else if (30 == variableId) {
            setViewModel((MyFlatsContractsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlat(ConcessionParkingItem Flat) {
        this.mFlat = Flat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 falls in the 0x5 mask, so the next pass re-reads every field of the new item.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MyFlatsContractsViewModel ViewModel) {
        // Bit 0x2 is outside every mask in executeBindings, so a new view model changes no view;
        // the click handler reads mViewModel only when a click happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits, and a later pass picks them up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConcessionParkingItem flat = mFlat;
        Boolean hasDocuments = null;
        String completionType = null;
        Date installmentPayDateTo = null;
        Boolean isAssignment = null;
        Double contractPrice = null;
        String title = null;
        String flatMessage = null;
        Date showDate = null;
        String objectTitle = null;
        String image = null;
        Integer id = null;
        String areaFormatted = null;
        Double installmentPay = null;
        int documentsVisibility = 0;
        String installmentPayDateText = null;
        boolean hasInstallmentPayDate = false;
        boolean hasShowDate = false;
        String showDateText = null;
        String transitionName = null;
        String titleText = null;
        boolean hasContractPrice = false;
        boolean hasInstallmentPay = false;
        boolean showDescriptionButton = false;
        String contractPriceText = null;
        String installmentPayText = null;
        boolean showPayment = false;

        // Item reads and derived values are computed only when the item changed or everything was
        // invalidated; with a null item every value read from it stays null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (flat != null) {
                    // read flat.hasDocuments
                    hasDocuments = flat.hasDocuments();
                    // read flat.completion_type
                    completionType = flat.getCompletion_type();
                    // read flat.installment_pay_date_to
                    installmentPayDateTo = flat.getInstallment_pay_date_to();
                    // read flat.isAssignment
                    isAssignment = flat.getIsAssignment();
                    // read flat.contract_price
                    contractPrice = flat.getContract_price();
                    // read flat.title
                    title = flat.getTitle();
                    // read flat.message
                    flatMessage = flat.getMessage();
                    // read flat.show_date
                    showDate = flat.getShow_date();
                    // read flat.object_title
                    objectTitle = flat.getObject_title();
                    // read flat.image
                    image = flat.getImage();
                    // read flat.id
                    id = flat.getId();
                    // read flat.area_Formatted
                    areaFormatted = flat.getArea_Formatted();
                    // read flat.installment_pay
                    installmentPay = flat.getInstallment_pay();
                }


                // safeUnbox turns a null wrapper into false or 0, so missing documents count as
                // none and a missing price or payment unboxes to 0.
                boolean hasDocumentsValue = ViewDataBinding.safeUnbox(hasDocuments);
                installmentPayDateText = BindingUtils.dateTimeToText(installmentPayDateTo);
                hasInstallmentPayDate = installmentPayDateTo != null;
                double contractPriceValue = ViewDataBinding.safeUnbox(contractPrice);
                hasShowDate = showDate != null;
                showDateText = BindingUtils.dateTimeToText(showDate);
                // For example, id 42 gives "flat42"; a null id gives "flatnull" by string
                // concatenation.
                transitionName = "flat" + id;
                // The area text is formatted first and is then joined with the title through the
                // interpunct resource to form the title line.
                String areaText = String.format(this.flatTitle.getResources().getString(R.string.area_short), areaFormatted);
                double installmentPayValue = ViewDataBinding.safeUnbox(installmentPay);

                if((dirtyFlags & 0x5L) != 0) {
                    if(hasDocumentsValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                documentsVisibility = hasDocumentsValue ? View.VISIBLE : View.GONE;
                // A price of 0 still counts as present and is shown. Only a null price gives the
                // dash, because it unboxes to 0 but fails the null check.
                hasContractPrice = contractPrice != null && contractPriceValue >= 0;
                titleText = String.format(this.flatTitle.getResources().getString(R.string.interpunct), title, areaText);
                // The payment must be strictly positive, so a payment of 0 or a null payment
                // leaves hasInstallmentPay false, and the sum then shows a dash.
                hasInstallmentPay = installmentPayValue > 0;

                // Bit 0x40, recorded here, later decides whether the contract price text is
                // formatted.
                if((dirtyFlags & 0x5L) != 0) {
                    if(hasContractPrice) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Bit 0x400, part of 0x410, later decides whether the installment sum text is
                // formatted.
                if((dirtyFlags & 0x5L) != 0) {
                    if(hasInstallmentPay) {
                            dirtyFlags |= 0x410L;
                    }
                    else {
                            dirtyFlags |= 0x208L;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The description button shows when there is a positive payment or a payment date.
                // For example, a payment of 0 with a date still shows it.
                showDescriptionButton = hasInstallmentPay ? true : hasInstallmentPayDate;
                if((dirtyFlags & 0x5L) != 0) {
                    if(showDescriptionButton) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                String contractPriceFormatted = flat != null ? flat.getContract_priceFormatted() : null;
                // The item's preformatted price string is inserted into the price_short resource
                // pattern.
                contractPriceText = String.format(this.flatPrice100.getResources().getString(R.string.price_short), contractPriceFormatted);
        }
        if ((dirtyFlags & 0x400L) != 0) {
                String installmentPayFormatted = flat != null ? flat.getInstallment_payFormatted() : null;
                // This is the same price_short pattern as the contract price, filled with the
                // item's preformatted installment amount.
                installmentPayText = String.format(this.mortgagePaySum.getResources().getString(R.string.price_short), installmentPayFormatted);
        }
        // Whenever the item was bound, each amount ends up as either its formatted text (bit 0x40
        // or 0x400 set) or the dash, never null.
        if ((dirtyFlags & 0x5L) != 0) {
                // an em dash stands in for a missing amount
                if (!hasContractPrice) {
                    contractPriceText = "\u2014";
                }
                if (!hasInstallmentPay) {
                    installmentPayText = "\u2014";
                }
        }
        else {
                // Without the item or invalidate-all bit the texts are left null, but in that case
                // no view is touched below.
                installmentPayText = null;
                contractPriceText = null;
        }
        // The payment block shows if the description button shows or a show date exists. For
        // example, no payment and no payment date but a show date gives true.
        showPayment = (dirtyFlags & 0x5L) != 0 ? (showDescriptionButton ? true : hasShowDate) : false;
        // Listeners are attached only on a full invalidation, which the constructor triggers, so
        // later item changes keep the same listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.assignment.setOnClickListener(mCallback23);
            this.documents.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingUtils.setVisibility(this.assignment, isAssignment);
            BindingUtils.setVisibility(this.cardDescriptionButton, showDescriptionButton);
            this.documents.setVisibility(documentsVisibility);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, objectTitle);
            TextViewBindingAdapter.setText(this.flatCompletionType, completionType);
            BindingUtils.loadImage(this.flatImage, image);
            BindingUtils.setVisibility(this.flatPayment, showPayment);
            TextViewBindingAdapter.setText(this.flatPrice100, contractPriceText);
            TextViewBindingAdapter.setText(this.flatShowDate, showDateText);
            TextViewBindingAdapter.setText(this.flatTitle, titleText);
            // The container mboundView10 follows hasShowDate, the same test that decides whether
            // the show-date text is non-null.
            BindingUtils.setVisibility(this.mboundView10, hasShowDate);
            TextViewBindingAdapter.setText(this.message, flatMessage);
            TextViewBindingAdapter.setText(this.mortgagePayDate, installmentPayDateText);
            BindingUtils.setVisibility(this.mortgagePayDate, hasInstallmentPayDate);
            TextViewBindingAdapter.setText(this.mortgagePaySum, installmentPayText);
            // setTransitionName exists only from API 21, so older devices skip it.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.flatImage.setTransitionName(transitionName);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        if (sourceId == 1) {
            // The fields are copied to locals before use. With no view model the click does
            // nothing, while a null item is still passed on.
            MyFlatsContractsViewModel flatViewModel = mViewModel;
            ConcessionParkingItem flat = mFlat;
            if(flatViewModel != null) {
                flatViewModel.onShowDocumentsClickParking(callbackArg_0, flat);
            }
        }
        else if (sourceId == 2) {
            // Source id 2 is the assignment button's listener; it works the same way but calls
            // onAssignmentClick.
            MyFlatsContractsViewModel flatViewModel = mViewModel;
            ConcessionParkingItem flat = mFlat;
            if(flatViewModel != null) {
                flatViewModel.onAssignmentClick(callbackArg_0, flat);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): flat
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
