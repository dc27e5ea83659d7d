/*
 * Wraps the shimmer root in a binding that has nothing to update. mapBindings fills a single slot
 * with the root, and the constructor keeps it as mboundView0. Each executeBindings pass only
 * clears the dirty flags. setVariable answers true for any id and stores nothing, and
 * onFieldChange reports no change.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds building_card_offer_preloader: only the shimmer root; nothing is bound.
 */
public class BuildingCardOfferPreloaderBindingImpl extends BuildingCardOfferPreloaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No views with ids are mapped, so the table is null and slot 0, the root, is the only slot
    // filled.
    sViewsWithIds = null;
  }

  @NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public BuildingCardOfferPreloaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: just the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private BuildingCardOfferPreloaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; hasPendingBindings stays true until the next executeBindings resets
      // it.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
