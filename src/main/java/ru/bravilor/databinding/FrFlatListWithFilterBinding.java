/*
 * Wraps the inflated fr_flat_list_with_filter layout in an object that holds typed references to
 * its root and six named children, so callers reach views through fields instead of repeated
 * lookups. Callers either use an inflate overload, which always ends in bind, or hand an existing
 * root to bind directly. bind resolves every child once and fails fast if any is absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrFlatListWithFilterBinding implements ViewBinding {
  /**
   * Same object as dlMain; kept separately so getRoot can return it with the ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private FrFlatListWithFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull FrameLayout container,
      @NonNull ConstraintLayout dlMain, @NonNull ImageButton toolBarBack,
      @NonNull TextView toolBarText, @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.container = container;
    this.dlMain = dlMain;
    this.toolBarBack = toolBarBack;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static FrFlatListWithFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFlatListWithFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the parent only supplies layout params and
    // the call returns the layout root rather than the parent; attaching is then done by hand,
    // which keeps bind pointed at that root.
    @NonNull View root = inflater.inflate(R.layout.fr_flat_list_with_filter, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFlatListWithFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup being tried, so breaking out of this block leaves it
    // naming the missing view; for example, a layout without toolBarText exits at that check with
    // id equal to R.id.toolBarText.
    missingId: {
      id = R.id.cl_content;
      CoordinatorLayout clContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // dlMain is the root itself, cast rather than searched, so it can never be reported missing;
      // a root of another type fails here with ClassCastException.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.toolBarBack;
      ImageButton toolBarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      TextView toolBarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FrFlatListWithFilterBinding((ConstraintLayout) rootView, clContent, container,
          dlMain, toolBarBack, toolBarText, toolBarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
