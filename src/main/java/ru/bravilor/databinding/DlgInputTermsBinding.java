/*
 * Wraps the dlg_input_terms dialog layout and gives typed access to its done button, header, input
 * field and the field's wrapper. Both inflate overloads end in bind. bind looks up each required
 * child by id, casts it, and throws with the resource name of the first one not found; the private
 * constructor only stores what bind found. The root ConstraintLayout is held twice, privately for
 * getRoot and publicly as container.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgInputTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDone;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextInputEditText textSum;

  @NonNull
  public final TextInputLayout textSumShowWrap;

  private DlgInputTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull ConstraintLayout container, @NonNull TextView header,
      @NonNull TextInputEditText textSum, @NonNull TextInputLayout textSumShowWrap) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.container = container;
    this.header = header;
    this.textSum = textSum;
    this.textSumShowWrap = textSumShowWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInputTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout's own root, which bind needs.
    // parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dlg_input_terms, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputTermsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.buttonDone;
      // A view with this id but of another type makes the cast throw ClassCastException instead of
      // reaching the missing-id message.
      Button buttonDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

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
      TextInputLayout textSumShowWrap =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textSumShowWrap == null) {
        break missingId;
      }

      return new DlgInputTermsBinding((ConstraintLayout) rootView, buttonDone, container, header,
          textSum, textSumShowWrap);
    }
    // id still holds the last id tried. If both header and textSum are absent, the message names
    // header, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
