/*
 * Connects a PromoItem to the offer card views. setOffer, or setVariable with id 16, stores the
 * item, sets a dirty flag and requests a rebind. executeBindings then reads and clears the flags,
 * puts the item's name into the subtitle, and hands the button and the item to
 * BindingUtils.setPromoItemButtonOnClick. The offer flag and the invalidate-all flag lead to the
 * same full update.
 */
package ru.bravilor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravilor.data.building.model.remote.response.PromoItem;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Binds a PromoItem to its offer card: the name fills the text, and the button opens the chat
 * about the offer.
 */
public class BuildingCardOfferItemBindingImpl extends BuildingCardOfferItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView mboundView0;
    /**
     * Flags: 0x1 offer changed, 0x2 invalidate all.
     */
    private long mDirtyFlags = -1;

    public BuildingCardOfferItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Three slots: the root at 0, the subtitle at 1 and the button at 2. sViewsWithIds is
        // null, so none of them comes from an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BuildingCardOfferItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        this.cardOfferDescriptionButton.setTag(null);
        this.cardOfferSubtitle.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromoItem offer = mOffer;
        String offerName = null;

        // The 0x3 mask covers both bits. After setOffer the flags are 0x1, after invalidateAll
        // they are 0x2, and either value gives a non-zero AND, so the name is read. A null offer
        // leaves offerName null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (offer != null) {
                // read offer.name
                offerName = offer.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both calls also run for a null offer: the subtitle text is set to null and
            // BindingUtils receives a null item.
            TextViewBindingAdapter.setText(this.cardOfferSubtitle, offerName);
            BindingUtils.setPromoItemButtonOnClick(this.cardOfferDescriptionButton, offer);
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
            // Replaces any pending 0x1 with 0x2; both values fall inside the 0x3 mask, so the
            // update still happens.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (16 == variableId) {
            setOffer((PromoItem) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setOffer(@Nullable PromoItem Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 16, that setVariable matches, so property callbacks registered on the
        // binding learn that the offer changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

}
