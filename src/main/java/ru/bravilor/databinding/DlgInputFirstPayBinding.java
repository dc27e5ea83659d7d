/*
 * Binds the first-payment input dialog: a done button, a header, and an amount text field inside
 * its TextInputLayout wrapper, with the ConstraintLayout root also exposed as container. bind
 * finds the four children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource. inflate builds the tree and always goes through
 * bind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DlgInputFirstPayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button buttonDone;

  public final ConstraintLayout container;

  public final TextView header;

  /**
   * textSum is the editable field and textSumShowWrap the layout around it, and each is looked up
   * separately by its own id.
   */
  public final TextInputEditText textSum;

  public final TextInputLayout textSumShowWrap;

  private DlgInputFirstPayBinding(ConstraintLayout rootView, Button buttonDone,
      ConstraintLayout container, TextView header,
      TextInputEditText textSum, TextInputLayout textSumShowWrap) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.container = container;
    this.header = header;
    this.textSum = textSum;
    this.textSumShowWrap = textSumShowWrap;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DlgInputFirstPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgInputFirstPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. The view is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_input_first_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgInputFirstPayBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order buttonDone, header, textSum, textSumShowWrap. For example, if
      // both header and textSum are missing, the message names header.
      id = R.id.buttonDone;
      Button buttonDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is never the view reported as missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textSum;
      TextInputEditText textSum = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      id = R.id.textSumShowWrap;
      TextInputLayout textSumShowWrap = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textSumShowWrap == null) {
        break missingId;
      }

      return new DlgInputFirstPayBinding((ConstraintLayout) rootView, buttonDone, container, header,
          textSum, textSumShowWrap);
    }
    // getResourceName turns the id stored by the last lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
