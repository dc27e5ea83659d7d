/*
 * Creates the offer block binding. mapBindings fills four slots: three come from sViewsWithIds and
 * slot 0 holds the root. The constructor passes them to the base in its parameter order, with the
 * root last as cardOfferWrap. The layout has no variables, so setVariable accepts any id.
 * executeBindings only clears the dirty flags, which turns hasPendingBindings false after each
 * pass.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.bravilor.R;

/**
 * Binds building_card_offer: the root and three views found by id; nothing is bound.
 */
public class BuildingCardOfferBindingImpl extends BuildingCardOfferBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardOfferPreloader, 1);
    sViewsWithIds.put(R.id.cardOfferSlider, 2);
    sViewsWithIds.put(R.id.cardOfferTitle, 3);
  }

  private long mDirtyFlags = -1;

  public BuildingCardOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BuildingCardOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root LinearLayout, so it goes to the base as cardOfferWrap instead of
    // into a private field of this class.
    super(bindingComponent, root, 0
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    // The root's tag is cleared through cardOfferWrap, the base field that holds slot 0.
    this.cardOfferWrap.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
