/*
 * Gives typed access to the change-my-data screen layout: toolbar, scrolling content, passport and
 * other-documents sections with their load containers, and the continue button in a shimmer
 * wrapper. The error layout is wrapped in its own EmptyListBinding. inflate creates the root
 * without attaching, adds it to the parent if asked, and hands it to bind. bind resolves every
 * required id in a fixed order and builds the holder only when all are found. The root FrameLayout
 * appears twice, as rootView and as container.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrChangeMyDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  /**
   * The same object as rootView, kept as its own field under the layout's id name.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button continueBtn;

  /**
   * Not a raw view: the included error layout is held through EmptyListBinding so its own children
   * are reachable.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final TextView otherDocsDescription;

  @NonNull
  public final TextView otherDocsTitle;

  @NonNull
  public final LinearLayout othersLoadContainer;

  @NonNull
  public final TextView passportDescription;

  @NonNull
  public final LinearLayout passportLoadContainer;

  @NonNull
  public final TextView passportTitle;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrChangeMyDataBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull ShimmerFrameLayout buttonContinueWrap, @NonNull FrameLayout container,
      @NonNull ConstraintLayout content, @NonNull Button continueBtn,
      @NonNull EmptyListBinding errorLayout, @NonNull ConstraintLayout innerConstraint,
      @NonNull TextView otherDocsDescription, @NonNull TextView otherDocsTitle,
      @NonNull LinearLayout othersLoadContainer, @NonNull TextView passportDescription,
      @NonNull LinearLayout passportLoadContainer, @NonNull TextView passportTitle,
      @NonNull NestedScrollView scrollContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.buttonContinueWrap = buttonContinueWrap;
    this.container = container;
    this.content = content;
    this.continueBtn = continueBtn;
    this.errorLayout = errorLayout;
    this.innerConstraint = innerConstraint;
    this.otherDocsDescription = otherDocsDescription;
    this.otherDocsTitle = otherDocsTitle;
    this.othersLoadContainer = othersLoadContainer;
    this.passportDescription = passportDescription;
    this.passportLoadContainer = passportLoadContainer;
    this.passportTitle = passportTitle;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChangeMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChangeMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params; the explicit addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_change_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChangeMyDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and the first null breaks out of the block; the code
    // after the block then names that id in the exception. Example: if background exists but
    // buttonContinueWrap does not, the message names buttonContinueWrap and the later ids are
    // never checked.
    missingId: {
      id = R.id.background;
      FrameLayout background = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonContinueWrap;
      ShimmerFrameLayout buttonContinueWrap = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup can fail here; the cast needs the root to
      // be a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      Button continueBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Found as a plain View because only its children are used; EmptyListBinding.bind then wraps
      // it.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.inner_constraint;
      ConstraintLayout innerConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerConstraint == null) {
        break missingId;
      }

      id = R.id.otherDocsDescription;
      TextView otherDocsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherDocsDescription == null) {
        break missingId;
      }

      id = R.id.otherDocsTitle;
      TextView otherDocsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherDocsTitle == null) {
        break missingId;
      }

      id = R.id.othersLoadContainer;
      LinearLayout othersLoadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (othersLoadContainer == null) {
        break missingId;
      }

      id = R.id.passportDescription;
      TextView passportDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passportDescription == null) {
        break missingId;
      }

      id = R.id.passportLoadContainer;
      LinearLayout passportLoadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passportLoadContainer == null) {
        break missingId;
      }

      id = R.id.passportTitle;
      TextView passportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passportTitle == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar is the last id checked; reaching the return means all fourteen looked-up ids were
      // found.
      SimpleToolbar toolbar = (SimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters one for one; several share a
      // type, so a swap would compile but hold the wrong view.
      return new FrChangeMyDataBinding((FrameLayout) rootView, background, buttonContinueWrap,
          container, content, continueBtn, binding_errorLayout, innerConstraint,
          otherDocsDescription, otherDocsTitle, othersLoadContainer, passportDescription,
          passportLoadContainer, passportTitle, scrollContainer, toolbar);
    }
    // getResourceName turns the numeric id into its package-qualified name, and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
