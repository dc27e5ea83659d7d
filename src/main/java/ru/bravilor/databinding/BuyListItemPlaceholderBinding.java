/*
 * Holds direct references to the views of the buy_list_item_placeholder layout: a CardView root
 * with placeholder texts, barriers, a guideline and plain views. inflate builds the layout and
 * hands its root to bind, which looks up every listed child by id and fails on the first one that
 * is absent. There are no data variables or listeners, so an instance never changes after
 * construction.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Every field is final and non-null, set once by the private constructor, which only bind calls.
 */
public final class BuyListItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView placeholderFlatBuildingAddress;

  @NonNull
  public final TextView placeholderFlatBuildingTitle;

  @NonNull
  public final LinearLayout placeholderFlatData;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View placeholderFlatImage;

  @NonNull
  public final TextView placeholderFlatParamNamesPrice100;

  @NonNull
  public final TextView placeholderFlatParamNamesPriceBase;

  @NonNull
  public final TextView placeholderFlatPrice100;

  @NonNull
  public final TextView placeholderFlatPriceBase;

  @NonNull
  public final TextView placeholderFlatState;

  @NonNull
  public final TextView placeholderFlatStep;

  @NonNull
  public final TextView placeholderFlatTitle;

  @NonNull
  public final Barrier placeholderbarrier1;

  @NonNull
  public final Barrier placeholderbarrier2;

  @NonNull
  public final Barrier placeholderbarrier3;

  /**
   * Also typed as a plain View, so only the id is checked for this child.
   */
  @NonNull
  public final View placeholderreserve;

  @NonNull
  public final Barrier placeholdervBarrier1;

  /**
   * Although named like a barrier, this field is typed Guideline. Assigning the looked-up view to
   * it fails with ClassCastException if the view under that id is of another type.
   */
  @NonNull
  public final Guideline placeholdervBarrier2;

  /**
   * Stores the views that bind found; since it is private, no caller can build an instance with
   * views missing.
   */
  private BuyListItemPlaceholderBinding(@NonNull CardView rootView,
      @NonNull TextView placeholderFlatBuildingAddress,
      @NonNull TextView placeholderFlatBuildingTitle, @NonNull LinearLayout placeholderFlatData,
      @NonNull View placeholderFlatImage, @NonNull TextView placeholderFlatParamNamesPrice100,
      @NonNull TextView placeholderFlatParamNamesPriceBase,
      @NonNull TextView placeholderFlatPrice100, @NonNull TextView placeholderFlatPriceBase,
      @NonNull TextView placeholderFlatState, @NonNull TextView placeholderFlatStep,
      @NonNull TextView placeholderFlatTitle, @NonNull Barrier placeholderbarrier1,
      @NonNull Barrier placeholderbarrier2, @NonNull Barrier placeholderbarrier3,
      @NonNull View placeholderreserve, @NonNull Barrier placeholdervBarrier1,
      @NonNull Guideline placeholdervBarrier2) {
    this.rootView = rootView;
    this.placeholderFlatBuildingAddress = placeholderFlatBuildingAddress;
    this.placeholderFlatBuildingTitle = placeholderFlatBuildingTitle;
    this.placeholderFlatData = placeholderFlatData;
    this.placeholderFlatImage = placeholderFlatImage;
    this.placeholderFlatParamNamesPrice100 = placeholderFlatParamNamesPrice100;
    this.placeholderFlatParamNamesPriceBase = placeholderFlatParamNamesPriceBase;
    this.placeholderFlatPrice100 = placeholderFlatPrice100;
    this.placeholderFlatPriceBase = placeholderFlatPriceBase;
    this.placeholderFlatState = placeholderFlatState;
    this.placeholderFlatStep = placeholderFlatStep;
    this.placeholderFlatTitle = placeholderFlatTitle;
    this.placeholderbarrier1 = placeholderbarrier1;
    this.placeholderbarrier2 = placeholderbarrier2;
    this.placeholderbarrier3 = placeholderbarrier3;
    this.placeholderreserve = placeholderreserve;
    this.placeholdervBarrier1 = placeholdervBarrier1;
    this.placeholdervBarrier2 = placeholdervBarrier2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that the layout was inflated into, for adding to a parent or a list
    // row.
    return rootView;
  }

  @NonNull
  public static BuyListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent. The root is then added by hand only when asked, and bind runs in both cases.
    View root = inflater.inflate(R.layout.buy_list_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyListItemPlaceholderBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a failed lookup it names the missing
    // view for the message below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; reaching the
    // return means all 17 children were found.
    missingId: {
      id = R.id.placeholder_flat_building_address;
      // findChildViewById searches the children of rootView, and a null result means the layout
      // has no view with this id.
      TextView placeholderFlatBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingAddress == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_building_title;
      TextView placeholderFlatBuildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_data;
      LinearLayout placeholderFlatData = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatData == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_image;
      View placeholderFlatImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatImage == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_param_names_price_100;
      TextView placeholderFlatParamNamesPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatParamNamesPrice100 == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_param_names_price_base;
      TextView placeholderFlatParamNamesPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatParamNamesPriceBase == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_price_100;
      TextView placeholderFlatPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatPrice100 == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_price_base;
      TextView placeholderFlatPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatPriceBase == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_state;
      TextView placeholderFlatState = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatState == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_step;
      TextView placeholderFlatStep = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatStep == null) {
        break missingId;
      }

      id = R.id.placeholder_flat_title;
      TextView placeholderFlatTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatTitle == null) {
        break missingId;
      }

      id = R.id.placeholderbarrier1;
      Barrier placeholderbarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderbarrier1 == null) {
        break missingId;
      }

      id = R.id.placeholderbarrier2;
      Barrier placeholderbarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderbarrier2 == null) {
        break missingId;
      }

      id = R.id.placeholderbarrier3;
      Barrier placeholderbarrier3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderbarrier3 == null) {
        break missingId;
      }

      id = R.id.placeholderreserve;
      View placeholderreserve = ViewBindings.findChildViewById(rootView, id);
      if (placeholderreserve == null) {
        break missingId;
      }

      id = R.id.placeholdervBarrier1;
      Barrier placeholdervBarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholdervBarrier1 == null) {
        break missingId;
      }

      id = R.id.placeholdervBarrier2;
      Guideline placeholdervBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholdervBarrier2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CardView and throws ClassCastException
      // otherwise.
      return new BuyListItemPlaceholderBinding((CardView) rootView, placeholderFlatBuildingAddress,
          placeholderFlatBuildingTitle, placeholderFlatData, placeholderFlatImage,
          placeholderFlatParamNamesPrice100, placeholderFlatParamNamesPriceBase,
          placeholderFlatPrice100, placeholderFlatPriceBase, placeholderFlatState,
          placeholderFlatStep, placeholderFlatTitle, placeholderbarrier1, placeholderbarrier2,
          placeholderbarrier3, placeholderreserve, placeholdervBarrier1, placeholdervBarrier2);
    }
    // Turns the numeric id into its resource name in package:id/entry form, such as one ending in
    // id/placeholder_flat_state, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
