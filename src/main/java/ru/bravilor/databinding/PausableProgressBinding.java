/*
 * Binds the pausable_progress layout: a FrameLayout root holding three plain Views with ids
 * back_progress, front_progress and max_progress. bind looks them up in that order inside a
 * labeled block and reports the first one absent. Otherwise it returns an object holding the root
 * and the three views.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PausableProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout is accepted and no cast can fail for
   * these three fields.
   */
  @NonNull
  public final View backProgress;

  @NonNull
  public final View frontProgress;

  @NonNull
  public final View maxProgress;

  private PausableProgressBinding(@NonNull FrameLayout rootView, @NonNull View backProgress,
      @NonNull View frontProgress, @NonNull View maxProgress) {
    this.rootView = rootView;
    this.backProgress = backProgress;
    this.frontProgress = frontProgress;
    this.maxProgress = maxProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PausableProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PausableProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pausable_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PausableProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and breaks here. For example, with back_progress present and
    // front_progress missing, id becomes front_progress and max_progress is never searched.
    missingId: {
      View backProgress = ViewBindings.findChildViewById(rootView, R.id.back_progress);
      if (backProgress == null) {
        id = R.id.back_progress;
        break missingId;
      }

      View frontProgress = ViewBindings.findChildViewById(rootView, R.id.front_progress);
      if (frontProgress == null) {
        id = R.id.front_progress;
        break missingId;
      }

      View maxProgress = ViewBindings.findChildViewById(rootView, R.id.max_progress);
      if (maxProgress == null) {
        id = R.id.max_progress;
        break missingId;
      }

      // The FrameLayout cast comes after all three lookups.
      return new PausableProgressBinding((FrameLayout) rootView, backProgress, frontProgress,
          maxProgress);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
