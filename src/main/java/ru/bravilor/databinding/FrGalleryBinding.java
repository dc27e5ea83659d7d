/*
 * Binds the fr_gallery layout, a screen with a collapsing toolbar area, a gallery recycler, two
 * coordinator layouts and several text views. Callers either inflate the layout, which always ends
 * in bind, or pass an already inflated root to bind. bind searches ten children by ID and takes
 * the root itself as dlMain. It then either returns a holder with all twelve fields set or throws,
 * naming the first child it could not find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrGalleryBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; dlMain refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final RecyclerView gallery;

  /**
   * A second CoordinatorLayout besides clContent; each is looked up by its own ID.
   */
  @NonNull
  public final CoordinatorLayout innerContent;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FrGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout dlMain,
      @NonNull RecyclerView gallery, @NonNull CoordinatorLayout innerContent,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull TextView more,
      @NonNull TextView text, @NonNull ImageButton toolBarBack, @NonNull TextView toolBarText,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.gallery = gallery;
    this.innerContent = innerContent;
    this.mainCollapsing = mainCollapsing;
    this.more = more;
    this.text = text;
    this.toolBarBack = toolBarBack;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent for layout params but never attaches, so the result is always
    // the layout root; attaching afterwards keeps bind pointed at that root.
    @NonNull View root = inflater.inflate(R.layout.fr_gallery, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every check breaks out of this block on a null lookup, skipping the constructor; the most
    // recent assignment to id then identifies which child failed.
    missingId: {
      id = R.id.cl_content;
      CoordinatorLayout clContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root needs no search; the cast throws ClassCastException if bind is given a view that
      // is not a ConstraintLayout.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.gallery;
      RecyclerView gallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.inner_content;
      CoordinatorLayout innerContent =
          (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The three toolbar text and button views are searched from the root, not from toolbar, so
      // they are found wherever they sit below the root.
      id = R.id.toolBarBack;
      ImageButton toolBarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      TextView toolBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrGalleryBinding((ConstraintLayout) rootView, clContent, dlMain, gallery,
          innerContent, mainCollapsing, more, text, toolBarBack, toolBarText, toolBarTitle,
          toolbar);
    }
    // For example, if the layout lacks more, the break at that check leaves id as R.id.more, and
    // the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
