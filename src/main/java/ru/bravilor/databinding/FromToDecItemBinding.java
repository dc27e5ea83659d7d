/*
 * Binds the views of the from_to_dec_item layout to typed fields: a separator TextView and two
 * TextInputEditText fields, each with its own TextInputLayout, under a ConstraintLayout root.
 * Callers either inflate through one of the inflate overloads, which end in bind, or hand an
 * already inflated view straight to bind. bind looks up each child by id and either returns a
 * binding with every field set or throws, so no field is ever null afterward.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;

public final class FromToDecItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextInputEditText textFromShow;

  @NonNull
  public final TextInputLayout textFromShowWrap;

  @NonNull
  public final TextInputEditText textToShow;

  @NonNull
  public final TextInputLayout textToShowWrap;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every view for null.
   */
  private FromToDecItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView separator,
      @NonNull TextInputEditText textFromShow, @NonNull TextInputLayout textFromShowWrap,
      @NonNull TextInputEditText textToShow, @NonNull TextInputLayout textToShowWrap) {
    this.rootView = rootView;
    this.separator = separator;
    this.textFromShow = textFromShow;
    this.textFromShowWrap = textFromShowWrap;
    this.textToShow = textToShow;
    this.textToShowWrap = textToShowWrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FromToDecItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; use the three-argument form
    // when the view goes into a list or another ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FromToDecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that its layout params are applied without
    // attaching the view; attaching happens just below and only on request, and then parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.from_to_dec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromToDecItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, where id still
    // holds the id that was not found. Views are checked in field order, so the first missing one
    // is the one reported.
    missingId: {
      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_from_show;
      TextInputEditText textFromShow = ViewBindings.findChildViewById(rootView, id);
      if (textFromShow == null) {
        break missingId;
      }

      id = R.id.text_from_show_wrap;
      TextInputLayout textFromShowWrap = ViewBindings.findChildViewById(rootView, id);
      if (textFromShowWrap == null) {
        break missingId;
      }

      id = R.id.text_to_show;
      TextInputEditText textToShow = ViewBindings.findChildViewById(rootView, id);
      if (textToShow == null) {
        break missingId;
      }

      id = R.id.text_to_show_wrap;
      TextInputLayout textToShowWrap = ViewBindings.findChildViewById(rootView, id);
      if (textToShowWrap == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new FromToDecItemBinding((ConstraintLayout) rootView, separator, textFromShow,
          textFromShowWrap, textToShow, textToShowWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
