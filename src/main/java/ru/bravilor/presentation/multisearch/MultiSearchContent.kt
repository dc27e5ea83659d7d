/*
 * Builds the multi-search screen: a search toolbar, then either the filtered matches for the typed
 * text or tabbed lists of all items, a row of chips for chosen items, and a button that shows the
 * results. MultiSearchScreen collects states from the view model and renders the Data, Loading or
 * Error type; user events go back to the view model as method calls. The view model's one-off
 * actions become navigation through the private helpers openMap, openSingleBuilding,
 * openSingleCommercialBuilding and backToForm. A global layout listener writes the measured
 * keyboard height into shared int state, which MultiSearchContent reads to keep the button above
 * the keyboard. SearchToolbar asks for focus and the keyboard when first shown, and clears focus
 * once the user closes the keyboard.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ru.bravilor.presentation.multisearch.MultiSearchScreen
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R as RC
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedSearchButton
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.tabs.Tabs
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.MapListScreenDestination

/**
 * Entry point for the route; MultiSearchScreen resolves its view model through its koinViewModel
 * default.
 */
@Composable
fun MultiSearchScreenDestination(
    screenNavController: NavHostController,
) {
    MultiSearchScreen(
        navController = screenNavController
    )
}

/**
 * Has no state of its own and draws everything from its arguments. A non-empty currentText
 * switches it from the tabbed view to the flat list of filtered matches, and the button is drawn
 * over either view.
 */
@Suppress("LongParameterList")
@Composable
private fun MultiSearchContent(
    currentText: String,
    selectedItems: Set<MultiSearchUiModel>,
    filteredItems: List<MultiSearchUiModel>,
    tabs: List<String>,
    tabsContent: List<List<MultiSearchUiModel>>,
    buttonState: ButtonState,
    onItemSelected: (MultiSearchUiModel) -> Unit,
    onFilteredItemClick: (MultiSearchUiModel) -> Unit,
    onItemRemoved: (MultiSearchUiModel) -> Unit,
    onClearAllClick: () -> Unit,
    onShowClick: () -> Unit,
    keypadHeight: IntState,
    modifier: Modifier = Modifier,
) {
    // Density is captured here because the keyboard height arrives in pixels and has to be turned
    // into dp for the padding.
    val density = LocalDensity.current
    Box(modifier = modifier.fillMaxSize()) {
        // Any non-empty text counts, including spaces only, so the tabs and the chip row are
        // hidden as soon as anything is typed.
        if (currentText.isNotEmpty()) {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (filteredItems.isNotEmpty()) {
                    // Keys come from the item type and title, so titles must be unique within each
                    // item type in this list.
                    items(
                        items = filteredItems,
                        key = { item ->
                            when (item) {
                                is MultiSearchUiModel.MultiSearchObject -> "object:" + item.title
                                is MultiSearchUiModel.MultiSearchArea -> "area:" + item.title
                                is MultiSearchUiModel.MultiSearchSubway -> "subway:" + item.title
                            }
                        },
                    ) { item ->
                        when (item) {
                            is MultiSearchUiModel.MultiSearchObject -> ObjectItem(item = item, onClick = onFilteredItemClick)
                            is MultiSearchUiModel.MultiSearchArea -> AreaItem(item = item, onClick = onFilteredItemClick)
                            is MultiSearchUiModel.MultiSearchSubway -> SubwayItem(item = item, onClick = onFilteredItemClick)
                        }
                    }
                    // The 80dp tail spacer lets the last row scroll clear of the search button
                    // drawn over the bottom of the box.
                    item {
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                } else {
                    item {
                        // An empty match list shows the no-selection message instead of rows.
                        EmptyFilter()
                    }
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                // The page count comes from tabsContent, so it needs one list per tab; Tabs and
                // TabContent share this state. It is remembered inside the empty-text branch, so
                // typing text discards it and clearing the text starts again on the first tab.
                val pagerState = rememberPagerState { tabsContent.size }

                // The chip row only appears when at least one item is chosen.
                if (selectedItems.isNotEmpty()) {
                    SelectedRow(selectedItems = selectedItems, onItemRemoved = onItemRemoved, onClearAllClick = onClearAllClick)
                }
                // With no tab titles, the tab strip and its divider are left out, but the pager
                // below is still composed.
                if (tabs.isNotEmpty()) {
                    Tabs(tabs = tabs, pagerState = pagerState)
                    HorizontalDivider()
                }

                TabContent(content = tabsContent, pagerState = pagerState, onItemCLick = onItemSelected)
            }
        }

        // Lift the button above the soft keyboard when it is open
        val bottomPadding = if (keypadHeight.intValue <= 0) {
            // With no keyboard height (zero or negative), the button sits at the normal padding
            // from the bottom.
            dimensionResource(RC.dimen.button_padding)
        } else {
            // Example: 840 px at density 3 gives 280dp. If that is more than
            // navigation_bar_height, the bar height is subtracted, so a 56dp bar would leave 224dp
            // of padding.
            var height = with(density) { keypadHeight.intValue.toDp() }
            if (height > dimensionResource(RC.dimen.navigation_bar_height)) {
                height -= dimensionResource(RC.dimen.navigation_bar_height)
            }
            height
        }

        // Aligned to the bottom centre of the full-size box, so it overlays the list in both
        // modes.
        RedSearchButton(
            state = buttonState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(RC.dimen.button_padding))
                .padding(bottom = bottomPadding),
            onClick = { onShowClick() },
        )
    }
}

