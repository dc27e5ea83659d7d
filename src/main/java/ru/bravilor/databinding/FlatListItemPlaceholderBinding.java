/*
 * Holds typed references into the flat row placeholder layout: the root card, its data container
 * and the image view. inflate inflates without attaching, then adds the view by hand if asked.
 * bind looks up each id and fails at once with the resource name of the first id it cannot find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlatListItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout flatData;

  @NonNull
  public final View flatImage;

  private FlatListItemPlaceholderBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout flatData, @NonNull View flatImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flatData = flatData;
    this.flatImage = flatImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.flat_list_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatListItemPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so cardView and rootView refer to the same object.
      CardView cardView = (CardView) rootView;

      id = R.id.flatData;
      LinearLayout flatData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flatData == null) {
        break missingId;
      }

      id = R.id.flatImage;
      View flatImage = ViewBindings.findChildViewById(rootView, id);
      if (flatImage == null) {
        break missingId;
      }

      return new FlatListItemPlaceholderBinding((CardView) rootView, cardView, flatData, flatImage);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
