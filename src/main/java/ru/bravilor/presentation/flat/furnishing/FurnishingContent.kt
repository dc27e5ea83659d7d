/*
 * Renders the furnishing screen as two levels of swipeable tabs, driven by FurnishingViewModel.
 * FurnishingScreen collects the view model's state and shows a preloader, an error layout or
 * FurnishingData. It also turns the view model's actions into NavController calls that pop the
 * back stack or open the image viewer route. FurnishingData shares one pager state between the top
 * tab row and its pager, and each top page holds its own room tab row and room pager. Each room
 * page is a scrolling column with price, image carousel, description and bulleted elements, and
 * tapping an image sends the URL list and the tapped index back through onShowImagesClick.
 */
package ru.bravilor.presentation.flat.furnishing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TabPosition
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.HorizontalPagerIndicator
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbarOld
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.flat.furnishing.model.FurnishingDescription
import ru.bravilor.presentation.flat.furnishing.model.FurnishingTopTabContent
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiModel
import ru.bravilor.presentation.search.ImageOrigDestination

// Draws nothing for the given tab positions
val emptyIndicator: @Composable (List<TabPosition>) -> Unit = {}

/**
 * An empty composable slot that emits nothing when it is invoked.
 */
val emptyContent: @Composable () -> Unit = {}

/**
 * Adds one full-width item holding the markup title in bold title style to whatever LazyColumn
 * builder invokes it.
 */
val markUpTitleContent: LazyListScope.() -> Unit = {
    item {
        val originalTitle = stringResource(R.string.ad_markup_title)
        Text(
            text = originalTitle,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.luther_size_large))
        )
    }
}

/**
 * Follows the same pattern as the title block but for the markup description, with the large
 * padding also applied vertically to set it apart from neighbouring items.
 */
val markUpContent: LazyListScope.() -> Unit = {
    item {
        val originalTitle = stringResource(R.string.ad_markup_description)
        Text(
            text = originalTitle,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.subheadlineBold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.luther_size_large),
                    vertical = dimensionResource(id = R.dimen.luther_size_large)
                )
        )
    }
}

/**
 * Appends a fixed 20dp spacer item, giving the list trailing space below its last row.
 */
val bottomContent: LazyListScope.() -> Unit = {
    item {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp))
    }
}

/**
 * The view model comes from Koin by default, so callers only pass the NavController, though a
 * caller can still supply its own instance.
 */
@Composable
fun FurnishingScreen(
    navController: NavController,
    model: FurnishingViewModel = koinViewModel(),
) {

    // The state is null until the view model's flow first emits, and that null falls through to
    // the empty else branch below.
    val state by model.viewStates.collectAsState(initial = null)

    // Actions are consumed here and mapped straight to navigation, so state changes alone never
    // navigate.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is FurnishingViewModel.Action.GoBack -> navigateBack(navController)
            is FurnishingViewModel.Action.ShowImages -> showImages(
                navController,
                action.urls,
                action.position
            )
        }
    }

    // The toolbar's back arrow goes through the view model's onBackPressed, so it produces the
    // same GoBack action that is handled above.
    Scaffold(
        topBar = {
            SimpleToolbarOld(stringResource(R.string.pn_furnishing), model::onBackPressed)
        }
    ) { pv ->
        pv.calculateTopPadding()

        // Copying the state into a local lets each when branch smart-cast it, since Kotlin cannot
        // smart-cast a delegated property such as state.
        val type = state?.type
        // The error layout's button calls loadFurnishing, which sets Loading before requesting, so
        // during a retry the preloader replaces the error layout.
        when (type) {
            is FurnishingViewModel.State.Type.Data -> FurnishingData(
                model = type.ui,
                onShowImagesClick = model::onShowImagesClick
            )

            is FurnishingViewModel.State.Type.Loading -> Preloader()

            is FurnishingViewModel.State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = model::loadFurnishing,
                onBackClick = model::onBackPressed
            )

            else -> {
                // do nothing
            }
        }
    }
}

