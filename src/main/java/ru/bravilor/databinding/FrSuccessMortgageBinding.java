/*
 * Wraps the fr_success_mortgage layout, whose root is a LinearLayout holding a toolbar, a
 * ConstraintLayout with an image, title and subtitle, and an extended action button. inflate
 * builds the tree and bind resolves the six children by id in a fixed order, throwing at the first
 * one absent. Here the root is not exposed as a public field, and it is reached only through
 * getRoot().
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrSuccessMortgageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a separate view from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final ExtendedFloatingActionButton redButton;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrSuccessMortgageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emptyList, @NonNull ImageView emptyListImage,
      @NonNull TextView emptyListSubtitle, @NonNull TextView emptyListTitle,
      @NonNull ExtendedFloatingActionButton redButton, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.emptyListImage = emptyListImage;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.redButton = redButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSuccessMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the LinearLayout root are dropped for lack of
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSuccessMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create LayoutParams. It also keeps the
    // returned view as the layout root that bind needs.
    View root = inflater.inflate(R.layout.fr_success_mortgage, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSuccessMortgageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labelled block with id naming the missing view. Example:
    // emptyList and emptyListImage found but redButton missing leaves id = R.id.redButton. Because
    // toolbar comes after redButton, its absence would not be reported in that same call.
    missingId: {
      id = R.id.emptyList;
      ConstraintLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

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

      id = R.id.redButton;
      ExtendedFloatingActionButton redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Reaching it means
      // all six lookups succeeded.
      return new FrSuccessMortgageBinding((LinearLayout) rootView, emptyList, emptyListImage,
          emptyListSubtitle, emptyListTitle, redButton, toolbar);
    }
    // getResourceName gives package:id/entry, so the example above ends in id/redButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
