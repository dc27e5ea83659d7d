/*
 * Keeps the contracts list screen in step with a MyFlatsContractsViewModel. Each trigger marks
 * bits in mDirtyFlags and requests a rebind: invalidation, a new view model, or a change in the
 * included binding or in the view model's infoLoadVisible or infoVisible LiveData. executeBindings
 * swaps those bits out under the lock and touches only the views their masks select. The preloader
 * mirrors infoLoadVisible, and rvOffers is visible only when both Booleans are false. The included
 * info binding shares the view model, the lifecycle owner, invalidation and pending state.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ru.bravilor.BR;
import ru.bravilor.R;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

public class FragmentMyFlatsContractsBindingImpl extends FragmentMyFlatsContractsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 the root LinearLayout, 1 rvOffers, 2 the preloader and 3 the binding of the
    // info_no_preloader include placed on the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"info_no_preloader"},
        new int[] {3},
        new int[] {R.layout.info_no_preloader});
    sViewsWithIds = new SparseIntArray();
    // The preloader carries no expression and is located purely by its id.
    sViewsWithIds.put(R.id.contractListPreloader, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentMyFlatsContractsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns an array of four objects in slot order for the private constructor to
    // cast.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentMyFlatsContractsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 3 covers the local fields that onFieldChange switches on: the included binding,
    // infoVisible and infoLoadVisible.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[2]
        , (ru.bravilor.databinding.InfoNoPreloaderBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    setContainedBinding(this.info);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Frees the tag that marked rvOffers for mapBindings.
    this.rvOffers.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x10 and queues the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x10 satisfies every mask in executeBindings, forcing all views to be rebound.
      mDirtyFlags = 0x10L;
    }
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
    // The screen is not settled while the included binding still has work pending.
    if (info.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.viewModel is rejected with false; a value of another type throws on the
    // cast.
    if (BR.viewModel == variableId) {
      setViewModel((ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable
      ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in masks 0x1e, 0x1c and 0x18, so both LiveData are reread and info receives the new
      // view model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layout observes its LiveData under the same owner as this one.
    this.info.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // True means the change matters and a rebind follows; unlisted ids give false.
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
    // Fires only for BR._all; any specific fieldId leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInfoVisible(
      androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // 0x2 only hits mask 0x1e, so only the rvOffers visibility is recomputed.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInfoLoadVisible(
      androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoLoadVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // 0x4 hits 0x1e and 0x1c, so the preloader and rvOffers both update.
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
      // Taking and zeroing the flags inside one lock means bits set during this pass start a new
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyFlatsContractsViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelInfoLoadVisible = null;
    LiveData<Boolean> viewModelInfoVisible = null;
    Boolean viewModelInfoLoadVisibleGetValue = null;
    Boolean viewModelInfoVisibleGetValue = null;
    boolean notViewModelInfoLoadVisible = false;
    boolean notViewModelInfoVisible = false;
    boolean rvOffersVisible = false;

    // An info-only change (0x1) fails this mask, and the pass then only runs executeBindingsOn.
    if ((dirtyFlags & 0x1eL) != 0) {

      if (viewModel != null) {
        // read viewModel.infoLoadVisible
        viewModelInfoLoadVisible = viewModel.getInfoLoadVisible();
      }
      // Registration as local field 2 routes later value changes to onFieldChange case 2; passing
      // null removes the old registration.
      updateLiveDataRegistration(2, viewModelInfoLoadVisible);

      if (viewModelInfoLoadVisible != null) {
        viewModelInfoLoadVisibleGetValue = viewModelInfoLoadVisible.getValue();
      }
      // read !(viewModel.infoLoadVisible)
      notViewModelInfoLoadVisible = !ViewDataBinding.safeUnbox(viewModelInfoLoadVisibleGetValue);
      // safeUnbox maps a null Boolean to false. For example, with no view model the value is null,
      // notViewModelInfoLoadVisible is true and 0x40 is set, so infoVisible is consulted next.
      if ((dirtyFlags & 0x1eL) != 0) {
        if(notViewModelInfoLoadVisible) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
    }
    // If infoLoadVisible is true, bit 0x20 is set instead, infoVisible is skipped and rvOffers
    // ends up hidden.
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
    // For example, infoLoadVisible false and infoVisible false give true, while infoLoadVisible
    // true gives false whatever infoVisible holds.
    if ((dirtyFlags & 0x1eL) != 0) {
      // read (!(viewModel.infoLoadVisible)) && (!(viewModel.infoVisible))
      rvOffersVisible = notViewModelInfoLoadVisible ? notViewModelInfoVisible : false;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The raw, possibly null Boolean is handed on as is.
      BindingUtils.setVisibility(this.contractListPreloader, viewModelInfoLoadVisibleGetValue);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Resent only for a new view model or a full invalidation (0x18).
      this.info.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      BindingUtils.setVisibility(this.rvOffers, rvOffersVisible);
    }
    // The included binding executes after receiving the view model, so it binds against the
    // current one.
    executeBindingsOn(info);
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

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
