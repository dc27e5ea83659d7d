/*
 * Turns a PaymentHistoryItem into the texts of three TextViews. setHistoryItem, or setVariable
 * with id 11, stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * snapshots and clears the flags under the lock, reads the item's date, payment type and payment,
 * and writes the results. The views are found once through mapBindings into a four-slot array, and
 * mDirtyFlags is the state every method shares.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.data.oldapi.response.PaymentHistoryItem;

public class PaymentHistoryItemBindingImpl extends PaymentHistoryItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;

  public PaymentHistoryItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PaymentHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 becomes cardView, and slots 3, 2 and 1 become textView5, textView6 and textView7, in
    // that order.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.cardView.setTag(null);
    this.textView5.setTag(null);
    this.textView6.setTag(null);
    this.textView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2, which executeBindings tests through the 0x3 mask, so a full rebind refreshes
      // all three texts even with no item set.
      mDirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 11 is recognised; any other id is ignored and reported back as false.
    if (11 == variableId) {
      setHistoryItem((PaymentHistoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHistoryItem(@Nullable PaymentHistoryItem HistoryItem) {
    this.mHistoryItem = HistoryItem;
    synchronized(this) {
      // The OR keeps any pending 0x2 bit from invalidateAll.
      mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing inside the lock means a setHistoryItem arriving during the pass sets a
      // fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String historyPaymentType = null;
    java.lang.String stringFormatTextView5AndroidStringDiscountPayment = null;
    int androidxDatabindingViewDataBindingSafeUnboxHistoryItemPayment1 = 0;
    java.lang.Integer historyItemPayment = null;
    java.lang.String stringFormatTextView5AndroidStringDiscountPaymentHistoryItemPaymentFormatted = null;
    java.lang.String historyItemPaymentFormatted = null;
    java.lang.String historyDateFormatted = null;
    java.lang.String androidViewViewGONEHistoryItemPayment1 = null;
    ru.bravilor.data.oldapi.response.PaymentHistoryItem historyItem = mHistoryItem;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves date, type and payment null, so textView6 and textView7 get
                // null text and the payment is treated as zero.
                if (historyItem != null) {
                    // read historyItem.dateFormatted
                    historyDateFormatted = historyItem.getDateFormatted();
                    // read historyItem.payment_type
                    historyPaymentType = historyItem.getPayment_type();
                    // read historyItem.payment
                    historyItemPayment = historyItem.getPayment();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(historyItem.payment)
                androidxDatabindingViewDataBindingSafeUnboxHistoryItemPayment1 = androidx.databinding.ViewDataBinding.safeUnbox(historyItemPayment);
            // safeUnbox maps a null payment to 0. The outcome goes only into the local flag copy,
            // 0x8 for positive and 0x4 otherwise, and decides whether the formatted branch below
            // runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHistoryItemPayment1 > 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Runs only for a positive payment. For example, payment 1500 sets 0x8, and the format
        // string from textView5's resources is filled with getPaymentFormatted(). For 0 or null
        // this branch is skipped and the formatted text stays null.
        if ((dirtyFlags & 0x8L) != 0) {
            if (historyItem != null) {
                // read historyItem.paymentFormatted
                historyItemPaymentFormatted = historyItem.getPaymentFormatted();
            }
            stringFormatTextView5AndroidStringDiscountPayment = textView5.getResources().getString(2131821516);

            stringFormatTextView5AndroidStringDiscountPaymentHistoryItemPaymentFormatted = java.lang.String.format(stringFormatTextView5AndroidStringDiscountPayment, historyItemPaymentFormatted);
        }

        if ((dirtyFlags & 0x3L) != 0) {



            // a positive payment shows the formatted payment, anything else a dash
            androidViewViewGONEHistoryItemPayment1 = ((androidxDatabindingViewDataBindingSafeUnboxHistoryItemPayment1) > (0)) ? (stringFormatTextView5AndroidStringDiscountPaymentHistoryItemPaymentFormatted) : ("—");
        }
        // All three texts are written together, and only when an item change or a full
        // invalidation is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, androidViewViewGONEHistoryItemPayment1);
            TextViewBindingAdapter.setText(this.textView6, historyDateFormatted);
            TextViewBindingAdapter.setText(this.textView7, historyPaymentType);
        }
  }
  /* flag mapping
      flag 0 (0x1L): historyItem
      flag 1 (0x2L): invalidateAll
      flag 2 (0x4L): historyItem.payment <= 0
      flag 3 (0x8L): historyItem.payment > 0
    flag mapping end*/
}
