/*
 * Renders the profile screen in Compose and routes its events. ProfileScreen collects
 * ProfileViewModel.viewStates and picks the toolbar and body from the state type: Data, Loading,
 * Error or UnAuthStub. The view model's one-off viewActions go to the private navigation helpers
 * at the end of the file. The Data body is ProfileContent, a LazyColumn holding the privileges
 * card, an optional personal-discounts card and the profile blocks. Clicks reach the view model
 * through remembered lambdas. Results from other destinations come back through keys in the
 * SavedStateHandle that the caller passes in.
 */
package ru.bravilor.presentation.profile

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import coil.compose.rememberAsyncImagePainter
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.R.dimen
import ru.bravilor.R.string
import ru.bravilor.presentation.TabDestinations
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.ProfileViewModel.Action.GoBack
import ru.bravilor.presentation.profile.ProfileViewModel.Action.GoToAuth
import ru.bravilor.presentation.profile.ProfileViewModel.Action.GoToMainScreen
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenCallDialog
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenDiscounts
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenLink
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenPrivileges
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenRecommend
import ru.bravilor.presentation.profile.ProfileViewModel.Action.OpenSettings
import ru.bravilor.presentation.profile.ProfileViewModel.Action.ShowNeutralToast
import ru.bravilor.presentation.profile.ProfileViewModel.State.Type.Data
import ru.bravilor.presentation.profile.ProfileViewModel.State.Type.Error
import ru.bravilor.presentation.profile.ProfileViewModel.State.Type.Loading
import ru.bravilor.presentation.profile.ProfileViewModel.State.Type.UnAuthStub
import ru.bravilor.presentation.profile.model.ProfileBlockUi
import ru.bravilor.presentation.profile.model.ProfileBonusCardUi
import ru.bravilor.presentation.profile.model.ProfileUiModel
import ru.bravilor.presentation.search.CallBottomSheetDestination
import ru.bravilor.presentation.utils.Boast

/**
 * Another destination stores a Boolean under this key in the passed SavedStateHandle.
 * ProfileScreen removes it and refreshes the profile when the removed value was true.
 */
const val KEY_USER_DATA_CHANGED = "KEY_USER_DATA_CHANGED"

/**
 * Draws one bordered profile block: an optional icon, then the title and text, both rendered by
 * HtmlText. The caller's modifier comes before the border, so the caller decides size, weight and
 * click handling. The title is black87 and the text gray700. There is default_spacing above and
 * below, and 12dp between the parts.
 */
@Composable
internal fun BlockItem(ui: ProfileBlockUi, modifier: Modifier = Modifier) {
    val theme = PNTheme
    Column(
        modifier = modifier
            .border(1.dp, theme.colors.gray400, theme.shapes.mediumRoundShape)
    ) {
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        // A block without an icon is shown without an image.
        ui.icon?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(45.dp)
                    .padding(start = dimensionResource(dimen.default_spacing)),
                contentScale = ContentScale.Inside
            )
            // This gap is inside the let, so when a block has no icon the title follows the top
            // spacer directly, with no extra 12dp.
            Spacer(Modifier.height(12.dp))
        }
        HtmlText(
            text = ui.title,
            style = theme.typography.subheadlineReg,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(dimen.default_spacing)),
            color = theme.colors.black87
        )
        Spacer(Modifier.height(12.dp))
        HtmlText(
            text = ui.text,
            style = theme.typography.subheadlineReg,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(dimen.default_spacing)),
            color = theme.colors.gray700
        )
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
    }
}

/**
 * Draws the user's bonus card. A header row holds the fixed title and the discount badge, pushed
 * to opposite edges by SpaceBetween. Below it, the card image comes from ui.cardType.cardDrawable,
 * beside the card number and the expiration date. All values are shown as given, with no
 * formatting here.
 */
@Composable
private fun BonusCardItem(ui: ProfileBonusCardUi, modifier: Modifier = Modifier) {
    val theme = PNTheme
    Column(
        modifier = modifier
            .border(1.dp, theme.colors.gray400, theme.shapes.mediumRoundShape)
    ) {
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(dimen.default_spacing)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = string.profile_bonus_card_title),
                style = theme.typography.bodyReg,
                color = theme.colors.black87
            )

            // The background is set before the padding, so the yellow rounded fill also covers the
            // 8dp horizontal and 4dp vertical padding around the discount text.
            Text(
                text = ui.discount,
                modifier = Modifier
                    .background(
                        color = theme.colors.yellow,
                        shape = theme.shapes.mediumRoundShape
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = theme.colors.black87,
                style = theme.typography.caption2Reg.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(dimen.default_spacing))
        ) {
            Image(
                painter = painterResource(ui.cardType.cardDrawable),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(45.dp),
                contentScale = ContentScale.Inside
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight()
            ) {
                Text(
                    text = ui.cardNumber,
                    style = theme.typography.subheadlineReg,
                    color = theme.colors.black87
                )
                Text(
                    text = ui.expirationDate,
                    style = theme.typography.subheadlineReg,
                    color = theme.colors.gray700
                )
            }

        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))

    }
}

