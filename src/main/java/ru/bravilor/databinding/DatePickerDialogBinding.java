/*
 * Holds the month and year number pickers of the date picker dialog layout. inflate builds the
 * tree and hands it to bind, which looks up both pickers under the root and throws if either is
 * absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ru.bravilor.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DatePickerDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NumberPicker pickerMonth;

  public final NumberPicker pickerYear;

  private DatePickerDialogBinding(LinearLayout rootView, NumberPicker pickerMonth,
      NumberPicker pickerYear) {
    this.rootView = rootView;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation; attaching happens afterwards,
    // so the binding's root is always the new view.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerDialogBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found, with month checked before year.
    missingId: {
      id = R.id.picker_month;
      NumberPicker pickerMonth = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      return new DatePickerDialogBinding((LinearLayout) rootView, pickerMonth, pickerYear);
    }
    // The resource name of that id goes into the exception message. For example, a missing year
    // picker yields the resource name of picker_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
