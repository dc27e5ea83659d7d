/*
 * Concrete binding for card_button_item that turns the CardButton held in mButton into view state
 * through BindingUtils. The constructor maps the three views, clears their binding tags and calls
 * invalidateAll, so a first pass always runs, even with a null button. setButton and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock. When either bit is set, it pushes the image, content description, label and
 * click listener in one pass.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.data.oldapi.response.CardButton;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Binds a CardButton to its image, its content description, the label and the row's click. No
 * observables are registered, so it rebinds only when setButton or invalidateAll runs.
 */
public class CardButtonItemBindingImpl extends CardButtonItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Flags: 0x1 button changed, 0x2 invalidate all.
     */
    private long mDirtyFlags = -1;

    public CardButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root ConstraintLayout, and slots 1
        // and 2 are the image and the label passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root, Object[] bindings) {
        // The local field count is 0 because the layout observes nothing.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the binding tags that mapBindings relied on to find these views; they are not
        // needed after mapping.
        this.buttonImage.setTag(null);
        this.buttonText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setButton that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonNameButton = 0;
        CardButton button = mButton;

        // The 0x3 mask covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3
        // = 2; after setButton they include 0x1. Either path binds everything.
        if ((dirtyFlags & 0x3L) != 0) {
                // read BindingUtils.getCardButtonString(button)
                buttonNameButton = ViewDataBinding.safeUnbox(BindingUtils.getCardButtonString(button));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // BindingUtils receives the button even when it is null.
            BindingUtils.setCardButtonImage(this.buttonImage, button);
            BindingUtils.setCardButtonContentDescription(this.buttonImage, button);
            this.buttonText.setText(buttonNameButton);
            BindingUtils.setCardButtonOnClick(this.mboundView0, button);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a full invalidation replaces any pending bits, since it
            // binds everything anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Returns false for any other id, so callers can tell that the variable does not belong to
        // this layout.
        if (5 == variableId) {
            setButton((CardButton) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setButton(@Nullable CardButton Button) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new value.
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

}
