/*
 * Builds a Compose construction-progress screen that gets a ConstructionProgressViewModel from
 * Koin, collects its state and shows a preloader, an error layout with retry, or a tab row over a
 * pager of photo cards. One-off actions from the view model are observed apart from the state and
 * turned into NavController calls: GoBack pops the back stack, and OpenGallery navigates to the
 * gallery route with a bundle built from the action. The tab row and the pager share one
 * PagerState, so a tab click scrolls the pager and the pager's current page drives tab
 * highlighting. Card clicks go back to viewModel.onProgressClick.
 */
package ru.bravilor.presentation.building.constructionprogress

import ru.bravilor.R

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiModel
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.search.GalleryDestination

@Composable
fun ConstructionProgressContent(
    id: Int,
    title: String,
    progressType: Type,
    navController: NavController,
) {
    // Koin supplies the view model with InitParams built from the id, title and progressType
    // arguments, so the screen arguments reach the view model when it is created.
    val viewModel = koinViewModel<ConstructionProgressViewModel> {
        parametersOf(ConstructionProgressViewModel.InitParams(id, title, progressType))
    }

    // Until the view model's flow emits, the state is Loading, so the first composition shows the
    // Preloader.
    val state by viewModel.viewStates.collectAsState(
        initial = ConstructionProgressViewModel.State(
            ConstructionProgressViewModel.State.Type.Loading
        )
    )
    val viewActions = viewModel.viewActions

    // Actions are handled as events outside the rendered state, and the when covers both GoBack
    // and OpenGallery.
    viewActions.observeWithLifecycle {
        when (it) {
            ConstructionProgressViewModel.Action.GoBack -> {
                navigateBack(navController)
            }

            is ConstructionProgressViewModel.Action.OpenGallery -> {
                openGallery(navController, it)
            }
        }
    }

    Scaffold(
        topBar = {
            SubtitleToolbar(
                title = stringResource(id = R.string.progress_construction),
                subtitle = title,
                onBack = viewModel::onBackClick,
            )
        },
    ) { pv ->
        pv.calculateTopPadding()
        // Binding state.type to a val lets the Data and Error branches smart-cast and read their
        // fields.
        when (val type = state.type) {
            is ConstructionProgressViewModel.State.Type.Data -> {
                ConstructionProgressContent(
                    tabs = type.tabs,
                    tabsContent = type.tabsContent,
                    onItemCLick = viewModel::onProgressClick,
                )
            }

            is ConstructionProgressViewModel.State.Type.Error -> {
                // The button reloads through viewModel.getProgress. The back action goes through
                // onBackClick, the same handler the toolbar uses.
                ErrorLayout(
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    imageRes = type.imageRes,
                    onButtonClick = viewModel::getProgress,
                    onBackClick = viewModel::onBackClick
                )
            }

            ConstructionProgressViewModel.State.Type.Loading -> {
                Preloader()
            }
        }
    }
}

/**
 * This private overload has the same name as the public screen function and is picked by its
 * parameter list. tabs and tabsContent are read in parallel, with tab i labelling page i.
 */
@Composable
private fun ConstructionProgressContent(
    tabs: List<String>,
    tabsContent: List<List<ConstructionUiModel>>,
    onItemCLick: (ConstructionUiModel) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The page count comes from tabsContent.size, while the tab row indexes tabs with the same
        // page numbers. The two lists therefore line up index by index.
        val pagerState = rememberPagerState { tabsContent.size }
        Tabs(tabs, pagerState)
        Divider()
        TabContent(tabsContent, pagerState, onItemCLick)
    }
}