/**
 * The pager state is created here, above both TopTabs and TopTabContent, so swiping the pager and
 * tapping a tab move the same currentPage. The page count comes from topTabContent, while the
 * indicator indexes tab positions by the current page, so topTabs needs a title for every page.
 */
@Composable
private fun FurnishingData(
    model: FurnishingUiModel,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val pagerState = rememberPagerState { model.topTabContent.size }
        TopTabs(tabs = model.topTabs, pagerState = pagerState)
        TopTabContent(
            content = model.topTabContent,
            pagerState = pagerState,
            onShowImagesClick = onShowImagesClick
        )
    }
}

/**
 * Each top page reads content[pageNumber] for both its room tabs and its room pages, so roomTabs
 * needs a title for every entry in that page's content.
 */
@Composable
private fun TopTabContent(
    content: List<FurnishingTopTabContent>,
    pagerState: PagerState,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {
    HorizontalPager(
        state = pagerState
    ) { pageNumber ->
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Each top tab has its own pager for the room tabs
            val roomPagerState = rememberPagerState { content[pageNumber].content.size }
            RoomTabs(content[pageNumber].roomTabs, roomPagerState)
            RoomTabContent(
                content = content[pageNumber].content,
                pagerState = roomPagerState,
                onShowImagesClick = onShowImagesClick
            )
        }

    }
}

/**
 * The selected index, the indicator position and each title's colour are all read from
 * pagerState.currentPage, so swiping the pager updates the row with no extra state.
 */
@Composable
fun TopTabs(
    tabs: List<String>,
    pagerState: PagerState,
) {
    // animateScrollToPage suspends and click handlers are not coroutines, so clicks launch it in
    // this scope, which is cancelled when TopTabs leaves composition.
    val scope = rememberCoroutineScope()
    // let only gives the theme a short name inside the block.
    PNTheme.let { theme ->
        ScrollableTabRow(
            // Our selected tab is our current page
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = theme.colors.white,
            contentColor = theme.colors.black87,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    color = theme.colors.mainRed,
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        .padding(horizontal = dimensionResource(R.dimen.pn_padding_margin_edge_xs))
                )
            }
        ) {
            // Add tabs for all of our pages
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                ) {
                    // The selected title is black87 and the others gray0, while the red underline
                    // comes from the indicator, inset by the xs padding on each side of the tab.
                    Text(
                        text = title,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(vertical = 12.dp, horizontal = 10.dp),
                        color = if (pagerState.currentPage == index)
                            theme.colors.black87
                        else theme.colors.gray0,
                        style = theme.typography.tabText
                    )
                }
            }
        }
    }
}

/**
 * Each room page is a LazyColumn of fixed rows in this order: a 16dp gap, price, image carousel,
 * description, an optional bullet list and a 24dp gap. The room pager's page count is this same
 * list's size, so content[page] stays in range.
 */
