/*
 * Wraps the fr_single_fragment layout: inflate builds the tree and bind resolves an included
 * button block and a fragment container, while the root itself doubles as mainView. The included
 * block is handed to AnimationButtonBinding.bind, so its own children are resolved inside that
 * sub-tree and not here. The resulting fields are final and set once by the private constructor.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class FrSingleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a View, built from the view found under R.id.animButton.
   */
  @NonNull
  public final AnimationButtonBinding animButton;

  @NonNull
  public final FragmentContainerView mainFragmentFragmentContainer;

  @NonNull
  public final FrameLayout mainView;

  private FrSingleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AnimationButtonBinding animButton,
      @NonNull FragmentContainerView mainFragmentFragmentContainer, @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.animButton = animButton;
    this.mainFragmentFragmentContainer = mainFragmentFragmentContainer;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no LayoutParams to go into and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout's own root.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fr_single_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSingleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to the missing view's id. For example, if animButton
    // exists but the container does not, id is left as R.id.mainFragmentFragmentContainer.
    missingId: {
      id = R.id.animButton;
      View animButton = ViewBindings.findChildViewById(rootView, id);
      if (animButton == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any failure inside
      // that call is raised from there, not from the error path below.
      AnimationButtonBinding binding_animButton = AnimationButtonBinding.bind(animButton);

      id = R.id.mainFragmentFragmentContainer;
      FragmentContainerView mainFragmentFragmentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentFragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a FrameLayout.
      FrameLayout mainView = (FrameLayout) rootView;

      return new FrSingleFragmentBinding((FrameLayout) rootView, binding_animButton,
          mainFragmentFragmentContainer, mainView);
    }
    // Builds a message naming the missing view as package:id/entry. Only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
