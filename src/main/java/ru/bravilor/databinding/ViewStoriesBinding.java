/*
 * Binds the view_stories layout: a ConstraintLayout root holding an ExtViewPager, a
 * StoriesProgressView, a Button, three ImageButtons, a Guideline and two plain View fields, next
 * and prev. inflate creates the tree, and bind looks up all nine children by id in field order. It
 * returns a binding only when every one is present and otherwise throws with the name of the first
 * missing one.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.ExtViewPager;
import ru.bravilor.presentation.widgets.StoriesProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view under R.id.barrier to Guideline, so the layout must declare that type for
   * this id.
   */
  @NonNull
  public final Guideline barrier;

  @NonNull
  public final ExtViewPager gallery;

  @NonNull
  public final Button link;

  @NonNull
  public final ImageButton message;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view type with this id; the same
   * holds for prev.
   */
  @NonNull
  public final View next;

  @NonNull
  public final View prev;

  @NonNull
  public final StoriesProgressView progress;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final ImageButton skip;

  private ViewStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline barrier,
      @NonNull ExtViewPager gallery, @NonNull Button link, @NonNull ImageButton message,
      @NonNull View next, @NonNull View prev, @NonNull StoriesProgressView progress,
      @NonNull ImageButton share, @NonNull ImageButton skip) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.gallery = gallery;
    this.link = link;
    this.message = message;
    this.next = next;
    this.prev = prev;
    this.progress = progress;
    this.share = share;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. With attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.view_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in field order. The first null result breaks out with id naming that view,
    // so later misses are not reported until that one is present.
    missingId: {
      id = R.id.barrier;
      Guideline barrier = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.gallery;
      ExtViewPager gallery = (ExtViewPager) ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.link;
      Button link = (Button) ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.message;
      ImageButton message = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next;
      // No cast here, unlike most lookups; only a null result stops binding.
      View next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      View prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.progress;
      StoriesProgressView progress =
          (StoriesProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageButton skip = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast of the root to ConstraintLayout is
      // the last check that can fail.
      return new ViewStoriesBinding((ConstraintLayout) rootView, barrier, gallery, link, message,
          next, prev, progress, share, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
