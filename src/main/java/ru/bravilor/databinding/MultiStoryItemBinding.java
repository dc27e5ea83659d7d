/*
 * Binds the multi_story_item layout: a ConstraintLayout root with a StoriesView child under id
 * stories. Inflation and binding share one path through bind, which requires the StoriesView to be
 * present.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.StoriesView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StoriesView stories;

  private MultiStoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull StoriesView stories) {
    this.rootView = rootView;
    this.stories = stories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate followed by an optional addView keeps bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.multi_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiStoryItemBinding bind(@NonNull View rootView) {
    // The view is found by id below the root and cast to StoriesView. An absent view fails with a
    // NullPointerException naming stories; a view of another class fails with ClassCastException.
    StoriesView stories = (StoriesView) ViewBindings.findChildViewById(rootView, R.id.stories);
    if (stories == null) {
      String missingId = rootView.getResources().getResourceName(R.id.stories);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root type is checked last, after the required child.
    return new MultiStoryItemBinding((ConstraintLayout) rootView, stories);
  }
}
