/*
 * Binds the bottom_modal layout, which is merged into a parent supplied by the caller instead of
 * having a root of its own. inflate adds the layout's views straight into that parent and binds
 * against the parent, so rootView is the parent and every named view is found among its
 * descendants. bind resolves nine views in a fixed order and wraps the reset-done view in its own
 * ResetDoneBinding. It throws with the resource name of the first view it cannot find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomModalBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, not a view from the layout, which is why its type is
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageButton bottomSheetBack;

  @NonNull
  public final ImageButton bottomSheetClose;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final NestedScrollView bottomSheetContentScroll;

  @NonNull
  public final LinearLayout bottomSheetFooter;

  @NonNull
  public final LinearLayout bottomSheetHeader;

  /**
   * Nested binding over the reset-done view; that view's own children are reached through this
   * object.
   */
  @NonNull
  public final ResetDoneBinding bottomSheetResetDone;

  @NonNull
  public final TextView bottomSheetTitle;

  private BottomModalBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomSheet,
      @NonNull ImageButton bottomSheetBack, @NonNull ImageButton bottomSheetClose,
      @NonNull LinearLayout bottomSheetContent, @NonNull NestedScrollView bottomSheetContentScroll,
      @NonNull LinearLayout bottomSheetFooter, @NonNull LinearLayout bottomSheetHeader,
      @NonNull ResetDoneBinding bottomSheetResetDone, @NonNull TextView bottomSheetTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetBack = bottomSheetBack;
    this.bottomSheetClose = bottomSheetClose;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetContentScroll = bottomSheetContentScroll;
    this.bottomSheetFooter = bottomSheetFooter;
    this.bottomSheetHeader = bottomSheetHeader;
    this.bottomSheetResetDone = bottomSheetResetDone;
    this.bottomSheetTitle = bottomSheetTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload, because merged content has no root of its own and needs a
   * parent to land in.
   */
  @NonNull
  public static BottomModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is dropped and
    // bind runs on parent itself.
    inflater.inflate(R.layout.bottom_modal, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomModalBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view's id, so the error names the first
    // view missing in this order.
    missingId: {
      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_back;
      ImageButton bottomSheetBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBack == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_close;
      ImageButton bottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetClose == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_content;
      LinearLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_content_scroll;
      NestedScrollView bottomSheetContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentScroll == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_footer;
      LinearLayout bottomSheetFooter = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFooter == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_header;
      LinearLayout bottomSheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_reset_done;
      // Found as a plain View and handed to ResetDoneBinding.bind, which can throw for its own
      // children before bottom_sheet_title is checked.
      View bottomSheetResetDone = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetResetDone == null) {
        break missingId;
      }
      ResetDoneBinding binding_bottomSheetResetDone = ResetDoneBinding.bind(bottomSheetResetDone);

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      return new BottomModalBinding(rootView, bottomSheet, bottomSheetBack, bottomSheetClose,
          bottomSheetContent, bottomSheetContentScroll, bottomSheetFooter, bottomSheetHeader,
          binding_bottomSheetResetDone, bottomSheetTitle);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
