/*
 * Gives typed access to the views of one inflated input_price_item layout: an edit field and the
 * text-input layout that holds it. Both inflate overloads inflate the layout and pass the root to
 * bind. bind can also be called on a root inflated elsewhere. bind finds each child by ID, and
 * only then does the private constructor store them. The fields are final and set once, so an
 * instance always refers to the one view tree it was built from.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;

public final class InputPriceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textSum;

  @NonNull
  public final TextInputLayout textSumShowWrap;

  /**
   * Private, so every instance comes from bind, which has already checked that neither child is
   * null.
   */
  private InputPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textSum, @NonNull TextInputLayout textSumShowWrap) {
    this.rootView = rootView;
    this.textSum = textSum;
    this.textSumShowWrap = textSumShowWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so its layout_*
    // attributes have no effect until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and the attach is done by hand below. The
    // parent is still passed so the root gets layout params from it. A true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.input_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPriceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that came back
    // null. Without this step, the message below would name the wrong view.
    missingId: {
      id = R.id.text_sum;
      TextInputEditText textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      id = R.id.text_sum_show_wrap;
      TextInputLayout textSumShowWrap = ViewBindings.findChildViewById(rootView, id);
      if (textSumShowWrap == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new InputPriceItemBinding((ConstraintLayout) rootView, textSum, textSumShowWrap);
    }
    // getResourceName turns the numeric ID into its full name, so a missing text_sum gives a
    // message ending in id/text_sum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
