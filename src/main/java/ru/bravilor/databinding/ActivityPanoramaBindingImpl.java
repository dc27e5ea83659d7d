/*
 * Concrete binding for activity_panorama. It maps the inflated tree into an index-addressed array
 * and hands those views to ActivityPanoramaBinding's constructor. The static table sViewsWithIds
 * gives slots 3 to 10 to views found by id. mapBindings fills those slots together with slots 0 to
 * 2, which hold the root, wrap and an included view. No variables or observable fields are
 * handled, so binding work comes down to a dirty flag: the constructor calls invalidateAll, which
 * sets the flag and requests a rebind, and executeBindings clears it.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

public class ActivityPanoramaBindingImpl extends ActivityPanoramaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; the 11 passed to
        // mapBindings covers slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.mainAppBar, 4);
        sViewsWithIds.put(R.id.panoramaPreloader, 5);
        sViewsWithIds.put(R.id.cardPanorama, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolBarBack, 8);
        sViewsWithIds.put(R.id.toolBarTitle, 9);
        sViewsWithIds.put(R.id.toolBarText, 10);
    }
    /**
     * Binding for the included view held in slot 2; it stays null when that slot is empty.
     */
    @Nullable
    private final ru.bravilor.databinding.EmptyListBinding mboundView1;

    public ActivityPanoramaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns an array of 11 entries, indexed as
        // described in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPanoramaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot number from the table: for example cardPanorama is slot 6,
        // toolBarText is 10, dlMain is the root at 0 and wrap is 1.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags on the root and on wrap once mapping is done; setRootTag then records
        // this binding on the root.
        this.dlMain.setTag(null);
        Object includedView = bindings[2];
        // EmptyListBinding.bind is only called when mapBindings filled slot 2.
        this.mboundView1 = includedView != null ? ru.bravilor.databinding.EmptyListBinding.bind((View) includedView) : null;
        this.wrap.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings reads with and that
                // executeBindings uses to reset the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind is still owed; it drops to 0 only after
            // executeBindings runs.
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
        // The constructor declared 0 local fields, so no case can match and no change is ever
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
