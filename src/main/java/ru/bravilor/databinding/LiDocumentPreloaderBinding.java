/*
 * Binds one li_document_preloader layout, whose root is a ShimmerFrameLayout, and a single
 * placeholder view found under it. Both inflate overloads inflate the layout and pass the root to
 * bind. bind exposes the root twice: through getRoot and through buildingListItemPreloader. It
 * then looks up the one child by ID. An instance exists only when that child was found.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public final class LiDocumentPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The same object as getRoot, because bind casts the root itself to fill it. It is not a
   * separate child.
   */
  @NonNull
  public final ShimmerFrameLayout buildingListItemPreloader;

  /**
   * Typed as a plain View, so a view of any class with the tp_building_image ID satisfies the
   * lookup.
   */
  @NonNull
  public final View tpBuildingImage;

  private LiDocumentPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout buildingListItemPreloader, @NonNull View tpBuildingImage) {
    this.rootView = rootView;
    this.buildingListItemPreloader = buildingListItemPreloader;
    this.tpBuildingImage = tpBuildingImage;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDocumentPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so its layout_* attributes have no effect
    // until a container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDocumentPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent supplies layout params, and addView below
    // attaches when requested. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.li_document_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDocumentPreloaderBinding bind(@NonNull View rootView) {
    // The root itself is the preloader; only the image placeholder is looked up.
    ShimmerFrameLayout buildingListItemPreloader = (ShimmerFrameLayout) rootView;

    int id;
    // Only one lookup can fail, so when the block is left by break, id always holds the
    // tp_building_image ID.
    missingId: {
      id = R.id.tp_building_image;
      View tpBuildingImage = ViewBindings.findChildViewById(rootView, id);
      if (tpBuildingImage == null) {
        break missingId;
      }

      // Reached only when the placeholder was found. The root and buildingListItemPreloader
      // arguments are the same object, cast twice.
      return new LiDocumentPreloaderBinding((ShimmerFrameLayout) rootView, buildingListItemPreloader,
          tpBuildingImage);
    }
    // getResourceName gives the readable ID name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