/**
 * One pager page per list in content, with paging done only through the shared pager state.
 */
@Composable
private fun TabContent(
    content: List<List<MultiSearchUiModel>>,
    pagerState: PagerState,
    onItemCLick: (MultiSearchUiModel) -> Unit,
) {
    // Swiping is disabled, so pages change only when the shared state is moved, for example by the
    // Tabs strip.
    HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
        Column(modifier = Modifier.fillMaxSize()) {
            // Indexes content directly, so content must have at least as many lists as the pager
            // has pages.
            val listToShow = content[page]
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (listToShow.isNotEmpty()) {
                    // Keys are the bare titles, so every title on one page must be unique whatever
                    // the item type; Compose rejects duplicate keys in a lazy list.
                    items(
                        items = listToShow,
                        key = { item ->
                            when (item) {
                                is MultiSearchUiModel.MultiSearchObject -> item.title
                                is MultiSearchUiModel.MultiSearchArea -> item.title
                                is MultiSearchUiModel.MultiSearchSubway -> item.title
                            }
                        },
                    ) { item ->
                        when (item) {
                            is MultiSearchUiModel.MultiSearchObject -> ObjectItem(item = item, onClick = onItemCLick)
                            is MultiSearchUiModel.MultiSearchArea -> AreaItem(item = item, onClick = onItemCLick)
                            is MultiSearchUiModel.MultiSearchSubway -> SubwayItem(item = item, onClick = onItemCLick)
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                } else {
                    item {
                        EmptyFilter()
                    }
                }
            }
        }
    }
}

/**
 * Wires the view model's state and actions to the UI. Item taps, removals, clear-all, text input,
 * show, refresh and back all go back to the view model, and its actions are handled as navigation.
 */
