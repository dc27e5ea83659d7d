/*
 * Binds the setl_flat_card_about_object layout: a root LinearLayout that wraps a button row, its
 * image button and a NonScrollListView of parameters. inflate creates the view unattached, adds it
 * to the parent only on request, and hands it to bind. bind looks up the three children in a fixed
 * order and throws with the resource name of the first one missing.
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

public final class SetlFlatCardAboutObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardObjectParamsButton;

  @NonNull
  public final ImageButton cardObjectParamsButtonImage;

  @NonNull
  public final NonScrollListView cardObjectParamsList;

  /**
   * Same object as rootView: the wrap is the root layout itself.
   */
  @NonNull
  public final LinearLayout cardObjectParamsWrap;

  private SetlFlatCardAboutObjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardObjectParamsButton,
      @NonNull ImageButton cardObjectParamsButtonImage,
      @NonNull NonScrollListView cardObjectParamsList,
      @NonNull LinearLayout cardObjectParamsWrap) {
    this.rootView = rootView;
    this.cardObjectParamsButton = cardObjectParamsButton;
    this.cardObjectParamsButtonImage = cardObjectParamsButtonImage;
    this.cardObjectParamsList = cardObjectParamsList;
    this.cardObjectParamsWrap = cardObjectParamsWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardAboutObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardAboutObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params; attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.setl_flat_card_about_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardAboutObjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Lookups run button, button image, then list; id keeps the last one tried, so after a break
    // it names the missing view.
    missingId: {
      id = R.id.cardObjectParamsButton;
      LinearLayout cardObjectParamsButton = ViewBindings.findChildViewById(rootView, id);
      if (cardObjectParamsButton == null) {
        break missingId;
      }

      id = R.id.cardObjectParamsButtonImage;
      ImageButton cardObjectParamsButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (cardObjectParamsButtonImage == null) {
        break missingId;
      }

      id = R.id.cardObjectParamsList;
      NonScrollListView cardObjectParamsList = ViewBindings.findChildViewById(rootView, id);
      if (cardObjectParamsList == null) {
        break missingId;
      }

      // The wrap needs no lookup, so it is cast only after all children are found.
      LinearLayout cardObjectParamsWrap = (LinearLayout) rootView;

      return new SetlFlatCardAboutObjectBinding((LinearLayout) rootView, cardObjectParamsButton,
          cardObjectParamsButtonImage, cardObjectParamsList, cardObjectParamsWrap);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
