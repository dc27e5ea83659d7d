/*
 * Wires the loading row's views from the binding array and holds the binding of the included
 * placeholder. It has no bound variables, so each pass only clears the dirty flags. Creation maps
 * three slots, clears the binding tags, binds the included layout and schedules one pass.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FlatListItemPreloaderBindingImpl extends FlatListItemPreloaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ru.bravilor.databinding.FlatListItemPlaceholderBinding mboundView11;
    // every binding starts out dirty
    private long mDirtyFlags = -1L;

    public FlatListItemPreloaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the shimmer root in 0, the inner LinearLayout in 1 and the included
        // placeholder's root in 2; with no views found by plain id, sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlatListItemPreloaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            );
        this.flatListItemPreloader.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included placeholder is bound through its own view binding
        Object placeholderView = bindings[2];
        // When slot 2 is empty the placeholder binding stays null; otherwise
        // FlatListItemPlaceholderBinding.bind throws if the included layout lacks its required
        // ids.
        this.mboundView11 = placeholderView != null ? ru.bravilor.databinding.FlatListItemPlaceholderBinding.bind((View) placeholderView) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write; consuming the flags is enough for hasPendingBindings to report
     * false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
