/*
 * Implements the schedule-item binding by recording pending changes as bits in mDirtyFlags.
 * setScheduleItem and invalidateAll only set bits and request a rebind. When executeBindings runs,
 * it takes and clears the bits under the object lock and derives branch bits from the debt and
 * payment values. It writes four TextViews and a visibility flag only when bit 0x1 or 0x2 was set.
 * Debt and payment are shown formatted when they are positive and as a dash otherwise.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.PaymentScheduleItem;
import ru.bravilor.presentation.utils.BindingUtils;

public class PaymentScheduleItemBindingImpl extends PaymentScheduleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings returns: expandButton and info (slots 5
     * and 6) are found by id, and the other slots come from the views whose tags the constructor
     * later clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expandButton, 5);
        sViewsWithIds.put(R.id.info, 6);
    }

    /**
     * Bit 0x1 means the schedule item changed and 0x2 means a full refresh; executeBindings also
     * adds 0x4/0x8 and 0x10/0x20 to its local copy. The initial -1 is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PaymentScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an array of 7 views, one for each slot the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentScheduleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: slot 0 is the root CardView, slots 1 to 4 are textView7, textView6,
        // textView5 and redText, and slots 5 and 6 come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // These tags were only needed to locate the views, so they are cleared before setRootTag
        // stores this binding on the root.
        this.cardView.setTag(null);
        this.redText.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Guarantees a first executeBindings pass that writes every view even if no item is ever
        // set; with a null item, debt and payment unbox to 0 and both show the dash.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any earlier bits; 0x2 falls inside the
                // 0x3 mask, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, such as 0x1 from setScheduleItem, means executeBindings has not
            // run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (25 == variableId) {
            setScheduleItem((PaymentScheduleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScheduleItem(PaymentScheduleItem ScheduleItem) {
        // The field is written outside the lock; the lock only guards the flag bits that
        // executeBindings reads and clears.
        this.mScheduleItem = ScheduleItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id that setVariable accepts, then schedules the rebind
        // that applies the new item.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change made while binding sets
        // fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentScheduleItem scheduleItem = mScheduleItem;

        java.lang.Integer scheduleItemDebt = null;
        java.lang.Integer scheduleItemPayment = null;
        int androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebt = 0;
        int androidxDatabindingViewDataBindingSafeUnboxScheduleItemPayment = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0 = false;
        java.lang.String scheduleItemDebtFormatted = null;
        java.lang.String scheduleItemPaymentFormatted = null;
        java.lang.String scheduleItemPayment_writeFormatted = null;
        java.lang.String scheduleItemDebtFormattedJavaLangStringRedText0 = null;
        java.lang.String scheduleItemPaymentFormattedJavaLangStringTextView7 = null;
        java.lang.String scheduleItemDateFormatted = null;
        java.lang.String scheduleItemPayment_writeFormattedJavaLangStringTextView5 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0String = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0String = null;

        // A new item (0x1) or invalidateAll (0x2) recomputes every value; with a null item the
        // getters are skipped, and debt and payment unbox to 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (scheduleItem != null) {
                    // read scheduleItem.debt
                    scheduleItemDebt = scheduleItem.getDebt();
                    // read scheduleItem.payment
                    scheduleItemPayment = scheduleItem.getPayment();
                    // read scheduleItem.payment_writeFormatted
                    scheduleItemPayment_writeFormatted = scheduleItem.getPayment_writeFormatted();
                    // read scheduleItem.dateFormatted
                    scheduleItemDateFormatted = scheduleItem.getDateFormatted();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleItem.debt)
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebt = androidx.databinding.ViewDataBinding.safeUnbox(scheduleItemDebt);
                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleItem.payment)
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemPayment = androidx.databinding.ViewDataBinding.safeUnbox(scheduleItemPayment);
                // read String.format(textView5 money format, scheduleItem.payment_writeFormatted)
                scheduleItemPayment_writeFormattedJavaLangStringTextView5 = java.lang.String.format(textView5.getResources().getString(2131821516), scheduleItemPayment_writeFormatted);

                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleItem.debt) > 0
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0 = (androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebt) > (0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleItem.payment) > 0
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0 = (androidxDatabindingViewDataBindingSafeUnboxScheduleItemPayment) > (0);
            // Chooses the debt branch: e.g. a debt of 1500 unboxes to 1500 > 0 and adds 0x8, so
            // the formatted debt is built below; a null or 0 debt adds 0x4 and the dash is used.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Makes the same choice for payment, with 0x20 for a positive value and 0x10
            // otherwise; the 0x4 and 0x10 bits are never tested later and only record the branch
            // taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The debt is formatted only in the 0x8 branch, so getDebtFormatted is not called when the
        // dash will be shown.
        if ((0x8L & dirtyFlags) != 0) {

                if (scheduleItem != null) {
                    // read scheduleItem.debtFormatted
                    scheduleItemDebtFormatted = scheduleItem.getDebtFormatted();
                }

                // read String.format(redText money format, scheduleItem.debtFormatted)
                scheduleItemDebtFormattedJavaLangStringRedText0 = java.lang.String.format(redText.getResources().getString(2131820881), scheduleItemDebtFormatted);
        }
        // The payment text for textView7 is built only when payment is positive, from the same
        // string resource that textView5 uses.
        if ((0x20L & dirtyFlags) != 0) {

                if (scheduleItem != null) {
                    // read scheduleItem.paymentFormatted
                    scheduleItemPaymentFormatted = scheduleItem.getPaymentFormatted();
                }

                // read String.format(textView7 money format, scheduleItem.paymentFormatted)
                scheduleItemPaymentFormattedJavaLangStringTextView7 = java.lang.String.format(textView7.getResources().getString(2131821516), scheduleItemPaymentFormatted);
        }
        // e.g. a payment of 0 leaves the textView7 string null from the skipped branch, so this
        // ternary picks the dash instead.
        if ((0x3L & dirtyFlags) != 0) {

                // read safeUnbox(scheduleItem.payment) > 0 ? formatted payment : "—"
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0String = ((androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0) ? (scheduleItemPaymentFormattedJavaLangStringTextView7) : ("—"));
                // read safeUnbox(scheduleItem.debt) > 0 ? formatted debt : "—"
                androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0String = ((androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0) ? (scheduleItemDebtFormattedJavaLangStringRedText0) : ("—"));
        }
        // All views are written together; redText receives both the debt text and, through
        // BindingUtils.setVisibility, the debt > 0 flag, so a zero debt gives it the dash and
        // false.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.redText, androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0String);
            BindingUtils.setVisibility(this.redText, androidxDatabindingViewDataBindingSafeUnboxScheduleItemDebtInt0);
            TextViewBindingAdapter.setText(this.textView5, scheduleItemPayment_writeFormattedJavaLangStringTextView5);
            TextViewBindingAdapter.setText(this.textView6, scheduleItemDateFormatted);
            TextViewBindingAdapter.setText(this.textView7, androidxDatabindingViewDataBindingSafeUnboxScheduleItemPaymentInt0String);
        }
    }
}
