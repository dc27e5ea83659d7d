/*
 * Binds the shimmer view of a preloader row to CartListPreloaderViewHolder.shimmer, and unbind
 * clears that field. The lookup throws if the layout has no shimmer view of that type, and a
 * second unbind throws instead of clearing again.
 */
package ru.bravilor.presentation.tradeflat.payment.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public class PaymentScheduleListAdapter$CartListPreloaderViewHolder_ViewBinding implements Unbinder {
  private PaymentScheduleListAdapter.CartListPreloaderViewHolder target;

  public PaymentScheduleListAdapter$CartListPreloaderViewHolder_ViewBinding(
      PaymentScheduleListAdapter.CartListPreloaderViewHolder target, View source) {
    this.target = target;

    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    PaymentScheduleListAdapter.CartListPreloaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmer = null;
  }
}
