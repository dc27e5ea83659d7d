/*
 * Wraps the fr_text layout, whose ConstraintLayout root is exposed again as dlMain. The root holds
 * a content area with a scroll view and text, a shimmer placeholder, and an androidx Toolbar with
 * a back button and two labels. inflate builds the tree and bind resolves eight children by id in
 * a fixed order, stopping at the first one missing. The three toolbar children are searched under
 * the root, not under toolbar.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public final class FrTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final ScrollView content;

  /**
   * The root itself, obtained by a cast in bind, so it is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final ShimmerFrameLayout preload;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  /**
   * The plain androidx Toolbar, unlike the SimpleToolbar type used in sibling layouts.
   */
  @NonNull
  public final Toolbar toolbar;

  private FrTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ScrollView content,
      @NonNull ConstraintLayout dlMain, @NonNull ShimmerFrameLayout preload, @NonNull TextView text,
      @NonNull ImageButton toolBarBack, @NonNull TextView toolBarText,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.content = content;
    this.dlMain = dlMain;
    this.preload = preload;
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
  public static FrTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ConstraintLayout root's layout attributes are dropped because no
    // LayoutParams can be built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams. Attaching is done separately so that the
    // layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.fr_text, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id on the missing view. Example:
    // clContent, content and preload found but text missing leaves id = R.id.text, and none of the
    // toolbar lookups run.
    missingId: {
      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // before the remaining lookups.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.preload;
      ShimmerFrameLayout preload = ViewBindings.findChildViewById(rootView, id);
      if (preload == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolBarBack;
      ImageButton toolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      TextView toolBarText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new FrTextBinding((ConstraintLayout) rootView, clContent, content, dlMain, preload,
          text, toolBarBack, toolBarText, toolBarTitle, toolbar);
    }
    // The missing view is reported as package:id/entry, for example ending in id/text, and only
    // the first gap in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
