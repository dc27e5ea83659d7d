/*
 * Concrete binding for building_card_flats with no variables or observed fields, so
 * executeBindings only clears the dirty flag. The public constructor maps the inflated tree into a
 * three-slot array and hands the slots, cast to their view types, to the base constructor. It then
 * tags the root and schedules a rebind.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

public class BuildingCardFlatsBindingImpl extends BuildingCardFlatsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The list's id maps to slot 2 and the header's to slot 1; the root wrap takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_header, 1);
        sViewsWithIds.put(R.id.card_rooms_list, 2);
    }

    /**
     * -1L sets every bit, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BuildingCardFlatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BuildingCardFlatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor order is list, wrap, header, so the casts read slots 2, 0 and 1;
        // swapping them would cast a view to the wrong type.
        super(bindingComponent, root, 0
            , (ru.bravilor.presentation.widgets.NonScrollListView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.cardRoomsListWrap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; only one bit is used because nothing is bound.
                mDirtyFlags = 1L;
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
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
            synchronized(this) {
                // Cleared under the same lock as invalidateAll so hasPendingBindings never sees a
                // half-written flag.
                mDirtyFlags = 0;
            }
    }
}
