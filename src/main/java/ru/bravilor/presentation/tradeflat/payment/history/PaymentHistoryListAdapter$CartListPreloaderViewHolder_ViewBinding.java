/*
 * Finds the shimmer view of a payment list preloader row and stores it in the holder's field;
 * unbind clears it and may run only once.
 */
package ru.bravilor.presentation.tradeflat.payment.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public class PaymentHistoryListAdapter$CartListPreloaderViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryListAdapter.CartListPreloaderViewHolder target;

  public PaymentHistoryListAdapter$CartListPreloaderViewHolder_ViewBinding(
      PaymentHistoryListAdapter.CartListPreloaderViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no view with this id or that view is not a ShimmerFrameLayout.
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryListAdapter.CartListPreloaderViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shimmer = null;
  }
}