@Composable
fun MultiSearchScreen(
    navController: NavHostController,
    viewModel: MultiSearchViewModel = koinViewModel(),
) {
    // Until the first state arrives, the value is null: the body falls into the empty else branch
    // and the toolbar shows no text.
    val state by viewModel.viewStates.collectAsState(initial = null)

    // Each one-off action maps to exactly one navigation helper.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is MultiSearchViewModel.Action.GoBack -> backToForm(navController)
            is MultiSearchViewModel.Action.OpenMap -> openMap(navController, action.title)
            is MultiSearchViewModel.Action.OpenSingleBuilding -> openSingleBuilding(navController, action.id)
            is MultiSearchViewModel.Action.OpenSingleCommercialBuilding -> openSingleCommercialBuilding(navController, action.id)
        }
    }

    // Holds the keyboard height in pixels; it is remembered once and passed down as IntState so
    // only readers of intValue recompose.
    val keypadHeight = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    // Keyed on the view, so a new view gets a fresh listener. onDispose removes it again so no
    // listener outlives this screen.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            // Example: a 2400 px root with a visible frame ending at 1500 px gives 900. The
            // difference counts everything below the visible frame, not only the keyboard.
            keypadHeight.intValue = view.rootView.height - rect.bottom
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    Scaffold(
        topBar = {
            SearchToolbar(
                hint = stringResource(RC.string.multisearch_hint),
                currentText = (state?.type as? MultiSearchViewModel.State.Type.Data)?.currentSearchText ?: "",
                onNavArrowClick = viewModel::onBackClick,
                onValueChange = viewModel::onTextInput,
                onClearClick = viewModel::onClearTextClick,
            )
        },
        containerColor = PNTheme.colors.white,
    ) { paddingValues ->
        when (val data = state?.type) {
            is MultiSearchViewModel.State.Type.Data -> {
                // Only the Scaffold's top padding is applied; the bottom spacing is handled by the
                // button's keyboard-aware padding.
                MultiSearchContent(
                    currentText = data.currentSearchText,
                    selectedItems = data.selectedItems,
                    filteredItems = data.filtered,
                    tabs = data.tabs,
                    tabsContent = data.allItems,
                    buttonState = state!!.buttonState,
                    onItemSelected = { viewModel.onItemSelected(it) },
                    onFilteredItemClick = { viewModel.onFilteredItemSelected(it) },
                    onItemRemoved = { viewModel.onItemRemoved(it) },
                    onClearAllClick = { viewModel.clearAll() },
                    onShowClick = { viewModel.onShowResultsClick() },
                    keypadHeight = keypadHeight,
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                )
            }

            is MultiSearchViewModel.State.Type.Loading -> Preloader()
            is MultiSearchViewModel.State.Type.Error -> {
                // The error layout offers a retry through onErrorRefresh and the same back
                // handling as the toolbar arrow.
                ErrorLayout(
                    title = data.title,
                    subtitle = data.subtitle,
                    buttonText = data.buttonText,
                    imageRes = data.imageRes,
                    onButtonClick = { viewModel.onErrorRefresh() },
                    onBackClick = { viewModel.onBackClick() },
                )
            }

            else -> {}
        }
    }
}

/**
 * Text field with a back arrow, a search icon, and a clear icon that appears only while there is
 * text. The text is controlled from outside through currentText and onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchToolbar(
    hint: String,
    currentText: String,
    onNavArrowClick: () -> Unit,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
) {
    // Attached to the text field below so the launched effect can focus it.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Stays false until 500 ms after the keyboard is requested, so the closed state seen before
    // the keyboard first opens does not clear focus at once.
    var showed by remember { mutableStateOf(false) }
    // keyboardAsState reports whether the soft keyboard is open; a change makes this toolbar
    // recompose.
    val keyboardState by keyboardAsState()

    // Drop the focus once the keyboard has been shown and then closed by the user
    if (keyboardState == Keyboard.Closed && showed) {
        // Runs during composition on every recomposition while the condition holds; force is true
        // so focus is cleared in any case.
        focusManager.clearFocus(true)
    }

    // Keyed on hint, so it runs once for a given hint and runs again only if the hint changes.
    LaunchedEffect(hint) {
        focusRequester.requestFocus()
        keyboardController?.show()
        delay(500)
        showed = true
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(RC.dimen.toolbar_height))
            .background(PNTheme.colors.white),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the back arrow gets an unbounded gray ripple; the provider covers just this image.
        CompositionLocalProvider(
            LocalIndication provides ripple(bounded = false, color = PNTheme.colors.gray0),
        ) {
            Image(
                painter = painterResource(id = RC.drawable.ic_arrow_back),
                contentDescription = stringResource(id = RC.string.back),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = dimensionResource(RC.dimen.default_padding))
                    .clickable(onClick = onNavArrowClick),
            )
        }

        // DecorationBox draws the placeholder and icons, but with container empty the gray rounded
        // background comes only from this modifier. Zero content padding keeps the text flush with
        // the icons.
        BasicTextField(
            value = currentText,
            onValueChange = onValueChange,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = dimensionResource(RC.dimen.default_padding))
                .padding(top = 12.dp, bottom = 12.dp)
                .background(PNTheme.colors.gray200, PNTheme.shapes.smallRoundCorners),
            textStyle = PNTheme.typography.bodyReg,
            singleLine = true,
            cursorBrush = SolidColor(PNTheme.colors.mainRed),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = currentText,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = remember { MutableInteractionSource() },
                    isError = false,
                    placeholder = {
                        Text(text = hint)
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = RC.drawable.ic_search),
                            contentDescription = null,
                        )
                    },
                    trailingIcon = {
                        if (currentText.isNotEmpty()) {
                            // The clear icon is drawn only while there is text, so clearing makes
                            // it disappear.
                            Icon(
                                painter = painterResource(id = RC.drawable.ic_close),
                                modifier = Modifier.clickable(onClick = onClearClick),
                                contentDescription = null,
                            )
                        }
                    },
                    shape = PNTheme.shapes.smallRoundCorners,
                    colors = TextFieldDefaults.colors().copy(
                        focusedContainerColor = PNTheme.colors.gray200,
                        unfocusedContainerColor = PNTheme.colors.gray200,
                        disabledContainerColor = PNTheme.colors.gray200,
                    ),
                    contentPadding = PaddingValues(0.dp),
                    container = {},
                )
            },
        )
    }
}

/**
 * A horizontal row with a clear-all chip showing the count first, then one removable chip per
 * chosen item.
 */
