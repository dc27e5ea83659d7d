/*
 * Holds typed references to the building_card_flats_item layout: a LinearLayout root with two text
 * views and an icon. The root is also exposed as cardFlatsWrap. The inflate overloads inflate
 * detached, add to the parent if asked, and pass the root to bind. bind resolves the children in a
 * fixed order and throws with the resource name of the first one missing.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuildingCardFlatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, taken from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout cardFlatsWrap;

  @NonNull
  public final TextView cardRoomsText;

  @NonNull
  public final TextView cardRoomsTitle;

  @NonNull
  public final ImageView icon;

  private BuildingCardFlatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardFlatsWrap, @NonNull TextView cardRoomsText,
      @NonNull TextView cardRoomsTitle, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardFlatsWrap = cardFlatsWrap;
    this.cardRoomsText = cardRoomsText;
    this.cardRoomsTitle = cardRoomsTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildingCardFlatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingCardFlatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is what bind receives; attaching to parent happens
    // by hand below.
    View root = inflater.inflate(R.layout.building_card_flats_item, parent, false);
    // Passing true with a null parent throws at addView; the one-argument overload passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildingCardFlatsItemBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout cardFlatsWrap = (LinearLayout) rootView;

      // Lookups stop at the first missing view with id left set to it; texts are checked before
      // the icon.
      id = R.id.card_rooms_text;
      TextView cardRoomsText = ViewBindings.findChildViewById(rootView, id);
      if (cardRoomsText == null) {
        break missingId;
      }

      id = R.id.card_rooms_title;
      TextView cardRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRoomsTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new BuildingCardFlatsItemBinding((LinearLayout) rootView, cardFlatsWrap, cardRoomsText,
          cardRoomsTitle, icon);
    }
    // id holds the id that was last tried and not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
