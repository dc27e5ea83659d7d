/*
 * Renders the loyalty privileges page in Compose. PrivilegesScreen collects the view model's state
 * and shows a shimmer placeholder, an error layout or the content list. One-off actions from the
 * view model become navigation calls. The content is a LazyColumn that shows the bonus card,
 * header, description and image only when they are present, then a swipeable row of status cards
 * and two buttons whose clicks are passed back to the view model. StatusCards shares one minimum
 * height that grows to the tallest card measured so far, so the cards line up.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbarOld
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.profile.AboutStatusScreenDestination
import ru.bravilor.presentation.profile.CompareStatusesScreenDestination
import ru.bravilor.presentation.profile.ReferralScreenDestination
import ru.bravilor.presentation.profile.loyalty.privileges.model.CardUiModel
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel
import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

/**
 * Builds the data page as lazy items from a ready PrivilegesPageUiModel. All clicks are passed out
 * as callbacks, so this composable holds no state of its own and redraws only from the model it
 * receives.
 */
@Composable
private fun PrivilegesContent(
    ui: PrivilegesPageUiModel,
    onCardInfoClick: (StatusInfoCard) -> Unit,
    onCompareClick: () -> Unit,
    onHowToGetClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .background(color = PNTheme.colors.gray200),
    ) {

        // Top gap before the first block, always present whatever optional fields are missing.
        item {
            Spacer(
                modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xl)),
            )
        }

        // The card item and its trailing spacer are added together, so a null card leaves no empty
        // gap at the top.
        if (ui.card != null) {
            item {
                BonusCard(card = ui.card)
            }

            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xl))) }
        }

        // An empty header skips both the title and its spacer. Spacing stays even when only some
        // texts are filled.
        if (ui.header.isNotEmpty()) {
            item {
                Text(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                        .fillMaxWidth(),
                    text = ui.header,
                    textAlign = TextAlign.Center,
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.title2bold,
                )
            }
            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x))) }
        }

        // Same rule as the header: an empty description removes the text and its following gap.
        if (ui.description.isNotEmpty()) {
            item {
                Text(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                        .fillMaxWidth(),
                    text = ui.description,
                    textAlign = TextAlign.Center,
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.longTextReg,
                )
            }

            item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_xl))) }
        }

        // Both null and an empty string skip the image item. AsyncImage is never asked to load an
        // empty model.
        if (!ui.mainImage.isNullOrEmpty()) {
            item {
                AsyncImage(
                    model = ui.mainImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }

        //статусы
        item {
            // The statuses block is always shown, even for an empty statusCards list; in that case
            // only the title renders above an empty row.
            Column {
                Text(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.what_status_you_get_descr),
                    textAlign = TextAlign.Center,
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.title2bold,
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))

                // Info clicks on a card travel up unchanged to onCardInfoClick, which
                // PrivilegesScreen binds to the view model.
                StatusCards(
                    statusCards = ui.statusCards,
                    onInfoClick = onCardInfoClick,
                )
            }
        }

        item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x))) }

        item {
            // The compare button spans the full width minus the medium side padding on each side.
            OutlinedButton(
                onClick = onCompareClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
            ) {
                Text(text = stringResource(id = R.string.compare_statuses_btn_text))
            }
        }

        item { Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x))) }

        item {
            // The white rounded panel is drawn before the padding is applied, so the background
            // covers the padded area too.
            Column(
                modifier = Modifier
                    .background(
                        color = PNTheme.colors.white,
                        shape = PNTheme.shapes.mediumRoundShape,
                    )
                    .padding(dimensionResource(id = R.dimen.spacing_medium))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.how_to_get_status),
                    style = PNTheme.typography.bodySebold,
                )

                Text(
                    text = stringResource(id = R.string.how_to_get_status_descr),
                    style = PNTheme.typography.longTextReg,
                )

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))

                // The button width is derived from the screen, not the panel. On a 400 dp wide
                // screen it is 400 × 0.6 = 240 dp.
                Button(
                    modifier = Modifier
                        .width(LocalConfiguration.current.screenWidthDp.dp * 0.6f),
                    onClick = onHowToGetClick,
                ) {
                    Text(text = stringResource(id = R.string.how_to_get_status_btn_text))
                }
            }
        }
    }
}

/**
 * Skeleton shown while loading. It mirrors the rough layout of the content: a title, a text block,
 * the card area, two status cards and the how-to-get panel.
 */
