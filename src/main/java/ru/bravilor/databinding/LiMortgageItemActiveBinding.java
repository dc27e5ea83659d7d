/*
 * Gives typed access to the views of one li_mortgage_item_active layout under a FrameLayout root.
 * There are eight TextViews, an ImageView, a RadioButton, a selection FrameLayout, and a wrapper
 * field. Both inflate overloads inflate the layout and pass the root to bind. bind looks up ten
 * children by ID in a fixed order. It fills radioMortgageWrap by casting the root rather than by
 * lookup. All twelve references go to the private constructor only when every lookup has
 * succeeded. Every field is final and non-null for the life of the instance, and nothing else is
 * held.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class LiMortgageItemActiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mortgageDescription;

  @NonNull
  public final TextView mortgageFullPrice;

  @NonNull
  public final TextView mortgageFullPriceTitle;

  @NonNull
  public final TextView mortgageMonthlyPrice;

  @NonNull
  public final TextView mortgageMonthlyTitle;

  @NonNull
  public final TextView mortgageRate;

  @NonNull
  public final TextView mortgageTerms;

  @NonNull
  public final TextView mortgageTitle;

  @NonNull
  public final ImageView pnIcon;

  /**
   * radioMortgage is the only RadioButton here. This class adds no listener or checked-state logic
   * to it.
   */
  @NonNull
  public final RadioButton radioMortgage;

  /**
   * The same object as getRoot, because bind casts the root to fill it. Code that changes this
   * wrapper also changes the row's root.
   */
  @NonNull
  public final FrameLayout radioMortgageWrap;

  /**
   * A FrameLayout found by ID below the root. It is distinct from both the root and
   * radioMortgageWrap.
   */
  @NonNull
  public final FrameLayout selection;

  /**
   * Private, so instances are built only by bind. bind passes the root twice: as rootView and as
   * radioMortgageWrap.
   */
  private LiMortgageItemActiveBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mortgageDescription, @NonNull TextView mortgageFullPrice,
      @NonNull TextView mortgageFullPriceTitle, @NonNull TextView mortgageMonthlyPrice,
      @NonNull TextView mortgageMonthlyTitle, @NonNull TextView mortgageRate,
      @NonNull TextView mortgageTerms, @NonNull TextView mortgageTitle, @NonNull ImageView pnIcon,
      @NonNull RadioButton radioMortgage, @NonNull FrameLayout radioMortgageWrap,
      @NonNull FrameLayout selection) {
    this.rootView = rootView;
    this.mortgageDescription = mortgageDescription;
    this.mortgageFullPrice = mortgageFullPrice;
    this.mortgageFullPriceTitle = mortgageFullPriceTitle;
    this.mortgageMonthlyPrice = mortgageMonthlyPrice;
    this.mortgageMonthlyTitle = mortgageMonthlyTitle;
    this.mortgageRate = mortgageRate;
    this.mortgageTerms = mortgageTerms;
    this.mortgageTitle = mortgageTitle;
    this.pnIcon = pnIcon;
    this.radioMortgage = radioMortgage;
    this.radioMortgageWrap = radioMortgageWrap;
    this.selection = selection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMortgageItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMortgageItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. The parent is passed for layout params only,
    // and the attach happens through addView below. That call throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_mortgage_item_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMortgageItemActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each of the ten lookups first stores its ID in id, so after a break, id names the first
    // child that was not found. For example, if radio_mortgage and selection were both absent, the
    // first eight mortgage text and icon views would be found, and the radio_mortgage ID would be
    // reported.
    missingId: {
      id = R.id.mortgage_description;
      TextView mortgageDescription = ViewBindings.findChildViewById(rootView, id);
      if (mortgageDescription == null) {
        break missingId;
      }

      id = R.id.mortgage_full_price;
      TextView mortgageFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (mortgageFullPrice == null) {
        break missingId;
      }

      id = R.id.mortgage_full_price_title;
      TextView mortgageFullPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgageFullPriceTitle == null) {
        break missingId;
      }

      id = R.id.mortgage_monthly_price;
      TextView mortgageMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (mortgageMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.mortgage_monthly_title;
      TextView mortgageMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgageMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.mortgage_rate;
      TextView mortgageRate = ViewBindings.findChildViewById(rootView, id);
      if (mortgageRate == null) {
        break missingId;
      }

      id = R.id.mortgage_terms;
      TextView mortgageTerms = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTerms == null) {
        break missingId;
      }

      id = R.id.mortgage_title;
      TextView mortgageTitle = ViewBindings.findChildViewById(rootView, id);
      if (mortgageTitle == null) {
        break missingId;
      }

      id = R.id.pn_icon;
      ImageView pnIcon = ViewBindings.findChildViewById(rootView, id);
      if (pnIcon == null) {
        break missingId;
      }

      id = R.id.radio_mortgage;
      RadioButton radioMortgage = ViewBindings.findChildViewById(rootView, id);
      if (radioMortgage == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so it cannot be null and needs no
      // check. id keeps the radio_mortgage value until it is reassigned for selection.
      FrameLayout radioMortgageWrap = (FrameLayout) rootView;

      // selection is the last lookup, so its ID is reported only when every earlier child exists.
      id = R.id.selection;
      FrameLayout selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The root cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new LiMortgageItemActiveBinding((FrameLayout) rootView, mortgageDescription,
          mortgageFullPrice, mortgageFullPriceTitle, mortgageMonthlyPrice, mortgageMonthlyTitle,
          mortgageRate, mortgageTerms, mortgageTitle, pnIcon, radioMortgage, radioMortgageWrap,
          selection);
    }
    // Turns the ID left in id into its resource name, such as a name ending in id/pn_icon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
