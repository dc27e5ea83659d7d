/*
 * Implements the gallery item binding. Storing an Image marks it dirty and asks for a rebind;
 * executeBindings later copies the image title into the ImageView's content description and hands
 * the image to BindingUtils.setImageDrawable. A single long of dirty bits, guarded by
 * synchronized(this), records what changed: setImage and invalidateAll set bits, and
 * executeBindings reads and clears them in one step. The constructor ends with invalidateAll, so
 * the first pass binds even if no image was ever set.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GalleryListItemBindingImpl extends GalleryListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public GalleryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root for two views: index 0 is the root CardView and index 1 is the
        // ImageView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The tags were needed only to find the views while mapping; they are cleared once the
        // references are held.
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 on its own means rebind everything.
                // executeBindings treats it the same as the image bit, so any pending image bit is
                // covered.
                mDirtyFlags = 0x2L;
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
        // 12 is the id of the image variable
        if (12 == variableId) {
            setImage((ru.bravilor.data.oldapi.response.Image) variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable ru.bravilor.data.oldapi.response.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x1 marks the image as changed. For example, once a pass has cleared the flags,
            // setImage leaves them at 0x1; since 0x1 & 0x3 is non-zero, the next executeBindings
            // updates the view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setImage that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravilor.data.oldapi.response.Image image = mImage;
        java.lang.String imageImageTitle = null;

        // 0x3 covers both the image bit and the invalidate-all bit, so either one refreshes the
        // view; after the constructor, 0x2 & 0x3 = 0x2 takes this path.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null image leaves the title null, which clears the content description;
                // BindingUtils still receives the null image.
                if (image != null) {
                    // read image.imageTitle
                    imageImageTitle = image.getImageTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.imageView2.setContentDescription(imageImageTitle);
            }
            ru.bravilor.presentation.utils.BindingUtils.setImageDrawable(this.imageView2, image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
    flag mapping end*/
}
