/*
 * Binds flat_card_param, a ConstraintLayout root with a name text, a value text and a plain view
 * with the id reserveButtonPadding among its descendants. bind casts the root first, then requires
 * the three children in order, throwing a NullPointerException that names the first missing id.
 * The public cardParam field and getRoot both return the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlatCardParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout cardParam;

  @NonNull
  public final TextView cardParamName;

  @NonNull
  public final TextView cardParamValue;

  /**
   * Typed as View, so any kind of view with this id satisfies the binding.
   */
  @NonNull
  public final View reserveButtonPadding;

  private FlatCardParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardParam, @NonNull TextView cardParamName,
      @NonNull TextView cardParamValue, @NonNull View reserveButtonPadding) {
    this.rootView = rootView;
    this.cardParam = cardParam;
    this.cardParamName = cardParamName;
    this.cardParamValue = cardParamValue;
    this.reserveButtonPadding = reserveButtonPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlatCardParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlatCardParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets layout params; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.flat_card_param, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlatCardParamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even if every child exists.
      ConstraintLayout cardParam = (ConstraintLayout) rootView;

      id = R.id.cardParamName;
      TextView cardParamName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardParamName == null) {
        break missingId;
      }

      id = R.id.cardParamValue;
      TextView cardParamValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardParamValue == null) {
        break missingId;
      }

      id = R.id.reserveButtonPadding;
      // No cast here, so only absence, not view type, can fail this step.
      View reserveButtonPadding = ViewBindings.findChildViewById(rootView, id);
      if (reserveButtonPadding == null) {
        break missingId;
      }

      return new FlatCardParamBinding((ConstraintLayout) rootView, cardParam, cardParamName,
          cardParamValue, reserveButtonPadding);
    }
    // Example: with only cardParamValue missing, the name lookup succeeds, id becomes
    // R.id.cardParamValue, the value lookup returns null, and that id's resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
