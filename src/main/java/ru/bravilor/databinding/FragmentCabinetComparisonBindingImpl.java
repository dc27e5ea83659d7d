/*
 * Binds the cabinet comparison screen to a CabinetComparisonViewModel. The screen has two building
 * slots, left and right, each with an image, a compare button and a remove button, plus a
 * uniqueness switch, a loading shimmer, a comparison wrapper and an included info layout. Observed
 * LiveData changes arrive through onFieldChange, which sets one bit per source in mDirtyFlags;
 * setViewModel and invalidateAll set their own bits. executeBindings later takes the collected
 * bits, re-reads only the affected LiveData and pushes the results to the views. The switch writes
 * back through an inverse listener, and the two remove buttons call the view model through
 * _internalCallbackOnClick.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import ru.bravilor.BR;
import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.generated.callback.OnClickListener;
import ru.bravilor.presentation.myobjects.comparison.CabinetComparisonViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

public class FragmentCabinetComparisonBindingImpl extends FragmentCabinetComparisonBinding implements OnClickListener.Listener {

    /**
     * Describes included layouts: 28 binding slots, with the info_no_preloader layout included
     * under the root (slot 0) and stored at binding index 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to binding-array indices 11 to 27, for views that are handed to the base class
     * but never touched in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"info_no_preloader"},
            new int[] {10},
            new int[] {R.layout.info_no_preloader});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231751, 11);
        sViewsWithIds.put(2131231747, 12);
        sViewsWithIds.put(2131231752, 13);
        sViewsWithIds.put(2131231753, 14);
        sViewsWithIds.put(2131231756, 15);
        sViewsWithIds.put(2131231757, 16);
        sViewsWithIds.put(2131231754, 17);
        sViewsWithIds.put(2131231758, 18);
        sViewsWithIds.put(2131231759, 19);
        sViewsWithIds.put(2131230817, 20);
        sViewsWithIds.put(2131231481, 21);
        sViewsWithIds.put(2131231819, 22);
        sViewsWithIds.put(2131231484, 23);
        sViewsWithIds.put(2131231483, 24);
        sViewsWithIds.put(2131231822, 25);
        sViewsWithIds.put(2131231821, 26);
        sViewsWithIds.put(2131231877, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ShimmerFrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Click listeners for the two remove buttons; the ids 2 and 1 given to them in the constructor
     * are the sourceId values that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // writes the switch state back into viewModel.getUniqueComparison()
    private InverseBindingListener uniqueSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean uniqueSwitchIsChecked = FragmentCabinetComparisonBindingImpl.this.uniqueSwitch.isChecked();
            CabinetComparisonViewModel viewModel = FragmentCabinetComparisonBindingImpl.this.mViewModel;
            // With no view model, or no LiveData from the getter, a toggle is not recorded
            // anywhere.
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelUniqueComparison = viewModel.getUniqueComparison();
                if (viewModelUniqueComparison != null) {
                    viewModelUniqueComparison.setValue(uniqueSwitchIsChecked);
                }
            }
        }
    };

    /**
     * One bit per change source: 0x1 uniqueComparison, 0x2 infoLoadVisible, 0x4 rightBuilding, 0x8
     * info, 0x10 leftBuildingIdLiveData, 0x20 infoVisible, 0x40 rightBuildingIdLiveData, 0x80
     * leftBuilding, 0x100 viewModel and 0x200 full invalidation. It starts at -1 (all bits set),
     * so the binding counts as pending until the constructor's invalidateAll replaces the value
     * with 0x200.
     */
    private long mDirtyFlags = -1L;

    public FragmentCabinetComparisonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates all 28 bound views in the inflated tree using sIncludes and
        // sViewsWithIds, and the private constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCabinetComparisonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 declares the observable slots 0 to 7 that onFieldChange dispatches on and
        // executeBindings registers; indices 0 to 9 are the bound views, 10 the include and 11 to
        // 27 the ID-table views.
        super(bindingComponent, root, 8
            , (AppBarLayout) bindings[20]
            , (CoordinatorLayout) bindings[2]
            , (InfoNoPreloaderBinding) bindings[10]
            , (CardView) bindings[21]
            , (ImageButton) bindings[4]
            , (AutoCompleteTextView) bindings[24]
            , (TextInputLayout) bindings[23]
            , (FloatingActionButton) bindings[7]
            , (AppBarLayout) bindings[12]
            , (CoordinatorLayout) bindings[11]
            , (CardView) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[17]
            , (CardView) bindings[15]
            , (View) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (CardView) bindings[22]
            , (ImageButton) bindings[6]
            , (AutoCompleteTextView) bindings[26]
            , (TextInputLayout) bindings[25]
            , (FloatingActionButton) bindings[8]
            , (RecyclerView) bindings[27]
            , (SwitchMaterial) bindings[9]
            );
        // setTag(null) removes from each bound view the lookup tag that mapBindings used to find
        // it.
        this.comparisonWrap.setTag(null);
        // Registers the included info binding as a child of this binding.
        setContainedBinding(this.info);
        this.leftCompareButton.setTag(null);
        this.leftRemoveButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ShimmerFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rightCompareButton.setTag(null);
        this.rightRemoveButton.setTag(null);
        this.uniqueSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind; bit 0x200 also makes executeBindings attach the click and
        // switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x200 is part of every mask tested in
                // executeBindings apart from 0x800, which that pass derives itself, so one full
                // pass recomputes everything and earlier bits need not be kept.
                mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated as well, so the whole screen rebinds.
        info.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included info layout also counts as pending here.
        if (info.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false to signal that the variable
        // does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CabinetComparisonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CabinetComparisonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every per-source mask, so the next pass re-fetches and re-registers each
            // LiveData from the new model. With a null model every registration is replaced by
            // null, and the values fall back to false or null.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout's LiveData is observed under the same lifecycle
        // owner.
        info.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Each handler returns true only for BR._all, the field id a LiveData change arrives with,
        // and a true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUniqueComparison((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInfoLoadVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRightBuilding((LiveData<Building>) object, fieldId);
            case 3 :
                return onChangeInfo((InfoNoPreloaderBinding) object, fieldId);
            case 4 :
                return onChangeViewModelLeftBuildingIdLiveData((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelInfoVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRightBuildingIdLiveData((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLeftBuilding((LiveData<Building>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUniqueComparison(MutableLiveData<Boolean> ViewModelUniqueComparison, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoLoadVisible(LiveData<Boolean> ViewModelInfoLoadVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBuilding(LiveData<Building> ViewModelRightBuilding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies outside every mask executeBindings tests; the included layout rebinds through
     * executeBindingsOn(info) at the end of each pass instead.
     */
    private boolean onChangeInfo(InfoNoPreloaderBinding Info, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBuildingIdLiveData(MutableLiveData<Integer> ViewModelLeftBuildingIdLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoVisible(LiveData<Boolean> ViewModelInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBuildingIdLiveData(MutableLiveData<Integer> ViewModelRightBuildingIdLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBuilding(LiveData<Building> ViewModelLeftBuilding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits that are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CabinetComparisonViewModel viewModel = mViewModel;
        boolean viewModelUniqueComparisonBoolean = false;
        Boolean viewModelInfoLoadVisibleGetValue = null;
        boolean viewModelInfoLoadVisibleBooleanFalse = false;
        String viewModelRightBuildingTitle = null;
        String viewModelRightBuildingImageImage = null;
        boolean viewModelLeftBuildingIdLiveDataJavaLangObjectNull = false;
        boolean viewModelLeftBuildingIdLiveDataJavaLangObjectNotNull = false;
        boolean viewModelRightBuildingIdLiveDataJavaLangObjectNull = false;
        boolean viewModelRightBuildingIdLiveDataJavaLangObjectNotNull = false;
        String viewModelLeftBuildingTitle = null;
        String viewModelLeftBuildingImageImage = null;

        // 0x3f7 is every source bit except 0x8. Each inner block re-reads one LiveData only when
        // its own bit, 0x100 or 0x200 is set; for example, a rightBuilding change gives 0x4 and
        // runs only the 0x304 block.
        if ((dirtyFlags & 0x3f7L) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                MutableLiveData<Boolean> ViewModelUniqueComparison = null;
                if (viewModel != null) {
                    ViewModelUniqueComparison = viewModel.getUniqueComparison();
                }
                // Re-registering on each read makes the binding observe whichever LiveData the
                // current model returns, or none when that is null.
                updateLiveDataRegistration(0, ViewModelUniqueComparison);

                Boolean viewModelUniqueComparisonGetValue = null;
                if (ViewModelUniqueComparison != null) {
                    viewModelUniqueComparisonGetValue = ViewModelUniqueComparison.getValue();
                }
                // safeUnbox maps a null Boolean to false, so an unset value leaves the switch
                // unchecked.
                viewModelUniqueComparisonBoolean = ViewDataBinding.safeUnbox(viewModelUniqueComparisonGetValue);
            }
            // Runs for infoLoadVisible (0x2) and also for infoVisible (0x20), because the
            // comparison wrapper's visibility depends on both.
            if ((dirtyFlags & 0x322L) != 0) {
                LiveData<Boolean> ViewModelInfoLoadVisible = null;
                if (viewModel != null) {
                    ViewModelInfoLoadVisible = viewModel.getInfoLoadVisible();
                }
                updateLiveDataRegistration(1, ViewModelInfoLoadVisible);

                if (ViewModelInfoLoadVisible != null) {
                    viewModelInfoLoadVisibleGetValue = ViewModelInfoLoadVisible.getValue();
                }

                boolean viewModelInfoLoadVisibleBoolean = ViewDataBinding.safeUnbox(viewModelInfoLoadVisibleGetValue);
                viewModelInfoLoadVisibleBooleanFalse = !viewModelInfoLoadVisibleBoolean;
                if((dirtyFlags & 0x322L) != 0) {
                    // The branch bits choose the later step: 0x400 when loading is visible and
                    // 0x800 when it is not, and only 0x800 reads infoVisible. For example, loading
                    // true gives 0x400, and the wrapper is hidden without consulting infoVisible.
                    if(viewModelInfoLoadVisibleBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Building> ViewModelRightBuilding = null;
                if (viewModel != null) {
                    ViewModelRightBuilding = viewModel.getRightBuilding();
                }
                updateLiveDataRegistration(2, ViewModelRightBuilding);

                // A null Building leaves both the title and the image string null; the image
                // string also stays null when the Building has no Image.
                Building viewModelRightBuilding = null;
                if (ViewModelRightBuilding != null) {
                    viewModelRightBuilding = ViewModelRightBuilding.getValue();
                }

                Image viewModelRightBuildingImage = null;
                if (viewModelRightBuilding != null) {
                    viewModelRightBuildingImage = viewModelRightBuilding.getImage();
                    viewModelRightBuildingTitle = viewModelRightBuilding.getTitle();
                }

                if (viewModelRightBuildingImage != null) {
                    viewModelRightBuildingImageImage = viewModelRightBuildingImage.getImage();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                MutableLiveData<Integer> ViewModelLeftBuildingIdLiveData = null;
                if (viewModel != null) {
                    ViewModelLeftBuildingIdLiveData = viewModel.getLeftBuildingIdLiveData();
                }
                updateLiveDataRegistration(4, ViewModelLeftBuildingIdLiveData);

                Integer viewModelLeftBuildingIdLiveDataGetValue = null;
                if (ViewModelLeftBuildingIdLiveData != null) {
                    viewModelLeftBuildingIdLiveDataGetValue = ViewModelLeftBuildingIdLiveData.getValue();
                }

                // Only whether an id is present matters here: null selects the compare button, and
                // non-null selects the remove button and the image.
                viewModelLeftBuildingIdLiveDataJavaLangObjectNull = viewModelLeftBuildingIdLiveDataGetValue == null;
                viewModelLeftBuildingIdLiveDataJavaLangObjectNotNull = viewModelLeftBuildingIdLiveDataGetValue != null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                MutableLiveData<Integer> ViewModelRightBuildingIdLiveData = null;
                if (viewModel != null) {
                    ViewModelRightBuildingIdLiveData = viewModel.getRightBuildingIdLiveData();
                }
                updateLiveDataRegistration(6, ViewModelRightBuildingIdLiveData);

                Integer viewModelRightBuildingIdLiveDataGetValue = null;
                if (ViewModelRightBuildingIdLiveData != null) {
                    viewModelRightBuildingIdLiveDataGetValue = ViewModelRightBuildingIdLiveData.getValue();
                }

                viewModelRightBuildingIdLiveDataJavaLangObjectNull = viewModelRightBuildingIdLiveDataGetValue == null;
                viewModelRightBuildingIdLiveDataJavaLangObjectNotNull = viewModelRightBuildingIdLiveDataGetValue != null;
            }
            // Mirrors the rightBuilding block, for the left slot.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<Building> ViewModelLeftBuilding = null;
                if (viewModel != null) {
                    ViewModelLeftBuilding = viewModel.getLeftBuilding();
                }
                updateLiveDataRegistration(7, ViewModelLeftBuilding);

                Building viewModelLeftBuilding = null;
                if (ViewModelLeftBuilding != null) {
                    viewModelLeftBuilding = ViewModelLeftBuilding.getValue();
                }

                Image viewModelLeftBuildingImage = null;
                if (viewModelLeftBuilding != null) {
                    viewModelLeftBuildingImage = viewModelLeftBuilding.getImage();
                    viewModelLeftBuildingTitle = viewModelLeftBuilding.getTitle();
                }

                if (viewModelLeftBuildingImage != null) {
                    viewModelLeftBuildingImageImage = viewModelLeftBuildingImage.getImage();
                }
            }
        }

        // Starts false and becomes !infoVisible only in the 0x800 branch, that is, only when
        // loading is not visible.
        boolean ViewModelInfoVisibleBooleanFalse = false;
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<Boolean> ViewModelInfoVisible = null;
            if (viewModel != null) {
                ViewModelInfoVisible = viewModel.getInfoVisible();
            }
            updateLiveDataRegistration(5, ViewModelInfoVisible);

            Boolean viewModelInfoVisibleGetValue = null;
            if (ViewModelInfoVisible != null) {
                viewModelInfoVisibleGetValue = ViewModelInfoVisible.getValue();
            }
            ViewModelInfoVisibleBooleanFalse = !ViewDataBinding.safeUnbox(viewModelInfoVisibleGetValue);
        }

        // the comparison is shown only while neither the loading state nor the info view is visible
        if ((dirtyFlags & 0x322L) == 0 || !viewModelInfoLoadVisibleBooleanFalse) {
            ViewModelInfoVisibleBooleanFalse = false;
        }
        // Worked case: loading false and infoVisible false give 0x800 and a true flag, so the
        // wrapper receives true; either flag being true gives false.
        if ((dirtyFlags & 0x322L) != 0) {
            BindingUtils.setVisibility(this.comparisonWrap, ViewModelInfoVisibleBooleanFalse);
        }
        // The model is passed to the included layout only when the model itself is set or on full
        // invalidation (0x300).
        if ((dirtyFlags & 0x300L) != 0) {
            this.info.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            BindingUtils.setVisibility(this.leftCompareButton, viewModelLeftBuildingIdLiveDataJavaLangObjectNull);
            BindingUtils.setVisibility(this.leftRemoveButton, viewModelLeftBuildingIdLiveDataJavaLangObjectNotNull);
            BindingUtils.setVisibility(this.mboundView3, viewModelLeftBuildingIdLiveDataJavaLangObjectNotNull);
        }
        // Only the full-invalidation bit attaches listeners, so they are set once per
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.leftRemoveButton.setOnClickListener(mCallback1);
            this.rightRemoveButton.setOnClickListener(mCallback2);
            // No plain checked-change listener is installed; uniqueSwitchandroidCheckedAttrChanged
            // pushes each toggle into uniqueComparison, and that change comes back here as bit
            // 0x1.
            CompoundButtonBindingAdapter.setListeners(this.uniqueSwitch, (CompoundButton.OnCheckedChangeListener)null, uniqueSwitchandroidCheckedAttrChanged);
        }
        // The loading shimmer receives the raw Boolean, which is null when the LiveData has no
        // value or no model is bound.
        if ((dirtyFlags & 0x302L) != 0) {
            BindingUtils.setVisibility(this.mboundView1, viewModelInfoLoadVisibleGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The content description is set only on API level 4 or higher; the image string is
            // bound on every level.
            if (getBuildSdkInt() >= 4) {
                this.mboundView3.setContentDescription(viewModelLeftBuildingTitle);
            }
            // mboundView3 takes its visibility from the id block and its picture and description
            // from the Building block, so the two can change independently.
            BindingUtils.setImageString(this.mboundView3, viewModelLeftBuildingImageImage);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.mboundView5.setContentDescription(viewModelRightBuildingTitle);
            }
            BindingUtils.setImageString(this.mboundView5, viewModelRightBuildingImageImage);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingUtils.setVisibility(this.mboundView5, viewModelRightBuildingIdLiveDataJavaLangObjectNotNull);
            BindingUtils.setVisibility(this.rightCompareButton, viewModelRightBuildingIdLiveDataJavaLangObjectNull);
            BindingUtils.setVisibility(this.rightRemoveButton, viewModelRightBuildingIdLiveDataJavaLangObjectNotNull);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Writing the model value back into the switch after a toggle does not loop, because
            // CompoundButtonBindingAdapter.setChecked leaves the switch untouched when its state
            // already matches.
            CompoundButtonBindingAdapter.setChecked(this.uniqueSwitch, viewModelUniqueComparisonBoolean);
        }
        // Runs the included info binding's pending work after this binding's own views are set.
        executeBindingsOn(info);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CabinetComparisonViewModel viewModel = mViewModel;
        // sourceId 1 is the left remove button and 2 the right one; with no model bound, a click
        // does nothing.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.removeLeftFromComparison();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.removeRightFromComparison();
                }
                break;
            }
        }
    }
}
