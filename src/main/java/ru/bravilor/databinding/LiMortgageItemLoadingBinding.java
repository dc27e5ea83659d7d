/*
 * Binds the li_mortgage_item_loading layout: a ShimmerFrameLayout root holding eight TextViews for
 * the mortgage card's title, description, rate, terms, and monthly and full prices with their
 * titles. The inflate overloads build the view tree and hand it to bind. bind looks up every child
 * by id in a fixed order and stops at the first one absent. The finished object only holds
 * references and keeps no other state.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiMortgageItemLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root into both slots.
   */
  @NonNull
  public final ShimmerFrameLayout buildingListItemPreloader;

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

  private LiMortgageItemLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout buildingListItemPreloader, @NonNull TextView mortgageDescription,
      @NonNull TextView mortgageFullPrice, @NonNull TextView mortgageFullPriceTitle,
      @NonNull TextView mortgageMonthlyPrice, @NonNull TextView mortgageMonthlyTitle,
      @NonNull TextView mortgageRate, @NonNull TextView mortgageTerms,
      @NonNull TextView mortgageTitle) {
    this.rootView = rootView;
    this.buildingListItemPreloader = buildingListItemPreloader;
    this.mortgageDescription = mortgageDescription;
    this.mortgageFullPrice = mortgageFullPrice;
    this.mortgageFullPriceTitle = mortgageFullPriceTitle;
    this.mortgageMonthlyPrice = mortgageMonthlyPrice;
    this.mortgageMonthlyTitle = mortgageMonthlyTitle;
    this.mortgageRate = mortgageRate;
    this.mortgageTerms = mortgageTerms;
    this.mortgageTitle = mortgageTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMortgageItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMortgageItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and addView is called separately, so the returned binding
    // wraps the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.li_mortgage_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMortgageItemLoadingBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ShimmerFrameLayout fails with
    // ClassCastException before any missing child is reported.
    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;

    int id;
    // In this labeled block, each failed lookup records the missing id and breaks out to the
    // shared error path below, instead of repeating the throw eight times. Reaching the return
    // means all eight children were found.
    missingId: {
      // Lookups run in this order and only the first missing id is reported. For example, if
      // mortgage_description exists but mortgage_full_price and mortgage_rate do not, id becomes
      // mortgage_full_price and the exception names only that one.
      TextView mortgageDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_description);
      if (mortgageDescription == null) {
        id = R.id.mortgage_description;
        break missingId;
      }

      TextView mortgageFullPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_full_price);
      if (mortgageFullPrice == null) {
        id = R.id.mortgage_full_price;
        break missingId;
      }

      TextView mortgageFullPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_full_price_title);
      if (mortgageFullPriceTitle == null) {
        id = R.id.mortgage_full_price_title;
        break missingId;
      }

      TextView mortgageMonthlyPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_monthly_price);
      if (mortgageMonthlyPrice == null) {
        id = R.id.mortgage_monthly_price;
        break missingId;
      }

      TextView mortgageMonthlyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_monthly_title);
      if (mortgageMonthlyTitle == null) {
        id = R.id.mortgage_monthly_title;
        break missingId;
      }

      TextView mortgageRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_rate);
      if (mortgageRate == null) {
        id = R.id.mortgage_rate;
        break missingId;
      }

      TextView mortgageTerms = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_terms);
      if (mortgageTerms == null) {
        id = R.id.mortgage_terms;
        break missingId;
      }

      TextView mortgageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.mortgage_title);
      if (mortgageTitle == null) {
        id = R.id.mortgage_title;
        break missingId;
      }

      return new LiMortgageItemLoadingBinding((ShimmerFrameLayout) rootView, shimmerFrameLayout,
          mortgageDescription, mortgageFullPrice, mortgageFullPriceTitle, mortgageMonthlyPrice,
          mortgageMonthlyTitle, mortgageRate, mortgageTerms, mortgageTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure surfaces as NullPointerException, so callers that catch it must use that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
