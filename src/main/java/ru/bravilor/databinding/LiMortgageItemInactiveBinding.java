/*
 * Gives typed access to the views of one li_mortgage_item_inactive layout under a FrameLayout
 * root. There are five TextViews, an ImageView, a Button, and a wrapper field. Both inflate
 * overloads inflate the layout and call bind. bind looks up seven children by ID in a fixed order
 * and fills radioMortgageWrap by casting the root. It builds the instance only when every lookup
 * succeeds. Unlike the active row, this layout has a blocked-description text and a button, and it
 * has no radio button, price texts or selection layout.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class LiMortgageItemInactiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blockedDescription;

  @NonNull
  public final TextView mortgageDescription;

  @NonNull
  public final TextView mortgageRate;

  @NonNull
  public final TextView mortgageTerms;

  @NonNull
  public final TextView mortgageTitle;

  @NonNull
  public final ImageView pnIcon;

  /**
   * Filled by casting the root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout radioMortgageWrap;

  @NonNull
  public final Button resetButton;

  /**
   * Private, so instances are made only by bind. bind passes the root both as rootView and as
   * radioMortgageWrap.
   */
  private LiMortgageItemInactiveBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockedDescription, @NonNull TextView mortgageDescription,
      @NonNull TextView mortgageRate, @NonNull TextView mortgageTerms,
      @NonNull TextView mortgageTitle, @NonNull ImageView pnIcon,
      @NonNull FrameLayout radioMortgageWrap, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.blockedDescription = blockedDescription;
    this.mortgageDescription = mortgageDescription;
    this.mortgageRate = mortgageRate;
    this.mortgageTerms = mortgageTerms;
    this.mortgageTitle = mortgageTitle;
    this.pnIcon = pnIcon;
    this.radioMortgageWrap = radioMortgageWrap;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMortgageItemInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMortgageItemInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent provides layout params, and addView below
    // attaches when asked. That call throws if parent is null.
    View root = inflater.inflate(R.layout.li_mortgage_item_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMortgageItemInactiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each of the seven lookups, so a break leaves the first ID that was not
    // found. If both blocked_description and reset_button were absent, blocked_description would
    // be reported, since its lookup runs first.
    missingId: {
      id = R.id.blocked_description;
      TextView blockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (blockedDescription == null) {
        break missingId;
      }

      id = R.id.mortgage_description;
      TextView mortgageDescription = ViewBindings.findChildViewById(rootView, id);
      if (mortgageDescription == null) {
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

      // This is the root cast rather than a lookup, so no null check is needed. id keeps the
      // pn_icon value until reset_button's lookup replaces it.
      FrameLayout radioMortgageWrap = (FrameLayout) rootView;

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new LiMortgageItemInactiveBinding((FrameLayout) rootView, blockedDescription,
          mortgageDescription, mortgageRate, mortgageTerms, mortgageTitle, pnIcon,
          radioMortgageWrap, resetButton);
    }
    // Converts the ID left in id into its resource name, such as a name ending in id/reset_button,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
