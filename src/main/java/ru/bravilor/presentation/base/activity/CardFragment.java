/*
 * Base screen for a single card page: it builds the layout a subclass names, binds its views with
 * ButterKnife, and gives subclasses helpers to fill an image gallery, bank and decoration lists,
 * the subway line and the header texts. When the view is created it applies window insets,
 * postpones the activity's enter transition and tints the toolbar buttons. A listener on the app
 * bar swaps the toolbar between an expanded look (title row hidden, buttons tinted) and a
 * collapsed look (title row shown, tint cleared). showPreloader, showContent and showEmpty switch
 * the page between its loading, filled and empty states, and hideModal closes the bottom sheet
 * held in bottomModalBehavior.
 */
package ru.bravilor.presentation.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.CardItem;
import ru.bravilor.data.oldapi.response.DecorationItem;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.base.recycler.CardProgramAdapter;
import ru.bravilor.presentation.base.recycler.DecorationListAdapter;
import ru.bravilor.presentation.base.recycler.ViewPagerAdapter;

abstract public class CardFragment extends BaseFragment {

    /**
     * Shown in both the toolbar title and the large header title; superSetVHeader writes it to the
     * toolbar even when null, while setVHeader hides the large title when it is null or empty.
     */
    protected String title;
    protected CardProgramAdapter mProgramAdapter;
    protected ViewPagerAdapter imageListAdapter;
    protected DecorationListAdapter decorationAdapter;
    /**
     * Read only by hideModal in this class; while it is null, hideModal changes nothing and
     * returns false.
     */
    public BottomSheetBehavior<FrameLayout> bottomModalBehavior;
    public BottomSheetBehavior.BottomSheetCallback defaultBottomSheetCallback;
    protected BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationListener;
    /**
     * Toolbar subtitle text; superSetVHeader hides the toolbar subtitle view when this is null or
     * empty.
     */
    public String subtitle;

