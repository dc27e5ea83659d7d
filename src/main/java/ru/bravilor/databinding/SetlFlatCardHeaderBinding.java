/*
 * Binds the three text views of the setl_flat_card_header layout, whose root is a LinearLayout.
 * inflate builds the layout and passes it to bind. bind looks up cardFlatBuilding, cardFlatParams
 * and cardSubtitle by id in that order and builds the binding only when all three exist.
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

public final class SetlFlatCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardFlatBuilding;

  @NonNull
  public final TextView cardFlatParams;

  @NonNull
  public final TextView cardSubtitle;

  private SetlFlatCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardFlatBuilding, @NonNull TextView cardFlatParams,
      @NonNull TextView cardSubtitle) {
    this.rootView = rootView;
    this.cardFlatBuilding = cardFlatBuilding;
    this.cardFlatParams = cardFlatParams;
    this.cardSubtitle = cardSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setl_flat_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still set to that view,
    // so only it is named in the exception, even if later views are also missing.
    missingId: {
      id = R.id.cardFlatBuilding;
      TextView cardFlatBuilding = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFlatBuilding == null) {
        break missingId;
      }

      id = R.id.cardFlatParams;
      TextView cardFlatParams = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFlatParams == null) {
        break missingId;
      }

      id = R.id.cardSubtitle;
      TextView cardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all lookups pass.
      return new SetlFlatCardHeaderBinding((LinearLayout) rootView, cardFlatBuilding,
          cardFlatParams, cardSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
