/*
 * Binds the fr_confirm_mortgage layout, whose root is a LinearLayout, and exposes nineteen views
 * found under it by id. Either inflate overload loads the layout and calls bind. bind looks up
 * each required view in a fixed order and wraps the empty_list view in a nested EmptyListBinding.
 * It builds the instance only when every lookup succeeds. On the first missing view, bind stops
 * and throws an NPE naming that view's resource id.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrConfirmMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonsBackground;

  @NonNull
  public final TextView buyConditions;

  @NonNull
  public final TextView buyConditionsTitle;

  /**
   * Holds a nested binding rather than a View; it is built by EmptyListBinding.bind from the view
   * found under R.id.empty_list.
   */
  @NonNull
  public final EmptyListBinding emptyList;

  @NonNull
  public final TextView firstPay;

  @NonNull
  public final TextView firstPayTitle;

  @NonNull
  public final TextView fullPrice;

  @NonNull
  public final TextView fullPriceTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final TextView monthPay;

  @NonNull
  public final TextView monthPayTitle;

  @NonNull
  public final Button redButton;

  @NonNull
  public final ShimmerFrameLayout redButtonWrap;

  @NonNull
  public final Button simpleButton;

  @NonNull
  public final ShimmerFrameLayout simpleButtonWrap;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Private, so bind is the only creator, and it calls this only after every lookup returned
   * non-null; no field of a built instance is null.
   */
  private FrConfirmMortgageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonsBackground, @NonNull TextView buyConditions,
      @NonNull TextView buyConditionsTitle, @NonNull EmptyListBinding emptyList,
      @NonNull TextView firstPay, @NonNull TextView firstPayTitle, @NonNull TextView fullPrice,
      @NonNull TextView fullPriceTitle, @NonNull ImageView image,
      @NonNull ConstraintLayout innerContainer, @NonNull TextView monthPay,
      @NonNull TextView monthPayTitle, @NonNull Button redButton,
      @NonNull ShimmerFrameLayout redButtonWrap, @NonNull Button simpleButton,
      @NonNull ShimmerFrameLayout simpleButtonWrap, @NonNull TextView title,
      @NonNull SimpleToolbar toolbar, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.buttonsBackground = buttonsBackground;
    this.buyConditions = buyConditions;
    this.buyConditionsTitle = buyConditionsTitle;
    this.emptyList = emptyList;
    this.firstPay = firstPay;
    this.firstPayTitle = firstPayTitle;
    this.fullPrice = fullPrice;
    this.fullPriceTitle = fullPriceTitle;
    this.image = image;
    this.innerContainer = innerContainer;
    this.monthPay = monthPay;
    this.monthPayTitle = monthPayTitle;
    this.redButton = redButton;
    this.redButtonWrap = redButtonWrap;
    this.simpleButton = simpleButton;
    this.simpleButtonWrap = simpleButtonWrap;
    this.title = title;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrConfirmMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrConfirmMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fr_confirm_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrConfirmMortgageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, and the first null result breaks out of the block.
    // That skips all later lookups and the constructor, so code after the block runs only on a
    // miss.
    missingId: {
      id = R.id.buttons_background;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      FrameLayout buttonsBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBackground == null) {
        break missingId;
      }

      id = R.id.buy_conditions;
      TextView buyConditions = ViewBindings.findChildViewById(rootView, id);
      if (buyConditions == null) {
        break missingId;
      }

      id = R.id.buy_conditions_title;
      TextView buyConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyConditionsTitle == null) {
        break missingId;
      }

      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // The nested binding is built only once the view exists, with that view as its root; any
      // failure inside EmptyListBinding.bind ends this bind too.
      EmptyListBinding binding_emptyList = EmptyListBinding.bind(emptyList);

      id = R.id.first_pay;
      TextView firstPay = ViewBindings.findChildViewById(rootView, id);
      if (firstPay == null) {
        break missingId;
      }

      id = R.id.first_pay_title;
      TextView firstPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstPayTitle == null) {
        break missingId;
      }

      id = R.id.full_price;
      TextView fullPrice = ViewBindings.findChildViewById(rootView, id);
      if (fullPrice == null) {
        break missingId;
      }

      id = R.id.full_price_title;
      TextView fullPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inner_container;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.month_pay;
      TextView monthPay = ViewBindings.findChildViewById(rootView, id);
      if (monthPay == null) {
        break missingId;
      }

      id = R.id.month_pay_title;
      TextView monthPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthPayTitle == null) {
        break missingId;
      }

      id = R.id.red_button;
      // Example: if red_button is absent, id still holds R.id.red_button when the block is left,
      // and red_button_wrap through top_container are never looked up.
      Button redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.red_button_wrap;
      ShimmerFrameLayout redButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (redButtonWrap == null) {
        break missingId;
      }

      id = R.id.simple_button;
      Button simpleButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleButton == null) {
        break missingId;
      }

      id = R.id.simple_button_wrap;
      ShimmerFrameLayout simpleButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonWrap == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the root to be a
      // LinearLayout, matching getRoot's return type.
      return new FrConfirmMortgageBinding((LinearLayout) rootView, buttonsBackground, buyConditions,
          buyConditionsTitle, binding_emptyList, firstPay, firstPayTitle, fullPrice, fullPriceTitle,
          image, innerContainer, monthPay, monthPayTitle, redButton, redButtonWrap, simpleButton,
          simpleButtonWrap, title, toolbar, topContainer);
    }
    // Turns the failing id into its full resource name; in the red_button example the name ends
    // with "id/red_button", and that text goes into the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
