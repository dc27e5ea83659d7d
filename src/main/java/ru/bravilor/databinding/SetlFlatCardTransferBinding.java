/*
 * Binds the setl_flat_card_transfer layout, a LinearLayout root holding a LinearLayout, an
 * ImageButton and a NonScrollListView of parameters. inflate creates the tree, adds it to a parent
 * if asked, and calls bind. bind resolves the three children by id and reuses the root as
 * cardTransferWrap.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetlFlatCardTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under card_transfer_button to LinearLayout, so the layout must
   * declare it as one or as a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout cardTransferButton;

  @NonNull
  public final ImageButton cardTransferButtonImage;

  @NonNull
  public final NonScrollListView cardTransferParamsList;

  /**
   * Not looked up: bind assigns the root view here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout cardTransferWrap;

  private SetlFlatCardTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardTransferButton, @NonNull ImageButton cardTransferButtonImage,
      @NonNull NonScrollListView cardTransferParamsList,
      @NonNull LinearLayout cardTransferWrap) {
    this.rootView = rootView;
    this.cardTransferButton = cardTransferButton;
    this.cardTransferButtonImage = cardTransferButtonImage;
    this.cardTransferParamsList = cardTransferParamsList;
    this.cardTransferWrap = cardTransferWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setl_flat_card_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardTransferBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception below names the view that was not found. The
    // three lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.card_transfer_button;
      LinearLayout cardTransferButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardTransferButton == null) {
        break missingId;
      }

      id = R.id.card_transfer_button_image;
      ImageButton cardTransferButtonImage =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cardTransferButtonImage == null) {
        break missingId;
      }

      id = R.id.card_transfer_params_list;
      NonScrollListView cardTransferParamsList =
          (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (cardTransferParamsList == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a missing child is reported before a wrong root type
      // would be.
      LinearLayout cardTransferWrap = (LinearLayout) rootView;

      return new SetlFlatCardTransferBinding((LinearLayout) rootView, cardTransferButton,
          cardTransferButtonImage, cardTransferParamsList, cardTransferWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
