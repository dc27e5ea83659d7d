/*
 * Binds the w_loyalty_bonus_card layout, a ConstraintLayout root with an ImageView and two
 * TextViews, cardNumber and expDate. inflate creates the tree, and bind looks up the three
 * children by id, returning a binding only when all are present.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WLoyaltyBonusCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView expDate;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private WLoyaltyBonusCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView cardNumber, @NonNull TextView expDate) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
    this.expDate = expDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WLoyaltyBonusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WLoyaltyBonusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The view is added to it only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.w_loyalty_bonus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WLoyaltyBonusCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. So if cardImage is found but cardNumber is not, the exception
    // names cardNumber and expDate is never checked.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.expDate;
      TextView expDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup has passed, so a wrong root type surfaces as
      // ClassCastException.
      return new WLoyaltyBonusCardBinding((ConstraintLayout) rootView, cardImage, cardNumber,
          expDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
