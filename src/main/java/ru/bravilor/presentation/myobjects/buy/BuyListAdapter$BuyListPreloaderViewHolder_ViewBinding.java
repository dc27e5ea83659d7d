/*
 * Binds a preloader view holder to its layout: the constructor finds the required view with id
 * shimmer in the inflated item and stores it in the holder, and unbind clears both that field and
 * the stored holder.
 */
package ru.bravilor.presentation.myobjects.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public class BuyListAdapter$BuyListPreloaderViewHolder_ViewBinding implements Unbinder {
    private BuyListAdapter.BuyListPreloaderViewHolder target;

    public BuyListAdapter$BuyListPreloaderViewHolder_ViewBinding(BuyListAdapter.BuyListPreloaderViewHolder target, View source) {
        this.target = target;

        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        BuyListAdapter.BuyListPreloaderViewHolder target = this.target;
        // Unbinding twice is an error, because the first call nulls target and the second one
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shimmer = null;
    }
}
