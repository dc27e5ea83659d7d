/*
 * Binds the card screen's views onto CardFragment fields after the base binding has filled the
 * shared empty-state fields. It also attaches debounced click handlers to the bottom-sheet close
 * button and to the bottom-sheet backdrop. Most ids are required, and a missing one aborts binding
 * with an exception, while five lookups tolerate absence and leave their fields null. unbind
 * reverses all of this: it clears every field the constructor set, removes the two click listeners
 * it added, and then hands over to the base binding to clear the shared fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.bravilor.R;
import ru.bravilor.presentation.base.fragment.BaseFragment_ViewBinding;

/**
 * Extends the base binding, so one instance covers both the shared empty-state views and the
 * card-specific views.
 */
public class CardFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment so unbind can clear its fields; unbind sets it to null, and that null is
   * how a second unbind is detected.
   */
  private CardFragment target;

  /**
   * Saved only when the close button exists, so unbind can detach the listener this binding added;
   * otherwise it stays null.
   */
  private View bottomSheetCloseView;

  /**
   * Plays the same role as bottomSheetCloseView, but for the backdrop view whose click goes to
   * onBottomModalBgClick.
   */
  private View bottomSheetWrapBgView;

  public CardFragment_ViewBinding(final CardFragment target, View source) {
    // Must run first, because the base binding fills the empty-state fields and throws before any
    // card field is touched if one of those views is missing.
    super(target, source);

    this.target = target;

    // Scratch holder reused for the two views looked up by plain findViewById, since both need the
    // raw reference for a null check and for attaching a listener.
    View view;
    // A required lookup throws IllegalStateException when source has no view with this id or the
    // view is of another type; the quoted field description appears in that error message.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'viewTitle'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
    target.cardNestedScrollView = Utils.findRequiredViewAsType(source, R.id.card_nested_scroll_view, "field 'cardNestedScrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    // This optional lookup returns null instead of throwing when the layout lacks the id, so
    // clContent, viewPager and cardPreloader can all be null after binding.
    target.clContent = Utils.findOptionalViewAsType(source, R.id.clContent, "field 'clContent'", CoordinatorLayout.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", FloatingActionButton.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.flatPager, "field 'viewPager'", ViewPager.class);
    // Untyped lookup, so cardImageWrap accepts any View subclass.
    target.cardImageWrap = Utils.findRequiredView(source, R.id.card_image_wrap, "field 'cardImageWrap'");
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    target.buttonsWrap = Utils.findRequiredViewAsType(source, R.id.card_buttons_wrap, "field 'buttonsWrap'", LinearLayout.class);
    target.buttonListView = Utils.findRequiredViewAsType(source, R.id.card_button_list, "field 'buttonListView'", RecyclerView.class);
    target.paramsBanksWrap = Utils.findRequiredViewAsType(source, R.id.params_banks_wrap, "field 'paramsBanksWrap'", LinearLayout.class);
    target.programListView = Utils.findRequiredViewAsType(source, R.id.program_list, "field 'programListView'", RecyclerView.class);
    target.cardPreloader = Utils.findOptionalViewAsType(source, R.id.card_preloader, "field 'cardPreloader'", ShimmerFrameLayout.class);
    target.cardDecorationListWrap = Utils.findRequiredViewAsType(source, R.id.card_decoration_list_wrap, "field 'cardDecorationListWrap'", LinearLayout.class);
    target.decorationList = Utils.findRequiredViewAsType(source, R.id.decoration_list, "field 'decorationList'", RecyclerView.class);
    target.cardSubway = Utils.findRequiredViewAsType(source, R.id.card_subway, "field 'cardSubway'", TextView.class);
    target.cardSubwayType = Utils.findRequiredViewAsType(source, R.id.card_subway_type, "field 'cardSubwayType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolBarHeader'", LinearLayout.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolBarSubtitle'", TextView.class);
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolBarBack'", ImageButton.class);
    target.toolBarCall = Utils.findRequiredViewAsType(source, R.id.toolbar_call, "field 'toolBarCall'", ImageButton.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
    target.bottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header, "field 'bottomSheetHeader'", LinearLayout.class);
    // Looked up directly instead of through a required lookup, so a layout without
    // bottom_sheet_close binds without error and leaves bottomSheetClose null.
    view = source.findViewById(R.id.bottom_sheet_close);
    target.bottomSheetClose = Utils.castView(view, R.id.bottom_sheet_close, "field 'bottomSheetClose'", ImageButton.class);
    // The listener and the saved reference are set only when the view exists; unbind relies on the
    // saved reference staying null otherwise.
    if (view != null) {
      bottomSheetCloseView = view;
      // ButterKnife's debouncing listener suppresses rapid repeat clicks and passes the clicked
      // view on to the fragment's close handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBottomSheetCloseClick(p0);
        }
      });
    }
    target.bottomSheetBack = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_back, "field 'bottomSheetBack'", ImageButton.class);
    target.bottomSheetContent = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content, "field 'bottomSheetContent'", LinearLayout.class);
    target.bottomSheetFooter = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_footer, "field 'bottomSheetFooter'", LinearLayout.class);
    target.bottomSheetResetDone = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_reset_done, "field 'bottomSheetResetDone'", ConstraintLayout.class);
    target.bottomSheetReset = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_reset, "field 'bottomSheetReset'", Button.class);
    target.bottomSheetDone = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_done, "field 'bottomSheetDone'", Button.class);
    target.bottomSheetTitle = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'bottomSheetTitle'", TextView.class);
    target.bottomSheetWrap = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_wrap, "field 'bottomSheetWrap'", FrameLayout.class);
    // Follows the same optional pattern as the close button, but the raw View is assigned with no
    // type cast, so any view type carrying this id fits.
    view = source.findViewById(R.id.bottom_sheet_wrap_bg);
    target.bottomSheetWrapBg = view;
    if (view != null) {
      bottomSheetWrapBgView = view;
      // Clicks on the backdrop reach onBottomModalBgClick with the same debouncing as the close
      // button.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBottomModalBgClick(p0);
        }
      });
    }
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
    target.bottomMainMenu = Utils.findRequiredViewAsType(source, R.id.bottom_main_menu_view, "field 'bottomMainMenu'", BottomNavigationView.class);
    target.animationButton = Utils.findRequiredViewAsType(source, R.id.animation_button, "field 'animationButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the stored target and then nulls it before any clearing, so a second unbind finds null
    // and throws instead of clearing the fields twice.
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, including the optional ones, so the fragment
    // keeps no references to the unbound views.
    target.viewTitle = null;
    target.subtitleView = null;
    target.cardNestedScrollView = null;
    target.appBarLayout = null;
    target.mainCollapsing = null;
    target.clContent = null;
    target.shareButton = null;
    target.viewPager = null;
    target.cardImageWrap = null;
    target.dotsIndicator = null;
    target.buttonsWrap = null;
    target.buttonListView = null;
    target.paramsBanksWrap = null;
    target.programListView = null;
    target.cardPreloader = null;
    target.cardDecorationListWrap = null;
    target.decorationList = null;
    target.cardSubway = null;
    target.cardSubwayType = null;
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
    target.mainContainer = null;
    target.bottomMainMenu = null;
    target.animationButton = null;

    // Removes only the listeners this binding added; views that were absent at bind time are
    // skipped because their saved reference stayed null.
    if (bottomSheetCloseView != null) {
      bottomSheetCloseView.setOnClickListener(null);
      bottomSheetCloseView = null;
    }
    if (bottomSheetWrapBgView != null) {
      bottomSheetWrapBgView.setOnClickListener(null);
      bottomSheetWrapBgView = null;
    }

    // Runs last so the base binding clears the empty-state fields after the card fields; the base
    // binding keeps its own target and makes its own already-cleared check.
    super.unbind();
  }
}
