/*
 * Typed access to the web_cam_preloader layout, whose root is a shimmer frame layout holding a
 * gallery view and a tabs row. inflate builds the tree detached and can add it to a parent. bind
 * finds the two children and throws with the resource name of the first one absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebCamPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed only as View, so any view class in the layout under this id is accepted.
   */
  @NonNull
  public final View gallery;

  @NonNull
  public final LinearLayout tabs;

  /**
   * The same object as the root, not a separately found child.
   */
  @NonNull
  public final ShimmerFrameLayout webCamPreloader;

  private WebCamPreloaderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View gallery,
      @NonNull LinearLayout tabs, @NonNull ShimmerFrameLayout webCamPreloader) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.tabs = tabs;
    this.webCamPreloader = webCamPreloader;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebCamPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebCamPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the shimmer layout itself, which bind then casts.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.web_cam_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebCamPreloaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.gallery;
      View gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Cast rather than looked up, because it is the root. A root of another type raises
      // ClassCastException here.
      ShimmerFrameLayout webCamPreloader = (ShimmerFrameLayout) rootView;

      return new WebCamPreloaderBinding((ShimmerFrameLayout) rootView, gallery, tabs,
          webCamPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
