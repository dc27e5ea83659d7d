/*
 * Gives typed access to the fr_compose_document_text layout, whose root is a single FrameLayout.
 * Either inflate overload loads the layout and passes the root to bind, which checks it and casts
 * it. getRoot and documentTextContainerView then return that same view.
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

public final class FrComposeDocumentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout object as rootView, because bind passes the root for both
   * constructor arguments and looks up no child.
   */
  @NonNull
  public final FrameLayout documentTextContainerView;

  private FrComposeDocumentTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout documentTextContainerView) {
    this.rootView = rootView;
    this.documentTextContainerView = documentTextContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposeDocumentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeDocumentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params for the root, while the addView
    // below decides whether it is attached. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fr_compose_document_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeDocumentTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout documentTextContainerView = (FrameLayout) rootView;

    return new FrComposeDocumentTextBinding((FrameLayout) rootView, documentTextContainerView);
  }
}
