/*
 * Maps the inflated building_card_header views into the base binding's fields and runs binding
 * passes that update nothing. The static sViewsWithIds table gives each view with an id a slot.
 * mapBindings fills a 12-slot array from that table. The private constructor hands slots 1 to 11
 * to the base constructor and keeps slot 0, the root LinearLayout, for itself. mDirtyFlags only
 * records whether a pass is still pending.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.bravilor.R;

/**
 * Binds building_card_header: the views are only looked up by id; the layout has no
 * variables.
 */
public class BuildingCardHeaderBindingImpl extends BuildingCardHeaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 belongs to the root, so
    // indices start at 1 and must match the casts in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardBuildingDateBuilder, 1);
    sViewsWithIds.put(R.id.cardBuildingSubway, 2);
    sViewsWithIds.put(R.id.cardBuildingSubwayType, 3);
    sViewsWithIds.put(R.id.cardFlatCount, 4);
    sViewsWithIds.put(R.id.cardPantryCount, 5);
    sViewsWithIds.put(R.id.cardParkingCount, 6);
    sViewsWithIds.put(R.id.cardSubtitle, 7);
    sViewsWithIds.put(R.id.cardSubway, 8);
    sViewsWithIds.put(R.id.cardTitle, 9);
    sViewsWithIds.put(R.id.compareButton, 10);
    sViewsWithIds.put(R.id.shareButton, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public BuildingCardHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count: the root plus the 11 ids in sViewsWithIds. Adding a view with an id
    // means raising this number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private BuildingCardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.flexbox.FlexboxLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which leaves 0x1 as the only bit this binding uses.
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
