/*
 * Binds the comparison_param_item layout: a LinearLayout root with four required TextViews,
 * leftItem, leftParam, rightItem and rightParam. bind casts the root first, then looks the four
 * ids up in that order and stops at the first missing one, so the exception names the earliest
 * absent id in that order. comparisonParam and getRoot() refer to the same object.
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

public final class ComparisonParamItemBinding implements ViewBinding {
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
  public final TextView leftParam;

  @NonNull
  public final TextView rightItem;

  @NonNull
  public final TextView rightParam;

  private ComparisonParamItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comparisonParam, @NonNull TextView leftItem, @NonNull TextView leftParam,
      @NonNull TextView rightItem, @NonNull TextView rightParam) {
    this.rootView = rootView;
    this.comparisonParam = comparisonParam;
    this.leftItem = leftItem;
    this.leftParam = leftParam;
    this.rightItem = rightItem;
    this.rightParam = rightParam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonParamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonParamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, reaches bind; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.comparison_param_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonParamItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" so the missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException even when all four children exist.
      LinearLayout comparisonParam = (LinearLayout) rootView;

      // Example: with leftParam and rightItem both missing, leftItem is found, id stops at
      // R.id.leftParam, and only that name appears in the message.
      id = R.id.leftItem;
      TextView leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.leftParam;
      TextView leftParam = ViewBindings.findChildViewById(rootView, id);
      if (leftParam == null) {
        break missingId;
      }

      id = R.id.rightItem;
      TextView rightItem = ViewBindings.findChildViewById(rootView, id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.rightParam;
      TextView rightParam = ViewBindings.findChildViewById(rootView, id);
      if (rightParam == null) {
        break missingId;
      }

      return new ComparisonParamItemBinding((LinearLayout) rootView, comparisonParam, leftItem,
          leftParam, rightItem, rightParam);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
