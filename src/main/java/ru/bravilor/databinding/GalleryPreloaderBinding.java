/*
 * Binds the gallery_preloader layout, whose root is a ShimmerFrameLayout holding three placeholder
 * views and a text view. inflate creates the view and passes it to bind, which finds each child by
 * id and throws if one is missing. The root is exposed twice, through getRoot and through
 * galleryPreloader, and both refer to the same object.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public final class GalleryPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View gallery1;

  @NonNull
  public final View gallery2;

  @NonNull
  public final View gallery3;

  @NonNull
  public final ShimmerFrameLayout galleryPreloader;

  @NonNull
  public final TextView textPreload;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private GalleryPreloaderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View gallery1,
      @NonNull View gallery2, @NonNull View gallery3,
      @NonNull ShimmerFrameLayout galleryPreloader, @NonNull TextView textPreload) {
    this.rootView = rootView;
    this.gallery1 = gallery1;
    this.gallery2 = gallery2;
    this.gallery3 = gallery3;
    this.galleryPreloader = galleryPreloader;
    this.textPreload = textPreload;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below when attachToParent is true,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPreloaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and break leaves id at the failing view. For example, a missing
    // gallery2 is reported by name even though gallery3 was never checked.
    missingId: {
      id = R.id.gallery1;
      View gallery1 = ViewBindings.findChildViewById(rootView, id);
      if (gallery1 == null) {
        break missingId;
      }

      id = R.id.gallery2;
      View gallery2 = ViewBindings.findChildViewById(rootView, id);
      if (gallery2 == null) {
        break missingId;
      }

      id = R.id.gallery3;
      View gallery3 = ViewBindings.findChildViewById(rootView, id);
      if (gallery3 == null) {
        break missingId;
      }

      // No lookup here: the preloader is the root itself. The cast requires the root to be a
      // ShimmerFrameLayout and throws ClassCastException before text_preload is checked if it is
      // not.
      ShimmerFrameLayout galleryPreloader = (ShimmerFrameLayout) rootView;

      id = R.id.text_preload;
      TextView textPreload = ViewBindings.findChildViewById(rootView, id);
      if (textPreload == null) {
        break missingId;
      }

      return new GalleryPreloaderBinding((ShimmerFrameLayout) rootView, gallery1, gallery2, gallery3,
          galleryPreloader, textPreload);
    }
    // Turns the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
