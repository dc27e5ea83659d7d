/*
 * Binds a screen to a ReservationViewModel: a countdown label and a step label in the toolbar,
 * plus which of the content container and the preload view is shown. Setting the view model, or a
 * change in either of its two LiveData sources, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits and re-reads only the sources whose bits are
 * set. It re-registers observers on them and pushes the derived text and visibility into the
 * views. After construction, every change and read of mDirtyFlags happens while holding this
 * instance's lock.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

public class FrReservationBindingImpl extends FrReservationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource IDs to slots in the array that mapBindings fills, so views with no
        // binding expression are still found; slots 5, 7, 8 and 9 are the ones the constructor
        // casts to the plain View, Toolbar, ImageButton and TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231768, 5);
        sViewsWithIds.put(2131232058, 7);
        sViewsWithIds.put(2131232050, 8);
        sViewsWithIds.put(2131232057, 9);
    }
    /**
     * One bit per source of change: 0x1 is the countdown LiveData, 0x2 the step LiveData, 0x4 the
     * view model and 0x8 a full invalidation, while 0x10 to 0x80 are only set on the local copy
     * inside executeBindings. Starting at -1 sets every bit until the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * Binding for the included view found in slot 6; stays null when that slot is empty.
     */
    @Nullable
    private final AnimationButtonBinding mboundView0;

    public FrReservationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into a 10-slot array, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FrReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the two local field IDs handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (CoordinatorLayout) bindings[1]
            , (FragmentContainerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[5]
            , (ImageButton) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (Toolbar) bindings[7]
            );
        // Clears the lookup tags that mapBindings used to find these views.
        this.clContent.setTag(null);
        this.container.setTag(null);
        this.dlMain.setTag(null);
        Object boundView0 = bindings[6];
        this.mboundView0 = boundView0 != null ? AnimationButtonBinding.bind((View) boundView0) : null;
        this.toolBarCounter.setTag(null);
        this.toolBarText.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled once the pending rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone falls inside every mask that executeBindings
                // tests (0xf, 0xd and 0xe), so both sections are recomputed.
                mDirtyFlags = 0x8L;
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
        // 30 is the variable ID this binding routes to setViewModel; any other ID is refused with
        // false, and a value of the wrong type fails the cast.
        if (30 == variableId) {
            setViewModel((ReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReservationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new model makes executeBindings re-read
            // both LiveData objects and move the observers to the new model's sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, 0 for the countdown and 1
        // for the step; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountDownTime((MutableLiveData<Long>) object, fieldId);
            case 1 :
                return onChangeViewModelMediatorStep((MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountDownTime(MutableLiveData<Long> ViewModelCountDownTime, int fieldId) {
        // Only fieldId 0 marks the countdown dirty; any other ID leaves the flags unchanged and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMediatorStep(MediatorLiveData<Integer> ViewModelMediatorStep, int fieldId) {
        // Same rule as for the countdown, but marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that lands while the
            // views are being updated sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationViewModel viewModel = mViewModel;
        boolean toolbarTextVisible = false;
        boolean viewModelCountDownTimeLiveDataValueNotNull;
        String countDownTimeText;
        Integer viewModelMediatorStepValue;
        boolean viewModelMediatorStepGreaterThan0;
        boolean viewModelMediatorStepInt0;
        int viewModelMediatorStep;

        // 0xf covers every source bit; with none set, no LiveData is read.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd means the countdown, the view model or a full invalidation changed.
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<?> viewModelCountDownTimeLiveData = null;
                        if (viewModel != null) {
                            // read vm.countDownTime
                            viewModelCountDownTimeLiveData = viewModel.getCountDownTime();
                        }
                        // Registering a null LiveData drops the observer in slot 0, as happens
                        // when the view model is set to null.
                        updateLiveDataRegistration(0, viewModelCountDownTimeLiveData);

                        Long viewModelCountDownTimeLiveDataValue = null;
                        if (viewModelCountDownTimeLiveData != null) {
                            // read vm.countDownTime.getValue()
                            viewModelCountDownTimeLiveDataValue = (Long) viewModelCountDownTimeLiveData.getValue();
                        }

                        // read vm.countDownTime.getValue() != null
                        viewModelCountDownTimeLiveDataValueNotNull = viewModelCountDownTimeLiveDataValue != null;
                        // A null value unboxes to 0 and still formats, but the counter is then
                        // hidden because the not-null flag is false; for example, 125 seconds
                        // formats as 02:05.
                        countDownTimeText = DateUtils.formatElapsedTime(ViewDataBinding.safeUnbox(viewModelCountDownTimeLiveDataValue));
                }
                else {
                        viewModelCountDownTimeLiveDataValueNotNull = false;
                        countDownTimeText = null;
                }
                // 0xe means the step, the view model or a full invalidation changed.
                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData<?> viewModelMediatorStepLiveData = null;
                        if (viewModel != null) {
                            // read vm.mediatorStep
                            viewModelMediatorStepLiveData = viewModel.getMediatorStep();
                        }
                        updateLiveDataRegistration(1, viewModelMediatorStepLiveData);

                        if (viewModelMediatorStepLiveData != null) {
                            // read vm.mediatorStep.getValue()
                            viewModelMediatorStepValue = (Integer) viewModelMediatorStepLiveData.getValue();
                        }
                        else {
                            viewModelMediatorStepValue = null;
                        }

                        // read safeUnbox(vm.mediatorStep.getValue())
                        viewModelMediatorStep = ViewDataBinding.safeUnbox(viewModelMediatorStepValue);

                        // read safeUnbox(vm.mediatorStep.getValue()) > 0
                        viewModelMediatorStepGreaterThan0 = (viewModelMediatorStep) > (0);
                        // read safeUnbox(vm.mediatorStep.getValue()) <= 0
                        viewModelMediatorStepInt0 = (viewModelMediatorStep) <= (0);
                    // A null step unboxes to 0, so it counts as not started: greater-than-0 is
                    // false and at-most-0 is true.
                    if((dirtyFlags & 0xeL) != 0) {
                        // 0x20 and 0x80 mark the branches that need the step limit and the step text
                        if(viewModelMediatorStepGreaterThan0) {
                                // For a step above 0, 0xa0 sets 0x20 and 0x80, so the limit check
                                // and the step text below are computed; for example, step 3 gives
                                // 3 < 5, which is true.
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                // For step 0 or below, this sets 0x10 and 0x40, which nothing
                                // reads; 0x20 and 0x80 stay clear, so the limit check is false and
                                // no text is formatted.
                                dirtyFlags |= 0x50L;
                        }
                    }
                }
                else {
                        // Only the countdown changed, so these defaults never reach a view: every
                        // block that uses them needs a bit from 0xe.
                        viewModelMediatorStep = 0;
                        viewModelMediatorStepGreaterThan0 = false;
                        viewModelMediatorStepInt0 = false;
                        viewModelMediatorStepValue = null;
                }
        }
        else {
                // With no bits set, none of the view updates below run.
                viewModelCountDownTimeLiveDataValueNotNull = false;
                viewModelMediatorStep = 0;
                viewModelMediatorStepGreaterThan0 = false;
                viewModelMediatorStepInt0 = false;
                viewModelMediatorStepValue = null;
                countDownTimeText = null;
        }

        // read safeUnbox(vm.mediatorStep.getValue()) < 5
        boolean viewModelMediatorStepInt5 = (dirtyFlags & 0x20L) != 0 && (viewModelMediatorStep) < (5);
        // Fills the string resource with the current step and a fixed 4, for example step 2 with
        // 4; it is built only when 0x80 was set, that is, when the step is above 0.
        String stepText = (dirtyFlags & 0x80L) != 0
                ? String.format(toolBarText.getResources().getString(2131821753), viewModelMediatorStepValue, Integer.valueOf(4)) : null;
        String toolbarTextString;
        // The label is visible only for steps 1 to 4. Step 5 or more keeps the formatted text but
        // leaves it hidden, and step 0 or below sets empty text and keeps it hidden.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModelMediatorStepGreaterThan0) {
                toolbarTextVisible = viewModelMediatorStepInt5;
            }
            toolbarTextString = (viewModelMediatorStepGreaterThan0) ? stepText : "";
        }
        else {
            toolbarTextString = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The container and the preload view get opposite flags: the container for a step
            // above 0, the preload view for 0 or below.
            BindingUtils.setVisibility(this.container, viewModelMediatorStepGreaterThan0);
            BindingUtils.setVisibility(this.preload, viewModelMediatorStepInt0);
            TextViewBindingAdapter.setText(this.toolBarText, toolbarTextString);
            BindingUtils.setVisibility(this.toolBarText, toolbarTextVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The counter is hidden while the countdown LiveData or its value is null.
            BindingUtils.setVisibility(this.toolBarCounter, viewModelCountDownTimeLiveDataValueNotNull);
            TextViewBindingAdapter.setText(this.toolBarCounter, countDownTimeText);
        }
    }
}
