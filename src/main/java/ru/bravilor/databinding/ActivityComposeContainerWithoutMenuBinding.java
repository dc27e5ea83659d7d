/*
 * Binds the activity_compose_container_without_menu layout: a FrameLayout root with an included
 * animation button and a ComposeView, and no navigation menu. Either inflate overload hands the
 * new tree to bind. bind checks the two required children in order and throws for the first one
 * that is missing, naming it by resource name. The resulting object holds direct references to
 * those views and to the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityComposeContainerWithoutMenuBinding implements ViewBinding {
  /**
   * The same object as mainView; this field is what getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding created from the child view with id R.id.animButton.
   */
  @NonNull
  public final AnimationButtonBinding animButton;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final FrameLayout mainView;

  private ActivityComposeContainerWithoutMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AnimationButtonBinding animButton, @NonNull ComposeView composeContainer,
      @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.animButton = animButton;
    this.composeContainer = composeContainer;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeContainerWithoutMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form leaves the view detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeContainerWithoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_compose_container_without_menu, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeContainerWithoutMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block leaves id set to the view that was not found, so the
    // code after it can report that view.
    missingId: {
      id = R.id.animButton;
      View animButton = ViewBindings.findChildViewById(rootView, id);
      if (animButton == null) {
        break missingId;
      }
      AnimationButtonBinding binding_animButton = AnimationButtonBinding.bind(animButton);

      id = R.id.compose_container;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // The root is reused as mainView; a root that is not a FrameLayout throws ClassCastException
      // at this cast.
      FrameLayout mainView = (FrameLayout) rootView;

      return new ActivityComposeContainerWithoutMenuBinding((FrameLayout) rootView,
          binding_animButton, composeContainer, mainView);
    }
    // Turns the integer id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
