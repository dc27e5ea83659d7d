/*
 * Gives typed access to the views of the cart_list_item_placeholder layout, a CardView root whose
 * descendants include text views, a linear layout, plain views, constraint barriers and a
 * guideline. Both inflate overloads end in bind, and a caller holding an already inflated view can
 * call bind directly. bind looks up each child id in a fixed order and stops at the first absent
 * one, so an instance exists only when all fifteen child views were found. Every field is final
 * and set once in the private constructor.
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

import ru.bravilor.R;

/**
 * Instances come only from bind, so a caller holding one can rely on every public view field being
 * non-null.
 */
public final class CartListItemPlaceholderBinding implements ViewBinding {
  /**
   * bind casts the root to CardView only after all child lookups succeed, so a layout with a
   * different root type fails there with a ClassCastException rather than a missing-view message.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView placeholderFlatBuildingAddress;

  @NonNull
  public final TextView placeholderFlatBuildingTitle;

  @NonNull
  public final LinearLayout placeholderFlatData;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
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
  public final TextView placeholderFlatTitle;

  @NonNull
  public final Barrier placeholderbarrier1;

  @NonNull
  public final Barrier placeholderbarrier2;

  @NonNull
  public final Barrier placeholderbarrier3;

  @NonNull
  public final View placeholderreserve;

  @NonNull
  public final Barrier placeholdervBarrier1;

  /**
   * Typed as Guideline, unlike the Barrier fields, so the view with this id must be a Guideline or
   * assigning the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final Guideline placeholdervBarrier2;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private CartListItemPlaceholderBinding(@NonNull CardView rootView,
      @NonNull TextView placeholderFlatBuildingAddress,
      @NonNull TextView placeholderFlatBuildingTitle, @NonNull LinearLayout placeholderFlatData,
      @NonNull View placeholderFlatImage, @NonNull TextView placeholderFlatParamNamesPrice100,
      @NonNull TextView placeholderFlatParamNamesPriceBase,
      @NonNull TextView placeholderFlatPrice100, @NonNull TextView placeholderFlatPriceBase,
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
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container and is not attached;
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CartListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // false so inflate returns the inflated view itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.cart_list_item_placeholder, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated layout goes through the same lookups, so a layout file lacking any
    // required id fails here.
    return bind(root);
  }

  @NonNull
  public static CartListItemPlaceholderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" so the missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below with id still holding the
    // failing id; the return inside the block is the only normal exit. Example: if
    // placeholderFlatImage is absent, the first three lookups succeed, id is left as
    // R.id.placeholderFlatImage, and the exception message names that resource.
    missingId: {
      id = R.id.placeholderFlatBuildingAddress;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and returns
      // null when none matches, which the check below turns into a break.
      TextView placeholderFlatBuildingAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingAddress == null) {
        break missingId;
      }

      id = R.id.placeholderFlatBuildingTitle;
      TextView placeholderFlatBuildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatBuildingTitle == null) {
        break missingId;
      }

      id = R.id.placeholderFlatData;
      LinearLayout placeholderFlatData = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatData == null) {
        break missingId;
      }

      id = R.id.placeholderFlatImage;
      View placeholderFlatImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatImage == null) {
        break missingId;
      }

      id = R.id.placeholderFlatParamNamesPrice100;
      TextView placeholderFlatParamNamesPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatParamNamesPrice100 == null) {
        break missingId;
      }

      id = R.id.placeholderFlatParamNamesPriceBase;
      TextView placeholderFlatParamNamesPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatParamNamesPriceBase == null) {
        break missingId;
      }

      id = R.id.placeholderFlatPrice100;
      TextView placeholderFlatPrice100 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatPrice100 == null) {
        break missingId;
      }

      id = R.id.placeholderFlatPriceBase;
      TextView placeholderFlatPriceBase = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFlatPriceBase == null) {
        break missingId;
      }

      id = R.id.placeholderFlatTitle;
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

      // Reached only after all fifteen lookups returned non-null.
      return new CartListItemPlaceholderBinding((CardView) rootView, placeholderFlatBuildingAddress,
          placeholderFlatBuildingTitle, placeholderFlatData, placeholderFlatImage,
          placeholderFlatParamNamesPrice100, placeholderFlatParamNamesPriceBase,
          placeholderFlatPrice100, placeholderFlatPriceBase, placeholderFlatTitle,
          placeholderbarrier1, placeholderbarrier2, placeholderbarrier3, placeholderreserve,
          placeholdervBarrier1, placeholdervBarrier2);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, so code that catches binding failures has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
