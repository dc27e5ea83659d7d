/*
 * Holds typed references to the views of the setl_flat_card_events layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id and returns a binding whose twelve public fields point at those views, or
 * throws if one is missing. Views are read through the final fields and the root through getRoot;
 * the binding keeps no other state.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetlFlatCardEventsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the same root object for
   * closestEventsWrap, so both refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CardView cardFlatShow;

  @NonNull
  public final CardView cardMortgagePay;

  @NonNull
  public final TextView closestEventsTitle;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field can never cause the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout closestEventsWrap;

  @NonNull
  public final TextView flatShowDate;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton mortgageImageButton;

  @NonNull
  public final TextView mortgagePayDate;

  @NonNull
  public final TextView mortgagePaySum;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private SetlFlatCardEventsBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonImage,
      @NonNull TextView buttonText, @NonNull CardView cardFlatShow,
      @NonNull CardView cardMortgagePay, @NonNull TextView closestEventsTitle,
      @NonNull LinearLayout closestEventsWrap, @NonNull TextView flatShowDate,
      @NonNull ImageView imageView3, @NonNull ImageButton mortgageImageButton,
      @NonNull TextView mortgagePayDate, @NonNull TextView mortgagePaySum,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.cardFlatShow = cardFlatShow;
    this.cardMortgagePay = cardMortgagePay;
    this.closestEventsTitle = closestEventsTitle;
    this.closestEventsWrap = closestEventsWrap;
    this.flatShowDate = flatShowDate;
    this.imageView3 = imageView3;
    this.mortgageImageButton = mortgageImageButton;
    this.mortgagePayDate = mortgagePayDate;
    this.mortgagePaySum = mortgagePaySum;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false; the view is added
    // below only on request. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.setl_flat_card_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root is
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labelled block, skips the constructor call and falls through to the
    // exception; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.button_image;
      ImageView buttonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.cardFlatShow;
      CardView cardFlatShow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFlatShow == null) {
        break missingId;
      }

      id = R.id.cardMortgagePay;
      CardView cardMortgagePay = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMortgagePay == null) {
        break missingId;
      }

      id = R.id.closest_events_title;
      TextView closestEventsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closestEventsTitle == null) {
        break missingId;
      }

      // A cast of the root with no lookup: a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-id error, and id is not changed.
      LinearLayout closestEventsWrap = (LinearLayout) rootView;

      id = R.id.flatShowDate;
      TextView flatShowDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flatShowDate == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.mortgageImageButton;
      ImageButton mortgageImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (mortgageImageButton == null) {
        break missingId;
      }

      id = R.id.mortgagePayDate;
      TextView mortgagePayDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mortgagePayDate == null) {
        break missingId;
      }

      id = R.id.mortgagePaySum;
      TextView mortgagePaySum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mortgagePaySum == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new SetlFlatCardEventsBinding((LinearLayout) rootView, buttonImage, buttonText,
          cardFlatShow, cardMortgagePay, closestEventsTitle, closestEventsWrap, flatShowDate,
          imageView3, mortgageImageButton, mortgagePayDate, mortgagePaySum, textView4);
    }
    // Example: if flatShowDate is absent, id still holds R.id.flatShowDate, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
