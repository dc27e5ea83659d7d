/*
 * Observes four LiveData values of ReservationViewModel: the reserved flat, its loading flag, the
 * deposit payment result and a post loading flag. It turns them into the enabled state, visibility
 * and text of the views held by FragmentReservationPayBinding. setViewModel, invalidateAll and the
 * onChange helpers record changes as bits in mDirtyFlags, and each is followed by a rebind
 * request. executeBindings later takes and clears those bits, reads only the LiveData they call
 * for, and updates only the views whose inputs changed. Clicks on continueReservation come back
 * through _internalCallbackOnClick, which calls payDeposit on the model.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ru.bravilor.data.oldapi.response.DepositPayResult;
import ru.bravilor.data.oldapi.response.OldReservedFlat;
import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

public class FragmentReservationPayBindingImpl extends FragmentReservationPayBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 13 of the bindings array; slots 0 to 5 are filled from
        // tagged views instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231768, 6);
        sViewsWithIds.put(2131232023, 7);
        sViewsWithIds.put(2131232025, 8);
        sViewsWithIds.put(2131232026, 9);
        sViewsWithIds.put(2131232129, 10);
        sViewsWithIds.put(2131231517, 11);
        sViewsWithIds.put(2131232143, 12);
        sViewsWithIds.put(2131232134, 13);
    }
    // bits 0-3: observed LiveData fields, bit 4: view model, bit 5: full rebind
    private long mDirtyFlags = -1L;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The root and this ConstraintLayout have no public field in the base class, so they are kept
     * here; mboundView2 receives contentVisible.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * mapBindings walks the root and fills a 14-element array from the tags and sViewsWithIds; the
     * private constructor then picks the views out by index.
     */
    public FragmentReservationPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 4 local fields, one for each observed LiveData slot 0 to 3, and casts each array
     * entry to the type the base constructor expects; for example slot 5 becomes webViewWrap and
     * slot 13 becomes webView.
     */
    private FragmentReservationPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.webkit.WebView) bindings[13]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            );
        // The tags used to find the bound views are cleared once the views are mapped.
        this.continueReservation.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.pledgeAmount.setTag(null);
        this.webViewWrap.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with the full-rebind bit, so every view gets its initial state
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them, because bit 0x20 alone already matches
        // every mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is due; executeBindings resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted, and setViewModel notifies the same id. Any other id
        // returns false and changes nothing.
        if (30 == variableId) {
            setViewModel((ru.bravilor.presentation.reservation.ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ru.bravilor.presentation.reservation.ReservationViewModel ViewModel) {
        // Bit 0x10 is part of every mask in executeBindings, so the next pass recomputes every
        // view group from the new model. A null model is accepted and leaves every LiveData local
        // null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // the reserved flat, 1 its loading flag, 2 the deposit payment result and 3 post loading.
        // Returning true asks for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReservedFlatLiveData((androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.OldReservedFlat>) object, fieldId);
            case 1 :
                return onChangeViewModelGetReservedFlatLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDepositPayUrlLiveData((androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.DepositPayResult>) object, fieldId);
            case 3 :
                return onChangeViewModelPostLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the slot's bit and reports a change. Bit 0x1 later routes the reserved
     * flat into the 0x39 and 0x31 masks.
     */
    private boolean onChangeViewModelReservedFlatLiveData(androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.OldReservedFlat> ViewModelReservedFlatLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to masks 0x3a, 0x3e and 0x3f but not 0x39 or 0x31. A loading change
     * therefore refreshes visibility but not the pledge text or the button's enabled state.
     */
    private boolean onChangeViewModelGetReservedFlatLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGetReservedFlatLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in 0x3e and 0x3f, so a new payment result touches only linearLayout,
     * webViewWrap and the continue button's visibility.
     */
    private boolean onChangeViewModelDepositPayUrlLiveData(androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.DepositPayResult> ViewModelDepositPayUrlLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in 0x39, 0x3a and 0x3e, because post loading feeds the enabled state, the
     * content/preload swap and the web view visibility.
     */
    private boolean onChangeViewModelPostLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPostLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once: every LiveData below comes from this snapshot, and a null model leaves each
        // value null or false.
        ReservationViewModel viewModel = mViewModel;
        String paymentUrl = null;
        LiveData<OldReservedFlat> viewModelReservedFlatLiveData = null;
        OldReservedFlat reservedFlatGetValue = null;
        boolean reservedFlatNotNull = false;
        Integer reservedFlatDepositPayment = null;
        String pledgeAmountText = null;
        LiveData<Boolean> viewModelGetReservedFlatLoading = null;
        Boolean viewModelGetReservedFlatLoadingGetValue = null;
        boolean reservedFlatLoading = false;
        boolean notReservedFlatLoading = false;
        boolean postLoading = false;
        boolean notPostLoading = false;

        // Masks used below: 0x39 guards the enabled state, 0x31 the pledge text, 0x3a content and
        // preload, 0x3e linearLayout and webViewWrap, and 0x3f the continue visibility. Bits above
        // 0x20 are derived in this pass only and are never stored back.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    viewModelReservedFlatLiveData = viewModel.getReservedFlatLiveData();
                }
                // Registering slot 0 makes later changes of this LiveData arrive as
                // onFieldChange(0, ...); passing null drops any earlier observer.
                updateLiveDataRegistration(0, viewModelReservedFlatLiveData);
                if (viewModelReservedFlatLiveData != null) {
                    reservedFlatGetValue = viewModelReservedFlatLiveData.getValue();
                }
                reservedFlatNotNull = reservedFlatGetValue != null;
                if ((dirtyFlags & 0x39L) != 0) {
                    if (reservedFlatNotNull) {
                        // Bits 0x80 and 0x40 record whether a flat is present; only 0x80 lets the
                        // deposit check further down run.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (reservedFlatGetValue != null) {
                        reservedFlatDepositPayment = reservedFlatGetValue.getDeposit_payment();
                    }
                    // The resource string is formatted with the deposit; with no flat loaded, the
                    // argument is null rather than 0.
                    pledgeAmountText = String.format(pledgeAmount.getResources().getString(2131821506), reservedFlatDepositPayment);
                }
            }

            if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModel != null) {
                    viewModelGetReservedFlatLoading = viewModel.getReservedFlatLoading();
                }
                updateLiveDataRegistration(1, viewModelGetReservedFlatLoading);
                if (viewModelGetReservedFlatLoading != null) {
                    viewModelGetReservedFlatLoadingGetValue = viewModelGetReservedFlatLoading.getValue();
                }
                // safeUnbox turns a missing value into false, so an unset loading flag counts as
                // not loading.
                reservedFlatLoading = ViewDataBinding.safeUnbox(viewModelGetReservedFlatLoadingGetValue);
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (reservedFlatLoading) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                notReservedFlatLoading = !reservedFlatLoading;
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (notReservedFlatLoading) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }

            // Post loading is read whenever any bit is dirty, because most view groups below
            // depend on it.
            LiveData<Boolean> viewModelPostLoading = null;
            if (viewModel != null) {
                viewModelPostLoading = viewModel.getPostLoading();
            }
            updateLiveDataRegistration(3, viewModelPostLoading);
            postLoading = ViewDataBinding.safeUnbox(viewModelPostLoading != null ? viewModelPostLoading.getValue() : null);
            if ((dirtyFlags & 0x3eL) != 0) {
                dirtyFlags |= postLoading ? 0x800L : 0x400L;
            }
            notPostLoading = !postLoading;
            if ((dirtyFlags & 0x3fL) != 0) {
                if (notPostLoading) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        // A second chance to read the flat loading flag. When only the payment result changed (bit
        // 0x4), the block above skipped it. nothingLoading and the web view still need it whenever
        // post loading is false, which sets 0x400 or 0x200000.
        if ((dirtyFlags & 0x200400L) != 0) {
            if (viewModel != null) {
                viewModelGetReservedFlatLoading = viewModel.getReservedFlatLoading();
            }
            updateLiveDataRegistration(1, viewModelGetReservedFlatLoading);
            reservedFlatLoading = ViewDataBinding.safeUnbox(viewModelGetReservedFlatLoading != null ? viewModelGetReservedFlatLoading.getValue() : viewModelGetReservedFlatLoadingGetValue);
            if ((dirtyFlags & 0x3aL) != 0) {
                if (reservedFlatLoading) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                notReservedFlatLoading = !reservedFlatLoading;
                if ((dirtyFlags & 0x3aL) != 0) {
                    dirtyFlags |= notReservedFlatLoading ? 0x20000L : 0x10000L;
                }
            }
        }

        // Once both loading flags are known, anyLoading and nothingLoading are opposites. For
        // example, post false and flat loading true give anyLoading true and nothingLoading false.
        boolean anyLoading = false;
        if ((dirtyFlags & 0x3eL) != 0) {
            anyLoading = postLoading || reservedFlatLoading;
            dirtyFlags |= anyLoading ? 0x80000L : 0x40000L;
        }

        boolean nothingLoading = false;
        if ((dirtyFlags & 0x3fL) != 0) {
            nothingLoading = notPostLoading && notReservedFlatLoading;
            if ((dirtyFlags & 0x3eL) != 0) {
                if (nothingLoading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                if (nothingLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        // When nothing is loading, idleWithReservedFlat needs the reserved flat even if its own
        // bit is clean, so it is read again here.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelReservedFlatLiveData = viewModel.getReservedFlatLiveData();
            }
            updateLiveDataRegistration(0, viewModelReservedFlatLiveData);
            if (viewModelReservedFlatLiveData != null) {
                reservedFlatGetValue = viewModelReservedFlatLiveData.getValue();
            }
            reservedFlatNotNull = reservedFlatGetValue != null;
            if ((dirtyFlags & 0x39L) != 0) {
                if (reservedFlatNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        LiveData<DepositPayResult> viewModelDepositPayUrlLiveData = null;
        DepositPayResult viewModelDepositPayUrlLiveDataGetValue = null;
        boolean paymentUrlIsEmpty = false;
        boolean paymentUrlNotEmpty = false;
        // The payment result is read only when nothing is loading (0x2000 or 0x40000). During
        // loading, paymentUrlIsEmpty stays false, which is harmless because anyLoading already
        // shows linearLayout.
        if ((dirtyFlags & 0x42000L) != 0) {
            if (viewModel != null) {
                viewModelDepositPayUrlLiveData = viewModel.getDepositPayUrlLiveData();
            }
            updateLiveDataRegistration(2, viewModelDepositPayUrlLiveData);
            if (viewModelDepositPayUrlLiveData != null) {
                viewModelDepositPayUrlLiveDataGetValue = viewModelDepositPayUrlLiveData.getValue();
            }
            if (viewModelDepositPayUrlLiveDataGetValue != null) {
                paymentUrl = viewModelDepositPayUrlLiveDataGetValue.getPayment_url();
            }
            paymentUrlIsEmpty = TextUtils.isEmpty(paymentUrl);
            if ((dirtyFlags & 0x2000L) != 0) {
                paymentUrlNotEmpty = !paymentUrlIsEmpty;
            }
        }

        boolean contentVisible = false;
        boolean preloadVisible = false;
        if ((dirtyFlags & 0x3aL) != 0) {
            // Content and preload are opposites. For example, post loading false and flat loading
            // true hide mboundView2 and show preload.
            contentVisible = notReservedFlatLoading && notPostLoading;
            preloadVisible = postLoading || reservedFlatLoading;
        }

        boolean linearLayoutVisible = false;
        int webViewWrapVisibility = 0;
        if ((dirtyFlags & 0x3eL) != 0) {
            // Keeps the web view hidden while anything loads, even if a URL is already known.
            if (!nothingLoading) {
                paymentUrlNotEmpty = false;
            }
            // Example: idle with a non-empty payment_url hides linearLayout and makes webViewWrap
            // VISIBLE. Idle with a null or empty URL shows linearLayout and leaves webViewWrap
            // INVISIBLE, which still keeps its space.
            linearLayoutVisible = anyLoading || paymentUrlIsEmpty;
            dirtyFlags |= paymentUrlNotEmpty ? 0x800000L : 0x400000L;
            webViewWrapVisibility = paymentUrlNotEmpty ? View.VISIBLE : View.INVISIBLE;
        }

        boolean idleWithReservedFlat = false;
        if ((dirtyFlags & 0x3fL) != 0) {
            idleWithReservedFlat = nothingLoading && reservedFlatNotNull;
            if (idleWithReservedFlat) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // An idle screen with a flat needs paymentUrlIsEmpty for the continue button even when the
        // payment result bit is clean, so the URL is read again here.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelDepositPayUrlLiveData = viewModel.getDepositPayUrlLiveData();
            }
            updateLiveDataRegistration(2, viewModelDepositPayUrlLiveData);
            if (viewModelDepositPayUrlLiveData != null) {
                viewModelDepositPayUrlLiveDataGetValue = viewModelDepositPayUrlLiveData.getValue();
            }
            paymentUrlIsEmpty = TextUtils.isEmpty(viewModelDepositPayUrlLiveDataGetValue != null ? viewModelDepositPayUrlLiveDataGetValue.getPayment_url() : paymentUrl);
        }

        boolean hasDepositPayment = false;
        // Example: deposit_payment 5000 gives true. Null unboxes to 0 and, like 0 or a negative
        // amount, leaves the button disabled.
        if ((dirtyFlags & 0x80L) != 0
                && ViewDataBinding.safeUnbox(reservedFlatGetValue != null ? reservedFlatGetValue.getDeposit_payment() : reservedFlatDepositPayment) > 0) {
            hasDepositPayment = true;
        }
        // Outside the 0x39 group the enabled state is not applied, so the value is simply reset.
        if ((dirtyFlags & 0x39L) != 0) {
            if (!reservedFlatNotNull) {
                hasDepositPayment = false;
            }
            dirtyFlags |= hasDepositPayment ? 0x2000000L : 0x1000000L;
        } else {
            hasDepositPayment = false;
        }

        // the continue button is shown only while idle, with a reserved flat and no payment url yet
        boolean continueReservationVisible = (dirtyFlags & 0x3fL) != 0 && idleWithReservedFlat && paymentUrlIsEmpty;
        // Example: a flat with deposit 5000 while a post is running gives false, so the button
        // stays disabled until post loading ends.
        boolean continueReservationEnabled = (dirtyFlags & 0x39L) != 0 && hasDepositPayment && notPostLoading;

        if ((dirtyFlags & 0x39L) != 0) {
            this.continueReservation.setEnabled(continueReservationEnabled);
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            BindingUtils.setVisibility(this.continueReservation, continueReservationVisible);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.continueReservation.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            BindingUtils.setVisibility(this.linearLayout, linearLayoutVisible);
            this.webViewWrap.setVisibility(webViewWrapVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            BindingUtils.setVisibility(this.mboundView2, contentVisible);
            BindingUtils.setVisibility(this.preload, preloadVisible);
        }
        // Only flat or model changes reach the pledge text; loading flag changes leave it as it
        // is.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.pledgeAmount, pledgeAmountText);
        }
    }
    private final View.OnClickListener mCallback25;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.payDeposit();
        }
    }

}
