/*
 * Inflates the reset_done layout and holds its two buttons, with the root layout itself exposed as
 * the bottom sheet. inflate always inflates unattached, adds the root to the parent only on
 * request, and then calls bind, which looks up each button and throws with the resource name of
 * the first one missing.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetResetDone;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonReset;

  private ResetDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetResetDone, @NonNull Button buttonDone,
      @NonNull Button buttonReset) {
    this.rootView = rootView;
    this.bottomSheetResetDone = bottomSheetResetDone;
    this.buttonDone = buttonDone;
    this.buttonReset = buttonReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params; with
    // attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.reset_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // The root view is the bottom sheet, so rootView and bottomSheetResetDone refer to the same
      // object.
      ConstraintLayout bottomSheetResetDone = (ConstraintLayout) rootView;

      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      return new ResetDoneBinding((ConstraintLayout) rootView, bottomSheetResetDone, buttonDone,
          buttonReset);
    }
    // Reached only through a break; id then holds the lookup that failed, buttonDone checked
    // before buttonReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