/**
 * Fallback for PrivilegesCard when the user has no bonus card. It shows the app logo and the same
 * title string as BonusCardItem, then the no_bonus_card message, inside the same bordered frame.
 */
@Composable
private fun NoBonusCardElement(modifier: Modifier = Modifier) {
    val theme = PNTheme
    Column(
        modifier = modifier
            .border(1.dp, theme.colors.gray400, theme.shapes.mediumRoundShape)
    ) {
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(dimen.default_spacing))
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(id = string.profile_bonus_card_title),
                style = theme.typography.bodySebold,
                color = theme.colors.black87,
                modifier = Modifier.padding(start = 12.dp)
            )
        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Text(
            stringResource(string.no_bonus_card),
            style = theme.typography.subheadlineReg,
            color = theme.colors.gray700,
            modifier = Modifier.padding(horizontal = dimensionResource(dimen.default_spacing))
        )
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
    }
}

/**
 * Draws the personal-discounts card. Its body always shows the no_personal_promo string, whatever
 * the count is. Only the header depends on count.
 */
@Composable
internal fun PersonalDiscounts(count: Int, modifier: Modifier = Modifier) {
    val theme = PNTheme
    Column(
        modifier = modifier
            .border(1.dp, theme.colors.gray400, theme.shapes.mediumRoundShape)
    ) {
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(dimen.default_spacing))
        ) {
            Text(
                text = stringResource(id = string.menu_personal_discounts),
                style = theme.typography.bodyReg.copy(fontWeight = FontWeight.Medium),
                color = theme.colors.black87
            )
            // The number is shown only when it is positive. For count 0 the header is just the
            // title. For count 3 it is the title, a 4dp gap and "3" in gray0.
            if (count > 0) {
                Spacer(Modifier.width(4.dp))
                Text(
                    text = count.toString(),
                    style = theme.typography.bodyReg.copy(fontWeight = FontWeight.Medium),
                    color = theme.colors.gray0
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(string.no_personal_promo),
            style = theme.typography.subheadlineReg,
            color = theme.colors.gray700,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(dimen.default_spacing)),
        )
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))

    }

}

/**
 * Picks the card body by whether a bonus card exists. Both branches get the same modifier, so a
 * click handler set by the caller works with or without a card.
 */
@Composable
internal fun PrivilegesCard(ui: ProfileBonusCardUi?, modifier: Modifier = Modifier) {
    if (ui == null)
        NoBonusCardElement(modifier)
    else BonusCardItem(ui, modifier)
}

/**
 * Lays out the Data state as a LazyColumn, in this order: privileges card, spacer, the optional
 * discounts card with its spacer, a row with the first two blocks, a spacer, the third block, then
 * every later block. Each clickable card passes itself, or for blocks the ProfileBlockUi, to the
 * matching callback.
 */
