/*
 * Binds the li_pager_image_with_description layout: a CoordinatorLayout root with an ImageView
 * pager_image and an ExtendedFloatingActionButton view_description. bind checks pager_image, then
 * takes the root itself, then checks view_description. As a result, rootView and root end up as
 * the same CoordinatorLayout.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiPagerImageWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView pagerImage;

  /**
   * Refers to the same CoordinatorLayout as rootView and getRoot(); the layout root is exposed
   * under this field name.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ExtendedFloatingActionButton viewDescription;

  private LiPagerImageWithDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView pagerImage, @NonNull CoordinatorLayout root,
      @NonNull ExtendedFloatingActionButton viewDescription) {
    this.rootView = rootView;
    this.pagerImage = pagerImage;
    this.root = root;
    this.viewDescription = viewDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPagerImageWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPagerImageWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_pager_image_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPagerImageWithDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView pagerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pager_image);
      if (pagerImage == null) {
        id = R.id.pager_image;
        break missingId;
      }

      // The root cast sits between the two lookups. A root of the wrong type throws
      // ClassCastException only after pager_image is found and before view_description is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      ExtendedFloatingActionButton viewDescription =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.view_description);
      if (viewDescription == null) {
        id = R.id.view_description;
        break missingId;
      }

      return new LiPagerImageWithDescriptionBinding((CoordinatorLayout) rootView, pagerImage, root,
          viewDescription);
    }
    // Reached only through break. With pager_image missing, the message names pager_image even if
    // view_description is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
