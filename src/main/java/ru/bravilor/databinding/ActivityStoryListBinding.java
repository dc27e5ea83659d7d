/*
 * Binds activity_story_list, a ConstraintLayout root that contains an ExtViewPager. inflate builds
 * the tree and passes it to bind. bind takes the root as dlMain and looks up the pager by id,
 * throwing NullPointerException with the id's resource name if the pager is absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.ExtViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStoryListBinding implements ViewBinding {
  /**
   * The same instance as dlMain, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final ExtViewPager multiStories;

  private ActivityStoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dlMain, @NonNull ExtViewPager multiStories) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.multiStories = multiStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_story_list, parent, false);
    // A null parent together with attachToParent set to true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoryListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast comes before id is assigned, but id is only read on the missing-view path, which
      // is reached after id is set; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.multiStories;
      ExtViewPager multiStories = ViewBindings.findChildViewById(rootView, id);
      if (multiStories == null) {
        break missingId;
      }

      return new ActivityStoryListBinding((ConstraintLayout) rootView, dlMain, multiStories);
    }
    // Looks up the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
