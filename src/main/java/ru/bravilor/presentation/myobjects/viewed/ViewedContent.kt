/*
 * Shows a horizontal pager with a buildings page and a flats page, under a fading tab bar. The
 * view model's state stream supplies the page list and the current page. A tab click goes to the
 * model, whose new currentPage scrolls the pager, and a settled swipe is reported back to the
 * model. The tab bar shows only while the settled page's list is at its first item, and its
 * measured height is shared with both pages.
 */
package ru.bravilor.presentation.myobjects.viewed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.tabs.FancyTab
import ru.bravilor.presentation.myobjects.viewed.buildings.ViewedBuildingsScreen
import ru.bravilor.presentation.myobjects.viewed.flats.ViewedFlatsScreen

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ViewedScreen(
    model: ViewedViewModel = koinViewModel()
) {
    // This is null until the first state arrives, so the pager has zero pages and every effect
    // below skips its body.
    val modelState = model.viewStates.collectAsState(initial = null)
    val density = LocalDensity.current
    val (
        selectedTab,
        setSelected
    ) = remember { mutableIntStateOf(0) }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val horizontalSpacing = dimensionResource(R.dimen.space)
    // Example: a 360dp-wide screen with a 16dp space gives 180 - 16 = 164dp per tab.
    val tabWidth = (screenWidth / 2) - horizontalSpacing

    // This is set by onGloballyPositioned below and passed to both pages. It keeps its last
    // measured value while the tab bar is hidden.
    val tabHeight = remember { mutableStateOf(0.dp) }
    // These are held here rather than inside each page, so a list's scroll position lasts as long
    // as ViewedScreen rather than as long as its page.
    val buildingsScrollState = rememberLazyListState()
    val flatsScrollState = rememberLazyListState()
    // This is true only while the first visible item is index 0. Because of derivedStateOf,
    // readers react only when the value flips, not on every scroll step.
    val shouldHideTabBarInBuildings by remember(buildingsScrollState) {
        derivedStateOf {
            buildingsScrollState.firstVisibleItemIndex == 0
        }
    }
    val shouldHideTabBarInFlats by remember(flatsScrollState) {
        derivedStateOf {
            flatsScrollState.firstVisibleItemIndex == 0
        }
    }

    val tabsVisible = remember { mutableStateOf(false) }
    // The page-count lambda follows the model's page list and gives 0 before the first state.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f
    ) { modelState.value?.pages?.size ?: 0 }


    // Whenever the model's currentPage changes, the pager jumps to it without animation, which is
    // how a tab click moves the pager.
    LaunchedEffect(key1 = modelState.value?.currentPage) {
        modelState.value?.let {
            pagerState.scrollToPage(it.currentPage)
        }
    }

    // After the pager settles, the matching tab is highlighted. The page is reported only if it
    // differs from currentPage, so a scroll started by the model does not report its own page
    // back.
    LaunchedEffect(key1 = pagerState.settledPage) {
        val page = pagerState.settledPage
        setSelected(page)
        modelState.value?.let {
            if (it.currentPage != page) model.onTabChanged(page)
        }
    }

    LaunchedEffect(
        key1 = pagerState.settledPage,
        key2 = shouldHideTabBarInBuildings,
        key3 = shouldHideTabBarInFlats
    ) {
        modelState.value?.let {
            // Settled page 0 uses the buildings list and any other page uses the flats list.
            tabsVisible.value = if (pagerState.settledPage == 0) {
                shouldHideTabBarInBuildings
            } else {
                shouldHideTabBarInFlats
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        HorizontalPager(state = pagerState) {
            // The index comes from the pager, whose page count is this list's size. A null state
            // renders nothing.
            when (modelState.value?.pages?.get(it)) {
                ViewedViewModel.State.ViewedPage.Buildings -> {
                    ViewedBuildingsScreen(
                        tabHeight,
                        buildingsScrollState
                    )
                }

                ViewedViewModel.State.ViewedPage.Flats -> {
                    ViewedFlatsScreen(
                        tabHeight,
                        flatsScrollState
                    )
                }

                else -> Unit
            }
        }

        AnimatedVisibility(
            visible = tabsVisible.value,
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 50
                )
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 50
                )
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .onGloballyPositioned { layoutCoordinates ->
                        tabHeight.value = with(density) {
                            // The pixel height is converted with the current density; for example,
                            // 168px at density 3.0 is 56dp.
                            layoutCoordinates.size.height.toDp()
                        }
                    }
            ) {
                FancyTab(
                    selectedIndex = selectedTab,
                    items = listOf(
                        stringResource(id = R.string.tabs_buildings),
                        stringResource(id = R.string.tabs_flats)
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = horizontalSpacing,
                            vertical = horizontalSpacing
                        ),
                    width = tabWidth
                ) {
                    // The tab is highlighted at once, but the pager moves only after the model
                    // emits the new currentPage. Once it settles, the effect above finds no
                    // difference and does not report again.
                    setSelected(it)
                    model.onTabChanged(it)
                }
            }
        }
    }
}