@Composable
private fun SelectedRow(
    selectedItems: Set<MultiSearchUiModel>,
    onItemRemoved: (MultiSearchUiModel) -> Unit,
    onClearAllClick: () -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = dimensionResource(RC.dimen.default_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(RC.dimen.chips_spacing)),
    ) {
        item {
            ClearChip(selectedItems.size, onClearAllClick)
        }

        // The set is turned into a list for the lazy row, so chip order follows the set's
        // iteration order. No keys are given, so chips are tracked by position.
        items(selectedItems.toList()) { item ->
            when (item) {
                is MultiSearchUiModel.MultiSearchObject ->
                    ItemFilterChip(RC.drawable.ic_list_item_building, item.title, item, onItemRemoved)
                is MultiSearchUiModel.MultiSearchArea ->
                    ItemFilterChip(RC.drawable.ic_list_item_area, item.title, item, onItemRemoved)
                is MultiSearchUiModel.MultiSearchSubway ->
                    ItemFilterChip(RC.drawable.ic_list_item_subway, item.title, item, onItemRemoved)
            }
        }
    }
}

/**
 * Uses the subway field as the subtitle and a gray building icon; a tap reports the item itself.
 */
@Composable
internal fun ObjectItem(
    item: MultiSearchUiModel.MultiSearchObject,
    onClick: (MultiSearchUiModel.MultiSearchObject) -> Unit,
) {
    BaseItem(
        title = item.title,
        subTitle = item.subway,
        icon = RC.drawable.ic_list_item_building,
        color = PNTheme.colors.gray700,
        selected = item.isSelected,
        modifier = Modifier.clickable { onClick(item) },
    )
}

/**
 * The subway icon is tinted with the item's own color value, while objects and areas use gray700.
 */
@Composable
internal fun SubwayItem(
    item: MultiSearchUiModel.MultiSearchSubway,
    onClick: (MultiSearchUiModel.MultiSearchSubway) -> Unit,
) {
    BaseItem(
        title = item.title,
        subTitle = item.line,
        color = Color(item.color),
        icon = RC.drawable.ic_list_item_subway,
        selected = item.isSelected,
        modifier = Modifier.clickable { onClick(item) },
    )
}

/**
 * Uses the area's type as its subtitle, under a gray area icon.
 */
@Composable
internal fun AreaItem(
    item: MultiSearchUiModel.MultiSearchArea,
    onClick: (MultiSearchUiModel.MultiSearchArea) -> Unit,
) {
    BaseItem(
        title = item.title,
        subTitle = item.type,
        icon = RC.drawable.ic_list_item_area,
        color = PNTheme.colors.gray700,
        selected = item.isSelected,
        modifier = Modifier.clickable { onClick(item) },
    )
}

/**
 * A 60dp row: icon at the top start, one or two single-line texts, a check mark at the end when
 * selected, and a divider along the bottom. The caller's modifier, which carries the click, is
 * applied to the whole row.
 */
@Composable
private fun BaseItem(
    title: String,
    subTitle: String,
    icon: Int,
    color: Color,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Pinned to the top start with a 12dp top offset rather than centred, so it lines up with
        // the title.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(RC.dimen.default_padding), top = 12.dp)
                .width(24.dp)
                .height(24.dp)
                .align(Alignment.TopStart),
            colorFilter = ColorFilter.tint(color),
        )
        // The 50dp start padding clears the icon, and the 60dp end padding keeps text out from
        // under the check mark.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 50.dp, end = 60.dp),
        ) {
            Text(
                text = title,
                color = PNTheme.colors.black87,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PNTheme.typography.bodyReg,
            )
            // An empty subtitle is left out, so the title sits alone in the row.
            if (subTitle.isNotEmpty()) {
                Text(
                    text = subTitle,
                    color = PNTheme.colors.gray700,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PNTheme.typography.subheadlineReg,
                )
            }
        }
        // The check mark is shown only for selected items.
        if (selected) {
            Image(
                painter = painterResource(id = RC.drawable.ic_done),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize()
                    .padding(horizontal = dimensionResource(RC.dimen.default_padding)),
            )
        }
        // Aligned to the bottom of the fixed-height box, so each row ends with a separator.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
        )
    }
}

