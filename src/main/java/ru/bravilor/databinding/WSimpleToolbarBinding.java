/*
 * Typed access to the w_simple_toolbar layout, which holds a back button, a title, a subtitle, an
 * image button and a text button. inflate creates the tree detached and can add it to a parent.
 * bind looks up each child in a fixed order and throws on the first missing one, naming it by
 * resource name. The root is exposed twice, through getRoot and as toolbarContainer.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WSimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button textButton;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarSubtitle;

  @NonNull
  public final TextView toolBarTitle;

  /**
   * Not a child lookup: holds the same LinearLayout as the root.
   */
  @NonNull
  public final LinearLayout toolbarContainer;

  private WSimpleToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton,
      @NonNull Button textButton, @NonNull ImageButton toolBarBack,
      @NonNull TextView toolBarSubtitle, @NonNull TextView toolBarTitle,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.textButton = textButton;
    this.toolBarBack = toolBarBack;
    this.toolBarSubtitle = toolBarSubtitle;
    this.toolBarTitle = toolBarTitle;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the toolbar's own root rather than the parent.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.w_simple_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WSimpleToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order image button, text button, back, subtitle, title. The id variable
      // is set before each lookup, so the error always names the view that was being checked.
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.text_button;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.tool_bar_back;
      ImageButton toolBarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBack == null) {
        break missingId;
      }

      id = R.id.tool_bar_subtitle;
      TextView toolBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarSubtitle == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and cannot be missing. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout toolbarContainer = (LinearLayout) rootView;

      return new WSimpleToolbarBinding((LinearLayout) rootView, imageButton, textButton, toolBarBack,
          toolBarSubtitle, toolBarTitle, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
