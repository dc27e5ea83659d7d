/*
 * Binds the comparison_dropdown_menu_popup_item layout, whose whole content is a single TextView
 * root with no children to look up. getRoot returns it typed as TextView, and both inflate
 * overloads end in bind, which only null-checks and casts the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

public final class ComparisonDropdownMenuPopupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ComparisonDropdownMenuPopupItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonDropdownMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonDropdownMenuPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself, not the parent, reaches bind; attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.comparison_dropdown_menu_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonDropdownMenuPopupItemBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so a null root is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new ComparisonDropdownMenuPopupItemBinding((TextView) rootView);
  }
}
