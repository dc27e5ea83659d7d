/*
 * Connects the w_marker_info layout to typed fields. inflate builds the view tree without
 * attaching it, can add it to a parent, and then hands it to bind. bind looks up the description
 * and title text views and throws on the first one that is absent. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildingDescription;

  @NonNull
  public final TextView buildingTitle;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private WMarkerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buildingDescription, @NonNull TextView buildingTitle) {
    this.rootView = rootView;
    this.buildingDescription = buildingDescription;
    this.buildingTitle = buildingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. The parent still supplies layout parameters. Attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.w_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WMarkerInfoBinding bind(@NonNull View rootView) {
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

      return new WMarkerInfoBinding((LinearLayout) rootView, buildingDescription, buildingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
