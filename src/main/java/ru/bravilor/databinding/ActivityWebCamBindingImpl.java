/*
 * Concrete binding for activity_web_cam. It collects the inflated views into a 15-slot array and
 * passes them, cast to their types, to ActivityWebCamBinding's constructor. sViewsWithIds gives
 * slots 3 to 14 to views found by id, and slots 0 to 2 hold the root, wrap and an included view.
 * No variables or observable fields are handled, so the binding cycle only sets and clears a dirty
 * flag: the constructor calls invalidateAll, which requests a rebind, and executeBindings resets
 * the flag.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

public class ActivityWebCamBindingImpl extends ActivityWebCamBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the largest slot is 14, which
        // matches the array length of 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.mainAppBar, 4);
        sViewsWithIds.put(R.id.webViewEmpty, 5);
        sViewsWithIds.put(R.id.webViewPreloader, 6);
        sViewsWithIds.put(R.id.cardWebCam, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolBarBack, 9);
        sViewsWithIds.put(R.id.toolBarTitle, 10);
        sViewsWithIds.put(R.id.toolBarText, 11);
        sViewsWithIds.put(R.id.cardWebDropDown, 12);
        sViewsWithIds.put(R.id.cardWebCamMenuWrap, 13);
        sViewsWithIds.put(R.id.cardWebCamMenu, 14);
    }
    /**
     * Binding for the included view in slot 2; it is null when mapBindings left that slot empty.
     */
    @Nullable
    private final ru.bravilor.databinding.EmptyListBinding mboundView1;

    public ActivityWebCamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 entries from the root's tree using the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWebCamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot from the table: cardWebCam is 7, cardWebCamMenu is 14,
        // webViewPreloader is 6, and dlMain and wrap are slots 0 and 1.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags on the root and on wrap after mapping; setRootTag then records this
        // binding on the root.
        this.dlMain.setTag(null);
        Object includedView = bindings[2];
        // The included view is only wrapped by EmptyListBinding when slot 2 is non-null.
        this.mboundView1 = includedView != null ? ru.bravilor.databinding.EmptyListBinding.bind((View) includedView) : null;
        this.wrap.setTag(null);
        setRootTag(root);
        // Sets the flag and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock as the read in hasPendingBindings and the reset in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed.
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
        // The constructor declared 0 local fields, so no case exists and false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flag, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
