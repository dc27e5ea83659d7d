/*
 * Keeps the reservation payment-type screen in step with ReservationViewModel. Five LiveData or
 * observable sources each own a dirty bit, set in onFieldChange or setViewModel, and
 * executeBindings consumes the collected bits to refresh only the affected views. Two inverse
 * listeners carry user edits of the payment radio group and the cancellation-agreement checkbox
 * back into the current ReservationFields value. The continue button's click goes to
 * viewModel.createDepositLocal(). The full-refresh bit 0x200, set by invalidateAll, is part of
 * every input mask, so a full pass refreshes every view and is the only pass that attaches
 * listeners; reads and writes of the dirty flags are synchronized on the binding.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ru.bravilor.BR;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.OldReservedFlat;
import ru.bravilor.data.oldapi.response.ReservationFields;
import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Acts as the Listener for ru.bravilor.generated.callback.OnClickListener, so clicks through
 * mCallback24 arrive at _internalCallbackOnClick with source id 1.
 */
public class FragmentReservationPayTypeBindingImpl extends FragmentReservationPayTypeBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts; sViewsWithIds maps two view ids to binding slots 13 and 14,
     * which mapBindings fills by id rather than by tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231768, 13);
        sViewsWithIds.put(2131231041, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown only while flatLiveData holds a value; see the 0x228 block in executeBindings.
     */
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final View.OnClickListener mCallback24;
    // Inverse Binding Event Handlers
    private InverseBindingListener payTypeandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checked radio button back to viewModel.reservationFieldsLiveData.value.paymentType
            int checkedRadioButtonId = FragmentReservationPayTypeBindingImpl.this.payType.getCheckedRadioButtonId();
            ReservationViewModel viewModel = FragmentReservationPayTypeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                LiveData reservationFieldsLiveData = viewModel.getReservationFieldsLiveData();
                if (reservationFieldsLiveData != null) {
                    ReservationFields reservationFields = (ReservationFields) reservationFieldsLiveData.getValue();
                    if (reservationFields != null) {
                        BindingUtils.buttonIdToPaymentType(checkedRadioButtonId);
                        // buttonIdToPaymentType turns the checked view id into the model's
                        // payment-type value; the model-to-view direction in executeBindings uses
                        // paymentTypeToButtonId.
                        reservationFields.setPaymentType(BindingUtils.buttonIdToPaymentType(checkedRadioButtonId));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded write-back chain as the radio-group listener, here for the
     * cancellation-agreement checkbox.
     */
    private InverseBindingListener reservationCancelandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checkbox state back to viewModel.reservationFieldsLiveData.value.reservationCancellationAgreement
            boolean checked = FragmentReservationPayTypeBindingImpl.this.reservationCancel.isChecked();
            ReservationViewModel viewModel = FragmentReservationPayTypeBindingImpl.this.mViewModel;
            if (viewModel != null) {
                LiveData reservationFieldsLiveData = viewModel.getReservationFieldsLiveData();
                if (reservationFieldsLiveData != null) {
                    ReservationFields reservationFields = (ReservationFields) reservationFieldsLiveData.getValue();
                    if (reservationFields != null) {
                        reservationFields.setReservationCancellationAgreement(checked);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root view into a 15-slot array, slots 0 to 12 found by tag and 13 and
     * 14 by id, before the private constructor unpacks it.
     */
    public FragmentReservationPayTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReservationPayTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 given to the base class is the number of observed sources, matching localFieldId 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[12]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find slots 0 to 12; slots 13 and 14 were found by id
        // and are left untouched.
        this.continueReservation.setTag(null);
        this.lkMenu.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.payType.setTag(null);
        this.payType100.setTag(null);
        this.payTypeInstallment.setTag(null);
        this.payTypeMortgage.setTag(null);
        this.pledgeAmount.setTag(null);
        this.programList.setTag(null);
        this.reservationCancel.setTag(null);
        this.reserveConditions.setTag(null);
        this.reserveConditionsLink.setTag(null);
        // Links this binding to the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback24 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer of mDirtyFlags, so its all-ones start value is replaced
        // by 0x200 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops narrower bits, which loses nothing because
                // every input mask in executeBindings already contains 0x200.
                mDirtyFlags = 0x200L;
        }
        // Schedules a later executeBindings pass rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, the full-refresh bit included, means a pass is still owed.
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
        // viewModel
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every input mask contains 0x20, so a new view model re-reads every source, moves
            // every observer and refreshes all views, but does not reattach listeners, which needs
            // 0x200.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 reservedFlat, 1 the reservationFields LiveData, 2 its current value,
        // 3 flat, 4 postLoading. Returning true asks for a rebind; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReservedFlatLiveData((androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.OldReservedFlat>) object, fieldId);
            case 1 :
                return onChangeViewModelReservationFieldsLiveData((ru.bravilor.presentation.utils.CustomMutableLiveData<ru.bravilor.data.oldapi.response.ReservationFields>) object, fieldId);
            case 2 :
                return onChangeViewModelReservationFieldsLiveDataGetValue((ru.bravilor.data.oldapi.response.ReservationFields) object, fieldId);
            case 3 :
                return onChangeViewModelFlatLiveData((androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.Flat>) object, fieldId);
            case 4 :
                return onChangeViewModelPostLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReservedFlatLiveData(androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.OldReservedFlat> ViewModelReservedFlatLiveData, int fieldId) {
        // BR._all marks a new LiveData value; bit 0x1 feeds masks 0x221, 0x231 and 0x277, which
        // cover the pledge amount, deposit conditions and radio enablement.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReservationFieldsLiveData(ru.bravilor.presentation.utils.CustomMutableLiveData<ru.bravilor.data.oldapi.response.ReservationFields> ViewModelReservationFieldsLiveData, int fieldId) {
        // Field id 20 reaching this listener sets the same 0x40 bit as the value's own property
        // change, and masks 0x266 and 0x276 test it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReservationFieldsLiveDataGetValue(ru.bravilor.data.oldapi.response.ReservationFields ViewModelReservationFieldsLiveDataGetValue, int fieldId) {
        // A whole new value sets 0x4; named properties set narrower bits: 20 gives 0x40 (radio
        // selection and program list), 24 gives 0x80 (tested only by 0x2a6, the agreement
        // checkbox), 29 gives 0x100 (tested by 0x336, the continue button).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlatLiveData(androidx.lifecycle.LiveData<ru.bravilor.data.oldapi.response.Flat> ViewModelFlatLiveData, int fieldId) {
        // 0x8 only feeds mask 0x228, the content and placeholder visibility switch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPostLoading, int fieldId) {
        // 0x10 feeds every mask that depends on a post being in flight, including 0x231, 0x276,
        // 0x336 and 0x230.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving while this pass runs sets fresh
        // bits and brings another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so a concurrent setViewModel cannot swap the model partway through a pass.
        ReservationViewModel viewModel = mViewModel;
        LiveData<OldReservedFlat> viewModelReservedFlatLiveData;
        OldReservedFlat viewModelReservedFlatLiveDataGetValue;
        String pledgeAmountText;
        boolean reserveConditionsVisible;
        ReservationFields viewModelReservationFieldsLiveDataGetValue;
        boolean reservationCancellationAgreement;
        boolean viewModelReservationFieldsLiveDataGetValueValid;
        String viewModelReservationFieldsLiveDataGetValuePaymentType;
        boolean viewModelFlatLiveDataNotNull;
        boolean viewModelFlatLiveDataNull;
        LiveData<Boolean> viewModelPostLoading;
        Boolean viewModelPostLoadingGetValue;
        boolean notPostLoading;
        String viewModelReservedFlatLiveDataDepositDescription;
        int checkedButtonId;
        boolean reservationCancelEnabled;

        // 0x3ff covers every input bit from 0x1 to 0x200; when none is set, each computed value
        // takes its default in the final else branch.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Mask 0x221: full refresh, new view model or a new reservedFlat value.
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reservedFlatLiveData
                    viewModelReservedFlatLiveData = viewModel.getReservedFlatLiveData();
                } else {
                    viewModelReservedFlatLiveData = null;
                }
                // Registering slot 0 on every pass moves the observer onto whatever LiveData the
                // current model returns, or drops it when that is null.
                updateLiveDataRegistration(0, viewModelReservedFlatLiveData);
                if (viewModelReservedFlatLiveData != null) {
                    // read viewModel.reservedFlatLiveData.value
                    viewModelReservedFlatLiveDataGetValue = viewModelReservedFlatLiveData.getValue();
                } else {
                    viewModelReservedFlatLiveDataGetValue = null;
                }
                Integer viewModelReservedFlatLiveDataDepositPayment;
                if (viewModelReservedFlatLiveDataGetValue != null) {
                    viewModelReservedFlatLiveDataDepositDescription = viewModelReservedFlatLiveDataGetValue.getDeposit_description();
                    viewModelReservedFlatLiveDataDepositPayment = viewModelReservedFlatLiveDataGetValue.getDeposit_payment();
                } else {
                    viewModelReservedFlatLiveDataDepositDescription = null;
                    viewModelReservedFlatLiveDataDepositPayment = null;
                }
                boolean viewModelReservedFlatLiveDataDepositDescriptionEmpty = TextUtils.isEmpty(viewModelReservedFlatLiveDataDepositDescription);
                // The deposit payment, null when there is no reserved flat, is substituted into a
                // string resource read through the pledgeAmount view's resources.
                pledgeAmountText = String.format(pledgeAmount.getResources().getString(2131821505), viewModelReservedFlatLiveDataDepositPayment);
                // TextUtils.isEmpty treats null like an empty string, so a missing reserved flat
                // or description hides the conditions text.
                reserveConditionsVisible = !viewModelReservedFlatLiveDataDepositDescriptionEmpty;
            } else {
                viewModelReservedFlatLiveData = null;
                pledgeAmountText = null;
                reserveConditionsVisible = false;
                viewModelReservedFlatLiveDataGetValue = null;
                viewModelReservedFlatLiveDataDepositDescription = null;
            }
            // Mask 0x3f6 is every input except the reservedFlat and flat bits; it includes 0x10
            // because validity is combined with the loading state.
            if ((dirtyFlags & 0x3f6L) != 0) {
                LiveData viewModelReservationFieldsLiveData;
                if (viewModel != null) {
                    // read viewModel.reservationFieldsLiveData
                    viewModelReservationFieldsLiveData = viewModel.getReservationFieldsLiveData();
                } else {
                    viewModelReservationFieldsLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelReservationFieldsLiveData);
                if (viewModelReservationFieldsLiveData != null) {
                    // read viewModel.reservationFieldsLiveData.value
                    viewModelReservationFieldsLiveDataGetValue = (ReservationFields) viewModelReservationFieldsLiveData.getValue();
                } else {
                    viewModelReservationFieldsLiveDataGetValue = null;
                }
                // The value itself is observed as slot 2, so its property notifications (ids 20,
                // 24, 29) arrive without a new LiveData value.
                updateRegistration(2, viewModelReservationFieldsLiveDataGetValue);
                // read safeUnbox(viewModel.reservationFieldsLiveData.value.reservationCancellationAgreement)
                reservationCancellationAgreement = (dirtyFlags & 0x2a6L) != 0
                        ? ViewDataBinding.safeUnbox(viewModelReservationFieldsLiveDataGetValue != null ? viewModelReservationFieldsLiveDataGetValue.getReservationCancellationAgreement() : null) : false;
                // The validity result sets local bit 0x2000 when valid or 0x1000 otherwise; 0x2000
                // later forces postLoading to be read.
                long validFlags = dirtyFlags & 0x336L;
                if (validFlags != 0) {
                    if (viewModelReservationFieldsLiveDataGetValue != null) {
                        // read viewModel.reservationFieldsLiveData.value.valid
                        viewModelReservationFieldsLiveDataGetValueValid = viewModelReservationFieldsLiveDataGetValue.isValid();
                    } else {
                        // With no ReservationFields value the form counts as invalid.
                        viewModelReservationFieldsLiveDataGetValueValid = false;
                    }
                    if (validFlags != 0) {
                        if (viewModelReservationFieldsLiveDataGetValueValid) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                } else {
                    viewModelReservationFieldsLiveDataGetValueValid = false;
                }
                // Mask 0x266: the radio selection follows a new value, field 20, a new model or a
                // full refresh.
                if ((dirtyFlags & 0x266L) != 0) {
                    if (viewModelReservationFieldsLiveDataGetValue != null) {
                        // read viewModel.reservationFieldsLiveData.value.paymentType
                        viewModelReservationFieldsLiveDataGetValuePaymentType = viewModelReservationFieldsLiveDataGetValue.getPaymentType();
                    } else {
                        viewModelReservationFieldsLiveDataGetValuePaymentType = null;
                    }
                    // read BindingUtils.paymentTypeToButtonId(viewModel.reservationFieldsLiveData.value.paymentType)
                    checkedButtonId = ViewDataBinding.safeUnbox(BindingUtils.paymentTypeToButtonId(viewModelReservationFieldsLiveDataGetValuePaymentType));
                } else {
                    viewModelReservationFieldsLiveDataGetValuePaymentType = null;
                    checkedButtonId = 0;
                }
            } else {
                reservationCancellationAgreement = false;
                viewModelReservationFieldsLiveDataGetValue = null;
                viewModelReservationFieldsLiveDataGetValuePaymentType = null;
                viewModelReservationFieldsLiveDataGetValueValid = false;
                checkedButtonId = 0;
            }
            // Mask 0x228: a new flat value, model or full refresh.
            if ((dirtyFlags & 0x228L) != 0) {
                LiveData<Flat> viewModelFlatLiveData;
                if (viewModel != null) {
                    // read viewModel.flatLiveData
                    viewModelFlatLiveData = viewModel.getFlatLiveData();
                } else {
                    viewModelFlatLiveData = null;
                }
                updateLiveDataRegistration(3, viewModelFlatLiveData);
                Flat viewModelFlatLiveDataGetValue;
                if (viewModelFlatLiveData != null) {
                    // read viewModel.flatLiveData.value
                    viewModelFlatLiveDataGetValue = viewModelFlatLiveData.getValue();
                } else {
                    viewModelFlatLiveDataGetValue = null;
                }
                // The two are always opposite, so content and placeholder swap: no flat value
                // shows preload and hides mboundView2.
                viewModelFlatLiveDataNotNull = viewModelFlatLiveDataGetValue != null;
                viewModelFlatLiveDataNull = viewModelFlatLiveDataGetValue == null;
            } else {
                viewModelFlatLiveDataNull = false;
                viewModelFlatLiveDataNotNull = false;
            }
            // Mask 0x277 reads postLoading for every dependent except a validity-only change
            // (0x100), which is handled after this block.
            if ((dirtyFlags & 0x277L) != 0) {
                if (viewModel != null) {
                    // read viewModel.postLoading
                    viewModelPostLoading = viewModel.getPostLoading();
                } else {
                    viewModelPostLoading = null;
                }
                updateLiveDataRegistration(4, viewModelPostLoading);
                if (viewModelPostLoading != null) {
                    // read viewModel.postLoading.value
                    viewModelPostLoadingGetValue = viewModelPostLoading.getValue();
                } else {
                    viewModelPostLoadingGetValue = null;
                }
                // A null or missing loading flag counts as not loading.
                boolean postLoadingValue = ViewDataBinding.safeUnbox(viewModelPostLoadingGetValue);
                notPostLoading = !postLoadingValue;
                // Under mask 0x231, 0x800 (not loading) enables the later lookup of the reserved
                // flat's booking payment type; 0x400 marks loading, when the radios stay disabled.
                if ((dirtyFlags & 0x231L) != 0) {
                    if (!postLoadingValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Under mask 0x276, 0x8000 (not loading) enables the mortgage check that decides
                // program list visibility; 0x4000 marks loading, when the list stays hidden.
                if ((dirtyFlags & 0x276L) != 0) {
                    if (!postLoadingValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The agreement checkbox is enabled exactly when no post is in flight.
                if ((dirtyFlags & 0x230L) != 0) {
                    reservationCancelEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notPostLoading));
                } else {
                    reservationCancelEnabled = false;
                }
            } else {
                viewModelPostLoading = null;
                viewModelPostLoadingGetValue = null;
                notPostLoading = false;
                reservationCancelEnabled = false;
            }
        } else {
            viewModelReservedFlatLiveData = null;
            reservationCancellationAgreement = false;
            pledgeAmountText = null;
            reserveConditionsVisible = false;
            viewModelReservationFieldsLiveDataGetValue = null;
            viewModelPostLoading = null;
            viewModelPostLoadingGetValue = null;
            viewModelFlatLiveDataNull = false;
            viewModelFlatLiveDataNotNull = false;
            viewModelReservedFlatLiveDataGetValue = null;
            viewModelReservationFieldsLiveDataGetValuePaymentType = null;
            viewModelReservationFieldsLiveDataGetValueValid = false;
            notPostLoading = false;
            viewModelReservedFlatLiveDataDepositDescription = null;
            checkedButtonId = 0;
            reservationCancelEnabled = false;
        }
        // Reached when the form is valid. Bit 0x100 alone skips the 0x277 block, so postLoading is
        // fetched here. Example: only field 29 changes and isValid() now returns true; 0x2000 is
        // set, postLoading false gives notPostLoading true, and the continue button becomes
        // enabled.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelPostLoading = viewModel.getPostLoading();
            }
            updateLiveDataRegistration(4, viewModelPostLoading);
            // Falls back to the value read earlier when the model returns no LiveData.
            boolean postLoadingValue = ViewDataBinding.safeUnbox(viewModelPostLoading != null ? viewModelPostLoading.getValue() : viewModelPostLoadingGetValue);
            notPostLoading = !postLoadingValue;
            if ((dirtyFlags & 0x231L) != 0) {
                if (!postLoadingValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x276L) != 0) {
                if (!postLoadingValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        long continueReservationFlags = dirtyFlags & 0x336L;
        // continue is enabled when the fields are valid and nothing is being posted
        boolean continueReservationEnabled = continueReservationFlags != 0 && viewModelReservationFieldsLiveDataGetValueValid ? notPostLoading : false;
        boolean programListVisible;
        boolean bookingPaymentTypeNull;
        // Runs only when not loading under mask 0x231; a missing reserved flat value counts as
        // having no booking payment type.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelReservedFlatLiveData = viewModel.getReservedFlatLiveData();
            }
            programListVisible = false;
            updateLiveDataRegistration(0, viewModelReservedFlatLiveData);
            if (viewModelReservedFlatLiveData != null) {
                viewModelReservedFlatLiveDataGetValue = viewModelReservedFlatLiveData.getValue();
            }
            // read viewModel.reservedFlatLiveData.value.e_booking_payment_type == null
            if ((viewModelReservedFlatLiveDataGetValue != null ? viewModelReservedFlatLiveDataGetValue.getE_booking_payment_type() : null) == null) {
                bookingPaymentTypeNull = true;
            } else {
                bookingPaymentTypeNull = false;
            }
        } else {
            programListVisible = false;
            bookingPaymentTypeNull = false;
        }
        String paymentTypeValue;
        boolean paymentTypeMortgage;
        // Uses the freshly read value when present, otherwise the payment type captured earlier; a
        // null type is not treated as mortgage.
        if ((dirtyFlags & 0x8000L) != 0 && (paymentTypeValue = viewModelReservationFieldsLiveDataGetValue != null ? viewModelReservationFieldsLiveDataGetValue.getPaymentType() : viewModelReservationFieldsLiveDataGetValuePaymentType) != null) {
            // A case-sensitive match against the literal "mortgage".
            paymentTypeMortgage = paymentTypeValue.equals("mortgage");
        } else {
            paymentTypeMortgage = false;
        }
        long payTypeEnabledFlags = dirtyFlags & 0x231L;
        boolean payTypeEnabled;
        if (payTypeEnabledFlags != 0) {
            // Enabled only when not loading and the reserved flat has no booking payment type.
            // Example: postLoading false and e_booking_payment_type null give true; a post in
            // flight or a set type gives false.
            payTypeEnabled = !notPostLoading ? false : bookingPaymentTypeNull;
        } else {
            payTypeEnabled = false;
        }
        long programListFlags = dirtyFlags & 0x276L;
        // While loading, programListVisible keeps its false default and the list hides; otherwise
        // the list shows only for the mortgage type.
        if (programListFlags != 0 && notPostLoading) {
            programListVisible = paymentTypeMortgage;
        }
        if (continueReservationFlags != 0) {
            this.continueReservation.setEnabled(continueReservationEnabled);
        }
        // Only invalidateAll sets 0x200, so the click callback, both inverse listeners and
        // LinkMovementMethod, which makes links in the text clickable, are attached on a full
        // pass, not on ordinary updates.
        if ((dirtyFlags & 0x200L) != 0) {
            this.continueReservation.setOnClickListener(mCallback24);
            RadioGroupBindingAdapter.setListeners(this.payType, null, payTypeandroidCheckedButtonAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.reservationCancel, null, reservationCancelandroidCheckedAttrChanged);
            BindingUtils.setMovementMethod(this.reserveConditionsLink, LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0x228L) != 0) {
            BindingUtils.setVisibility(this.mboundView2, viewModelFlatLiveDataNotNull);
            BindingUtils.setVisibility(this.preload, viewModelFlatLiveDataNull);
        }
        if ((dirtyFlags & 0x266L) != 0) {
            // The adapter calls check only when the id differs from the current one, so an
            // unchanged value does not fire the write-back listener again.
            RadioGroupBindingAdapter.setCheckedButton(this.payType, checkedButtonId);
        }
        if (payTypeEnabledFlags != 0) {
            // The group and all three buttons are enabled or disabled together.
            this.payType.setEnabled(payTypeEnabled);
            this.payType100.setEnabled(payTypeEnabled);
            this.payTypeInstallment.setEnabled(payTypeEnabled);
            this.payTypeMortgage.setEnabled(payTypeEnabled);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.pledgeAmount, pledgeAmountText);
            TextViewBindingAdapter.setText(this.reserveConditions, viewModelReservedFlatLiveDataDepositDescription);
            BindingUtils.setVisibility(this.reserveConditions, reserveConditionsVisible);
        }
        if (programListFlags != 0) {
            BindingUtils.setVisibility(this.programList, programListVisible);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            this.reservationCancel.setEnabled(reservationCancelEnabled);
        }
        if ((dirtyFlags & 0x2a6L) != 0) {
            // The adapter calls setChecked only when the state differs, so an unchanged value does
            // not re-trigger the write-back listener.
            CompoundButtonBindingAdapter.setChecked(this.reservationCancel, reservationCancellationAgreement);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Only one callback, source id 1, exists, so sourceId is not inspected; with no view model
        // bound the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.createDepositLocal();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
