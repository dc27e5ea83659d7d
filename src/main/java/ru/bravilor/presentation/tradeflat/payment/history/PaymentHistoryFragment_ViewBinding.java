/*
 * Connects PaymentHistoryFragment's annotated fields to views of its layout and routes the info
 * and back buttons to their click methods, building on the base fragment's binding. Every view
 * looked up here is required, so a layout lacking one fails as soon as the binding is constructed.
 * unbind may run only once. It nulls all fields, detaches both listeners and then releases the
 * base binding.
 */
package ru.bravilor.presentation.tradeflat.payment.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.base.fragment.BaseFragment_ViewBinding;

public class PaymentHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaymentHistoryFragment target;

  /**
   * Kept, like toolBarBackView below, so unbind can remove the listeners from the same view
   * objects.
   */
  private View toolBarInfoView;

  private View toolBarBackView;

  public PaymentHistoryFragment_ViewBinding(final PaymentHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view is of the
    // wrong type.
    target.preload = Utils.findRequiredViewAsType(source, R.id.preload, "field 'preload'", ShimmerFrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.payments = Utils.findRequiredViewAsType(source, R.id.payments, "field 'payments'", RecyclerView.class);
    target.payedTotal = Utils.findRequiredViewAsType(source, R.id.payed_total, "field 'payedTotal'", TextView.class);
    target.leftToPay = Utils.findRequiredViewAsType(source, R.id.left_to_pay, "field 'leftToPay'", TextView.class);
    // The button is both a field and a click target, so it is fetched once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tool_bar_info, "field 'toolBarInfo' and method 'onToolBarInfoClick'");
    target.toolBarInfo = Utils.castView(view, R.id.tool_bar_info, "field 'toolBarInfo'", ImageButton.class);
    toolBarInfoView = view;
    // Clicks are debounced, ignoring repeats until the first has been handled, and then forwarded
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolBarInfoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onToolBarBackClick'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolBarBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.preload = null;
    target.content = null;
    target.payments = null;
    target.payedTotal = null;
    target.leftToPay = null;
    target.toolBarInfo = null;
    target.toolBarBack = null;

    // Listeners are removed so the detached views no longer call into the fragment.
    toolBarInfoView.setOnClickListener(null);
    toolBarInfoView = null;
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;

    super.unbind();
  }
}
