/*
 * Typed access to the w_marker_info_with_marker layout, built like the plain marker info binding
 * but with a FrameLayout root and an extra image view. inflate builds the tree detached and can
 * add it to a parent. bind checks the description, title and marker views in that order and throws
 * on the first one missing, naming it by its resource name.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WMarkerInfoWithMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buildingDescription;

  @NonNull
  public final TextView buildingTitle;

  @NonNull
  public final ImageView marker;

  private WMarkerInfoWithMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buildingDescription, @NonNull TextView buildingTitle,
      @NonNull ImageView marker) {
    this.rootView = rootView;
    this.buildingDescription = buildingDescription;
    this.buildingTitle = buildingTitle;
    this.marker = marker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WMarkerInfoWithMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WMarkerInfoWithMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind casts to
    // FrameLayout. A root of any other type would raise a ClassCastException at that cast.
    View root = inflater.inflate(R.layout.w_marker_info_with_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WMarkerInfoWithMarkerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.building_description;
      TextView buildingDescription = ViewBindings.findChildViewById(rootView, id);
      if (buildingDescription == null) {
        break missingId;
      }

      id = R.id.building_title;
      TextView buildingTitle = ViewBindings.findChildViewById(rootView, id);
      if (buildingTitle == null) {
        break missingId;
      }

      // Checked last, so when several views are absent the error names only the first one in check
      // order: description, then title, then marker.
      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new WMarkerInfoWithMarkerBinding((FrameLayout) rootView, buildingDescription,
          buildingTitle, marker);
    }
    // Reached only through a break, so id still holds the view that was not found. getResourceName
    // turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