@Composable
private fun PrivilegesLoading(modifier: Modifier = Modifier) {
    // ShimmerBounds.Window ties the sweep to the window, so every child under the single shimmer
    // modifier shares one moving highlight.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    val colors = PNTheme.colors
    val shapes = PNTheme.shapes

    Column(
        modifier = modifier
            .background(colors.gray200)
            .shimmer(shimmer),
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))

        // The text colour equals its background colour, so the words are invisible. The real title
        // only gives the grey bar its natural text height.
        Text(
            text = stringResource(id = R.string.profile_menu_bonus),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                .background(colors.gray0),
            color = colors.gray0,
            style = PNTheme.typography.title2bold,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))

        // The long text is drawn in the same colour as its background, so it is never readable. It
        // only sizes a multi-line grey block like a real description.
        Text(
            text = "Станьте участником Клуба привилегий «Примерной Компании» и получайте эксклюзивные скидки и приоритетные условия при покупке недвижимости.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                .background(colors.gray0),
            color = colors.gray0,
            style = PNTheme.typography.longTextReg,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))

        // Placeholder для карты бонусной программы
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                .background(colors.gray0),
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))

        // Placeholder для статусов
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Uses the same 0.8 screen-width rule as StatusCards. Two such boxes exceed the row's
            // width, so the second gets only the remaining space and shows as a partly visible
            // card at the edge.
            val cardWidth = 0.8f * LocalConfiguration.current.screenWidthDp.dp
            repeat(2) {
                Box(
                    modifier = Modifier
                        .width(cardWidth)
                        .height(400.dp)
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                        .background(colors.gray0, shapes.mediumRoundShape),
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))

        // Placeholder для "Как получить"
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.how_to_get_placeholder_height))
                .background(colors.gray0, shapes.mediumRoundShape),
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_2x)))
    }
}

@Composable
fun PrivilegesScreen(
    navController: NavController,
    bsNavController: NavController,
    viewModel: PrivilegesViewModel = koinViewModel(),
) {
    // Until the first state arrives the value is null, and the when below falls to its else
    // branch, so only the toolbar is drawn.
    val state by viewModel.viewStates.collectAsState(initial = null)
    val actions = viewModel.viewActions

    // Each action is routed to a navigation helper. Only ShowAboutInfo uses bsNavController; all
    // others use navController.
    actions.observeWithLifecycle { action ->
        when (action) {
            is PrivilegesViewModel.Action.GoBack -> navigateBack(navController)

            is PrivilegesViewModel.Action.OpenCompareStatuses -> openCompareStatuses(navController)

            is PrivilegesViewModel.Action.OpenReferralProgram -> openReferralProgram(navController)

            is PrivilegesViewModel.Action.ShowAboutInfo -> {
                // The status icon may be null and is passed through as-is to the about-status
                // destination's arguments.
                showAboutInfo(
                    bsNavController,
                    action.statusIcon,
                    action.text,
                )
            }
        }
    }

    // Each branch applies only the top padding from the Scaffold, clearing the toolbar. The bottom
    // inset is not applied to the content.
    Scaffold(
        topBar = {
            SimpleToolbarOld(
                title = stringResource(id = R.string.profile_menu_bonus),
                onBack = viewModel::onBackClick,
            )
        },
    ) { pv ->
        when (val type = state?.type) {
            is PrivilegesViewModel.State.Type.Data -> {
                PrivilegesContent(
                    ui = type.data,
                    onCardInfoClick = viewModel::onInfoClick,
                    onCompareClick = viewModel::onCompareStatusesClick,
                    onHowToGetClick = viewModel::onHowToGetClick,
                    modifier = Modifier.padding(top = pv.calculateTopPadding()),
                )
            }

            is PrivilegesViewModel.State.Type.Error -> {
                // The retry button calls loadPrivileges on the view model, which is expected to
                // emit a new state that replaces this layout.
                ErrorLayout(
                    modifier = Modifier.padding(top = pv.calculateTopPadding()),
                    imageRes = type.imageRes,
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    onButtonClick = viewModel::loadPrivileges,
                )
            }

            is PrivilegesViewModel.State.Type.Loading -> {
                PrivilegesLoading(
                    modifier = Modifier.padding(top = pv.calculateTopPadding()),
                )
            }

            else -> Unit
        }
    }
}

/**
 * Shows the user's loyalty card as a fixed-height 54 dp picture chosen by card type, with the
 * number and expiry date stacked to its right.
 */
@Composable
internal fun BonusCard(
    card: CardUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // ContentScale.Inside only scales the drawable down to fit the 54 dp height. A smaller
        // drawable keeps its size.
        Image(
            painter = painterResource(id = card.cardType.cardDrawable),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .height(54.dp)
                .clip(PNTheme.shapes.smallRoundCorners),
            contentScale = ContentScale.Inside,
        )
        Column(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.spacing_medium))
                .fillMaxHeight(),
        ) {
            Text(
                text = card.cardNumber,
                color = PNTheme.colors.mainRed,
                style = PNTheme.typography.bodySebold,
            )
            Text(
                text = card.expirationDate,
                color = PNTheme.colors.gray700,
                style = PNTheme.typography.subheadlineReg,
            )
        }
    }
}

/**
 * One status card: an optional status image, a description, a dotted list of perks and a clickable
 * "more info" row. The outer modifier passed in by StatusCards sets its width and shared minimum
 * height.
 */
