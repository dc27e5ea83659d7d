/*
 * Binds the setl_flat_card_common_info layout, whose only bound view is the root LinearLayout, so
 * bind needs no child lookups and cardObjectCommonInfo and getRoot return the same view.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;

public final class SetlFlatCardCommonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardObjectCommonInfo;

  private SetlFlatCardCommonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardObjectCommonInfo) {
    this.rootView = rootView;
    this.cardObjectCommonInfo = cardObjectCommonInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlFlatCardCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlFlatCardCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params; the root is added by
    // hand only when attachToParent is true, and then a null parent throws.
    View root = inflater.inflate(R.layout.setl_flat_card_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlFlatCardCommonInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with message rootView, instead of yielding a binding whose views are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout cardObjectCommonInfo = (LinearLayout) rootView;

    return new SetlFlatCardCommonInfoBinding((LinearLayout) rootView, cardObjectCommonInfo);
  }
}