    @BindView(R.id.dots_indicator) protected DotsIndicator           dotsIndicator;
    @BindView(R.id.share_button) protected FloatingActionButton    shareButton;
    @BindView(R.id.app_bar_layout) protected AppBarLayout            appBarLayout;
    @BindView(R.id.program_list) protected RecyclerView            programListView;
    @BindView(R.id.decoration_list) protected RecyclerView            decorationList;
    @BindView(R.id.flatPager) protected ViewPager               viewPager;
    @BindView(R.id.main_collapsing) protected CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.title) protected TextView                viewTitle;
    @BindView(R.id.subtitle) protected TextView                subtitleView;
    @BindView(R.id.toolbar_title) protected TextView                toolBarTitle;
    @BindView(R.id.card_subway_type) protected TextView                cardSubwayType;
    @BindView(R.id.card_subway) protected TextView                cardSubway;
    @BindView(R.id.toolbar_subtitle) protected TextView                toolBarSubtitle;
    @BindView(R.id.toolbar_header) protected LinearLayout            toolBarHeader;
    @BindView(R.id.card_image_wrap) protected View                    cardImageWrap;
    @BindView(R.id.main_container) protected ConstraintLayout        mainContainer;
    @BindView(R.id.toolbar) protected Toolbar                 toolbar;
    @BindView(R.id.card_preloader) protected ShimmerFrameLayout      cardPreloader;
    @BindView(R.id.bottom_sheet) protected ConstraintLayout        bottomSheet;
    @BindView(R.id.bottom_sheet_header) protected LinearLayout            bottomSheetHeader;
    @BindView(R.id.bottom_sheet_close) protected ImageButton             bottomSheetClose;
    @BindView(R.id.card_buttons_wrap) protected LinearLayout            buttonsWrap;
    @BindView(R.id.bottom_sheet_footer) protected LinearLayout            bottomSheetFooter;
    @BindView(R.id.bottom_sheet_title) protected TextView                bottomSheetTitle;
    @BindView(R.id.bottom_sheet_reset) protected Button                  bottomSheetReset;
    @BindView(R.id.bottom_sheet_done) protected Button                  bottomSheetDone;
    @BindView(R.id.bottom_sheet_content) public    LinearLayout            bottomSheetContent;
    @BindView(R.id.bottom_sheet_reset_done) protected ConstraintLayout        bottomSheetResetDone;
    @BindView(R.id.bottom_sheet_back) protected ImageButton             bottomSheetBack;
    @BindView(R.id.bottom_sheet_wrap_bg) protected View                    bottomSheetWrapBg;
    @BindView(R.id.bottom_sheet_wrap) protected FrameLayout             bottomSheetWrap;
    @BindView(R.id.toolbar_back) protected ImageButton             toolBarBack;
    @BindView(R.id.toolbar_call) protected ImageButton             toolBarCall;
    @BindView(R.id.animation_button) protected ImageView               animationButton;
    @BindView(R.id.bottom_main_menu_view) protected BottomNavigationView    bottomMainMenu;
    @BindView(R.id.card_button_list) protected RecyclerView            buttonListView;
    @BindView(R.id.card_nested_scroll_view) protected NestedScrollView        cardNestedScrollView;
    @BindView(R.id.card_decoration_list_wrap) protected LinearLayout            cardDecorationListWrap;
    @BindView(R.id.clContent) protected CoordinatorLayout       clContent;
    @BindView(R.id.params_banks_wrap) protected LinearLayout            paramsBanksWrap;

    /**
     * Both click handlers close the sheet through hideModal and ignore whether anything was open.
     */
    @Optional
    @OnClick
    void onBottomModalBgClick(View view) {
        hideModal();
    }

    @Optional
    @OnClick
    void onBottomSheetCloseClick(View view){
        hideModal();
    }

    /**
     * Layout resource inflated by onCreateView; it must not return null, because the value is
     * unboxed to int there.
     */
    abstract public Integer getLayout();

    /**
     * The screen is held in portrait unless the gallery adapter exists and reports a viewer, in
     * which case the orientation is left to the system.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (imageListAdapter == null || imageListAdapter.getViewer() == null) {
            requireActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            requireActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate((int)getLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarParams();
        requireActivity().supportPostponeEnterTransition();
        setVHeaderColor();
    }

    abstract protected void fillButtons();

    /**
     * Tint for the toolbar back and call buttons while the header is expanded; a subclass can
     * return null to leave those buttons untinted.
     */
    protected Integer getExpandedColor() { return getResources().getColor(R.color.white0); }

    /**
     * Returns true only when the sheet had a non-zero peek height, e.g. peek 120 gives true and
     * peek 0 gives false; in both cases the peek height is zeroed and the sheet set hidden, so a
     * caller can tell whether a visible sheet was closed.
     */
    public boolean hideModal() {
        int lastState = 0;

        if (this.bottomModalBehavior != null) {
            lastState = this.bottomModalBehavior.getPeekHeight();
            this.bottomModalBehavior.setPeekHeight(0);
            this.bottomModalBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        return (lastState != 0);
    }

    /**
     * The first call creates the pager adapter, shows the pager and image area, hooks the header
     * scroll listener and attaches the dots; later calls add the new images to the existing
     * adapter and re-attach the dots so their count follows the pager.
     */
    protected void setGallery(List<Image> items, boolean withViewer, String eventAnalyticsName, String imageRowName) {
        if (imageListAdapter == null) {
            imageListAdapter = new ViewPagerAdapter (requireContext(), items, withViewer, eventAnalyticsName, imageRowName);
            viewPager.setAdapter(imageListAdapter);
            viewPager.setVisibility(View.VISIBLE);
            cardImageWrap.setVisibility(View.VISIBLE);
            setHeaderScroll();
            if (dotsIndicator != null) {
                dotsIndicator.setViewPager(viewPager);
                dotsIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            imageListAdapter.addImages(items,true);
            if (dotsIndicator != null) {
                dotsIndicator.setViewPager(viewPager);
            }
        }

        // Old page listeners are dropped first so repeated calls keep just one listener on the
        // pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    ActivityCompat.setEnterSharedElementCallback(requireActivity(), null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Does nothing unless both the program list and its wrapper are bound; the bank list is built
     * from the map's values in the map's iteration order, and the wrapper is hidden when the map
     * is null or empty.
     */
    protected void fillBanks(CardItem item)  {

        if (programListView != null && paramsBanksWrap != null) {
            ArrayList banks = null;

            Map banksMap = item.getMortgageBanks();

            if (banksMap != null) {
                banks = new ArrayList<> (banksMap.values());
            }
            if (banks != null && banks.size() > 0 ) {
                mProgramAdapter = new CardProgramAdapter (requireContext(), banks, "page_descBuilding_icon_BankLogo");
                programListView.setAdapter(mProgramAdapter);
                // Nested scrolling is turned off so the list scrolls with the card's
                // NestedScrollView rather than on its own.
                programListView.setNestedScrollingEnabled (false);
                mProgramAdapter.notifyDataSetChanged();
                paramsBanksWrap.setVisibility(View.VISIBLE);
            } else {
                paramsBanksWrap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as fillBanks: with at least one decoration item the list gets a new adapter and
     * becomes a horizontally snapping list; with none or a null list the whole block is hidden.
     */
    protected void fillDecoration(CardItem item) {
        if (cardDecorationListWrap == null || decorationList == null) return;
        List<DecorationItem> decorItems = item.getDecoration();

        if (decorItems != null && decorItems.size() > 0) {
            decorationAdapter = new DecorationListAdapter (requireContext(), decorItems, item);
            decorationList.setAdapter(decorationAdapter);
            decorationList.setNestedScrollingEnabled(false);
            // Any fling listener left from an earlier fill is cleared before the snap helper is
            // attached, so repeated fills start from the same setup.
            decorationList.setOnFlingListener(null);
            new LinearSnapHelper().attachToRecyclerView(decorationList);
            // Paging touch slop makes the list need a larger drag before it starts scrolling,
            // which fits the one-item-at-a-time snapping.
            decorationList.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
            decorationAdapter.notifyDataSetChanged();
            cardDecorationListWrap.setVisibility(View.VISIBLE);
        } else {
            cardDecorationListWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Collapsed look: the toolbar title row is shown and the back and call buttons lose any tint.
     */
    protected void setHeaderCollapsed() {
        if (toolBarHeader != null) toolBarHeader.setVisibility(View.VISIBLE);
        if (toolBarBack != null) toolBarBack.clearColorFilter();
        if (toolBarCall != null) toolBarCall.clearColorFilter();
    }

    /**
     * Expanded look: the title row is made INVISIBLE, so it keeps its space in the toolbar, and
     * the buttons take getExpandedColor, or lose their tint when it is null.
     */
    protected void setHeaderExpanded() {
        if (toolBarHeader != null) toolBarHeader.setVisibility(View.INVISIBLE);
        if (getExpandedColor() == null) {
            if (toolBarBack != null) toolBarBack.clearColorFilter();
            if (toolBarCall != null) toolBarCall.clearColorFilter();
        } else {
            if (toolBarBack != null) toolBarBack.setColorFilter(getExpandedColor());
            if (toolBarCall != null) toolBarCall.setColorFilter(getExpandedColor());
        }
    }

    /**
     * Adds a new listener on each call; setGallery calls it only when it first creates the
     * adapter.
     */
    protected void setHeaderScroll() {
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            // The scroll range is read once on the first offset callback (-1 marks not yet read)
            // and kept for later callbacks.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when fully expanded and negative while collapsing; e.g. with
                // range 400, an offset of -400 gives 0 and the collapsed look, while -100 gives
                // 300 and the expanded look.
                if (scrollRange + verticalOffset <= 0) {
                    setHeaderCollapsed();
                    // isShow is set again on each collapse so the next move away from collapsed
                    // applies the expanded look once, and later offsets above collapsed leave the
                    // header alone.
                    isShow = true;

                } else if (isShow) {
                    setHeaderExpanded();
                    isShow = false;
                }
            }
        });
    }

    /**
     * Applies the status bar height each time the main container gets window insets; skipped when
     * that container is not in the layout.
     */
    protected void setStatusBarParams() {

        if (mainContainer == null) return;

        mainContainer.setOnApplyWindowInsetsListener((v, insets) -> {
            setStatusBarParamsViaInsets(insets);
            // The insets are returned as they came, not consumed, so child views still receive
            // them.
            return insets;
        });
    }

    /**
     * The top inset is added as top padding of the image area and as top margin of the bottom
     * sheet and toolbar, so their content starts below the status bar.
     */
    protected void setStatusBarParamsViaInsets(WindowInsets insets) {
        if (appBarLayout != null) {
            cardImageWrap.setPadding(cardImageWrap.getPaddingLeft(), insets.getSystemWindowInsetTop(), cardImageWrap.getPaddingRight(), cardImageWrap.getPaddingBottom());
        }
        if (bottomSheet != null) {
            // This cast requires the bottom sheet's parent to give FrameLayout layout params.
            FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams)bottomSheet.getLayoutParams();
            parms.setMargins(0, insets.getSystemWindowInsetTop(), 0, 0);
            bottomSheet.setLayoutParams(parms);
        }
        if (toolbar != null) {
            ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams)toolbar.getLayoutParams();
            parms.setMargins(parms.leftMargin, insets.getSystemWindowInsetTop(), parms.rightMargin, parms.bottomMargin);
        }
    }

    /**
     * Fills the toolbar texts through superSetVHeader, then the large title, which is shown only
     * for non-empty title text.
     */
    public void setVHeader() {
        superSetVHeader();

        if (viewTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                viewTitle.setText(title);
                viewTitle.setVisibility(View.VISIBLE);
            } else {
                viewTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null value hides the subtitle instead of showing a blank line.
     */
    protected void setSubtitle(String value) {
        if (subtitleView != null) {
            if (TextUtils.isEmpty(value)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(value);
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With an empty station name both subway views are hidden; the travel line appears only when
     * walking time, travel type and icon text are all non-empty.
     */
    protected void setSubway(String subwayName, String walkingTimeToSubway, String SubwayAwayType, String icon, String lineColor) {
        if (cardSubwayType == null || cardSubway == null) return;
        if (subwayName.isEmpty()) {
            cardSubway.setVisibility(View.GONE);
            cardSubwayType.setVisibility(View.GONE);
            return;
        }
        if (SubwayAwayType == null || SubwayAwayType.isEmpty() || walkingTimeToSubway == null || walkingTimeToSubway.isEmpty() || icon == null || icon.isEmpty()){
            cardSubwayType.setVisibility(View.GONE);
        } else {
            // The three values fill the placeholders of the building_subway_type string, with the
            // travel type lower-cased.
            cardSubwayType.setText(getString(R.string.building_subway_type, walkingTimeToSubway, SubwayAwayType.toLowerCase(), icon));
            int iconId;
            // The icon text picks the drawable: an exact match of this fixed string gives the
            // walking icon, and any other text gives the car icon.
            if (icon.equals("\u043f\u0435\u0448\u043a\u043e\u043c")) {
                iconId = R.drawable.ic_walk;
            } else {
                iconId = R.drawable.ic_auto;
            }
            Drawable drawable = ContextCompat.getDrawable(requireContext(), iconId);
            if (drawable != null)
                cardSubwayType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            cardSubwayType.setVisibility(View.VISIBLE);
        }
        cardSubway.setText(subwayName);
        // The metro dot is tinted with the line color using SRC_ATOP, so only its shape is
        // colored; Color.parseColor takes strings such as "#FF0000".
        if (lineColor != null && !lineColor.isEmpty()) {
            Drawable dot = ContextCompat.getDrawable(requireContext(), R.drawable.ic_metro_small);
            if (dot != null) {
                dot.setColorFilter(Color.parseColor(lineColor), PorterDuff.Mode.SRC_ATOP);
                cardSubway.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            }
        }
    }

    /**
     * Called from onViewCreated so the buttons start in the expanded tint; the same choice as in
     * setHeaderExpanded, without touching the title row.
     */
    protected void setVHeaderColor() {
        if (getExpandedColor() == null) {
            if (toolBarBack != null) toolBarBack.clearColorFilter();
            if (toolBarCall != null) toolBarCall.clearColorFilter();
        } else {
            if (toolBarBack != null) toolBarBack.setColorFilter(getExpandedColor());
            if (toolBarCall != null) toolBarCall.setColorFilter(getExpandedColor());
        }
    }

    /**
     * Loading state: the content, call button and empty view are hidden and the shimmer
     * placeholder is shown and animated.
     */
    protected void showPreloader() {
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
        if (toolBarCall != null) toolBarCall.setVisibility(View.GONE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.GONE);
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.VISIBLE);
            cardPreloader.startShimmer();
        }
    }

    /**
     * Filled state: the shimmer is stopped and hidden, the content shown, and the app bar expanded
     * with animation, with the expanded header look applied directly.
     */
    protected void showContent() {
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.GONE);
            cardPreloader.stopShimmer();
        }
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
        cardImageWrap.setVisibility(View.VISIBLE);
        if (toolBarCall != null) toolBarCall.setVisibility(View.VISIBLE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.VISIBLE);
        if (appBarLayout != null) appBarLayout.setExpanded(true, true);
        if (appBarLayout != null) setHeaderExpanded();
    }

    /**
     * Empty state: content and image area are hidden, the empty view shown, and the app bar
     * collapsed with animation together with the collapsed header look.
     */
    protected void showEmpty() {
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.GONE);
            cardPreloader.stopShimmer();
        }
        cardImageWrap.setVisibility(View.GONE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.GONE);
        if (toolBarCall != null) toolBarCall.setVisibility(View.GONE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.VISIBLE);
        if (appBarLayout != null) appBarLayout.setExpanded(false, true);
        setHeaderCollapsed();
    }

    /**
     * The empty view is prepared for the error case first, then shown through showEmpty.
     */
    protected void showEmptySomethingWentWrong() {
        setEmptySomethingWentWrong();
        showEmpty();
    }

    // region Set header title and subtitle
    public void superSetVHeader() {
        // The title is set even when null or empty, so the toolbar title view is never hidden
        // here.
        if (toolBarTitle != null) {
            toolBarTitle.setText(title);
        }
        if (toolBarSubtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                toolBarSubtitle.setText(subtitle);
                toolBarSubtitle.setVisibility(View.VISIBLE);
            } else {
                toolBarSubtitle.setVisibility(View.GONE);
            }
        }
    }
    // endregion
}
