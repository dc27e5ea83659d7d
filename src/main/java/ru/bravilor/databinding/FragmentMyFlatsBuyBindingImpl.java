/*
 * Binds the buy-list screen layout to a MyFlatsBuyViewModel: a root LinearLayout holding a
 * RecyclerView, a preloader view and an included info_no_preloader binding. Setting the view
 * model, invalidating, or a change in either of the view model's two Boolean LiveData values sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the object's lock and updates only the views whose masks they hit. The preloader follows
 * infoLoadVisible, and the list is shown only when neither infoLoadVisible nor infoVisible is
 * true. The included binding gets the same view model and lifecycle owner.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.BR;
import ru.bravilor.R;
import ru.bravilor.presentation.utils.BindingUtils;

public class FragmentMyFlatsBuyBindingImpl extends FragmentMyFlatsBuyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots in all. The include declared on the root view (slot 0)
        // fills slot 3 with an info_no_preloader binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"info_no_preloader"},
            new int[] {3},
            new int[] {R.layout.info_no_preloader});
        // The preloader has an id but no expression, so it is found by id and put in slot 2;
        // rvOffers in slot 1 is found through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buyListPreloader, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyFlatsBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views and the included binding in
        // slot order, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyFlatsBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the included binding, 1 is infoVisible and 2 is
        // infoLoadVisible, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[2]
            , (ru.bravilor.databinding.InfoNoPreloaderBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.info);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.rvOffers.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initial value with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1e, 0x1c, 0x18), so the
                // next pass rebinds every view.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its views refresh in the same pass.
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
        // Pending work in the included binding also counts as pending here.
        if (info.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false. A value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 hits masks 0x1e, 0x1c and 0x18, so the next pass rereads both LiveData, updates
            // the preloader and the list, and hands the new view model to info.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData inside the included layout is observed under the same
        // lifecycle.
        this.info.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind. An unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((ru.bravilor.databinding.InfoNoPreloaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelInfoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInfoLoadVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(ru.bravilor.databinding.InfoNoPreloaderBinding Info, int fieldId) {
        // Only a whole-object change (BR._all) marks a flag, so any other fieldId is ignored and
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoVisible, int fieldId) {
        // 0x2 is only in mask 0x1e, so a change of infoVisible recomputes the list visibility but
        // leaves the preloader and info as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoLoadVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoLoadVisible, int fieldId) {
        // 0x4 falls in both 0x1e and 0x1c, so the preloader and the list are both updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during this pass sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoLoadVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoVisible = null;
        java.lang.Boolean viewModelInfoLoadVisibleGetValue = null;
        java.lang.Boolean viewModelInfoVisibleGetValue = null;
        boolean notViewModelInfoLoadVisible = false;
        boolean notViewModelInfoVisible = false;
        boolean rvOffersVisible = false;

        // 0x1e covers the two LiveData bits, viewModel and invalidation. A change of info alone
        // (0x1) skips straight to executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.infoLoadVisible
                    viewModelInfoLoadVisible = viewModel.getInfoLoadVisible();
                }
                // Registers the LiveData as local field 2, or drops the registration when it is
                // null, so later value changes come back through onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelInfoLoadVisible);

                if (viewModelInfoLoadVisible != null) {
                    viewModelInfoLoadVisibleGetValue = viewModelInfoLoadVisible.getValue();
                }
                // read !(viewModel.infoLoadVisible)
                notViewModelInfoLoadVisible = !ViewDataBinding.safeUnbox(viewModelInfoLoadVisibleGetValue);
                // A null Boolean unboxes to false, so with no view model or no value this counts
                // as not loading. Bit 0x40 then means infoVisible must be read, and 0x20 means it
                // need not be.
                if ((dirtyFlags & 0x1eL) != 0) {
                    if(notViewModelInfoLoadVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // While loading, infoVisible is neither read nor re-registered, and
        // notViewModelInfoVisible stays false.
        if ((dirtyFlags & 0x40L) != 0) {
                // viewModel.infoVisible is only read while the info is not loading
                if (viewModel != null) {
                    viewModelInfoVisible = viewModel.getInfoVisible();
                }
                updateLiveDataRegistration(1, viewModelInfoVisible);

                if (viewModelInfoVisible != null) {
                    viewModelInfoVisibleGetValue = viewModelInfoVisible.getValue();
                }
                notViewModelInfoVisible = !ViewDataBinding.safeUnbox(viewModelInfoVisibleGetValue);
        }
        // Example: loading false and infoVisible false give true and true, so the list is shown.
        // Loading true gives false without consulting infoVisible.
        if ((dirtyFlags & 0x1eL) != 0) {
                // read (!(viewModel.infoLoadVisible)) && (!(viewModel.infoVisible))
                rvOffersVisible = notViewModelInfoLoadVisible ? notViewModelInfoVisible : false;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Receives the raw Boolean, which is null when there is no view model or no value yet.
            BindingUtils.setVisibility(this.buyListPreloader, viewModelInfoLoadVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only a new viewModel or a full invalidation (0x18) resends the view model to the
            // included binding.
            this.info.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            BindingUtils.setVisibility(this.rvOffers, rvOffersVisible);
        }
        // Runs the included binding's pending work after it has received the view model above.
        executeBindingsOn(info);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): viewModel.infoVisible
        flag 2 (0x4L): viewModel.infoLoadVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !(viewModel.infoLoadVisible) ? !(viewModel.infoVisible) : false == false
        flag 6 (0x40L): !(viewModel.infoLoadVisible) ? !(viewModel.infoVisible) : false == true
    flag mapping end*/
}
