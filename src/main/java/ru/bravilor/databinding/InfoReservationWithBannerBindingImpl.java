/*
 * Concrete binding for the 22-view layout; it binds no variables and observes no LiveData. Its
 * static table maps 21 view resource ids to positions in the array that mapBindings fills. The
 * constructor passes those positions to the superclass in field order, with position 0 as the
 * root. The dirty flag only lets hasPendingBindings report the first invalidation until
 * executeBindings clears it.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * It implements no click Listener, so none of these views receives a callback from this binding.
 */
public class InfoReservationWithBannerBindingImpl extends InfoReservationWithBannerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The keys are view resource ids and the values are slots 1 to 21 of the bindings array; slot
    // 0, the root, is not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231370, 1);
    sViewsWithIds.put(2131231192, 2);
    sViewsWithIds.put(2131231196, 3);
    sViewsWithIds.put(2131231203, 4);
    sViewsWithIds.put(2131231201, 5);
    sViewsWithIds.put(2131231199, 6);
    sViewsWithIds.put(2131231193, 7);
    sViewsWithIds.put(2131231769, 8);
    sViewsWithIds.put(2131231198, 9);
    sViewsWithIds.put(2131231197, 10);
    sViewsWithIds.put(2131231204, 11);
    sViewsWithIds.put(2131231202, 12);
    sViewsWithIds.put(2131231200, 13);
    sViewsWithIds.put(2131231194, 14);
    sViewsWithIds.put(2131231687, 15);
    sViewsWithIds.put(2131231140, 16);
    sViewsWithIds.put(2131231139, 17);
    sViewsWithIds.put(2131232007, 18);
    sViewsWithIds.put(2131231134, 19);
    sViewsWithIds.put(2131230876, 20);
    sViewsWithIds.put(2131230877, 21);
  }
  // all bits set until the first rebind
  private long mDirtyFlags = -1L;

  public InfoReservationWithBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 covers slots 0 to 21, one more than the largest value in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private InfoReservationWithBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed. The casts follow the superclass
    // parameter order; for example, slot 20 is btnAccept and slot 21 is btnCancel.
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[20]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[21]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[15]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[18]
        );
    // Only the root's tag is cleared here; the other views are looked up through sViewsWithIds.
    this.emptyListWrap.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 only marks a pending pass; executeBindings never reads its value.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, but nothing is stored, so the call has no effect on
    // the views.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This never asks for a rebind, which fits the field count of 0 passed to the superclass.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, and afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
