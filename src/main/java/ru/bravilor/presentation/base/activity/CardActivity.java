/*
 * Base screen for a property card. It binds a collapsing header with an image gallery, a scrolling
 * body and optional sections, and gives subclasses helpers to fill them from a CardItem and to
 * switch between loading, empty and content states. onCreate locks portrait, binds views, routes
 * the top window inset into the header layout and postpones the enter transition. Subclasses
 * typically call showPreloader, fill sections with setGallery, fillBanks, fillDecoration,
 * setSubway and their own fillButtons, then finish with showContent or showEmpty. The first
 * setGallery call installs the app-bar offset listener that swaps icon tint and toolbar title as
 * the header collapses, and its adapter later decides in onConfigurationChanged whether rotation
 * is allowed.
 */
package ru.bravilor.presentation.base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.CardItem;
import ru.bravilor.data.oldapi.response.DecorationItem;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.base.recycler.CardProgramAdapter;
import ru.bravilor.presentation.base.recycler.DecorationListAdapter;
import ru.bravilor.presentation.base.recycler.ViewPagerAdapter;

abstract public class CardActivity extends BaseAppActivity {

    @BindView(R.id.viewTitle)
    protected TextView viewTitle;

    @BindView(R.id.subtitle)
    protected TextView subtitleView;

    @BindView(R.id.cardNestedScrollView)
    protected NestedScrollView cardNestedScrollView;

    @BindView(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;

    @BindView(R.id.mainCollapsing)
    protected CollapsingToolbarLayout mainCollapsing;

    /**
     * Bound as optional, so it is null when the layout has no clContent.
     */
    @BindView(R.id.clContent)
    protected CoordinatorLayout clContent;

    @BindView(R.id.shareButton)
    protected FloatingActionButton shareButton;

    /**
     * Bound as optional and can be null, yet setGallery uses it directly, so setGallery needs a
     * layout that contains this pager.
     */
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;

    @BindView(R.id.cardImageWrap)
    protected View cardImageWrap;

    @BindView(R.id.dotsIndicator)
    protected DotsIndicator dotsIndicator;

    @BindView(R.id.buttonsWrap)
    protected LinearLayout buttonsWrap;

    @BindView(R.id.buttonListView)
    protected RecyclerView buttonListView;

    @BindView(R.id.paramsBanksWrap)
    protected LinearLayout paramsBanksWrap;

    @BindView(R.id.programListView)
    protected RecyclerView programListView;

    /**
     * Bound as optional, which is why every show method null-checks it before starting or stopping
     * the shimmer.
     */
    @BindView(R.id.cardPreloader)
    protected ShimmerFrameLayout cardPreloader;

    @BindView(R.id.cardDecorationListWrap)
    protected LinearLayout cardDecorationListWrap;

    @BindView(R.id.decorationList)
    protected RecyclerView decorationList;

    @BindView(R.id.cardSubway)
    protected TextView cardSubway;

    @BindView(R.id.cardSubwayType)
    protected TextView cardSubwayType;

    /**
     * Replaced by each fillBanks call that finds at least one bank; left as it was when the
     * section is hidden.
     */
    protected CardProgramAdapter mProgramAdapter;

    /**
     * Stays null until the first setGallery call and is reused after that; onConfigurationChanged
     * reads it to decide whether rotation is allowed.
     */
    protected ViewPagerAdapter imageListAdapter;
    /**
     * Replaced by each fillDecoration call that has items.
     */
    protected DecorationListAdapter decorationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Портретная ориентация
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views must be bound before setStatusBarParams and setVHeaderColor, because both read the
        // bound fields.
        ButterKnife.bind(this);
        setStatusBarParams();
        // The shared-element enter transition waits until supportStartPostponedEnterTransition is
        // called.
        supportPostponeEnterTransition();
        setVHeaderColor();
    }

    // Код, для поведения окна в зависимости от ориентации телефона
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // imageListAdapter is set only by setGallery; before the gallery is filled it is null and
        // the screen stays portrait.
        if (imageListAdapter == null || imageListAdapter.getViewer() == null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Once the adapter reports a non-null viewer the system may rotate the screen; the
            // next configuration change with a null viewer locks portrait again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    protected void setStatusBarParams() {
        // Without mainContainer no insets listener is installed, and the header keeps the padding
        // and margins from its layout.
        if (mainContainer == null) return;
        mainContainer.setOnApplyWindowInsetsListener((view, windowInsets) ->
        {
            setStatusBarParamsViaInsets (windowInsets);
            // The insets are returned unconsumed, so they still reach child views.
            return windowInsets;
        });
    }

