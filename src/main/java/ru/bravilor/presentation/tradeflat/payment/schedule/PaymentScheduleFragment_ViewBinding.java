/*
 * Connects PaymentScheduleFragment to its layout. The constructor first lets the base binding set
 * up the shared views, then looks up each view by id in the source view, assigns it to the
 * fragment field of the same role, and attaches debouncing click listeners that forward the info
 * and back buttons to their handlers. unbind undoes this in reverse: it clears the fields, removes
 * the listeners, and only then calls the base unbind.
 */
package ru.bravilor.presentation.tradeflat.payment.schedule;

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

public class PaymentScheduleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaymentScheduleFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View toolBarInfoView;

  private View toolBarBackView;

  public PaymentScheduleFragment_ViewBinding(final PaymentScheduleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing from the layout or the view has
    // another type, so a layout change fails at bind time.
    target.preload = Utils.findRequiredViewAsType(source, R.id.preload, "field 'preload'", ShimmerFrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.payments = Utils.findRequiredViewAsType(source, R.id.payments, "field 'payments'", RecyclerView.class);
    target.payedTotal = Utils.findRequiredViewAsType(source, R.id.payed_total, "field 'payedTotal'", TextView.class);
    target.leftToPay = Utils.findRequiredViewAsType(source, R.id.left_to_pay, "field 'leftToPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_info, "field 'toolBarInfo' and method 'onToolBarInfoClick'");
    target.toolBarInfo = Utils.castView(view, R.id.tool_bar_info, "field 'toolBarInfo'", ImageButton.class);
    toolBarInfoView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap navigates
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "field 'toolBarBack' and method 'onToolBarBackClick'");
    target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBarBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentScheduleFragment target = this.target;
    // A second unbind fails loudly instead of running the cleanup again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preload = null;
    target.content = null;
    target.payments = null;
    target.payedTotal = null;
    target.leftToPay = null;
    target.toolBarInfo = null;
    target.toolBarBack = null;

    toolBarInfoView.setOnClickListener(null);
    toolBarInfoView = null;
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