@Composable
private fun ProfileContent(
    model: ProfileUiModel,
    modifier: Modifier = Modifier,
    onPrivilegesClick: () -> Unit,
    onPersonalDiscountsClick: () -> Unit,
    onBlockClick: (ProfileBlockUi) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(dimen.default_spacing),
            vertical = dimensionResource(dimen.large_default_spacing)
        )
    ) {
        item {
            PrivilegesCard(
                model.card,
                modifier = Modifier
                    .clickable {
                        onPrivilegesClick()
                    }
            )
        }
        item { Spacer(Modifier.height(dimensionResource(dimen.default_spacing))) }
        // The card and its trailing spacer are both gated by needPromo, so hiding the promo leaves
        // no extra gap.
        if (model.needPromo) {
            item {
                PersonalDiscounts(
                    model.discountsCount,
                    modifier = Modifier
                        .clickable {
                            onPersonalDiscountsClick()
                        }
                )
            }
            item { Spacer(Modifier.height(dimensionResource(dimen.default_spacing))) }
        }
        // IntrinsicSize.Max on the row, with fillMaxHeight on each block, makes both blocks as
        // tall as the taller one. If blocks is empty, this item still exists with no children, and
        // the spacer below is still emitted.
        item {
            // The first two blocks share one row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
            ) {
                // For blocks [A, B, C, D, E], A and B share this row with a spacer between them. C
                // is drawn full width next, and D and E each follow a spacer. If there is only one
                // block, it is the only weighted child in the row, so it takes the whole width.
                model.blocks.take(2).forEachIndexed { index, block ->
                    if (index > 0) Spacer(Modifier.width(dimensionResource(dimen.default_spacing)))
                    BlockItem(
                        block,
                        modifier = Modifier
                            .weight(0.5f)
                            .fillMaxHeight()
                            .clickable {
                                onBlockClick(block)
                            }
                    )
                }
            }
        }
        // This spacer is emitted even when there are fewer than three blocks.
        item { Spacer(Modifier.height(dimensionResource(dimen.default_spacing))) }
        item {
            // The third block has no leading spacer of its own, because the item above supplies
            // one. If there are fewer than three blocks, this item draws nothing.
            model.blocks.getOrNull(2)?.let { block ->
                BlockItem(
                    block,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onBlockClick(block)
                        }
                )
            }
        }
        item {
            // All blocks after the third sit in a single lazy item, so they are composed together
            // rather than one by one. Each is preceded by a spacer that separates it from the
            // block above.
            model.blocks.drop(3).forEach { block ->
                Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
                BlockItem(
                    block,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onBlockClick(block)
                        }
                )
            }
        }
    }
}

/**
 * Shimmering skeleton for the Loading state. It roughly copies the Data layout: two card
 * placeholders, a row of two 140dp tiles, and one wide box. ShimmerBounds.Window ties the shimmer
 * to the window bounds, not to this column.
 */
@Composable
private fun ProfileLoading() {
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    val theme = PNTheme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .shimmer(shimmer)
    ) {
        // In Loading the toolbar slot draws nothing, through the else branch in ProfileScreen.
        // This composable also ignores the Scaffold padding, so these two spacers push the
        // placeholders down in its place.
        Spacer(Modifier.height(dimensionResource(dimen.profile_top_spacing)))
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(dimen.default_spacing))
                .background(theme.colors.gray0, theme.shapes.mediumRoundShape),
        ) {
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(dimen.default_spacing))
            ) {
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth()
                )
            }
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
            // The text color equals the gray0 background. The real string only reserves one line's
            // height inside the placeholder and stays invisible.
            Text(
                text = stringResource(string.no_bonus_card),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(dimen.default_spacing))
                    .background(theme.colors.gray0),
                style = theme.typography.subheadlineReg,
                color = theme.colors.gray0,
            )
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(dimen.default_spacing))
                .background(theme.colors.gray0, theme.shapes.mediumRoundShape),
        ) {
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(dimen.default_spacing))
            ) {
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth()
                )
            }
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
            Text(
                text = stringResource(string.no_bonus_card),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(dimen.default_spacing))
                    .background(theme.colors.gray0),
                style = theme.typography.subheadlineReg,
                color = theme.colors.gray0,
            )
            Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        // Here the row's side margins are spacers instead of padding. The two 0.5 weights split
        // the remaining width equally between the tiles.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
        ) {
            Spacer(Modifier.width(dimensionResource(dimen.default_spacing)))
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .height(140.dp)
                    .background(theme.colors.gray0, theme.shapes.mediumRoundShape)
            )
            Spacer(Modifier.width(dimensionResource(dimen.default_spacing)))
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .height(140.dp)
                    .background(theme.colors.gray0, theme.shapes.mediumRoundShape)
            )
            Spacer(Modifier.width(dimensionResource(dimen.default_spacing)))
        }
        Spacer(Modifier.height(dimensionResource(dimen.default_spacing)))
        // The last placeholder reuses profile_top_spacing as its height.
        Box(
            modifier = Modifier
                .height(dimensionResource(dimen.profile_top_spacing))
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(dimen.default_spacing))
                .background(theme.colors.gray0, theme.shapes.mediumRoundShape)
        )
    }
}

/**
 * Entry composable for the profile destination; the view model comes from Koin by default.
 * viewStates is collected with an initial null, so nothing is drawn in the toolbar or body until
 * the first state arrives. navController handles screen navigation, and bsNavController is used
 * only to open the call sheet.
 */
