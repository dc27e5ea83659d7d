/*
 * Links each view field of SetlFlatCardFragment to the view with the same id in its layout, on top
 * of the bindings the CardFragment base makes. The constructor looks up every view and fails if
 * one is missing or has the wrong type. It also attaches a debounced click listener to
 * devInfoButton that calls onCardDescriptionClick. unbind releases all of this: it nulls every
 * field, removes that listener and then lets the base clear its own fields. Calling unbind a
 * second time throws.
 */
package ru.bravilor.presentation.tradeflat.setlflat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.bravilor.R;
import ru.bravilor.presentation.base.activity.CardFragment_ViewBinding;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class SetlFlatCardFragment_ViewBinding extends CardFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SetlFlatCardFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View devInfoButtonView;

  @UiThread
  public SetlFlatCardFragment_ViewBinding(SetlFlatCardFragment target, View source) {
    // The base class binds its own shared fields first, before the fields of this fragment.
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type.
    target.cardFlatParams = Utils.findRequiredViewAsType(source, R.id.cardFlatParams, "field 'cardFlatParams'", TextView.class);
    target.cardFlatBuilding = Utils.findRequiredViewAsType(source, R.id.cardFlatBuilding, "field 'cardFlatBuilding'", TextView.class);
    target.closestEventsWrap = Utils.findRequiredViewAsType(source, R.id.closestEventsWrap, "field 'closestEventsWrap'", LinearLayout.class);
    target.cardMortgagePay = Utils.findRequiredViewAsType(source, R.id.cardMortgagePay, "field 'cardMortgagePay'", CardView.class);
    target.cardFlatShow = Utils.findRequiredViewAsType(source, R.id.cardFlatShow, "field 'cardFlatShow'", CardView.class);
    target.mortgagePaySum = Utils.findRequiredViewAsType(source, R.id.mortgagePaySum, "field 'mortgagePaySum'", TextView.class);
    target.mortgagePayDate = Utils.findRequiredViewAsType(source, R.id.mortgagePayDate, "field 'mortgagePayDate'", TextView.class);
    target.mortgageImageButton = Utils.findRequiredViewAsType(source, R.id.mortgageImageButton, "field 'mortgageImageButton'", ImageButton.class);
    target.flatShowDate = Utils.findRequiredViewAsType(source, R.id.flatShowDate, "field 'flatShowDate'", TextView.class);
    target.cardObjectDevInfo = Utils.findRequiredViewAsType(source, R.id.cardObjectDevInfo, "field 'cardObjectDevInfo'", LinearLayout.class);
    // The view is looked up once as a plain View, so the same instance can be cast into the field
    // and also receive the click listener.
    View view = Utils.findRequiredView(source, R.id.devInfoButton, "field 'devInfoButton'");
    target.devInfoButton = Utils.castView(view, R.id.devInfoButton, "field 'devInfoButton'", LinearLayout.class);
    devInfoButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks until the first one has been handled on
    // the main thread, so one tap opens the text screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardDescriptionClick(v);
      }
    });
    target.devInfo = Utils.findRequiredViewAsType(source, R.id.devInfo, "field 'devInfo'", TextView.class);
    target.devInfoDate = Utils.findRequiredViewAsType(source, R.id.devInfoDate, "field 'devInfoDate'", TextView.class);
    target.cardObjectParamsWrap = Utils.findRequiredViewAsType(source, R.id.cardObjectParamsWrap, "field 'cardObjectParamsWrap'", LinearLayout.class);
    target.cardObjectParamsButton = Utils.findRequiredViewAsType(source, R.id.cardObjectParamsButton, "field 'cardObjectParamsButton'", LinearLayout.class);
    target.cardObjectParamsButtonImage = Utils.findRequiredViewAsType(source, R.id.cardObjectParamsButtonImage, "field 'cardObjectParamsButtonImage'", ImageButton.class);
    target.cardObjectParamsList = Utils.findRequiredViewAsType(source, R.id.cardObjectParamsList, "field 'cardObjectParamsList'", NonScrollListView.class);
    target.cardTransferWrap = Utils.findRequiredViewAsType(source, R.id.cardTransferWrap, "field 'cardTransferWrap'", LinearLayout.class);
    target.cardTransferButton = Utils.findRequiredViewAsType(source, R.id.cardTransferButton, "field 'cardTransferButton'", LinearLayout.class);
    target.cardTransferButtonImage = Utils.findRequiredViewAsType(source, R.id.cardTransferButtonImage, "field 'cardTransferButtonImage'", ImageButton.class);
    target.cardTransferParamsList = Utils.findRequiredViewAsType(source, R.id.cardTransferParamsList, "field 'cardTransferParamsList'", NonScrollListView.class);
    target.setlButtonListView = Utils.findRequiredViewAsType(source, R.id.setlButtonListView, "field 'setlButtonListView'", NonScrollListView.class);
    target.setlPaymentButtonListWrap = Utils.findRequiredViewAsType(source, R.id.setlPaymentButtonListWrap, "field 'setlPaymentButtonListWrap'", LinearLayout.class);
    target.setlPaymentButtonListView = Utils.findRequiredViewAsType(source, R.id.setlPaymentButtonListView, "field 'setlPaymentButtonListView'", NonScrollListView.class);
    target.setlLogo = Utils.findRequiredViewAsType(source, R.id.setlLogo, "field 'setlLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetlFlatCardFragment target = this.target;
    // Guards against unbinding twice, because the fields and the listener are already gone after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as released from this point
    // on.
    this.target = null;

    target.cardFlatParams = null;
    target.cardFlatBuilding = null;
    target.closestEventsWrap = null;
    target.cardMortgagePay = null;
    target.cardFlatShow = null;
    target.mortgagePaySum = null;
    target.mortgagePayDate = null;
    target.mortgageImageButton = null;
    target.flatShowDate = null;
    target.cardObjectDevInfo = null;
    target.devInfoButton = null;
    target.devInfo = null;
    target.devInfoDate = null;
    target.cardObjectParamsWrap = null;
    target.cardObjectParamsButton = null;
    target.cardObjectParamsButtonImage = null;
    target.cardObjectParamsList = null;
    target.cardTransferWrap = null;
    target.cardTransferButton = null;
    target.cardTransferButtonImage = null;
    target.cardTransferParamsList = null;
    target.setlButtonListView = null;
    target.setlPaymentButtonListWrap = null;
    target.setlPaymentButtonListView = null;
    target.setlLogo = null;

    // The listener is removed so the view no longer holds a reference back to the fragment.
    devInfoButtonView.setOnClickListener(null);
    devInfoButtonView = null;

    // The base bindings are cleared last, after every field of this fragment is gone.
    super.unbind();
  }
}
