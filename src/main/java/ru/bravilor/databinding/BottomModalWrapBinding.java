/*
 * Binds the bottom_modal_wrap layout, which is merged into a parent supplied by the caller.
 * inflate adds the layout's views into that parent and binds against it, so rootView is the parent
 * and both fields are found among its descendants. A missing view stops bind with the resource
 * name of its id.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomModalWrapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bottomSheetWrap;

  @NonNull
  public final View bottomSheetWrapBg;

  private BottomModalWrapBinding(@NonNull View rootView, @NonNull FrameLayout bottomSheetWrap,
      @NonNull View bottomSheetWrapBg) {
    this.rootView = rootView;
    this.bottomSheetWrap = bottomSheetWrap;
    this.bottomSheetWrapBg = bottomSheetWrapBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomModalWrapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException naming the argument before anything is inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views land in parent and the return value is parent, so it is dropped and bind
    // runs on parent.
    inflater.inflate(R.layout.bottom_modal_wrap, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomModalWrapBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so that a missing view can be reported by name.
    int id;
    // The wrap is checked before its background, so if both are missing the error names
    // bottom_sheet_wrap.
    missingId: {
      id = R.id.bottom_sheet_wrap;
      FrameLayout bottomSheetWrap = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWrap == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_wrap_bg;
      View bottomSheetWrapBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetWrapBg == null) {
        break missingId;
      }

      return new BottomModalWrapBinding(rootView, bottomSheetWrap, bottomSheetWrapBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