@Composable
internal fun StatusCard(
    card: StatusInfoCard,
    onInfoClick: (StatusInfoCard) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = PNTheme.colors.gray300,
                shape = PNTheme.shapes.mediumRoundShape,
            )
            .background(
                color = PNTheme.colors.white,
                shape = PNTheme.shapes.mediumRoundShape,
            )
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
    ) {
        // When there is no image, the spacer above it is dropped as well, so the description
        // starts after a single medium gap.
        if (card.statusImage != null) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
            Image(
                painter = painterResource(id = card.statusImage),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .heightIn(min = 24.dp),
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))

        Text(
            text = card.description,
            modifier = Modifier.fillMaxWidth(),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))

        // Each list entry adds a dot, its text and a gap below. An empty list adds nothing, and
        // the info row then follows the description's spacer directly.
        for (item in card.descriptionList) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_dot),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(8.dp),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = item.text,
                    modifier = Modifier.padding(start = 8.dp),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.bodyReg,
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
        }

        // Overrides LocalIndication for this subtree only, so the clickable row below uses the
        // status-card ripple colour instead of the theme default.
        CompositionLocalProvider(
            LocalIndication provides ripple(color = colorResource(id = R.color.status_card_ripple)),
        ) {
            // The whole row, not just the text, is the click target, and it hands the full card
            // back to the caller.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onInfoClick(card) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.status_more_info),
                    color = PNTheme.colors.mainRed,
                    style = PNTheme.typography.subheadlineBold,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(15.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
    }
}

/**
 * Horizontal snapping carousel of status cards. It opens on the last card and keeps all cards at a
 * common height.
 */
@Composable
internal fun StatusCards(
    statusCards: List<StatusInfoCard>,
    onInfoClick: (StatusInfoCard) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each card takes 80% of the screen width, for example 320 dp on a 400 dp screen. Together
    // with the spacing this leaves part of the next card visible.
    val cardWidth = 0.8f * LocalConfiguration.current.screenWidthDp.dp
    // Tallest measured card height, shared so that all cards line up
    val cardHeight = remember { mutableStateOf(300.dp) }
    // Density is needed to turn the pixel size reported by onGloballyPositioned into dp before
    // comparing it with cardHeight.
    val localDensity = LocalDensity.current
    val state = rememberLazyListState()
    // The snapping is tied to the same list state that is used for the initial scroll, so the
    // position after a fling settles on a card boundary.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)

    // Runs again whenever a different statusCards list arrives. An empty list is skipped because
    // lastIndex would be -1.
    LaunchedEffect(statusCards) {
        if (statusCards.isNotEmpty()) {
            // With reverseLayout the highest index sits at the start side of the row, so scrolling
            // to lastIndex shows the list from that extreme.
            state.scrollToItem(statusCards.lastIndex)
        }
    }

    // reverseLayout flips placement, so the first list element is laid out at the end side and
    // later elements extend toward the start.
    LazyRow(
        modifier = modifier.wrapContentHeight(),
        state = state,
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.spacing_medium)),
        reverseLayout = true,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        flingBehavior = flingBehavior,
    ) {
        // Each card's minimum height follows cardHeight. For cards measuring 280, 350 and 320 dp,
        // the value rises from 300 to 350 dp, and recomposition then stretches every card to at
        // least 350 dp.
        items(statusCards.toList()) { card ->
            StatusCard(
                card = card,
                onInfoClick = onInfoClick,
                modifier = Modifier
                    .width(cardWidth)
                    .heightIn(min = cardHeight.value)
                    .onGloballyPositioned { coordinates ->
                        val height = with(localDensity) { coordinates.size.height.toDp() }
                        // The height only ever grows, so there is no loop of shrinking and
                        // regrowing. Because the state is remembered without a key, it also keeps
                        // its value when a new list arrives.
                        if (height > cardHeight.value) {
                            cardHeight.value = height
                        }
                    },
            )
        }
    }
}

/**
 * Removes the current screen from the back stack of the main controller.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Opens the status comparison screen by its route, with no arguments.
 */
private fun openCompareStatuses(navController: NavController) {
    navController.navigate(route = CompareStatusesScreenDestination.route)
}

/**
 * Opens the referral screen by its route. The view model sends this action for the how-to-get
 * flow.
 */
private fun openReferralProgram(navController: NavController) {
    navController.navigate(route = ReferralScreenDestination.route)
}

/**
 * Opens the about-status destination on the controller it is given, packing the optional image
 * resource id and the text into that destination's argument bundle.
 */
private fun showAboutInfo(
    navController: NavController,
    statusImage: Int?,
    text: String,
) {
    navController.navigate(
        route = AboutStatusScreenDestination.route,
        args = AboutStatusScreenDestination.AboutStatusScreenArgs(
            image = statusImage,
            description = text,
        ).toArgumentsBundle(),
    )
}
