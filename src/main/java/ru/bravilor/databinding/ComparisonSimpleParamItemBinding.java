/*
 * Binds the comparison_simple_param_item layout: a LinearLayout root with two required TextViews,
 * leftItem and rightItem. bind casts the root first, then looks up leftItem and rightItem in that
 * order and stops at the first missing one. comparisonParam and getRoot() refer to the same
 * object.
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

public final class ComparisonSimpleParamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final LinearLayout comparisonParam;

  @NonNull
  public final TextView leftItem;

  @NonNull
  public final TextView rightItem;

  private ComparisonSimpleParamItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comparisonParam, @NonNull TextView leftItem,
      @NonNull TextView rightItem) {
    this.rootView = rootView;
    this.comparisonParam = comparisonParam;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonSimpleParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonSimpleParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, reaches bind; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.comparison_simple_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonSimpleParamItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" so the missing view can be reported by name.
    int id;
    missingId: {
      // The cast precedes both lookups, so a root of another type fails with a ClassCastException
      // before any id is checked.
      LinearLayout comparisonParam = (LinearLayout) rootView;

      // Uses the same R.id.leftItem and R.id.rightItem constants as ComparisonParamItemBinding;
      // here only these two ids are required, and no other child id is checked.
      id = R.id.leftItem;
      TextView leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.rightItem;
      TextView rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      return new ComparisonSimpleParamItemBinding((LinearLayout) rootView, comparisonParam,
          leftItem, rightItem);
    }
    // If both children are missing, id still holds R.id.leftItem, since the first failure ends the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
