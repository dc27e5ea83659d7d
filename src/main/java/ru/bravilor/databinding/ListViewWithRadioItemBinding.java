/*
 * Binds the list_view_with_radio_item layout, a LinearLayout root with one CheckBox under id
 * list_view_item_radio. Both inflate overloads funnel into bind, which fails fast if the CheckBox
 * is absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListViewWithRadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox listViewItemRadio;

  private ListViewWithRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox listViewItemRadio) {
    this.rootView = rootView;
    this.listViewItemRadio = listViewItemRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewWithRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewWithRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by addView only when requested.
    View root = inflater.inflate(R.layout.list_view_with_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewWithRadioItemBinding bind(@NonNull View rootView) {
    // With a single required child, the failure is thrown inline rather than through a labeled
    // block. A view under this id that is not a CheckBox throws ClassCastException instead.
    CheckBox listViewItemRadio = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.list_view_item_radio);
    if (listViewItemRadio == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list_view_item_radio);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes last, so a missing CheckBox is reported before a wrong root type.
    return new ListViewWithRadioItemBinding((LinearLayout) rootView, listViewItemRadio);
  }
}
