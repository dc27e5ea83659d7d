/*
 * Binds the about-banner dialog layout, whose FrameLayout root also serves as the container field.
 * bind looks up the description and title text views under the root and throws with the missing
 * view's resource name if either is absent. inflate creates the tree and always goes through bind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.bravilor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DlgAboutBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView description;

  public final TextView title;

  private DlgAboutBannerBinding(FrameLayout rootView, FrameLayout container,
      TextView description, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DlgAboutBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAboutBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned binding rooted at the inflated view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_about_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAboutBannerBinding bind(View rootView) {
    // container is the root itself rather than a child, so it needs no lookup and can never be
    // reported missing.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; description is
    // checked before title.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DlgAboutBannerBinding((FrameLayout) rootView, container, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
