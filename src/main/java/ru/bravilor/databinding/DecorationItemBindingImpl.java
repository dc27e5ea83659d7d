/*
 * Binds one decoration tile: when the decoration is set or everything is invalidated, it hands the
 * whole item to BindingUtils for the image and uses the item's title as the caption text and as
 * the image's content description. Setters record bits in mDirtyFlags under the instance lock and
 * request a rebind, and executeBindings takes and clears them. Bit 0x1 marks a new decoration and
 * bit 0x2 a full invalidation.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.data.oldapi.response.DecorationItem;
import ru.bravilor.presentation.utils.BindingUtils;

public class DecorationItemBindingImpl extends DecorationItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null because the layout has no included layouts and every bound view carries
     * a binding tag, so the three views fill slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final CardView mboundView0;
    private final TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DecorationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DecorationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; with it set, the next pass rebinds every view even if
            // no decoration was ever set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 selects the decoration variable, and any other id returns false.
        if (8 == variableId) {
            setDecoration((DecorationItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDecoration(DecorationItem Decoration) {
        this.mDecoration = Decoration;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 lies in the 0x3 mask, so the next pass rebinds the image, the caption and the
        // content description.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DecorationItem decoration = mDecoration;
        String decorationTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null decoration the title stays null, which clears the caption and content
            // description, while BindingUtils still receives the null item.
            if (decoration != null) {
                // read decoration.title
                decorationTitle = decoration.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.setImageDrawable(this.imageView, decoration);
            TextViewBindingAdapter.setText(this.mboundView2, decorationTitle);
            // setContentDescription needs API 4, so this check skips it only on older devices.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(decorationTitle);
            }
        }
    }
}