@Composable
fun ProfileScreen(
    navController: NavController,
    bsNavController: NavController,
    savedStateHandle: SavedStateHandle?,
    model: ProfileViewModel = koinViewModel()
) {

    val context = LocalContext.current
    val viewStates by model.viewStates.collectAsState(null)

    val state = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // A value posted under this key to the passed handle is forwarded to the view model. The
    // handle may be null, so the helper is called on a nullable receiver.
    savedStateHandle.observeValueChange<String?>("KEY_REQUIRE_CALL_RESULT") {
        model.handleRequireCallResult(it!!)
    }

    // The effect is keyed on the flag's current value, so it reruns when a recomposition reads a
    // different value. remove both reads and clears the flag, so one true value triggers
    // onRefresh(true) only once. A missing flag reads as null and does nothing.
    LaunchedEffect(savedStateHandle?.get<Boolean>(KEY_USER_DATA_CHANGED)) {
        if (savedStateHandle?.remove<Boolean>(KEY_USER_DATA_CHANGED) == true) model.onRefresh(true)
    }

    // Maps each action from the view model to a single helper below. Link and auth actions use the
    // Android context. The call dialog uses the bottom-sheet controller, and everything else uses
    // the main navController.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is GoBack -> {
                navigateBack(navController)
            }

            is GoToAuth -> {
                openAuth(context)
            }


            is OpenSettings -> {
                openSettings(navController)
            }

            is OpenDiscounts -> {
                openDiscounts(navController)
            }

            is OpenLink -> openLink(context, action.link)
            is OpenPrivileges -> openPrivileges(navController)
            is OpenRecommend -> openRecommend(navController)
            is OpenCallDialog -> {
                openCall(bsNavController)
            }

            is GoToMainScreen -> {
                openMainScreen(navController)
            }

            is ShowNeutralToast ->
                scope.launch {
                    state.showNeutralToast(action)
                }
        }
    }

    // These remember calls have no keys. The lambdas keep a stable identity across recompositions,
    // and they keep calling the model captured on first composition.
    val onPrivilegesClick = remember { { model.onPrivilegesClick() } }
    val onSettingsClick = remember { { model.onSettingsClick() } }
    val onCallClick = remember { { model.onCallClick() } }
    val onPersonalDiscountsClick = remember { { model.onPersonalDiscountsClick() } }
    val onBlockClick = remember { { block: ProfileBlockUi -> model.onBlockClick(block) } }
    // The error retry calls onRefresh with false. The user-data-changed path above calls it with
    // true.
    val onErrorRefreshClick = remember { { model.onRefresh(false) } }
    val onBackClick = remember { { model.onBackPressed() } }
    val onAuthClick = remember { { model.onAuthClick() } }
    val onRejectAuthClick = remember { { model.onRejectAuthClick() } }

    // The SnackbarHost is a sibling placed after the Scaffold inside this Box, not the Scaffold's
    // snackbar slot. It therefore draws over the scaffold content at the Box's default top-start
    // alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                when (viewStates?.type) {
                    is Data -> {
                        // viewStates is a delegated local, so Kotlin cannot smart-cast it after
                        // the is check, and the cast is written out.
                        val ui = (viewStates?.type as Data).ui
                        // The status badge comes from the bonus card's type. With no card the
                        // drawable is null, and the toolbar shows only the name.
                        ProfileToolbar(
                            ui.name,
                            ui.avatar,
                            ui.card?.cardType?.statusDrawable,
                            onSettingsClick
                        )
                    }

                    is UnAuthStub -> {
                        SimpleImageButtonToolbar(
                            title = stringResource(string.profile),
                            buttonResId = R.drawable.ic_call_agent,
                            onButtonClick = onCallClick,
                            onNavArrowClick = null
                        )
                    }

                    else -> {}
                }
            },
            containerColor = PNTheme.colors.white
        ) { pv ->
            when (val type = viewStates?.type) {
                is Data -> {
                    // Only the top inset of the Scaffold padding is applied to the list.
                    ProfileContent(
                        model = type.ui,
                        modifier = Modifier.padding(top = pv.calculateTopPadding()),
                        onPrivilegesClick = onPrivilegesClick,
                        onPersonalDiscountsClick = onPersonalDiscountsClick,
                        onBlockClick = onBlockClick
                    )
                }

                is Loading -> {
                    ProfileLoading()
                }

                is Error -> {
                    ErrorLayout(
                        title = type.title,
                        subtitle = type.subtitle,
                        buttonText = type.buttonText,
                        imageRes = type.imageRes,
                        onButtonClick = onErrorRefreshClick,
                        onBackClick = onBackClick
                    )
                }

                // UnAuthStub is matched by equality, not with is. This branch pops every entry
                // above the profile route while keeping the profile entry, because inclusive is
                // false. It then shows an error layout with an auth button and a reject option;
                // back also rejects.
                UnAuthStub -> {
                    navController.popBackStack(ProfileScreenDestination.route, false)
                    ErrorLayout(
                        title = stringResource(string.unauth_error_title),
                        subtitle = stringResource(string.make_auth),
                        buttonText = stringResource(string.make_auth_short),
                        secondButtonText = stringResource(string.reject_auth),
                        imageRes = R.drawable.ic_unauth_cat,
                        onButtonClick = onAuthClick,
                        onBackClick = onRejectAuthClick
                    )
                }

                else -> {}
            }
        }
        SnackbarHost(
            hostState = state,
            modifier = Modifier.padding(horizontal = dimensionResource(dimen.default_spacing)),
            snackbar = { Snackbar(it) }
        )
    }

}

