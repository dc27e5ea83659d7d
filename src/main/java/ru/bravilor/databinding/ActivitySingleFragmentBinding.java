/*
 * Binds the activity_single_fragment layout: a FrameLayout root holding an included animation
 * button, a FragmentContainerView and an included navigation menu. Both inflate overloads finish
 * in bind. bind finds the three required children in order, wraps the two included ones in their
 * own bindings, and throws NullPointerException with the resource name of the first one it cannot
 * find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySingleFragmentBinding implements ViewBinding {
  /**
   * The same object as mainView; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding made from the child found under R.id.animButton.
   */
  @NonNull
  public final AnimationButtonBinding animButton;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  /**
   * Set in bind to the root itself, not looked up as a child.
   */
  @NonNull
  public final FrameLayout mainView;

  /**
   * Nested binding made by NavigationMenuBinding.bind from the child found under R.id.menu.
   */
  @NonNull
  public final NavigationMenuBinding menu;

  private ActivitySingleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AnimationButtonBinding animButton,
      @NonNull FragmentContainerView mainFragmentContainer, @NonNull FrameLayout mainView,
      @NonNull NavigationMenuBinding menu) {
    this.rootView = rootView;
    this.animButton = animButton;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainView = mainView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_single_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out with id naming the missing view, which skips the constructor
    // and goes to the throw.
    missingId: {
      id = R.id.animButton;
      View animButton = ViewBindings.findChildViewById(rootView, id);
      if (animButton == null) {
        break missingId;
      }
      AnimationButtonBinding binding_animButton = AnimationButtonBinding.bind(animButton);

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      NavigationMenuBinding binding_menu = NavigationMenuBinding.bind(menu);

      return new ActivitySingleFragmentBinding((FrameLayout) rootView, binding_animButton,
          mainFragmentContainer, mainView, binding_menu);
    }
    // Converts the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