@Composable
private fun RoomTabContent(
    content: List<FurnishingDescription>,
    pagerState: PagerState,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {
    HorizontalPager(
        state = pagerState
    ) { page ->
        val furnishDescription = content[page]

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The price gets a bottom xs padding as its gap above the image carousel.
            item {
                PNTheme.let { theme ->
                    Text(
                        text = furnishDescription.price,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(id = R.dimen.pn_padding_margin_edge_s))
                            .padding(bottom = dimensionResource(id = R.dimen.pn_padding_margin_edge_xs)),
                        color = theme.colors.black87,
                        style = theme.typography.subheadlineBold
                    )
                }
            }
            item {
                ImagePager(
                    imagesUrls = furnishDescription.images,
                    onShowImagesClick = onShowImagesClick
                )
            }
            // The description's top xs padding mirrors the price's bottom padding, framing the
            // carousel evenly.
            item {
                PNTheme.let { theme ->
                    Text(
                        text = furnishDescription.description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(id = R.dimen.pn_padding_margin_edge_s))
                            .padding(top = dimensionResource(id = R.dimen.pn_padding_margin_edge_xs)),
                        color = theme.colors.gray700,
                        style = theme.typography.longTextReg
                    )
                }
            }
            // The 8dp spacer and the bullet rows are added only when elements is non-empty, so a
            // room without elements goes straight from the description to the 24dp bottom gap.
            if (furnishDescription.elements.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                val elements = furnishDescription.elements
                // Each element string becomes one lazy row, identified by its position in the
                // list.
                items(elements) { element ->
                    PNTheme.let { theme ->
                        // Bulleted list entry
                        Text(
                            text = buildAnnotatedString {
                                // For an element "Sofa", the row text is a tab, a bullet, two tabs
                                // and then "Sofa", which indents the bullet and spaces the text
                                // away from it.
                                append("\t")
                                append('\u2022')
                                append("\t\t")
                                append(element)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    start = dimensionResource(id = R.dimen.pn_padding_margin_edge_s),
                                    end = dimensionResource(id = R.dimen.pn_padding_margin_edge_s)
                                ),
                            color = theme.colors.gray700,
                            style = theme.typography.longTextReg
                        )
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * This uses the same pager wiring as TopTabs but with no indicator and no divider. The selection
 * shows only through text colour: mainRed for the current room and black87 for the others.
 */
@Composable
fun RoomTabs(
    tabs: List<String>,
    pagerState: PagerState,
) {
    val scope = rememberCoroutineScope()
    PNTheme.let { theme ->
        ScrollableTabRow(
            // Our selected tab is our current page
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = theme.colors.white,
            contentColor = theme.colors.black87,
            edgePadding = 0.dp,
            indicator = { },
            divider = { }
        ) {
            // Add tabs for all of our pages
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                ) {
                    // Because the row's edgePadding is 0, the first title alone gets the s start
                    // padding so it lines up with the s-padded price and description below, while
                    // later titles get only 4dp.
                    Text(
                        text = title,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(vertical = 12.dp)
                            .align(Alignment.Start)
                            .then(
                                if (index == 0)
                                    Modifier.padding(start = dimensionResource(R.dimen.pn_padding_margin_edge_s))
                                else Modifier.padding(start = 4.dp)
                            ),
                        color = if (pagerState.currentPage == index)
                            theme.colors.mainRed
                        else theme.colors.black87,
                        style = theme.typography.tabText
                    )
                }
            }
        }
    }
}

/**
 * A Box overlays a centred page-dot indicator at the bottom of a horizontal image pager, and both
 * read one pager state, so the dots follow swipes. The page count is imagesUrls.size, so an empty
 * list gives a pager with no pages. Each image is scaled with FillBounds to exactly fill the full
 * width by 218dp, regardless of its aspect ratio.
 */
@Composable
private fun ImagePager(
    imagesUrls: List<String>,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.BottomEnd
    ){
        val pagerState = rememberPagerState { imagesUrls.size }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) { page ->
            Image(
                painter = rememberAsyncImagePainter(imagesUrls[page]),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(218.dp)
                    .clickable {
                        // Passes the full list and the tapped page index, so tapping the third
                        // image sends the URLs with position 2.
                        onShowImagesClick(imagesUrls, page)
                    },
                contentScale = ContentScale.FillBounds
            )
        }

        // The Box's BottomEnd alignment puts this full-width row at the bottom edge. The centred
        // arrangement centres the dots horizontally, and the bottom padding lifts them off the
        // image's lower edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.pn_margin_base)),
            horizontalArrangement = Arrangement.Center
        ) {
            // The active dot is gray300 and the others gray200, each 6dp wide with 5dp between
            // them.
            PNTheme.let { theme ->
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = imagesUrls.size,
                    activeColor = theme.colors.gray300,
                    inactiveColor = theme.colors.gray200,
                    indicatorWidth = 6.dp,
                    spacing = 5.dp
                )
            }

        }

    }
}

/**
 * Pops the current destination, returning to the screen that opened furnishing.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Opens the image viewer route, with the URLs and the start position packed into a Bundle by
 * ImageOrigArgs.toArgumentsBundle.
 */
private fun showImages(navController: NavController, imageUrls: List<String>, position: Int) {
    navController.navigate(
        ImageOrigDestination.route,
        ImageOrigDestination.ImageOrigArgs(
            imageUrls,
            position
        ).toArgumentsBundle()
    )
}
