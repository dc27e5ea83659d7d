/*
 * Binds the activity_info layout, whose root is a ConstraintLayout, and exposes a content
 * CoordinatorLayout and a toolbar with back and call buttons and two text views. inflate creates
 * the view tree and passes it to bind. bind resolves six child ids one after another and, at the
 * first one that is absent, throws NullPointerException naming that id. Any binding that bind
 * returns therefore has every field set.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityInfoBinding implements ViewBinding {
  /**
   * The same instance as dlMain; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clContent;

  /**
   * Taken from the root itself in bind, not found by id among its children.
   */
  @NonNull
  public final ConstraintLayout dlMain;

  /**
   * Found by ViewBindings.findChildViewById, which searches the root's descendants by id, so the
   * button may sit inside the toolbar rather than directly under the root.
   */
  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final ImageButton toolBarCall;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clContent, @NonNull ConstraintLayout dlMain,
      @NonNull ImageButton toolBarBack, @NonNull ImageButton toolBarCall,
      @NonNull TextView toolBarText, @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dlMain = dlMain;
    this.toolBarBack = toolBarBack;
    this.toolBarCall = toolBarCall;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    // A null parent with attachToParent set to true would fail on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any lookup below jumps past the constructor call to the throw, with id naming
    // the child that was missing.
    missingId: {
      id = R.id.clContent;
      CoordinatorLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; a root of another type throws ClassCastException here
      // before any further child is checked.
      ConstraintLayout dlMain = (ConstraintLayout) rootView;

      id = R.id.toolBarBack;
      ImageButton toolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.toolBarCall;
      ImageButton toolBarCall = ViewBindings.findChildViewById(rootView, id);
      if (toolBarCall == null) {
        break missingId;
      }

      id = R.id.toolBarText;
      TextView toolBarText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // The lookup order only decides which missing id gets reported first, for example
      // toolBarBack before toolbar when both are missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityInfoBinding((ConstraintLayout) rootView, clContent, dlMain, toolBarBack,
          toolBarCall, toolBarText, toolBarTitle, toolbar);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
