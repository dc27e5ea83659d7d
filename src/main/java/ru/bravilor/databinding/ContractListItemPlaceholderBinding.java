/*
 * Holds typed references to the views of a placeholder contract list item whose root is a
 * CardView. inflate creates the root without attaching it and then calls bind. bind looks up each
 * required child by id in a fixed order and fails on the first one not found. The fields are final
 * and set once in the private constructor, so a binding object exists only when every view was
 * found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContractListItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView placeholderFlatBuildingAddress;

  @NonNull
  public final TextView placeholderFlatBuildingTitle;

  @NonNull
  public final LinearLayout placeholderFlatData;

  /**
   * Typed as plain View, so the layout may use any view class at this id; placeholderreserve is
   * kept the same way.
   */
  @NonNull
  public final View placeholderFlatImage;

  @NonNull
  public final TextView placeholderFlatParamNamesPrice100;

  @NonNull
  public final TextView placeholderFlatPrice100;

  @NonNull
  public final TextView placeholderFlatTitle;

  @NonNull
  public final Barrier placeholderbarrier1;

  @NonNull
  public final Barrier placeholderbarrier2;

  @NonNull
  public final View placeholderreserve;

  @NonNull
  public final Barrier placeholdervBarrier1;

  @NonNull
  public final Guideline placeholdervBarrier2;

  private ContractListItemPlaceholderBinding(@NonNull CardView rootView,
      @NonNull TextView placeholderFlatBuildingAddress,
      @NonNull TextView placeholderFlatBuildingTitle, @NonNull LinearLayout placeholderFlatData,
      @NonNull View placeholderFlatImage, @NonNull TextView placeholderFlatParamNamesPrice100,
      @NonNull TextView placeholderFlatPrice100, @NonNull TextView placeholderFlatTitle,
      @NonNull Barrier placeholderbarrier1, @NonNull Barrier placeholderbarrier2,
      @NonNull View placeholderreserve, @NonNull Barrier placeholdervBarrier1,
      @NonNull Guideline placeholdervBarrier2) {
    this.rootView = rootView;
    this.placeholderFlatBuildingAddress = placeholderFlatBuildingAddress;
    this.placeholderFlatBuildingTitle = placeholderFlatBuildingTitle;
    this.placeholderFlatData = placeholderFlatData;
    this.placeholderFlatImage = placeholderFlatImage;
    this.placeholderFlatParamNamesPrice100 = placeholderFlatParamNamesPrice100;
    this.placeholderFlatPrice100 = placeholderFlatPrice100;
    this.placeholderFlatTitle = placeholderFlatTitle;
    this.placeholderbarrier1 = placeholderbarrier1;
    this.placeholderbarrier2 = placeholderbarrier2;
    this.placeholderreserve = placeholderreserve;
    this.placeholdervBarrier1 = placeholdervBarrier1;
    this.placeholdervBarrier2 = placeholdervBarrier2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the inflated root itself;
    // when attaching is asked for, it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131427411, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractListItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the failing id, so the code
    // after the block can report which view was missing.
    missingId: {
      id = 2131231725;
      TextView placeholderFlatBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingAddress == null) {
        break missingId;
      }

      id = 2131231726;
      TextView placeholderFlatBuildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingTitle == null) {
        break missingId;
      }

      id = 2131231728;
      LinearLayout placeholderFlatData = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatData == null) {
        break missingId;
      }

      id = 2131231729;
      View placeholderFlatImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatImage == null) {
        break missingId;
      }

      id = 2131231730;
      TextView placeholderFlatParamNamesPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatParamNamesPrice100 == null) {
        break missingId;
      }

      id = 2131231732;
      TextView placeholderFlatPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatPrice100 == null) {
        break missingId;
      }

      id = 2131231736;
      TextView placeholderFlatTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatTitle == null) {
        break missingId;
      }

      id = 2131231748;
      Barrier placeholderbarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderbarrier1 == null) {
        break missingId;
      }

      id = 2131231749;
      Barrier placeholderbarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderbarrier2 == null) {
        break missingId;
      }

      id = 2131231755;
      View placeholderreserve = ViewBindings.findChildViewById(rootView, id);
      if (placeholderreserve == null) {
        break missingId;
      }

      id = 2131231760;
      Barrier placeholdervBarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholdervBarrier1 == null) {
        break missingId;
      }

      id = 2131231761;
      Guideline placeholdervBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholdervBarrier2 == null) {
        break missingId;
      }

      // Casts the root to CardView; a root of another type throws ClassCastException.
      return new ContractListItemPlaceholderBinding((CardView) rootView,
          placeholderFlatBuildingAddress, placeholderFlatBuildingTitle, placeholderFlatData,
          placeholderFlatImage, placeholderFlatParamNamesPrice100, placeholderFlatPrice100,
          placeholderFlatTitle, placeholderbarrier1, placeholderbarrier2, placeholderreserve,
          placeholdervBarrier1, placeholdervBarrier2);
    }
    // Turns the failing id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
