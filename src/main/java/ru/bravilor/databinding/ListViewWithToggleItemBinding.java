/*
 * Binds the list_view_with_toggle_item layout, whose root is itself a MaterialButtonToggleGroup.
 * There are no child lookups: bind only checks for null and casts, exposing the same object as
 * both root and viewedTypeSelector.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;

public final class ListViewWithToggleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButtonToggleGroup viewedTypeSelector;

  private ListViewWithToggleItemBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButtonToggleGroup viewedTypeSelector) {
    this.rootView = rootView;
    this.viewedTypeSelector = viewedTypeSelector;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewWithToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewWithToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_with_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewWithToggleItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on, this explicit check is what turns a null root into a
    // NullPointerException with the message rootView. Without it, the binding would be built with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a toggle group; the same
    // reference fills both fields.
    MaterialButtonToggleGroup viewedTypeSelector = (MaterialButtonToggleGroup) rootView;

    return new ListViewWithToggleItemBinding((MaterialButtonToggleGroup) rootView,
        viewedTypeSelector);
  }
}
