/*
 * Binds the fr_map_search layout: a map container with a shimmer preloader, zoom-in and zoom-out
 * buttons, a search-parameters button, a toolbar and an included error layout, with the root frame
 * also exposed as dlMain. inflate builds the tree and passes the root to bind. bind resolves the
 * children once in a fixed order and either returns the holder or throws for the first one
 * missing.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrMapSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dlMain;

  /**
   * Holds the included layout's EmptyListBinding, not its root view.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ShimmerFrameLayout mapPreloader;

  @NonNull
  public final ExtendedFloatingActionButton searchParams;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final FloatingActionButton zoomIn;

  @NonNull
  public final FloatingActionButton zoomOut;

  /**
   * Receives only non-null views; bind is its only caller and reaches it only after all lookups
   * pass.
   */
  private FrMapSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dlMain,
      @NonNull EmptyListBinding errorLayout, @NonNull FrameLayout mapContainer,
      @NonNull ShimmerFrameLayout mapPreloader,
      @NonNull ExtendedFloatingActionButton searchParams, @NonNull SimpleToolbar toolbar,
      @NonNull FloatingActionButton zoomIn, @NonNull FloatingActionButton zoomOut) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.errorLayout = errorLayout;
    this.mapContainer = mapContainer;
    this.mapPreloader = mapPreloader;
    this.searchParams = searchParams;
    this.toolbar = toolbar;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind always
    // receives the view this layout defines.
    @NonNull View root = inflater.inflate(R.layout.fr_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMapSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // dlMain comes first and cannot fail, so error_layout is the first real lookup; the order of
    // the remaining checks decides which absent view is named when several are missing.
    missingId: {
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the included layout is bound before the
      // search continues.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.mapContainer;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapPreloader;
      ShimmerFrameLayout mapPreloader =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapPreloader == null) {
        break missingId;
      }

      id = R.id.search_params;
      ExtendedFloatingActionButton searchParams =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (searchParams == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      // zoomIn and zoomOut share a type but have distinct IDs, so each check is independent, and a
      // missing zoom_out is reported even when zoom_in exists.
      FloatingActionButton zoomIn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      FloatingActionButton zoomOut = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      return new FrMapSearchBinding((FrameLayout) rootView, dlMain, binding_errorLayout,
          mapContainer, mapPreloader, searchParams, toolbar, zoomIn, zoomOut);
    }
    // The resource name of the failed ID goes into the exception text, for example the full name
    // of R.id.mapPreloader when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
