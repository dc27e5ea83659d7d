/*
 * Wraps the fr_compose_documents layout so that its root FrameLayout can be used as a typed
 * container. inflate loads the layout and routes the root through bind, which casts it once and
 * stores it twice: as the root and as successContainerView.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

public final class FrComposeDocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This refers to the root view itself, not to a child, so it and getRoot always return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout successContainerView;

  private FrComposeDocumentsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout successContainerView) {
    this.rootView = rootView;
    this.successContainerView = successContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposeDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_compose_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeDocumentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a FrameLayout, for example a view
    // inflated from some other layout.
    FrameLayout successContainerView = (FrameLayout) rootView;

    return new FrComposeDocumentsBinding((FrameLayout) rootView, successContainerView);
  }
}
