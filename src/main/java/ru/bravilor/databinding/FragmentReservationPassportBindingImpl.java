/*
 * Binds a reservation passport form to a ReservationViewModel in both directions. Values flow from
 * the view model's passportFieldsLiveData, passportDataLoaded and postLoading LiveData into text
 * fields, checkboxes, a radio group, enabled states and visibility. Edits flow back through the
 * InverseBindingListener fields, which write straight into the PassportFields object currently
 * held by the LiveData. Change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and touches just the views whose masks match.
 * Clicks with source ids 1 to 3 arrive in _internalCallbackOnClick, which starts date selection or
 * calls setPassportData on the view model.
 */
package ru.bravilor.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.data.oldapi.response.PassportFields;
import ru.bravilor.generated.callback.OnClickListener;
import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.BindingUtils;
import ru.bravilor.presentation.utils.CustomMutableLiveData;

/**
 * Holds the concrete view references and all binding logic for the passport form. As an
 * OnClickListener.Listener it receives every click wired through the three OnClickListener
 * callbacks created in the constructor, each tagged with its own source id.
 */
public class FragmentReservationPassportBindingImpl extends FragmentReservationPassportBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null here and only walks this
     * root's own view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id keys to slots in the bindings array. Slot 31 is cast to a plain View and slot
     * 32 to a ShimmerFrameLayout in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigned null because the layout has no includes; a static final field must still be
        // given a value in the initializer.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id key, used as it stands, with an index in the 33-slot bindings
        // array; only the slot numbers matter to the constructor.
        sViewsWithIds.put(2131231768, 31);
        sViewsWithIds.put(2131231041, 32);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The TextInputLayout wrappers have no public field. executeBindings toggles all of them
     * together from viewModelFieldsEnabled whenever postLoading, the view model or a full pass
     * marks them.
     */
    @NonNull
    private final TextInputLayout mboundView14;
    @NonNull
    private final TextInputLayout mboundView16;
    @NonNull
    private final TextInputLayout mboundView18;
    /**
     * Shown or hidden from the raw passportDataLoaded value. The preload view gets the unboxed
     * negation of the same value.
     */
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextInputLayout mboundView20;
    @NonNull
    private final TextInputLayout mboundView24;
    /**
     * Besides being enabled with the other wrappers, this wrapper's visibility is driven by the
     * negation of actualSameAsRegistration, read under mask 0x100036.
     */
    @NonNull
    private final TextInputLayout mboundView26;
    @NonNull
    private final TextInputLayout mboundView3;
    @NonNull
    private final TextInputLayout mboundView5;
    @NonNull
    private final TextInputLayout mboundView7;
    @NonNull
    private final TextInputLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Source id 3. It is attached to continueReservation on a full pass, and its click calls
     * setPassportData on the view model.
     */
    @Nullable
    private final View.OnClickListener mCallback28;
    /**
     * Source id 1. It is attached to the date-of-birth field, and its click hands that view to
     * BindingUtils.selectDate.
     */
    @Nullable
    private final View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private InverseBindingListener reservationRequestActualAddressandroidTextAttrChanged = new InverseBindingListener() {

        // Runs when the actual-address text changes. The chain viewModel, passportFieldsLiveData
        // and its current value is checked step by step. An edit made while any link is null is
        // dropped rather than stored or queued.
        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.actualAddress
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestActualAddress);
            // Reads the enclosing binding's field at event time, so a view model swapped in later
            // by setViewModel is used without replacing or re-attaching this listener.
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // Mutates the PassportFields held by the LiveData in place; no new value
                        // is set on the LiveData. Whether other parts of the program hear about
                        // this write depends on PassportFields itself.
                        viewModelPassportFieldsLiveDataGetValue.setActualAddress(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Two-way partner of the same-as-registration checkbox. It also fires when executeBindings
     * sets the checked state, but only if that state actually differs from the current one.
     */
    private InverseBindingListener reservationRequestActualSameAsRegistrationandroidCheckedAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.actualSameAsRegistration
            boolean callbackArg_0 = reservationRequestActualSameAsRegistration.isChecked();
            // The same null chain applies here. With no view model or no PassportFields, toggling
            // the checkbox changes only the view.
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setActualSameAsRegistration(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The typed text is converted by BindingUtils.textToDate before it reaches setDateOfBirth.
     * This reverses the dateToText conversion used in executeBindings, so the model holds the
     * converted value, not the raw string.
     */
    private InverseBindingListener reservationRequestDoBandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.dateOfBirth
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestDoB);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        BindingUtils.textToDate(callbackArg_0);
                        // The converted value, not callbackArg_0, is what the date-of-birth
                        // property receives.
                        viewModelPassportFieldsLiveDataGetValue.setDateOfBirth(BindingUtils.textToDate(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same shape as the date-of-birth listener, but for the date-of-issue field and
     * setDateOfIssue. Both rely on textToDate and dateToText in BindingUtils matching each other.
     */
    private InverseBindingListener reservationRequestDoIandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.dateOfIssue
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestDoI);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        BindingUtils.textToDate(callbackArg_0);
                        viewModelPassportFieldsLiveDataGetValue.setDateOfIssue(BindingUtils.textToDate(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the issuing-authority text unchanged into the model. No conversion or trimming is
     * done here.
     */
    private InverseBindingListener reservationRequestIssuingAuthorityandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.issuingAuthority
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestIssuingAuthority);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setIssuingAuthority(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Bound to the field inside reservationRequestIssuingAuthorityIdWrap. That wrapper is the one
     * enabled and disabled in executeBindings.
     */
    private InverseBindingListener reservationRequestIssuingAuthorityIdandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.issuingAuthorityId
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestIssuingAuthorityId);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setIssuingAuthorityId(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Copies the name text as is. An empty field arrives as whatever
     * TextViewBindingAdapter.getTextString returns for empty text.
     */
    private InverseBindingListener reservationRequestNameandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.name
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestName);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Bound to the passportSerial property, not passportNumber. passportNumber has its own
     * listener on reservationRequestPassportNumber below.
     */
    private InverseBindingListener reservationRequestPassportandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.passportSerial
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestPassport);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setPassportSerial(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes the passport-number field into setPassportNumber. Its forward direction is the
     * 0x101016 mask in executeBindings.
     */
    private InverseBindingListener reservationRequestPassportNumberandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.passportNumber
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestPassportNumber);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setPassportNumber(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Copies the patronymic text unchanged. Its forward direction is bit 0x100, set by property id
     * 19.
     */
    private InverseBindingListener reservationRequestPatronymicandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.patronymic
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestPatronymic);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setPatronymic(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Two-way partner of the agreement checkbox. The checkbox's checked state is written into
     * PassportFields with no further handling here.
     */
    private InverseBindingListener reservationRequestPersonalDataAgreementandroidCheckedAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.personalDataAgreement
            boolean callbackArg_0 = reservationRequestPersonalDataAgreement.isChecked();
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setPersonalDataAgreement(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Copies the registration-address text unchanged. Its forward direction is bit 0x10000, set by
     * property id 23.
     */
    private InverseBindingListener reservationRequestRegistrationAddressandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.registrationAddress
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestRegistrationAddress);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setRegistrationAddress(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * The RadioGroup reports -1 from getCheckedRadioButtonId when no button is checked. That value
     * is passed to BindingUtils.buttonIdToSex as is.
     */
    private InverseBindingListener reservationRequestSexandroidCheckedButtonAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.sex
            int callbackArg_0 = reservationRequestSex.getCheckedRadioButtonId();
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        BindingUtils.buttonIdToSex(callbackArg_0);
                        // The model stores the mapped sex value, not the raw button id. The
                        // forward path uses sexToButtonId to map back.
                        viewModelPassportFieldsLiveDataGetValue.setSex(BindingUtils.buttonIdToSex(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the surname text unchanged. Its forward direction is bit 0x40, set by property id 28.
     */
    private InverseBindingListener reservationRequestSurnameandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.passportFieldsLiveData.surname
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reservationRequestSurname);
            ReservationViewModel viewModel = FragmentReservationPassportBindingImpl.this.mViewModel;
            if (viewModel != null) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                if (viewModelPassportFieldsLiveData != null) {
                    PassportFields viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        viewModelPassportFieldsLiveDataGetValue.setSurname(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * One bit per dependency: 0x1 passportDataLoaded, 0x2 the passportFieldsLiveData value, 0x4
     * the whole PassportFields object, 0x8 postLoading, 0x10 the view model, 0x20 to 0x80000
     * single PassportFields properties, and 0x100000 a full pass. Bits 0x200000 and 0x400000 are
     * only ever set on the local copy inside executeBindings. Starting at -1 sets every bit until
     * the constructor's invalidateAll replaces the value with 0x100000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Scans root for 33 binding slots, indices 0 to 32, using sViewsWithIds for views located by
     * id. It then passes the resulting array to the private constructor.
     */
    public FragmentReservationPassportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the layout is expected to declare. The 4 passed to super
     * is the number of observable slots, 0 to 3, used by the registration calls in executeBindings
     * and dispatched by onFieldChange.
     */
    private FragmentReservationPassportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (Button) bindings[30]
            , (ShimmerFrameLayout) bindings[32]
            , (View) bindings[31]
            , (TextInputEditText) bindings[27]
            , (SwitchMaterial) bindings[28]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[23]
            , (TextInputLayout) bindings[22]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[17]
            , (TextInputEditText) bindings[8]
            , (CheckBox) bindings[29]
            , (TextInputEditText) bindings[25]
            , (RadioGroup) bindings[11]
            , (TextInputEditText) bindings[4]
            , (ScrollView) bindings[0]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[13]
            );
        // continueReservation and the other public view fields are assigned by the super call, so
        // these tag resets must come after it. Clearing the tags removes the markers mapBindings
        // read.
        this.continueReservation.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (TextInputLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextInputLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (TextInputLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextInputLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (TextInputLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (TextInputLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.reservationRequestActualAddress.setTag(null);
        this.reservationRequestActualSameAsRegistration.setTag(null);
        this.reservationRequestDoB.setTag(null);
        this.reservationRequestDoI.setTag(null);
        this.reservationRequestIssuingAuthority.setTag(null);
        this.reservationRequestIssuingAuthorityId.setTag(null);
        this.reservationRequestIssuingAuthorityIdWrap.setTag(null);
        this.reservationRequestName.setTag(null);
        this.reservationRequestPassport.setTag(null);
        this.reservationRequestPassportNumber.setTag(null);
        this.reservationRequestPatronymic.setTag(null);
        this.reservationRequestPersonalDataAgreement.setTag(null);
        this.reservationRequestRegistrationAddress.setTag(null);
        this.reservationRequestSex.setTag(null);
        this.reservationRequestSurname.setTag(null);
        this.searchForm.setTag(null);
        this.sexFemale.setTag(null);
        this.sexMale.setTag(null);
        // Associates this binding object with the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        // Source ids 1, 2 and 3 are the case labels in _internalCallbackOnClick. Id 2 goes to the
        // date-of-issue field and id 3 to continueReservation.
        mCallback28 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 1);
        // Makes the first executeBindings a full pass. Only a full pass attaches the click
        // listeners and two-way watchers, so without it none of them would exist.
        invalidateAll();
    }

    /**
     * Assigns just the 0x100000 bit rather than OR-ing it in. Every mask tested in executeBindings
     * includes that bit, so all views are rewritten and all listeners re-attached, and any finer
     * bits are redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including a single property bit such as 0x40 left by a
     * surname change.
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
     * Returns false for any id other than 30, so callers can tell the variable does not belong to
     * this layout. An object given with id 30 that is not a ReservationViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30: viewModel
        if (30 == variableId) {
            setViewModel((ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x10 and notifies listeners of property 30 before
     * requesting a rebind. Bit 0x10 is in the masks 0x100011, 0x1ffffe and 0x100018, so all three
     * LiveData sources are re-read and re-registered on the next pass. With null, nothing is
     * observed, text fields are set to null, fields stay enabled and the continue button is
     * disabled.
     */
    @Override
    public void setViewModel(@Nullable ReservationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Dispatches by the slot registered in executeBindings: 0 passportDataLoaded, 1
     * passportFieldsLiveData, 2 its PassportFields value, 3 postLoading. Handlers only set dirty
     * bits. A true return has the base class schedule a rebind, while an unknown slot or property
     * id returns false and causes no work.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassportDataLoaded((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPassportFieldsLiveData((CustomMutableLiveData<PassportFields>) object, fieldId);
            case 2 :
                return onChangeViewModelPassportFieldsLiveDataGetValue((PassportFields) object, fieldId);
            case 3 :
                return onChangeViewModelPostLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * For a LiveData slot only field id 0 is acted on. Any value change marks 0x1, which drives
     * the content and preload visibility through mask 0x100011.
     */
    private boolean onChangeViewModelPassportDataLoaded(MutableLiveData<Boolean> ViewModelPassportDataLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the LiveData now holds a value, marking 0x2 so every form field is re-read.
     * Field id 2 maps to 0x20, the same bit the PassportFields handler uses for property 2. Among
     * the output masks only 0x100036 tests 0x20, so only the same-as-registration checkbox and
     * mboundView26 visibility follow.
     */
    private boolean onChangeViewModelPassportFieldsLiveData(CustomMutableLiveData<PassportFields> ViewModelPassportFieldsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means any property may have changed and sets 0x4, which every property mask
     * includes. Each other id sets one bit that a single output mask tests. For example, id 28
     * sets 0x40, found only in 0x100056, so just the surname text is rewritten. Id 29 sets
     * 0x80000, found in 0x18001e, so only the continue button's enabled state is recomputed.
     */
    private boolean onChangeViewModelPassportFieldsLiveDataGetValue(PassportFields ViewModelPassportFieldsLiveDataGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8. This bit feeds both the enabled state of the form controls (0x100018) and the
     * continue button (0x18001e).
     */
    private boolean onChangeViewModelPostLoading(LiveData<Boolean> ViewModelPostLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does a single pass: snapshot the dirty bits, read only the view-model values whose bits are
     * set, then write only the views whose masks match. Observers are registered while reading, so
     * a replaced LiveData or PassportFields instance stops being watched and the new one starts.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change reported during this pass
        // sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationViewModel viewModel = mViewModel;
        Boolean viewModelPassportDataLoadedGetValue = null;
        boolean viewModelPassportDataNotLoaded = false;
        boolean viewModelIsFormValid = false;
        boolean viewModelActualSameAsRegistration = false;
        boolean viewModelActualSameAsRegistrationNot = false;
        java.lang.String viewModelPassportSerial = null;
        java.lang.String viewModelDateOfBirthText = null;
        java.lang.String viewModelName = null;
        boolean viewModelPersonalDataAgreement = false;
        java.lang.String viewModelIssuingAuthority = null;
        java.lang.String viewModelSurname = null;
        int viewModelSexButtonId = 0;
        java.lang.String viewModelDateOfIssueText = null;
        java.lang.String viewModelActualAddress = null;
        java.lang.String viewModelRegistrationAddress = null;
        java.lang.String viewModelPassportNumber = null;
        java.lang.String viewModelPatronymic = null;
        java.lang.String viewModelIssuingAuthorityId = null;
        LiveData<Boolean> viewModelPostLoading = null;
        Boolean viewModelPostLoadingGetValue = null;
        boolean viewModelPostLoadingNot = false;
        boolean viewModelFieldsEnabled = false;

        // 0x1fffff covers every bit from 0x1 to 0x100000, so any reported change enters the read
        // phase. Only the local bit 0x400000 lies outside it.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Re-read when passportDataLoaded changed (0x1), the view model changed (0x10) or on a
            // full pass (0x100000).
            if ((dirtyFlags & 0x100011L) != 0) {
                MutableLiveData<Boolean> viewModelPassportDataLoaded = null;
                if (viewModel != null) {
                    // read viewModel.passportDataLoaded
                    viewModelPassportDataLoaded = viewModel.getPassportDataLoaded();
                }
                // Registers the LiveData in slot 0, replacing any earlier one. With a null view
                // model the slot is cleared, so a previous view model's LiveData no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, viewModelPassportDataLoaded);

                // A null value unboxes to false, so before any value arrives NotLoaded is true.
                // For example, null gives NotLoaded true, and Boolean.TRUE gives false.
                if (viewModelPassportDataLoaded != null) {
                    // read viewModel.passportDataLoaded.getValue()
                    viewModelPassportDataLoadedGetValue = viewModelPassportDataLoaded.getValue();
                }
                // read !safeUnbox(viewModel.passportDataLoaded.getValue())
                viewModelPassportDataNotLoaded = !ViewDataBinding.safeUnbox(viewModelPassportDataLoadedGetValue);
            }
            // Every bit except 0x1 enters here, because each of them can affect what is read from
            // the fields LiveData or its PassportFields.
            if ((dirtyFlags & 0x1ffffeL) != 0) {
                CustomMutableLiveData<PassportFields> viewModelPassportFieldsLiveData = null;
                PassportFields viewModelPassportFieldsLiveDataGetValue = null;

                if (viewModel != null) {
                    // read viewModel.passportFieldsLiveData
                    viewModelPassportFieldsLiveData = viewModel.getPassportFieldsLiveData();
                }
                // Slot 1 watches the LiveData itself. Its value changes arrive as field id 0 in
                // onChangeViewModelPassportFieldsLiveData.
                updateLiveDataRegistration(1, viewModelPassportFieldsLiveData);

                if (viewModelPassportFieldsLiveData != null) {
                    // read viewModel.passportFieldsLiveData.getValue()
                    viewModelPassportFieldsLiveDataGetValue = viewModelPassportFieldsLiveData.getValue();
                }
                // Slot 2 watches the PassportFields object, so property-level changes arrive with
                // specific field ids. It is re-registered on each pass through here, so it follows
                // whichever object the LiveData currently holds; null clears it.
                updateRegistration(2, viewModelPassportFieldsLiveDataGetValue);

                // Mask 0x18001e covers a new LiveData value, the whole object, postLoading, the
                // view model, property 29 or a full pass. A null PassportFields leaves the form
                // invalid.
                if ((dirtyFlags & 0x18001eL) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().isValid()
                        viewModelIsFormValid = viewModelPassportFieldsLiveDataGetValue.isValid();
                    }
                    // a valid form still needs the post-loading state below
                    if (viewModelIsFormValid) {
                        // Bit 0x400000 lies outside 0x1fffff and exists only in this local copy.
                        // It triggers the postLoading re-read after the read phase.
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // ViewDataBinding.safeUnbox turns a null getter result, or a null PassportFields,
                // into false. The checkbox then shows unchecked, and the negation, true, goes to
                // mboundView26's visibility.
                if ((dirtyFlags & 0x100036L) != 0) {
                    // read safeUnbox(viewModel.passportFieldsLiveData.getValue().getActualSameAsRegistration())
                    viewModelActualSameAsRegistration = ViewDataBinding.safeUnbox(viewModelPassportFieldsLiveDataGetValue != null ? viewModelPassportFieldsLiveDataGetValue.getActualSameAsRegistration() : null);
                    viewModelActualSameAsRegistrationNot = !viewModelActualSameAsRegistration;
                }
                // dateToText receives null when PassportFields is absent. Its result is what the
                // date-of-birth field shows.
                if ((dirtyFlags & 0x100216L) != 0) {
                    // read BindingUtils.dateToText(viewModel.passportFieldsLiveData.getValue().getDateOfBirth())
                    viewModelDateOfBirthText = BindingUtils.dateToText(viewModelPassportFieldsLiveDataGetValue != null ? viewModelPassportFieldsLiveDataGetValue.getDateOfBirth() : null);
                }
                // String properties stay null when PassportFields is null, and the later setText
                // with null clears the field.
                if ((dirtyFlags & 0x100096L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getName()
                        viewModelName = viewModelPassportFieldsLiveDataGetValue.getName();
                    }
                }
                if ((dirtyFlags & 0x140016L) != 0) {
                    // read safeUnbox(viewModel.passportFieldsLiveData.getValue().getPersonalDataAgreement())
                    viewModelPersonalDataAgreement = ViewDataBinding.safeUnbox(viewModelPassportFieldsLiveDataGetValue != null ? viewModelPassportFieldsLiveDataGetValue.getPersonalDataAgreement() : null);
                }
                if ((dirtyFlags & 0x104016L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getIssuingAuthority()
                        viewModelIssuingAuthority = viewModelPassportFieldsLiveDataGetValue.getIssuingAuthority();
                    }
                }
                if ((dirtyFlags & 0x100056L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getSurname()
                        viewModelSurname = viewModelPassportFieldsLiveDataGetValue.getSurname();
                    }
                }
                // A null Integer from sexToButtonId unboxes to 0. That 0 is then handed to
                // setCheckedButton.
                if ((dirtyFlags & 0x100416L) != 0) {
                    // read safeUnbox(BindingUtils.sexToButtonId(viewModel.passportFieldsLiveData.getValue().getSex()))
                    viewModelSexButtonId = ViewDataBinding.safeUnbox(BindingUtils.sexToButtonId(viewModelPassportFieldsLiveDataGetValue != null ? viewModelPassportFieldsLiveDataGetValue.getSex() : null));
                }
                if ((dirtyFlags & 0x102016L) != 0) {
                    // read BindingUtils.dateToText(viewModel.passportFieldsLiveData.getValue().getDateOfIssue())
                    viewModelDateOfIssueText = BindingUtils.dateToText(viewModelPassportFieldsLiveDataGetValue != null ? viewModelPassportFieldsLiveDataGetValue.getDateOfIssue() : null);
                }
                if ((dirtyFlags & 0x120016L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getActualAddress()
                        viewModelActualAddress = viewModelPassportFieldsLiveDataGetValue.getActualAddress();
                    }
                }
                if ((dirtyFlags & 0x110016L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getRegistrationAddress()
                        viewModelRegistrationAddress = viewModelPassportFieldsLiveDataGetValue.getRegistrationAddress();
                    }
                }
                if ((dirtyFlags & 0x101016L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getPassportNumber()
                        viewModelPassportNumber = viewModelPassportFieldsLiveDataGetValue.getPassportNumber();
                    }
                }
                if ((dirtyFlags & 0x100116L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getPatronymic()
                        viewModelPatronymic = viewModelPassportFieldsLiveDataGetValue.getPatronymic();
                    }
                }
                if ((dirtyFlags & 0x108016L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getIssuingAuthorityId()
                        viewModelIssuingAuthorityId = viewModelPassportFieldsLiveDataGetValue.getIssuingAuthorityId();
                    }
                }
                if ((dirtyFlags & 0x100816L) != 0) {
                    if (viewModelPassportFieldsLiveDataGetValue != null) {
                        // read viewModel.passportFieldsLiveData.getValue().getPassportSerial()
                        viewModelPassportSerial = viewModelPassportFieldsLiveDataGetValue.getPassportSerial();
                    }
                }
            }
            // Mask 0x100018 covers a postLoading change, a view model change or a full pass.
            if ((dirtyFlags & 0x100018L) != 0) {
                if (viewModel != null) {
                    // read viewModel.postLoading
                    viewModelPostLoading = viewModel.getPostLoading();
                }
                updateLiveDataRegistration(3, viewModelPostLoading);

                if (viewModelPostLoading != null) {
                    // read viewModel.postLoading.getValue()
                    viewModelPostLoadingGetValue = viewModelPostLoading.getValue();
                }
                // read !safeUnbox(viewModel.postLoading.getValue())
                viewModelPostLoadingNot = !ViewDataBinding.safeUnbox(viewModelPostLoadingGetValue);
                // Fields are enabled unless postLoading holds TRUE: null or FALSE gives true, and
                // TRUE gives false. The boxing and unboxing here leave the value unchanged.
                viewModelFieldsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelPostLoadingNot));
            }
        }
        // Runs when the form is valid, so continueEnabled gets a current postLoading value even if
        // the 0x100018 block did not run this pass. Re-registering slot 3 with the same LiveData
        // keeps the existing observation in place.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModel != null) {
                // read viewModel.postLoading
                viewModelPostLoading = viewModel.getPostLoading();
            }
            updateLiveDataRegistration(3, viewModelPostLoading);
            viewModelPostLoadingNot = !ViewDataBinding.safeUnbox(viewModelPostLoading != null ? viewModelPostLoading.getValue() : viewModelPostLoadingGetValue);
        }
        // read viewModel.passportFieldsLiveData.getValue().isValid() ? !safeUnbox(viewModel.postLoading.getValue()) : false
        boolean continueEnabled = (dirtyFlags & 0x18001eL) != 0 && viewModelIsFormValid ? viewModelPostLoadingNot : false;
        // continueEnabled is true only when the form is valid and postLoading is not TRUE. For
        // example, valid with postLoading FALSE enables the button. Valid with postLoading TRUE,
        // or invalid with any postLoading, disables it.
        if ((dirtyFlags & 0x18001eL) != 0) {
            this.continueReservation.setEnabled(continueEnabled);
        }
        // Listeners are attached only on a full pass. The inverse listeners read mViewModel at
        // event time, so they keep working after setViewModel without being replaced.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.continueReservation.setOnClickListener(mCallback28);
            // setTextWatcher removes the watcher it attached earlier to the same view before
            // adding the new one, so repeated full passes do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestActualAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestActualAddressandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.reservationRequestActualSameAsRegistration, (android.widget.CompoundButton.OnCheckedChangeListener)null, reservationRequestActualSameAsRegistrationandroidCheckedAttrChanged);
            // The date fields get both a click listener, which starts date selection, and a text
            // watcher, which carries any text change back as a converted date.
            this.reservationRequestDoB.setOnClickListener(mCallback26);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestDoB, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestDoBandroidTextAttrChanged);
            this.reservationRequestDoI.setOnClickListener(mCallback27);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestDoI, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestDoIandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestIssuingAuthority, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestIssuingAuthorityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestIssuingAuthorityId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestIssuingAuthorityIdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestPassport, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestPassportandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestPassportNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestPassportNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestPatronymic, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestPatronymicandroidTextAttrChanged);
            // Passes the platform LinkMovementMethod singleton to BindingUtils.setMovementMethod
            // for the agreement checkbox. LinkMovementMethod is the method that lets clickable
            // spans in text respond to touches.
            BindingUtils.setMovementMethod(this.reservationRequestPersonalDataAgreement, LinkMovementMethod.getInstance());
            CompoundButtonBindingAdapter.setListeners(this.reservationRequestPersonalDataAgreement, (android.widget.CompoundButton.OnCheckedChangeListener)null, reservationRequestPersonalDataAgreementandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestRegistrationAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestRegistrationAddressandroidTextAttrChanged);
            RadioGroupBindingAdapter.setListeners(this.reservationRequestSex, (RadioGroup.OnCheckedChangeListener)null, reservationRequestSexandroidCheckedButtonAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.reservationRequestSurname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reservationRequestSurnameandroidTextAttrChanged);
        }
        // The wrapper layouts, both checkboxes, the radio group and both radio buttons follow
        // viewModelFieldsEnabled. The edit texts inside the wrappers are not toggled directly
        // here.
        if ((dirtyFlags & 0x100018L) != 0) {
            this.mboundView14.setEnabled(viewModelFieldsEnabled);
            this.mboundView16.setEnabled(viewModelFieldsEnabled);
            this.mboundView18.setEnabled(viewModelFieldsEnabled);
            this.mboundView20.setEnabled(viewModelFieldsEnabled);
            this.mboundView24.setEnabled(viewModelFieldsEnabled);
            this.mboundView26.setEnabled(viewModelFieldsEnabled);
            this.mboundView3.setEnabled(viewModelFieldsEnabled);
            this.mboundView5.setEnabled(viewModelFieldsEnabled);
            this.mboundView7.setEnabled(viewModelFieldsEnabled);
            this.mboundView9.setEnabled(viewModelFieldsEnabled);
            this.reservationRequestActualSameAsRegistration.setEnabled(viewModelFieldsEnabled);
            this.reservationRequestIssuingAuthorityIdWrap.setEnabled(viewModelFieldsEnabled);
            this.reservationRequestPersonalDataAgreement.setEnabled(viewModelFieldsEnabled);
            this.reservationRequestSex.setEnabled(viewModelFieldsEnabled);
            this.sexFemale.setEnabled(viewModelFieldsEnabled);
            this.sexMale.setEnabled(viewModelFieldsEnabled);
        }
        // mboundView2 receives the raw Boolean, which may be null, while preload receives its
        // unboxed negation.
        if ((dirtyFlags & 0x100011L) != 0) {
            BindingUtils.setVisibility(this.mboundView2, viewModelPassportDataLoadedGetValue);
            BindingUtils.setVisibility(this.preload, viewModelPassportDataNotLoaded);
        }
        if ((dirtyFlags & 0x100036L) != 0) {
            BindingUtils.setVisibility(this.mboundView26, viewModelActualSameAsRegistrationNot);
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so rebinding an equal value does not re-fire the checkbox's inverse
            // listener.
            CompoundButtonBindingAdapter.setChecked(this.reservationRequestActualSameAsRegistration, viewModelActualSameAsRegistration);
        }
        if ((dirtyFlags & 0x120016L) != 0) {
            // TextViewBindingAdapter.setText compares against the current text and returns without
            // change when equal. Writing back a value that came from the inverse listener
            // therefore does not re-fire the watcher.
            TextViewBindingAdapter.setText(this.reservationRequestActualAddress, viewModelActualAddress);
        }
        if ((dirtyFlags & 0x100216L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestDoB, viewModelDateOfBirthText);
        }
        if ((dirtyFlags & 0x102016L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestDoI, viewModelDateOfIssueText);
        }
        if ((dirtyFlags & 0x104016L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestIssuingAuthority, viewModelIssuingAuthority);
        }
        if ((dirtyFlags & 0x108016L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestIssuingAuthorityId, viewModelIssuingAuthorityId);
        }
        if ((dirtyFlags & 0x100096L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestName, viewModelName);
        }
        if ((dirtyFlags & 0x100816L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestPassport, viewModelPassportSerial);
        }
        if ((dirtyFlags & 0x101016L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestPassportNumber, viewModelPassportNumber);
        }
        if ((dirtyFlags & 0x100116L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestPatronymic, viewModelPatronymic);
        }
        if ((dirtyFlags & 0x140016L) != 0) {
            // The same-state check in setChecked applies here, so a value just written by the
            // agreement listener does not loop back into it.
            CompoundButtonBindingAdapter.setChecked(this.reservationRequestPersonalDataAgreement, viewModelPersonalDataAgreement);
        }
        if ((dirtyFlags & 0x110016L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestRegistrationAddress, viewModelRegistrationAddress);
        }
        if ((dirtyFlags & 0x100416L) != 0) {
            // setCheckedButton checks the button only when the id differs from the group's current
            // one, avoiding a round trip through the sex inverse listener.
            RadioGroupBindingAdapter.setCheckedButton(this.reservationRequestSex, viewModelSexButtonId);
        }
        if ((dirtyFlags & 0x100056L) != 0) {
            TextViewBindingAdapter.setText(this.reservationRequestSurname, viewModelSurname);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Called by the OnClickListener instances with the source id given at construction. Ids 1
        // and 2 both pass the clicked date field to BindingUtils.selectDate, and id 3 submits
        // through setPassportData. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                BindingUtils.selectDate(callbackArg_0);
                break;
            }
            case 2: {
                BindingUtils.selectDate(callbackArg_0);
                break;
            }
            case 3: {
                // localize variables for thread safety
                ReservationViewModel viewModel = mViewModel;
                // A continue click while no view model is set is ignored.
                if (viewModel != null) {

                    viewModel.setPassportData();
                }
                break;
            }
        }
    }
}