@Composable
private fun Tabs(
    tabs: List<String>,
    pagerState: PagerState,
) {
    // The scope is tied to this composable, so scroll animations launched from tab clicks are
    // cancelled when it leaves composition.
    val scope = rememberCoroutineScope()

    // Both selectedTabIndex and the indicator read pagerState.currentPage. The indicator sits at
    // tabPositions[currentPage], inset by medium_8 on each side. An edgePadding of zero starts the
    // first tab at the row's edge.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = PNTheme.colors.white,
        contentColor = PNTheme.colors.black87,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    .padding(horizontal = dimensionResource(id = R.dimen.medium_8)),
                color = PNTheme.colors.mainRed,
            )
        },
        edgePadding = 0.dp,
    ) {
        tabs.forEachIndexed { index, tabText ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, which is why it runs inside scope.launch.
                        // As the pager moves, currentPage changes and the tab texts recolour
                        // between gray0 and black87.
                        pagerState.animateScrollToPage(index)
                    }
                },
                content = {
                    Text(
                        text = tabText,
                        color = if (pagerState.currentPage == index) PNTheme.colors.black87 else PNTheme.colors.gray0,
                        style = PNTheme.typography.tabText,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp)
                    )
                }
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TabContent(
    content: List<List<ConstructionUiModel>>,
    pagerState: PagerState,
    onItemCLick: (ConstructionUiModel) -> Unit,
) {
    // With userScrollEnabled set to false, swipes do not change pages, so tab clicks are the only
    // way to switch.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.medium_8)),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(id = R.dimen.medium_16),
                    vertical = dimensionResource(id = R.dimen.large),
                )
            ) {
                // Each page lists content[page], one ProgressImageItem per ConstructionUiModel,
                // with medium_8 spacing between cards.
                val list = content[page]
                items(list) { item ->
                    ProgressImageItem(
                        item = item,
                        onItemClick = onItemCLick
                    )
                }
            }
        }
    }
}

/**
 * Stacks a 200dp photo, a title anchored bottom-start and a photo counter aligned top-end inside
 * one rounded white Box. Only the image carries the click handler, which passes the whole item
 * back to the caller.
 */
@Composable
fun ProgressImageItem(
    item: ConstructionUiModel,
    onItemClick: (ConstructionUiModel) -> Unit,
) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = PNTheme.colors.white, shape = PNTheme.shapes.smallRoundCorners
            ),
        contentAlignment = Alignment.BottomStart,
    ) {
        // Only the first photo is loaded. When photos is empty, firstOrNull hands null to the Coil
        // painter. FillBounds stretches the picture to the full width and 200dp height.
        Image(
            painter = rememberAsyncImagePainter(item.photos.firstOrNull()),
            contentDescription = item.title,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(PNTheme.shapes.smallRoundCorners)
                .clickable { onItemClick(item) }
        )
        // The title is drawn after the image, so it sits over the photo's bottom-left corner in
        // white.
        Text(
            text = item.title,
            color = PNTheme.colors.white,
            style = PNTheme.typography.subheadlineBold,
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(id = R.dimen.medium_16))
        )
        // The counter shows photos.size; for example, an item with 3 photos shows "3" beside the
        // gallery icon.
        ImagesCount(
            count = item.photos.size,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(dimensionResource(id = R.dimen.medium_16))
        )
    }
}

@Composable
private fun ImagesCount(
    count: Int,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its top-end alignment and outer padding apply before
    // this chip's own background and inner padding.
    Row(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = PNTheme.colors.counterBg, shape = PNTheme.shapes.smallRoundCorners
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.medium_8),
                vertical = dimensionResource(id = R.dimen.small_4)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = count.toString(),
            color = PNTheme.colors.white,
            style = PNTheme.typography.captionMed,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_4))
        )
        Image(
            painter = painterResource(id = R.drawable.ic_gallery),
            contentDescription = null
        )
    }
}

/**
 * popBackStack returns to the previous destination on the NavController's stack.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

private fun openGallery(
    navController: NavController,
    action: ConstructionProgressViewModel.Action.OpenGallery,
) {
    // GalleryArgs is built from six positional arguments: the first two are empty strings and the
    // fourth is null. The title, text and images come from the action. toArgumentsBundle turns
    // them into the bundle that the project's navigate extension sends with
    // GalleryDestination.route.
    navController.navigate(
        GalleryDestination.route,
        GalleryDestination.GalleryArgs(
            "",
            "",
            action.title,
            null,
            action.text,
            action.images
        ).toArgumentsBundle()
    )
}
