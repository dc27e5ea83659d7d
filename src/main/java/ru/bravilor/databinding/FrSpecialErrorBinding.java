/*
 * Wraps the fr_special_error layout: an image, title and subtitle, a single button, a scroll
 * container and a toolbar, all inside a FrameLayout root that also serves as container. inflate
 * builds the tree and passes its root to bind. bind resolves each child by id in a fixed order and
 * throws on the first one missing, naming it. The fields are final, so the binding is fixed once
 * built.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrSpecialErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, so it and getRoot() refer to the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final Button refAnotherBtn;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrSpecialErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView emptyListImage, @NonNull TextView emptyListSubtitle,
      @NonNull TextView emptyListTitle, @NonNull Button refAnotherBtn,
      @NonNull NestedScrollView scrollContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.emptyListImage = emptyListImage;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.refAnotherBtn = refAnotherBtn;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSpecialErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are dropped, since there are no LayoutParams
    // to hold them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSpecialErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build LayoutParams. Attaching happens separately so that
    // the view handed to bind is the layout root.
    View root = inflater.inflate(R.layout.fr_special_error, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSpecialErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Unlike the other lookups, the cast below runs before id is first assigned. That is allowed
    // because id is read only after a break, and every break follows an assignment. A
    // non-FrameLayout root throws ClassCastException before any lookup.
    missingId: {
      FrameLayout container = (FrameLayout) rootView;

      // Each failed lookup below leaves id naming the missing view. For example, a found image but
      // a missing subtitle leaves id = R.id.emptyListSubtitle.
      id = R.id.emptyListImage;
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.emptyListSubtitle;
      TextView emptyListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListSubtitle == null) {
        break missingId;
      }

      id = R.id.emptyListTitle;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      id = R.id.refAnotherBtn;
      Button refAnotherBtn = ViewBindings.findChildViewById(rootView, id);
      if (refAnotherBtn == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null.
      return new FrSpecialErrorBinding((FrameLayout) rootView, container, emptyListImage,
          emptyListSubtitle, emptyListTitle, refAnotherBtn, scrollContainer, toolbar);
    }
    // The id becomes a name of the form package:id/entry. Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
