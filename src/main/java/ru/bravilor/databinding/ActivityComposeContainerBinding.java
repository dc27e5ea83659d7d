/*
 * Wraps the activity_compose_container layout: a FrameLayout root holding a ComposeView and two
 * included layouts, the animation button and the navigation menu, each exposed as its own nested
 * binding. Both inflate overloads end in bind, and bind can also be given an existing root
 * directly. bind looks up the required children in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id.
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

public final class ActivityComposeContainerBinding implements ViewBinding {
  /**
   * The same object as mainView, kept separately so getRoot can return it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built by AnimationButtonBinding.bind from the child found under
   * R.id.animButton.
   */
  @NonNull
  public final AnimationButtonBinding animButton;

  @NonNull
  public final ComposeView composeContainer;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final NavigationMenuBinding menu;

  private ActivityComposeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull AnimationButtonBinding animButton, @NonNull ComposeView composeContainer,
      @NonNull FrameLayout mainView, @NonNull NavigationMenuBinding menu) {
    this.rootView = rootView;
    this.animButton = animButton;
    this.composeContainer = composeContainer;
    this.mainView = mainView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach so the inflater returns the layout's own root instead of the
    // parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_compose_container, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // control skips the return and reaches the throw.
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

      // This cast expects the layout's top element to be a FrameLayout; any other root type fails
      // here with ClassCastException, not with the missing-view error.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      NavigationMenuBinding binding_menu = NavigationMenuBinding.bind(menu);

      return new ActivityComposeContainerBinding((FrameLayout) rootView, binding_animButton,
          composeContainer, mainView, binding_menu);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
