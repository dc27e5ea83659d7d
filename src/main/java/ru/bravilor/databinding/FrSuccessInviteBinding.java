/*
 * Wraps the fr_success_invite layout: a confirm button, an image with title and subtitle, a scroll
 * container and a toolbar under a FrameLayout root, which is also exposed as container. Each
 * inflate overload builds the tree and ends in bind. bind resolves the children in a fixed order
 * and stops with an exception at the first absent one. Every field is final and non-null once
 * construction succeeds.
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

public final class FrSuccessInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * The same view as the root, set by a cast in bind rather than an id lookup.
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
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrSuccessInviteBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull FrameLayout container, @NonNull ImageView emptyListImage,
      @NonNull TextView emptyListSubtitle, @NonNull TextView emptyListTitle,
      @NonNull NestedScrollView scrollContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.container = container;
    this.emptyListImage = emptyListImage;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSuccessInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams and are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSuccessInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while not attaching provides LayoutParams and still returns the
    // layout root for bind.
    View root = inflater.inflate(R.layout.fr_success_invite, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSuccessInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, leaving id on the view that was
    // missing. Example: if btnOk is missing, id = R.id.btnOk and no other lookup runs.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, which bypasses
      // the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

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

      // Runs only when every lookup succeeded.
      return new FrSuccessInviteBinding((FrameLayout) rootView, btnOk, container, emptyListImage,
          emptyListSubtitle, emptyListTitle, scrollContainer, toolbar);
    }
    // The message names the view as package:id/entry, so the btnOk example ends in id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
