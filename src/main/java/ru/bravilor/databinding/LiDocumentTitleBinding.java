/*
 * Gives typed access to two TextViews in one li_document_title layout, under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and call bind. bind can also be used on an
 * existing root. bind looks up both children by ID and builds the instance only when both exist,
 * so neither public field is ever null.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class LiDocumentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance goes through bind's lookups first.
   */
  private LiDocumentTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDocumentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDocumentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. A true attachToParent needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.li_document_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDocumentTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // address is looked up before title, and id is set before each lookup. If both are missing,
    // the address ID is the one reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view. The cast throws ClassCastException unless
      // the layout's root is a ConstraintLayout.
      return new LiDocumentTitleBinding((ConstraintLayout) rootView, address, title);
    }
    // Converts the ID left in id into its resource name, such as a name ending in id/title, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
