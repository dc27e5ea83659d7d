/*
 * Binds views from a layout to the fields of BaseAppActivity, wires four click handlers, and
 * undoes both in unbind. The constructor finds each view in source by resource id and assigns it
 * to the matching field on target. Most lookups are required and fail when the view is missing,
 * while the four clickable ones use findViewById and may be absent. Each clickable view that is
 * found is also kept in a field here so unbind can remove its listener. unbind may be called only
 * once.
 */
package ru.bravilor.presentation.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.bravilor.R;

public class BaseAppActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings are already released.
   */
  private BaseAppActivity target;

  /**
   * This field and the next three hold the views that received click listeners; each stays null if
   * its view was absent, so unbind clears only those.
   */
  private View view7f080532;

  private View view7f080533;

  private View view7f080088;

  private View view7f080090;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups fail.
   */
  public BaseAppActivity_ViewBinding(BaseAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAppActivity_ViewBinding(final BaseAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has the wrong
    // class; the quoted string names the field in that error.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    target.bottomMainMenu = Utils.findRequiredViewAsType(source, R.id.bottomMainMenu, "field 'bottomMainMenu'", BottomNavigationView.class);
    target.animationButton = Utils.findRequiredViewAsType(source, R.id.animationButton, "field 'animationButton'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarHeader = Utils.findRequiredViewAsType(source, R.id.toolBarHeader, "field 'toolBarHeader'", LinearLayout.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
    target.toolBarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolBarSubtitle, "field 'toolBarSubtitle'", TextView.class);
    // Optional lookup: if findViewById returns null, the null check skips the listener and
    // view7f080532 stays null.
    view = source.findViewById(R.id.toolBarBack);
    target.toolBarBack = Utils.castView(view, R.id.toolBarBack, "field 'toolBarBack'", ImageButton.class);
    if (view != null) {
      view7f080532 = view;
      // The debouncing listener drops rapid repeat clicks, then doClick passes the clicked view to
      // the activity's handler. The anonymous class captures target, so the view refers to the
      // activity until unbind removes the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onToolBarBackClick(p0);
        }
      });
    }
    // Same optional pattern as toolBarBack, with the view kept in view7f080533.
    view = source.findViewById(R.id.toolBarCall);
    target.toolBarCall = Utils.castView(view, R.id.toolBarCall, "field 'toolBarCall'", ImageButton.class);
    if (view != null) {
      view7f080533 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onToolBarCallClick(p0);
        }
      });
    }
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", ConstraintLayout.class);
    target.bottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.bottomSheetHeader, "field 'bottomSheetHeader'", LinearLayout.class);
    // Same optional pattern again, with the view kept in view7f080088.
    view = source.findViewById(R.id.bottomSheetClose);
    target.bottomSheetClose = Utils.castView(view, R.id.bottomSheetClose, "field 'bottomSheetClose'", ImageButton.class);
    if (view != null) {
      view7f080088 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBottomSheetCloseClick(p0);
        }
      });
    }
    // bottomSheetBack is required but gets no click listener here, unlike bottomSheetClose.
    target.bottomSheetBack = Utils.findRequiredViewAsType(source, R.id.bottomSheetBack, "field 'bottomSheetBack'", ImageButton.class);
    target.bottomSheetContent = Utils.findRequiredViewAsType(source, R.id.bottomSheetContent, "field 'bottomSheetContent'", LinearLayout.class);
    target.bottomSheetFooter = Utils.findRequiredViewAsType(source, R.id.bottomSheetFooter, "field 'bottomSheetFooter'", LinearLayout.class);
    target.bottomSheetResetDone = Utils.findRequiredViewAsType(source, R.id.bottomSheetResetDone, "field 'bottomSheetResetDone'", ConstraintLayout.class);
    target.bottomSheetReset = Utils.findRequiredViewAsType(source, R.id.bottomSheetReset, "field 'bottomSheetReset'", Button.class);
    target.bottomSheetDone = Utils.findRequiredViewAsType(source, R.id.bottomSheetDone, "field 'bottomSheetDone'", Button.class);
    target.bottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottomSheetTitle, "field 'bottomSheetTitle'", TextView.class);
    target.bottomSheetWrap = Utils.findRequiredViewAsType(source, R.id.bottomSheetWrap, "field 'bottomSheetWrap'", FrameLayout.class);
    // Unlike the other optional views, this field gets the raw View without castView, so any view
    // class is accepted.
    view = source.findViewById(R.id.bottomSheetWrapBg);
    target.bottomSheetWrapBg = view;
    if (view != null) {
      view7f080090 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBottomModalBgClick(p0);
        }
      });
    }
    target.emptyListWrap = Utils.findRequiredViewAsType(source, R.id.emptyListWrap, "field 'emptyListWrap'", CoordinatorLayout.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", ConstraintLayout.class);
    target.emptyListTitle = Utils.findRequiredViewAsType(source, R.id.emptyListTitle, "field 'emptyListTitle'", TextView.class);
    target.emptyListSubtitle = Utils.findRequiredViewAsType(source, R.id.emptyListSubtitle, "field 'emptyListSubtitle'", TextView.class);
    target.emptyListImage = Utils.findRequiredViewAsType(source, R.id.emptyListImage, "field 'emptyListImage'", ImageView.class);
    target.emptyListReset = Utils.findRequiredViewAsType(source, R.id.emptyListReset, "field 'emptyListReset'", Button.class);
    target.emptyListCancel = Utils.findRequiredViewAsType(source, R.id.emptyListCancel, "field 'emptyListCancel'", Button.class);
    target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the steps below still reach the
    // activity while this binding already counts as released.
    BaseAppActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, including optional ones that may already be
    // null.
    target.mainContainer = null;
    target.bottomMainMenu = null;
    target.animationButton = null;
    target.toolbar = null;
    target.toolBarHeader = null;
    target.toolBarTitle = null;
    target.toolBarSubtitle = null;
    target.toolBarBack = null;
    target.toolBarCall = null;
    target.bottomSheet = null;
    target.bottomSheetHeader = null;
    target.bottomSheetClose = null;
    target.bottomSheetBack = null;
    target.bottomSheetContent = null;
    target.bottomSheetFooter = null;
    target.bottomSheetResetDone = null;
    target.bottomSheetReset = null;
    target.bottomSheetDone = null;
    target.bottomSheetTitle = null;
    target.bottomSheetWrap = null;
    target.bottomSheetWrapBg = null;
    target.emptyListWrap = null;
    target.emptyList = null;
    target.emptyListTitle = null;
    target.emptyListSubtitle = null;
    target.emptyListImage = null;
    target.emptyListReset = null;
    target.emptyListCancel = null;
    target.preloader = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity; the null checks skip views that were absent when binding.
    if (view7f080532 != null) {
      view7f080532.setOnClickListener(null);
      view7f080532 = null;
    }
    if (view7f080533 != null) {
      view7f080533.setOnClickListener(null);
      view7f080533 = null;
    }
    if (view7f080088 != null) {
      view7f080088.setOnClickListener(null);
      view7f080088 = null;
    }
    if (view7f080090 != null) {
      view7f080090.setOnClickListener(null);
      view7f080090 = null;
    }
  }
}
