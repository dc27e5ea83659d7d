/*
 * Fills the shimmer field of a ContractPreloaderViewHolder from the view with id shimmer inside
 * the given source view, and unbind sets that field back to null. After one unbind the target is
 * gone, so a second unbind throws.
 */
package ru.bravilor.presentation.myobjects.contracts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public class ContractListAdapter$ContractPreloaderViewHolder_ViewBinding implements Unbinder {
    private ContractListAdapter.ContractPreloaderViewHolder target;

    public ContractListAdapter$ContractPreloaderViewHolder_ViewBinding(ContractListAdapter.ContractPreloaderViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the layout has no view with this id, or
        // if that view is not a ShimmerFrameLayout.
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        ContractListAdapter.ContractPreloaderViewHolder target = this.target;
        // A null target means unbind already ran once, so a repeated call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shimmer = null;
    }
}