/**
 * Centred message shown both for a search with no matches and for an empty tab.
 */
@Composable
internal fun EmptyFilter() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = RC.drawable.ic_btn_remove_criteria),
            contentDescription = stringResource(RC.string.no_such_selection),
            modifier = Modifier.wrapContentSize(),
        )
        Text(
            text = stringResource(RC.string.no_such_selection),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(
                    start = dimensionResource(RC.dimen.default_padding),
                    end = dimensionResource(RC.dimen.default_padding),
                ),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.headlineBold,
        )
        Text(
            text = stringResource(RC.string.mistaken_tap),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(
                    start = dimensionResource(RC.dimen.default_padding),
                    top = 5.dp,
                    end = dimensionResource(RC.dimen.default_padding),
                ),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
        )
    }
}

/**
 * Pill showing how many items are chosen; a tap anywhere on it clears them all, with no ripple.
 */
@Composable
internal fun ClearChip(count: Int, onClearAllClick: () -> Unit) {
    // clickable comes before background and padding, so the whole pill, padding included, responds
    // to taps.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(30.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClearAllClick,
            )
            .background(PNTheme.colors.grayBack, CircleShape)
            .padding(start = 6.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(RC.drawable.ic_delete_22),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = ColorFilter.tint(PNTheme.colors.gray700),
        )

        // The count is shown as a bare number next to the delete icon.
        Text(
            text = count.toString(),
            modifier = Modifier.padding(start = 4.dp),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg,
        )
    }
}

/**
 * Chip for one chosen item. Only the trailing delete icon removes it; tapping the icon or title
 * does nothing.
 */
@Composable
internal fun ItemFilterChip(
    leadingIcon: Int,
    title: String,
    item: MultiSearchUiModel,
    onClearClick: (MultiSearchUiModel) -> Unit,
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(30.dp)
            .background(PNTheme.colors.gray700, CircleShape)
            .padding(start = 10.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(leadingIcon),
            contentDescription = null,
            modifier = Modifier
                .width(18.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(PNTheme.colors.gray400),
        )

        Text(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            color = PNTheme.colors.white,
            style = PNTheme.typography.bodyReg,
        )

        // The tap area fills the chip height and includes the 4dp start padding, without a visual
        // indication.
        Image(
            painter = painterResource(id = RC.drawable.ic_delete_22),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .padding(start = 4.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onClearClick(item) },
            colorFilter = ColorFilter.tint(PNTheme.colors.gray400),
        )
    }
}

/**
 * Opens the map list in search mode with the given title. No object ids are passed, so the map
 * list destination receives a null list.
 */
private fun openMap(
    screenNavController: NavHostController,
    title: String,
) = screenNavController.navigate(
    MapListScreenDestination.route,
    MapListScreenDestination.MapListScreenArgs(
        mapState = MapState.Search(
            screenTitle = title,
        ),
    ).toArgumentsBundle(),
)

/**
 * Opens the building card for a non-commercial building. fromStories is not set here.
 */
private fun openSingleBuilding(
    navController: NavHostController,
    id: String,
) = navController.navigate(
    BuildingScreenDestination.route,
    BuildingScreenDestination.BuildingScreenArgs(
        buildingId = id,
        isCommercial = false,
    ).toArgumentsBundle(),
)

/**
 * Same route as openSingleBuilding; only isCommercial is true, which BuildingScreenDestination
 * passes on to the card.
 */
private fun openSingleCommercialBuilding(
    navController: NavHostController,
    id: String,
) = navController.navigate(
    BuildingScreenDestination.route,
    BuildingScreenDestination.BuildingScreenArgs(
        buildingId = id,
        isCommercial = true,
    ).toArgumentsBundle(),
)

/**
 * Leaves multi-search by popping one entry from the screen controller, back to the screen below
 * it.
 */
private fun backToForm(
    navController: NavHostController,
) {
    navController.popBackStack()
}
