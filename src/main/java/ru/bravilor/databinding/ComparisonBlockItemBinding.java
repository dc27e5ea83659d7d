/*
 * Binds the comparison_block_item layout: a LinearLayout root holding a title TextView and a
 * NonScrollListView from the app's widgets package. bind requires both children, finds them by id
 * among the root's descendants, and reports the first missing one by resource name. The
 * comparisonParamsWrap field is the root view itself, not a looked-up child.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

public final class ComparisonBlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comparisonParamTitle;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout comparisonParamsWrap;

  @NonNull
  public final NonScrollListView paramsListWrap;

  private ComparisonBlockItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comparisonParamTitle, @NonNull LinearLayout comparisonParamsWrap,
      @NonNull NonScrollListView paramsListWrap) {
    this.rootView = rootView;
    this.comparisonParamTitle = comparisonParamTitle;
    this.comparisonParamsWrap = comparisonParamsWrap;
    this.paramsListWrap = paramsListWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, is passed to bind;
    // attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.comparison_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonBlockItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" so the missing view can be reported by name.
    int id;
    // The title is checked first, so if both children are missing the message names
    // comparison_param_title and paramsListWrap is never looked up.
    missingId: {
      id = R.id.comparison_param_title;
      TextView comparisonParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (comparisonParamTitle == null) {
        break missingId;
      }

      // The root cast comes after the title lookup but before the list lookup, so a root that is
      // not a LinearLayout fails with a ClassCastException only once the title has been found.
      LinearLayout comparisonParamsWrap = (LinearLayout) rootView;

      id = R.id.paramsListWrap;
      NonScrollListView paramsListWrap = ViewBindings.findChildViewById(rootView, id);
      if (paramsListWrap == null) {
        break missingId;
      }

      return new ComparisonBlockItemBinding((LinearLayout) rootView, comparisonParamTitle,
          comparisonParamsWrap, paramsListWrap);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