/**
 * Toolbar for the Data state. A 40dp circular avatar is loaded from avatarUrl, with a placeholder
 * image used on load error. Next come the user's name and an optional status image, and a settings
 * icon sits at the end.
 */
@Composable
fun ProfileToolbar(name: String, avatarUrl: String?, statusDrawable: Int?, onSettingsClick: () -> Unit) {
    val theme = PNTheme
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(dimen.profile_toolbar_height))
            .background(theme.colors.white),
        contentAlignment = Alignment.CenterStart
    ) {
        CompositionLocalProvider(
            LocalIndication provides ripple(bounded = false, color = theme.colors.gray0)
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = avatarUrl,
                    error = painterResource(R.drawable.ic_avatar_placeholder),
                    contentScale = ContentScale.Crop
                ),
                contentDescription = stringResource(string.avatar_desc),
                modifier = Modifier
                    .padding(start = dimensionResource(dimen.default_spacing), top = 4.dp)
                    .height(40.dp)
                    .width(40.dp)
                    .align(Alignment.CenterStart)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        // The 70dp start padding clears the 40dp avatar and its start padding. The 60dp end
        // padding keeps the text out from under the settings icon. The name is cut to one line
        // with an ellipsis.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(start = 70.dp, end = 60.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = name,
                style = theme.typography.subheadlineBold,
                color = theme.colors.black87,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            statusDrawable?.let {
                Spacer(Modifier.height(4.dp))
                Image(
                    painter = painterResource(statusDrawable),
                    contentDescription = null,
                    modifier = Modifier.wrapContentHeight()
                )
            }

        }
        // clickable comes after the padding in the chain, so only the icon itself reacts to taps.
        // The ripple provided here is unbounded and mainRed.
        CompositionLocalProvider(
            LocalIndication provides ripple(bounded = false, color = theme.colors.mainRed)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = stringResource(string.cancel_desc),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize()
                    .padding(horizontal = dimensionResource(dimen.default_spacing))
                    .clickable(onClick = onSettingsClick)
            )
        }
    }
}

/**
 * Pops the top entry of the main back stack.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Starts AuthActivity with the intent built by AuthActivity.makeIntent, using the composable's
 * context.
 */
private fun openAuth(context: Context) {
    context.startActivity(AuthActivity.makeIntent(context))
}

/**
 * Receives bsNavController from ProfileScreen, so the call sheet opens on the bottom-sheet graph,
 * not the main one.
 */
private fun openCall(navController: NavController) {
    navController.navigate(CallBottomSheetDestination.route)
}

private fun openDiscounts(navController: NavController) {
    navController.navigate(DiscountsScreenDestination.route)
}

/**
 * Opens the link with ACTION_VIEW on the parsed URI. If no app handles it,
 * ActivityNotFoundException is caught and a long Boast message is shown. Any other exception
 * propagates.
 */
private fun openLink(context: Context, link: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        Boast.makeText(context, context.getString(string.link_open_error), Toast.LENGTH_LONG).show()
    }
}

private fun openMainScreen(navController: NavController) {
    // Goes to the search tab. It pops everything above the graph's start destination and keeps
    // that destination. launchSingleTop prevents a duplicate when the search tab is already on
    // top, and restoreState false means any saved state of that tab is not restored.
    navController.navigate(TabDestinations.SearchScreenTabDestination.route) {
        popUpTo(navController.graph.findStartDestination().id) {
            inclusive = false
        }
        launchSingleTop = true
        restoreState = false
    }
}

/**
 * Opens the privileges screen on the main navController.
 */
private fun openPrivileges(navController: NavController) {
    navController.navigate(PrivilegesScreenDestination.route)
}

/**
 * Opens the referral screen for the OpenRecommend action.
 */
private fun openRecommend(navController: NavController) {
    navController.navigate(ReferralScreenDestination.route)
}

/**
 * Opens the settings screen, reached through the toolbar's settings icon.
 */
private fun openSettings(navController: NavController) {
    navController.navigate(SettingsScreenDestination.route)
}
