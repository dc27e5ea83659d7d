/*
 * Binds the list_view_with_switch_item layout, a LinearLayout root holding a SwitchMaterial under
 * id list_view_item_checkbox. The inflate overloads build the tree and pass it to bind, which
 * finds the switch and wraps both views.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListViewWithSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial listViewItemCheckbox;

  private ListViewWithSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial listViewItemCheckbox) {
    this.rootView = rootView;
    this.listViewItemCheckbox = listViewItemCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewWithSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewWithSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply, while attachToRoot false keeps the returned
    // view as the layout root.
    View root = inflater.inflate(R.layout.list_view_with_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewWithSwitchItemBinding bind(@NonNull View rootView) {
    // The lookup searches below the root for the id. A null result means the layout lacks it,
    // which is reported with the id's resource name as a NullPointerException.
    SwitchMaterial listViewItemCheckbox =
        (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.list_view_item_checkbox);
    if (listViewItemCheckbox == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list_view_item_checkbox);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs only after the switch is found; a root of another type throws
    // ClassCastException here.
    return new ListViewWithSwitchItemBinding((LinearLayout) rootView, listViewItemCheckbox);
  }
}
