/*
 * Keeps the reservation-signing screen in step with a ReservationViewModel and sends its clicks
 * and text edits back to that view model. setViewModel and invalidateAll set bits in mDirtyFlags
 * and ask for a rebind, and each observed LiveData reports changes through onFieldChange, which
 * sets one bit per field. executeBindings later takes and clears those bits in one step. It reads
 * only the values whose bits are set and pushes visibility, enabled state, text and error messages
 * to the views. Edits in the smsCode field are written back into viewModel.smsCode and call
 * clearAcceptDepositCodeLiveData, and three buttons call sendDepositCode, signDepositStep1 and
 * signDepositStep2.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.BR;
import ru.bravilor.R;

/**
 * Implements both callback listener interfaces so that one object receives every text-change and
 * click event, told apart by the source id each callback was created with.
 */
public class FragmentReservationSignBindingImpl extends FragmentReservationSignBinding implements ru.bravilor.generated.callback.OnTextChanged.Listener, ru.bravilor.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that mapBindings must find by resource id rather than by binding tag, each mapped to
     * its slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The preload view goes into slot 11, the last of the 12 slots passed to mapBindings;
        // slots 0 to 10 hold the tagged views.
        sViewsWithIds.put(R.id.preload, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mCallback11;
    /**
     * The three click callbacks carry source ids 2, 3 and 4, which _internalCallbackOnClick
     * switches on; the text callback above carries id 1.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Inverse side of the two-way binding on the smsCode field: each text change is copied into
     * viewModel.smsCode.
     */
    private androidx.databinding.InverseBindingListener smsCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.getValue()
            //         is ReservationViewModel.smsCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(smsCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.smsCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSmsCode = null;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel
            ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;



            // If no view model is set yet, or it returns a null smsCode LiveData, the typed text
            // is dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsCode = viewModel.getSmsCode();

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, where text watcher callbacks
                    // arrive. The new value triggers onChangeViewModelSmsCode, bit 0x2 and a
                    // rebind that writes the same text back to the field.
                    viewModelSmsCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentReservationSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-slot array, one slot per tagged view plus
        // the preload view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentReservationSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData observer slots, matching local field ids 0 to 6 handled in
        // onFieldChange. The five cast slots become the public view fields of the base class.
        super(bindingComponent, root, 7
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[10]
            , (ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager) bindings[3]
            , (android.view.View) bindings[11]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        // Clearing each tag removes the binding marker that mapBindings used to locate the view,
        // so the view's tag is free for other uses.
        this.continueReservation.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.pdfViewPager.setTag(null);
        this.signDeposit.setTag(null);
        this.smsCode.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new ru.bravilor.generated.callback.OnTextChanged(this, 1);
        // The numbers passed here are the sourceId values that come back into
        // _internalCallbackOnClick.
        mCallback12 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        mCallback13 = new ru.bravilor.generated.callback.OnClickListener(this, 3);
        mCallback14 = new ru.bravilor.generated.callback.OnClickListener(this, 4);
        // Schedules the first bind; bit 0x100 is also the only bit that attaches the listeners in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the pending bits. Every mask in executeBindings
                // includes 0x100, so this one bit forces every value to be read again and every
                // view to be updated.
                mDirtyFlags = 0x100L;
        }
        // Posts the rebind instead of running it now, so several invalidations before the next
        // frame produce one executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the variable id for the view model, the same id that setViewModel announces with
        // notifyPropertyChanged. Any other id returns false and is ignored.
        if (30 == variableId) {
            setViewModel((ru.bravilor.presentation.reservation.ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravilor.presentation.reservation.ReservationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask in executeBindings, so a new view model makes every
            // LiveData be fetched again and its observer moved. Click and text listeners are not
            // re-attached, but they read mViewModel when they fire and so reach the new one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to
        // updateLiveDataRegistration for that LiveData, so case n corresponds to bit 1 << n in
        // mDirtyFlags.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendDepositCodeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDepositFileRead((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDepositFileLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAcceptDepositCodeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSmsCountDownTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeViewModelPostLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendDepositCodeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSendDepositCodeLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty and returns true; any other
        // field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSmsCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepositFileRead(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepositFileRead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepositFileLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelDepositFileLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptDepositCodeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAcceptDepositCodeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsCountDownTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelSmsCountDownTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPostLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSendDepositCodeLoading = null;
        java.lang.Boolean viewModelSendDepositCodeLoadingGetValue = null;
        boolean viewModelSendDepositCodeLoadingBoolean = false;
        boolean viewModelSendDepositCodeLoadingBooleanNot = false;
        boolean viewModelSendDepositCodeLoadingBooleanNotUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSmsCode = null;
        java.lang.String viewModelGetValueViewModelSmsCode = null;
        boolean viewModelSmsCodeGetValueNotEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDepositFileRead = null;
        java.lang.Boolean depositFileReadValue = null;
        boolean depositFileRead = false;
        boolean depositFileReadBooleanNot = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDepositFileLiveData = null;
        java.lang.String depositFileGetValue = null;
        boolean depositFileJavaLangObjectNull = false;
        boolean depositFile = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAcceptDepositCodeLiveData = null;
        java.lang.Boolean viewModelAcceptDepositCodeLiveDataGetValue = null;
        boolean javaLangObjectNullViewModelAcceptDepositCodeLiveDataJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelSmsCountDownTime = null;
        java.lang.Long viewModelSmsCountDownTimeGetValue = null;
        boolean viewModelSmsCountDownTimeGetValueJavaLangObjectNull = false;
        long viewModelSmsCountDownTimeLong = 0;
        boolean viewModelSmsCountDownTimePositive = false;
        boolean viewModelSmsCountDownTimeNotPositive = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPostLoading = null;
        java.lang.Boolean viewModelPostLoadingBoolean = null;
        boolean viewModelPostLoadingBooleanNot = false;
        ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;

        // 0x1ff covers the seven LiveData bits, the view model bit 0x80 and the full-rebind bit
        // 0x100. Bits above these are set only on this local copy, to record which side of a
        // conditional was taken so dependent values are read only when needed.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1c1 means sendDepositCodeLoading, postLoading, the view model or a full rebind
            // changed; these feed the enabled state of the code input, the resend button and
            // signDeposit.
            if ((dirtyFlags & 0x1c1L) != 0) {

                // Read ReservationViewModel.sendDepositCodeLoading
                if (viewModel != null) {
                    viewModelSendDepositCodeLoading = viewModel.getSendDepositCodeLoading();
                }
                // Points observer slot 0 at the current LiveData, or at nothing when the view
                // model is null, so later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelSendDepositCodeLoading);

                if (viewModelSendDepositCodeLoading != null) {
                    // read ReservationViewModel.sendDepositCodeLoading.getValue()
                    viewModelSendDepositCodeLoadingGetValue = viewModelSendDepositCodeLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.sendDepositCodeLoading.getValue())
                viewModelSendDepositCodeLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendDepositCodeLoadingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.sendDepositCodeLoading.getValue())
                viewModelSendDepositCodeLoadingBooleanNot = !viewModelSendDepositCodeLoadingBoolean;
                // When no code is being sent, bit 0x100000 records that postLoading must also be
                // read further down; while sending, bit 0x80000 marks that postLoading cannot
                // change the result.
                if((dirtyFlags & 0x1c1L) != 0) {
                    if(viewModelSendDepositCodeLoadingBooleanNot) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Only signDeposit's enabled state uses this value alone; safeUnbox of a freshly
                // boxed boolean returns the same value.
                if ((dirtyFlags & 0x181L) != 0) {
                    viewModelSendDepositCodeLoadingBooleanNotUnbox = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelSendDepositCodeLoadingBooleanNot));
                }
            }

            // When the typed code is non-empty, bit 0x10000 records that postLoading must be read
            // for continueReservation's enabled state; an empty or null code sets 0x8000 and
            // postLoading is skipped.
            if ((dirtyFlags & 0x1c3L) != 0) {

                // Read ReservationViewModel.smsCode
                if (viewModel != null) {
                    viewModelSmsCode = viewModel.getSmsCode();
                }
                updateLiveDataRegistration(1, viewModelSmsCode);

                if (viewModelSmsCode != null) {
                    // read ReservationViewModel.smsCode.getValue()
                    viewModelGetValueViewModelSmsCode = viewModelSmsCode.getValue();
                }

                // read !TextUtils.isEmpty(ReservationViewModel.smsCode.getValue())
                viewModelSmsCodeGetValueNotEmpty = !TextUtils.isEmpty(viewModelGetValueViewModelSmsCode);
                if((dirtyFlags & 0x1c3L) != 0) {
                    if(viewModelSmsCodeGetValueNotEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }

            // A null depositFileRead value unboxes to false, so a missing flag counts as a file
            // not yet read.
            if ((dirtyFlags & 0x184L) != 0) {

                // Read ReservationViewModel.depositFileRead
                if (viewModel != null) {
                    viewModelDepositFileRead = viewModel.getDepositFileRead();
                }
                updateLiveDataRegistration(2, viewModelDepositFileRead);

                if (viewModelDepositFileRead != null) {
                    // read ReservationViewModel.depositFileRead.getValue()
                    depositFileReadValue = viewModelDepositFileRead.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.depositFileRead.getValue())
                depositFileRead = androidx.databinding.ViewDataBinding.safeUnbox(depositFileReadValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.depositFileRead.getValue())
                depositFileReadBooleanNot = !depositFileRead;
            }

            // When a deposit file string exists, bit 0x440000 makes depositFileRead be read again
            // below, since the two visibilities that depend on the file also depend on that flag;
            // with no file, 0x220000 is set instead.
            if ((dirtyFlags & 0x18cL) != 0) {

                // Read ReservationViewModel.depositFileLiveData
                if (viewModel != null) {
                    viewModelDepositFileLiveData = viewModel.getDepositFileLiveData();
                }
                updateLiveDataRegistration(3, viewModelDepositFileLiveData);

                if (viewModelDepositFileLiveData != null) {
                    // read ReservationViewModel.depositFileLiveData.getValue()
                    depositFileGetValue = viewModelDepositFileLiveData.getValue();
                }

                // Only the preload visibility needs the null test itself, under bit 0x188.
                if((dirtyFlags & 0x188L) != 0) {
                    // read ReservationViewModel.depositFileLiveData.getValue() == null
                    depositFileJavaLangObjectNull = (depositFileGetValue) == (null);
                }

                // read ReservationViewModel.depositFileLiveData.getValue() != null
                depositFile = (depositFileGetValue) != (null);
                if((dirtyFlags & 0x18cL) != 0) {
                    if(depositFile) {
                            dirtyFlags |= 0x440000L;
                    }
                    else {
                            dirtyFlags |= 0x220000L;
                    }
                }
            }

            // A non-null result sets 0x1000000 so the error flag is computed below; a null result
            // sets 0x800000 and the error text stays empty.
            if ((dirtyFlags & 0x190L) != 0) {

                // Read ReservationViewModel.acceptDepositCodeLiveData
                if (viewModel != null) {
                    viewModelAcceptDepositCodeLiveData = viewModel.getAcceptDepositCodeLiveData();
                }
                updateLiveDataRegistration(4, viewModelAcceptDepositCodeLiveData);

                if (viewModelAcceptDepositCodeLiveData != null) {
                    // read ReservationViewModel.acceptDepositCodeLiveData.getValue()
                    viewModelAcceptDepositCodeLiveDataGetValue = viewModelAcceptDepositCodeLiveData.getValue();
                }

                // read ReservationViewModel.acceptDepositCodeLiveData.getValue() != null
                javaLangObjectNullViewModelAcceptDepositCodeLiveDataJavaLangObjectNull = (viewModelAcceptDepositCodeLiveDataGetValue) != (null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(javaLangObjectNullViewModelAcceptDepositCodeLiveDataJavaLangObjectNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }

            // A non-null countdown sets 0x4000 so the formatted countdown text is built; a null
            // one sets 0x2000 and the text becomes empty.
            if ((dirtyFlags & 0x1a0L) != 0) {

                // Read ReservationViewModel.smsCountDownTime
                if (viewModel != null) {
                    viewModelSmsCountDownTime = viewModel.getSmsCountDownTime();
                }
                updateLiveDataRegistration(5, viewModelSmsCountDownTime);

                if (viewModelSmsCountDownTime != null) {
                    // read ReservationViewModel.smsCountDownTime.getValue()
                    viewModelSmsCountDownTimeGetValue = viewModelSmsCountDownTime.getValue();
                }

                // read ReservationViewModel.smsCountDownTime.getValue() != null
                viewModelSmsCountDownTimeGetValueJavaLangObjectNull = (viewModelSmsCountDownTimeGetValue) != (null);
                // safeUnbox turns a null countdown into 0, so a missing value counts as not
                // positive.
                viewModelSmsCountDownTimeLong = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSmsCountDownTimeGetValue);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelSmsCountDownTimeGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Example: a countdown of 42 makes Positive true and NotPositive false, so the
                // countdown text shows and the resend button hides; 0 or null does the opposite.
                viewModelSmsCountDownTimePositive = viewModelSmsCountDownTimeLong > 0;
                viewModelSmsCountDownTimeNotPositive = viewModelSmsCountDownTimeLong <= 0;
            }
        }

        // Reached only when a deposit file is present, because those are the only cases where this
        // flag changes which views are shown.
        if ((dirtyFlags & 0x440000L) != 0) {

            // Read ReservationViewModel.depositFileRead
            if (viewModel != null) {
                viewModelDepositFileRead = viewModel.getDepositFileRead();
            }
            updateLiveDataRegistration(2, viewModelDepositFileRead);

            if (viewModelDepositFileRead != null) {
                depositFileReadValue = viewModelDepositFileRead.getValue();
            }

            depositFileRead = androidx.databinding.ViewDataBinding.safeUnbox(depositFileReadValue);
            if ((dirtyFlags & 0x40000L) != 0) {
                depositFileReadBooleanNot = !depositFileRead;
            }
        }

        boolean viewModelAcceptDepositCodeLiveDataGetValueViewModelErrorBoolean = false;
        // Runs only when the value is non-null, so the flag is true just for a stored false.
        if ((dirtyFlags & 0x1000000L) != 0) {

            viewModelAcceptDepositCodeLiveDataGetValueViewModelErrorBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelAcceptDepositCodeLiveDataGetValue);
        }

        java.lang.String viewModelSmsCountDownTimeGetValueJavaLangObjectNullString = null;
        if ((dirtyFlags & 0x4000L) != 0) {

            // The countdown text is a string resource formatted with the countdown value, built
            // only when that value is non-null.
            viewModelSmsCountDownTimeGetValueJavaLangObjectNullString = java.lang.String.format(this.mboundView7.getResources().getString(2131821634), viewModelSmsCountDownTimeGetValue);
        }

        if ((dirtyFlags & 0x10000L) != 0) {

            // Read ReservationViewModel.postLoading
            if (viewModel != null) {
                viewModelPostLoading = viewModel.getPostLoading();
            }
            updateLiveDataRegistration(6, viewModelPostLoading);

            if (viewModelPostLoading != null) {
                // read ReservationViewModel.postLoading.getValue()
                viewModelPostLoadingBoolean = viewModelPostLoading.getValue();
            }

            // read !androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.postLoading.getValue())
            viewModelPostLoadingBooleanNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelPostLoadingBoolean);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {

            // A null countdown gives an empty string, so the countdown view shows no stale number.
            if(!viewModelSmsCountDownTimeGetValueJavaLangObjectNull) {
                viewModelSmsCountDownTimeGetValueJavaLangObjectNullString = "";
            }
        }
        else {
            // Outside a countdown change the text stays null, which is harmless because the
            // countdown text is set only under the same 0x1a0 mask.
            viewModelSmsCountDownTimeGetValueJavaLangObjectNullString = null;
        }

        boolean viewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot = false;
        // Step two of the enabled check for continueReservation: true only when the code is
        // non-empty and nothing is being posted. When true, bit 0x1000 records that
        // sendDepositCodeLoading must be read.
        if ((dirtyFlags & 0x1c3L) != 0) {

            viewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot = viewModelSmsCodeGetValueNotEmpty ? viewModelPostLoadingBooleanNot : false;
            if((dirtyFlags & 0x1c3L) != 0) {
                if(viewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        boolean depositFileDepositFileReadBooleanNot = false;
        if ((dirtyFlags & 0x18cL) != 0) {

            // With no deposit file both flags are forced to false, so continueReservation and
            // signDeposit stay hidden whatever depositFileRead holds.
            depositFileDepositFileReadBooleanNot = depositFile ? depositFileReadBooleanNot : false;
            if(!depositFile) {
                depositFileRead = false;
            }
        }
        else {
            // Outside a deposit-file change depositFileRead is reset, which is harmless because
            // the views that use it are updated only under 0x18c.
            depositFileRead = false;
        }

        java.lang.String viewModelAcceptDepositCodeLiveDataGetValueJavaLangObjectNullViewModelErrorCodeIncorrectViewModelAcceptDepositCodeGetValueJavaLangObjectNullViewModelErrorCodeIncorrect = null;
        if ((dirtyFlags & 0x190L) != 0) {

            if(!javaLangObjectNullViewModelAcceptDepositCodeLiveDataJavaLangObjectNull) {
                viewModelAcceptDepositCodeLiveDataGetValueViewModelErrorBoolean = false;
            }
            if((dirtyFlags & 0x190L) != 0) {
                dirtyFlags |= viewModelAcceptDepositCodeLiveDataGetValueViewModelErrorBoolean ? 0x400L : 0x200L;
            }
            // Chooses the error text for the code input: the fixed message when the accept value
            // is false, and an empty string when it is true or null.
            viewModelAcceptDepositCodeLiveDataGetValueJavaLangObjectNullViewModelErrorCodeIncorrectViewModelAcceptDepositCodeGetValueJavaLangObjectNullViewModelErrorCodeIncorrect = viewModelAcceptDepositCodeLiveDataGetValueViewModelErrorBoolean ? "\u041a\u043e\u0434 \u043d\u0435\u0432\u0435\u0440\u043d\u044b\u0439" : "";
        }
        // Reads sendDepositCodeLoading here when only the code or postLoading changed, since the
        // first block skipped it in that case.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModel != null) {
                viewModelSendDepositCodeLoading = viewModel.getSendDepositCodeLoading();
            }
            updateLiveDataRegistration(0, viewModelSendDepositCodeLoading);

            // read ReservationViewModel.sendDepositCodeLoading.getValue().
            if (viewModelSendDepositCodeLoading != null) {
                viewModelSendDepositCodeLoadingGetValue = viewModelSendDepositCodeLoading.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.sendDepositCodeLoading.getValue())
            viewModelSendDepositCodeLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSendDepositCodeLoadingGetValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.sendDepositCodeLoading.getValue())
            viewModelSendDepositCodeLoadingBooleanNot = !viewModelSendDepositCodeLoadingBoolean;
            if((dirtyFlags & 0x1c1L) != 0) {
                if(viewModelSendDepositCodeLoadingBooleanNot) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        boolean viewModelSendDepositCodeLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot = false;
        if ((dirtyFlags & 0x1c3L) != 0) {

            // continueReservation is enabled only when no code is being sent, the code is
            // non-empty and nothing is being posted. Example: code "1234" with both loading flags
            // false gives true; an empty code or either flag true gives false.
            viewModelSendDepositCodeLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot = viewModelSendDepositCodeLoadingBooleanNot ? viewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot : false;
        }
        // Reads postLoading only when no code is being sent; while sending, the result is false
        // whatever postLoading holds.
        if ((dirtyFlags & 0x100000L) != 0) {

            if (viewModel != null) {
                viewModelPostLoading = viewModel.getPostLoading();
            }
            updateLiveDataRegistration(6, viewModelPostLoading);

            // read ReservationViewModel.postLoading.getValue().
            if (viewModelPostLoading != null) {
                viewModelPostLoadingBoolean = viewModelPostLoading.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(ReservationViewModel.postLoading.getValue())
            viewModelPostLoadingBooleanNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelPostLoadingBoolean);
        }

        boolean viewModelSendDepositCodeLoadingBooleanNotViewModelPostLoadingBooleanNot = false;
        // The code input and resend button are enabled only when neither sendDepositCodeLoading
        // nor postLoading is true.
        if ((dirtyFlags & 0x1c1L) != 0) {

            viewModelSendDepositCodeLoadingBooleanNotViewModelPostLoadingBooleanNot = viewModelSendDepositCodeLoadingBooleanNot ? viewModelPostLoadingBooleanNot : false;
        }
        if ((dirtyFlags & 0x1c3L) != 0) {

            this.continueReservation.setEnabled(viewModelSendDepositCodeLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNotViewModelGetValueViewModelSmsCodeViewModelPostLoadingBooleanNot);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            // Example: with a file present and depositFileRead false, continueReservation is
            // hidden and signDeposit is shown; once the flag turns true they swap. With no file
            // both are hidden.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.continueReservation, depositFileRead);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.signDeposit, depositFileDepositFileReadBooleanNot);
        }
        // Listeners are attached only on a full rebind, which invalidateAll triggers at
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.continueReservation.setOnClickListener(mCallback14);
            this.mboundView8.setOnClickListener(mCallback12);
            this.signDeposit.setOnClickListener(mCallback13);
            // Attaches both the text-change callback (id 1), which clears the accept result, and
            // the inverse listener that copies the text into viewModel.smsCode.
            TextViewBindingAdapter.setTextWatcher(this.smsCode, null, mCallback11, null, smsCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The block containing the file is visible and the preload view hidden once the file
            // string is non-null; until then only preload shows. The same string is handed to the
            // PDF pager.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mboundView1, depositFile);
            ru.bravilor.presentation.utils.BindingUtils.pdfLink(this.pdfViewPager, depositFileGetValue);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.preload, depositFileJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mboundView2, depositFileReadBooleanNot);
            // The block using mboundView2 shows while the file is not yet read, and mboundView4 is
            // passed the raw depositFileRead value, which may be null.
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mboundView4, depositFileReadValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // An empty string is passed when the code has not been rejected, so the error is not
            // shown.
            ru.bravilor.presentation.utils.BindingUtils.setErrorMessage(this.mboundView5, viewModelAcceptDepositCodeLiveDataGetValueJavaLangObjectNullViewModelErrorCodeIncorrectViewModelAcceptDepositCodeGetValueJavaLangObjectNullViewModelErrorCodeIncorrect);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            this.mboundView5.setEnabled(viewModelSendDepositCodeLoadingBooleanNotViewModelPostLoadingBooleanNot);
            this.mboundView8.setEnabled(viewModelSendDepositCodeLoadingBooleanNotViewModelPostLoadingBooleanNot);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mboundView7, viewModelSmsCountDownTimePositive);
            // The countdown text is set even when the countdown is 0 or below, but its view is
            // hidden then and the resend button shown in its place.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelSmsCountDownTimeGetValueJavaLangObjectNullString);
            ru.bravilor.presentation.utils.BindingUtils.setVisibility(this.mboundView8, viewModelSmsCountDownTimeNotPositive);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // signDeposit is disabled while a deposit code is being sent; postLoading does not
            // affect it.
            this.signDeposit.setEnabled(viewModelSendDepositCodeLoadingBooleanNotUnbox);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Runs when smsCode, the view model or a full rebind is dirty, so edits made through
            // the inverse listener come back here as well.
            TextViewBindingAdapter.setText(this.smsCode, viewModelGetValueViewModelSmsCode);
        }
    }
    // listener impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {







            // Called on every edit of the smsCode field, the only view using text callback id 1,
            // and only when a view model is set.
            viewModel.clearAcceptDepositCodeLiveData();
        }
    }
    /**
     * Clicks are dispatched by the source id given to each callback in the constructor; a click
     * with no view model set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravilor.presentation.reservation.ReservationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 2 is the mboundView8 button, 3 is signDeposit and 4 is continueReservation, matching
        // the setOnClickListener calls in executeBindings.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.sendDepositCode();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.signDepositStep1();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.signDepositStep2();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendDepositCodeLoading
        flag 1 (0x2L): viewModel.smsCode
        flag 2 (0x4L): viewModel.depositFileRead
        flag 3 (0x8L): viewModel.depositFileLiveData
        flag 4 (0x10L): viewModel.acceptDepositCodeLiveData
        flag 5 (0x20L): viewModel.smsCountDownTime
        flag 6 (0x40L): viewModel.postLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