    /**
     * dynamic change toolbar height param
     * for status indent
     * @param windowInsets - getSystemWindowInsetTop
     */
    protected void setStatusBarParamsViaInsets (WindowInsets windowInsets) {
        // Each view gets the top system inset as top padding or top margin, while its other three
        // sides keep their current values.
        if (appBarLayout != null) {
            cardImageWrap.setPadding(cardImageWrap.getPaddingLeft(), windowInsets.getSystemWindowInsetTop(),
                    cardImageWrap.getPaddingRight(), cardImageWrap.getPaddingBottom());
        }
        if (bottomSheet != null) {
            FrameLayout.LayoutParams blp = (FrameLayout.LayoutParams) bottomSheet.getLayoutParams();
            blp.setMargins(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
            bottomSheet.setLayoutParams(blp);
        }
        if (toolbar != null) {
            ViewGroup.MarginLayoutParams tlp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            tlp.setMargins(tlp.leftMargin, windowInsets.getSystemWindowInsetTop(), tlp.rightMargin, tlp.bottomMargin);
        }

    }

    /**
     * Collapsed state: the toolbar title shows and the back and call icons return to their own
     * colors.
     */
    protected void setHeaderCollapsed() {
        if (toolBarHeader != null)  toolBarHeader.setVisibility(View.VISIBLE);
        if (toolBarBack != null) toolBarBack.clearColorFilter();
        if (toolBarCall != null) toolBarCall.clearColorFilter();
    }

    /**
     * Expanded state: the toolbar title is hidden over the image and the icons take
     * getExpandedColor, or lose their filter when it returns null.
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
     * Default tint is white and never null; an override returning null makes the header methods
     * clear filters instead of tinting.
     */
    protected Integer getExpandedColor() {
        return this.getResources().getColor(R.color.white);
    }

    /**
     * define if we need show title in toolbar and
     * hide icons if so
     */
    protected void setHeaderScroll() {
        if (appBarLayout == null) return;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read once on the first callback and cached; verticalOffset is 0
                // when the bar is fully expanded and goes negative as it collapses.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Example: range 600 and offset -600 give 0, so the header is collapsed; offset
                // -300 gives 300, so it counts as expanded. isShow starts true and turns false
                // after expanding, so setHeaderExpanded runs once per return from the collapsed
                // state, while setHeaderCollapsed runs on every callback that stays collapsed.
                if (scrollRange + verticalOffset <= 0) {
                    setHeaderCollapsed();
                    isShow = true;
                } else if (isShow) {
                    setHeaderExpanded();
                    isShow = false;
                }
            }
        });
    }

    @Override
    public void setVHeader() {
        // After the base header setup, the large title view shows the inherited title, or leaves
        // the layout when that title is empty.
        super.setVHeader();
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
     * Applies the expanded tint at start-up, before any offset callback arrives; same rule as
     * setHeaderExpanded but without touching title visibility.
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

    protected void setSubtitle(String text) {
        if (subtitleView == null) return;
        // Null or empty text removes the subtitle from the layout instead of leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(text);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    protected void fillBanks(CardItem cardItem) {
        if (programListView == null || paramsBanksWrap == null) return;

        // Only the map's values are shown, so keys are dropped and the list order follows the
        // map's iteration order; a null or empty map hides the whole banks section.
        Map banks = cardItem.getMortgageBanks();
        ArrayList programList = banks != null ? new ArrayList(banks.values()) : null;
        if (programList != null && programList.size() > 0) {
            mProgramAdapter = new CardProgramAdapter(
                    this,
                    programList,
                    "page_descBuilding_icon_BankLogo"
            );
            programListView.setAdapter(mProgramAdapter);
            // The list sits inside the nested scroll view, so its own nested scrolling is turned
            // off and it scrolls with the page.
            programListView.setNestedScrollingEnabled(false);
            mProgramAdapter.notifyDataSetChanged();
            paramsBanksWrap.setVisibility(View.VISIBLE);
        } else {
            paramsBanksWrap.setVisibility(View.GONE);
        }
    }

    protected void setBuildingCompareButtonOnClick(FloatingActionButton compareButton, int buildingId) {
        if (compareButton != null) {
            // The starting icon and accessibility text come from the stored comparison state for
            // this id.
            if (sp.isInBuildingComparison(buildingId)) {
                compareButton.setImageResource(R.drawable.ic_fav);
                compareButton.setContentDescription(getString(R.string.comparisonButtonTip));
            } else {
                compareButton.setImageResource(R.drawable.ic_fav_off);
                compareButton.setContentDescription(getString(R.string.sub_comparison_empty_title));
            }

            compareButton.setOnClickListener(view -> {
                // The analytics event fires on every click, before the toggle.
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.BUILDING_COMPARE_CLICK, null);
                // если ЖК в списке сравниваемых, то убираем его и меняем кнопку
                if (sp.isInBuildingComparison(buildingId)) {
                    sp.removeBuildingComparison(buildingId);
                    compareButton.setImageResource(R.drawable.ic_fav_off);
                    compareButton.setContentDescription(getString(R.string.sub_comparison_empty_title));
                    showToast(getString(R.string.removeComparisonTitle));
                    // Only removal refreshes the notification counters; adding plays the button
                    // animation instead.
                    setNotificationCounters();
                } else {
                    // если ЖК не в списке сравниваемых, то добавляем его и меняем кнопку
                    sp.addBuildingComparison(buildingId);
                    compareButton.setImageResource(R.drawable.ic_fav);
                    compareButton.setContentDescription(getString(R.string.comparisonButtonTip));
                    animateAddToComparison(compareButton);
                    showToast(getString(R.string.addComparisonTitle));
                }
            });
        }
    }

    protected void setCompareButtonOnClick(FloatingActionButton compareButton, Building building) {
        // Delegates with the building's integer id; building must not be null.
        setBuildingCompareButtonOnClick(compareButton, building.getIdInt());
    }

    protected void showPreloader() {
        // Loading state: the empty view, call icon and body are hidden, and the shimmer keeps
        // running until showEmpty or showContent stops it.
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
        if (toolBarCall != null) toolBarCall.setVisibility(View.GONE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.GONE);
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.VISIBLE);
            cardPreloader.startShimmer();
        }
    }

    protected void showEmpty() {
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.GONE);
            cardPreloader.stopShimmer();
        }
        cardImageWrap.setVisibility(View.GONE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.GONE);
        if (toolBarCall != null) toolBarCall.setVisibility(View.GONE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.VISIBLE);
        // The app bar collapses with animation and the collapsed header is applied directly, so
        // the toolbar title shows above the empty message even if no offset callback follows.
        if (appBarLayout != null) appBarLayout.setExpanded(false, true);
        setHeaderCollapsed();
    }

    protected void showEmptySomethingWentWrong() {
        // The error message is set before showEmpty, so the empty view already holds it when it
        // becomes visible.
        setEmptySomethingWentWrong();
        showEmpty();
    }

    protected void showContent() {
        if (cardPreloader != null) {
            cardPreloader.setVisibility(View.GONE);
            cardPreloader.stopShimmer();
        }

        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
        cardImageWrap.setVisibility(View.VISIBLE);

        if (toolBarCall != null) toolBarCall.setVisibility(View.VISIBLE);
        if (cardNestedScrollView != null) cardNestedScrollView.setVisibility(View.VISIBLE);
        // Expanding the bar and calling setHeaderExpanded directly puts the header in its expanded
        // state at once, without waiting for an offset callback.
        if (appBarLayout != null) appBarLayout.setExpanded(true, true);

        if (appBarLayout != null) setHeaderExpanded();

    }

    protected void setSubway(String subway, String subwayDistance, String subwayTransportTime, String subwayTransport, String subwayColor) {
        if (cardSubwayType == null || cardSubway == null) return;
        // subway must not be null; an empty name hides both the station line and the distance
        // line.
        if (!subway.isEmpty()) {
            // The distance line needs distance, travel time and transport all non-empty; if any is
            // missing only that line is hidden and the station name still shows.
            if (subwayDistance == null || subwayDistance.isEmpty() || subwayTransport == null || subwayTransport.isEmpty() || subwayTransportTime == null || subwayTransportTime.isEmpty()) {
                cardSubwayType.setVisibility(View.GONE);
            } else {
                // Travel time is lower-cased before it goes into the subwayFull format together
                // with distance and transport.
                cardSubwayType.setText(getString(R.string.subwayFull, subwayDistance, subwayTransportTime.toLowerCase(), subwayTransport));
                Drawable transportIcon = null;
                // An exact, case-sensitive match on this one transport string picks the feet icon;
                // every other value gets the car icon.
                if (subwayTransport.equals("\u043f\u0435\u0448\u043a\u043e\u043c")) {
                    transportIcon = ContextCompat.getDrawable(this,R.drawable.ic_subway_feet);
                } else {
                    transportIcon = ContextCompat.getDrawable(this,R.drawable.ic_subway_car);
                }
                if (transportIcon != null) {
                    cardSubwayType.setCompoundDrawablesWithIntrinsicBounds(transportIcon, null, null, null);
                }
                cardSubwayType.setVisibility(View.VISIBLE);
            }
            cardSubway.setText(subway);
            // The station icon is tinted only when a color is given; it must be a string
            // Color.parseColor accepts, such as #RRGGBB, or parseColor throws
            // IllegalArgumentException. SRC_ATOP keeps the icon's shape and replaces its color.
            if (subwayColor != null && !subwayColor.isEmpty()) {
                Drawable svgIcon = ContextCompat.getDrawable(this, R.drawable.ic_subway);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(Color.parseColor(subwayColor), PorterDuff.Mode.SRC_ATOP);
                    cardSubway.setCompoundDrawablesWithIntrinsicBounds(svgIcon, null, null, null);
                }
            }

        } else {
            cardSubway.setVisibility(View.GONE);
            cardSubwayType.setVisibility(View.GONE);
        }
    }

    protected void setGallery(List<Image> imageList, boolean showViewer, String page, String location) {
        // The first call creates the adapter, shows the pager and installs the header scroll
        // listener; later calls add images to the same adapter, so setHeaderScroll runs only once.
        ViewPagerAdapter adapter = this.imageListAdapter;
        if(adapter == null) {
            adapter = new ViewPagerAdapter(this, imageList, showViewer, page, location);
            this.imageListAdapter = adapter;
            viewPager.setAdapter(adapter);
            viewPager.setVisibility(View.VISIBLE);
            cardImageWrap.setVisibility(View.VISIBLE);
            setHeaderScroll();

            if (dotsIndicator != null) {
                dotsIndicator.setViewPager(viewPager);
                dotsIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addImages(imageList, true);
            if (dotsIndicator != null) {
                // The indicator is attached again after the images change so it reads the pager's
                // adapter anew.
                dotsIndicator.setViewPager(viewPager);
            }
        }

        // Existing page listeners are removed first, so repeated calls leave a single listener
        // from this method.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int itemPosition, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int itemPosition) {
                // Selecting any page other than the first drops the shared-element enter callback,
                // and it is not restored when the user swipes back to page 0.
                if (itemPosition != 0) {
                    ActivityCompat.setEnterSharedElementCallback(CardActivity.this, null);
                }
            }

            public void onPageScrollStateChanged(int itemState) {
            }
        });
    }

    protected abstract void fillButtons();

    protected void fillDecoration(CardItem cardItem) {
        if (cardDecorationListWrap == null || decorationList == null) {
            return;
        }

        List<DecorationItem> decoration = cardItem.getDecoration();
        // A null or empty decoration list hides the whole section.
        if (decoration == null || decoration.size() <= 0) {
            cardDecorationListWrap.setVisibility(View.GONE);
            return;
        }

        // Создание адаптера и установка его во View
        decorationAdapter = new DecorationListAdapter(this, decoration, cardItem);
        decorationList.setAdapter(decorationAdapter);
        decorationList.setNestedScrollingEnabled(false);
        // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if the list already
        // has an OnFlingListener, so clearing it first lets this method run again on the same
        // list.
        decorationList.setOnFlingListener(null);

        // The helper settles each fling on the item nearest the list's center.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(decorationList);

        // Порог касания для постраничного режима
        decorationList.setScrollingTouchSlop(1);

        decorationAdapter.notifyDataSetChanged();
        cardDecorationListWrap.setVisibility(View.VISIBLE);
    }
}
