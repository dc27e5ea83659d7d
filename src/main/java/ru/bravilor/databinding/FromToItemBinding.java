/*
 * Maps the from_to_item layout onto typed fields: two TextInputEditText inputs, each inside its
 * TextInputLayout wrapper, and a separator TextView, all under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child by id
 * and either returns a binding whose fields are all non-null or throws.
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

public final class FromToItemBinding implements ViewBinding {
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
   * Reachable only from bind, after each lookup has succeeded.
   */
  private FromToItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView separator,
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
  public static FromToItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FromToItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the view is added to parent below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.from_to_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromToItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break leaves id set to the view that failed. For example, if text_from_show_wrap is absent,
    // the error names that id even though the two text_to_show views were never looked up.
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

      // Requires the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new FromToItemBinding((ConstraintLayout) rootView, separator, textFromShow,
          textFromShowWrap, textToShow, textToShowWrap);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
