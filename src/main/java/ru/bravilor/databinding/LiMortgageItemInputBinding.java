/*
 * Wraps the li_mortgage_item_input layout, whose root is a TextInputLayout holding a
 * TextInputEditText with id value_text. Both inflate overloads end in bind, which checks that the
 * child exists and then exposes the root under two fields.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiMortgageItemInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText valueText;

  private LiMortgageItemInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText valueText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMortgageItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMortgageItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done separately by addView, so the result always passes through bind.
    View root = inflater.inflate(R.layout.li_mortgage_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMortgageItemInputBinding bind(@NonNull View rootView) {
    // The root is cast to TextInputLayout and reused as inputLayout, so getRoot() and inputLayout
    // return the same object. A root of another type throws ClassCastException here, before the
    // child lookup runs.
    TextInputLayout textInputLayout = (TextInputLayout) rootView;

    int id;
    missingId: {
      TextInputEditText valueText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.value_text);
      if (valueText == null) {
        id = R.id.value_text;
        break missingId;
      }

      return new LiMortgageItemInputBinding((TextInputLayout) rootView, textInputLayout, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
