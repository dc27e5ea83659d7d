/*
 * Renders the credit potential screen: an entry composable collects view-model state and one-shot
 * actions, then shows a loader, an error layout, an unauthorized stub or the data content. The
 * data content shows a single tab, a status card picked by the card's subtype and an expandable
 * FAQ list. Shared pieces such as the title, the data row and the FAQ row are reused by the cards.
 * User events go back to the view model as method references. Actions come back and are turned
 * into navigation, an auth activity start or a snackbar by the private extension helpers at the
 * end. Results from other screens arrive through the SavedStateHandle as a call-result string and
 * a one-shot success flag.
 */
package ru.bravilor.presentation.credit

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.TabDestinations
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.tabs.Tabs
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.credit.model.CreditPotentialUiModel
import ru.bravilor.presentation.credit.model.CreditStatusCard
import ru.bravilor.presentation.credit.model.FaqItem
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.search.CallBottomSheetDestination

/**
 * Key of a Boolean flag in the SavedStateHandle; the screen reads it and then removes it, so each
 * success is handled once.
 */
const val KEY_SUCCESS_APPLY = "KEY_SUCCESS_APPLY"

/**
 * Entry point. Its state drives the Scaffold content, and its actions drive side effects. A null
 * savedStateHandle turns off the success-flag handling below.
 */
@Composable
fun CreditPotentialScreen(
    navController: NavController,
    bsNavController: NavController,
    savedStateHandle: SavedStateHandle?,
    model: CreditPotentialViewModel = koinViewModel()
) {
    // Before the first emission the state is null, so `state?.type` is null and the content `when`
    // falls to its empty `else` branch: only the toolbar is drawn.
    val state by model.viewStates.collectAsState(null)
    val context = LocalContext.current

    // Result delivered back from the call bottom sheet
    savedStateHandle.observeValueChange<String?>("KEY_REQUIRE_CALL_RESULT") { result ->
        model.handleRequireCallResult(result!!)
    }

    // The host and scope are remembered so they survive recomposition. Snackbars launched from
    // actions queue on this one host.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // One-shot actions, kept apart from the state stream, so navigation and toasts are not
    // replayed when the state is collected again.
    model.viewActions.observeWithLifecycle {
        when (it) {
            is CreditPotentialViewModel.Action.OpenApplyForm -> {
                // The flag from the view model becomes a navigation argument; see openApplyForm
                // below.
                navController.openApplyForm(it.isFirstCredit)
            }
            is CreditPotentialViewModel.Action.GoBack -> {
                navController.navigateBack()
            }
            is CreditPotentialViewModel.Action.OpenCallDialog -> {
                // The call sheet opens on the bottom-sheet controller, not the main one. Its
                // result comes back through the KEY_REQUIRE_CALL_RESULT observer above.
                bsNavController.openCall()
            }
            is CreditPotentialViewModel.Action.GoToMainScreen -> {
                navController.openMainScreen()
            }
            is CreditPotentialViewModel.Action.GoToAuth -> {
                // Auth is a separate activity, so a Context is needed rather than a NavController.
                context.openAuth()
            }
            is CreditPotentialViewModel.Action.ShowNeutralToast -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                // remembered coroutine scope instead of the action callback.
                snackbarScope.launch { snackbarHostState.showSnackbar(it.text) }
            }
        }
    }

    // Reading the flag here makes it the LaunchedEffect key. When it changes from null to true,
    // the effect runs again.
    val successApply = savedStateHandle?.get<Boolean>(KEY_SUCCESS_APPLY)
    LaunchedEffect(successApply) {
        // remove returns the old value and clears it. onSuccessApply fires only when the stored
        // value was true, and only once: on the next read the key is absent, so successApply is
        // null.
        if (savedStateHandle?.remove<Boolean>(KEY_SUCCESS_APPLY) == true) model.onSuccessApply()
    }

    // A Box is used so the SnackbarHost below is drawn over the Scaffold rather than inside its
    // layout.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SimpleImageButtonToolbar(
                    buttonResId = R.drawable.ic_arrow_back,
                    title = stringResource(R.string.credit_potential_title),
                    onButtonClick = model::onBackPressed
                )
            }
        ) {
            // Binding `type` lets the smart cast reach the Data and Error fields. Each branch
            // applies only the top inset from the Scaffold padding, which leaves the toolbar
            // clear.
            when (val type = state?.type) {
                is CreditPotentialViewModel.State.Type.Data -> {
                    // Both the apply button and the send-again button go to model::onApplyClick,
                    // so every status card starts the same apply flow.
                    CreditPotentialContent(
                        model = type.ui,
                        modifier = Modifier.padding(top = it.calculateTopPadding()),
                        onApplyClick = model::onApplyClick,
                        onSendAgainClick = model::onApplyClick,
                        onFaqItemClick = model::onFaqItemClick
                    )
                }
                is CreditPotentialViewModel.State.Type.Loading -> {
                    CreditPotentialLoader(modifier = Modifier.padding(top = it.calculateTopPadding()))
                }
                is CreditPotentialViewModel.State.Type.Error -> {
                    // The primary button retries through onErrorRefresh. The secondary action
                    // opens the call flow through onCallClick.
                    ErrorLayout(
                        title = type.title,
                        subtitle = type.subtitle,
                        buttonText = type.buttonText,
                        modifier = Modifier.padding(top = it.calculateTopPadding()),
                        imageRes = type.imageRes,
                        onButtonClick = model::onErrorRefresh,
                        onSecondaryClick = model::onCallClick
                    )
                }
                // UnAuthStub is matched by equality instead of `is`, as a single object case.
                CreditPotentialViewModel.State.Type.UnAuthStub -> {
                    // Pops every destination above the credit screen route while keeping that
                    // route. This runs in composition each time this branch is composed.
                    navController.popBackStack(CreditScreenDestination.route, inclusive = false)
                    // The stub uses fixed resource texts and has two buttons: one accepts auth
                    // (onAuthClick) and one declines it (onRejectAuthClick).
                    ErrorLayout(
                        title = stringResource(id = R.string.service_temporarily_unavailable),
                        subtitle = stringResource(id = R.string.error_screen_support_dialog_message),
                        buttonText = stringResource(id = R.string.error_screen_support_dialog_possitive),
                        secondButtonText = stringResource(id = R.string.error_screen_support_dialog_negative),
                        imageRes = R.drawable.ic_image_existing_user,
                        onButtonClick = model::onAuthClick,
                        onSecondaryClick = model::onRejectAuthClick
                    )
                }
                else -> {}
            }
        }
        // Horizontal padding keeps the snackbar away from the screen edges. The custom `snackbar`
        // lambda draws each message with the stock Snackbar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_double)),
            snackbar = { Snackbar(it) }
        )
    }
}

/**
 * Data layout: a fixed tab header above a lazy list that holds the status card first and then the
 * FAQ rows.
 */
@Composable
private fun CreditPotentialContent(
    model: CreditPotentialUiModel,
    onApplyClick: () -> Unit,
    onSendAgainClick: () -> Unit,
    onFaqItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PNTheme.colors.white)
    ) {
        // The pager has a page count of 1, so Tabs gets a state that matches its single title.
        val pagerState = rememberPagerState { 1 }
        Tabs(
            listOf(stringResource(id = R.string.credit_potential_tab_title)),
            pagerState
        )
        HorizontalDivider()

        // Only the card and FAQ rows scroll. The tab header and the divider under it stay fixed
        // above the list.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            item {
                CreditStatusCard(
                    card = model.statusCard,
                    onApplyClick = onApplyClick,
                    onSendAgainClick = onSendAgainClick
                )
            }
            item { HorizontalDivider() }
            item { HorizontalDivider() }
            item { HorizontalDivider() }
            item { HorizontalDivider() }
            item { HorizontalDivider() }
            // On an empty faqList no FAQ rows are composed, so `last()` is never called. An item
            // equal to the last one by equals is also treated as last and gets no divider.
            items(model.faqList) { faqItem ->
                FaqItem(
                    item = faqItem,
                    isLast = faqItem == model.faqList.last(),
                    onFaqItemClick = onFaqItemClick
                )
            }
            item { HorizontalDivider() }
        }
    }
}

/**
 * Maps each status subtype to its card. FirstContact gets only onApplyClick, BadResult and
 * GoodResult get only onSendAgainClick, and InProgress gets no callback.
 */
@Composable
internal fun CreditStatusCard(
    card: CreditStatusCard,
    onApplyClick: () -> Unit,
    onSendAgainClick: () -> Unit
) {
    when (card) {
        is CreditStatusCard.FirstContact -> {
            FirstContactCard(
                onApplyClick = onApplyClick
            )
        }
        is CreditStatusCard.BadResult -> {
            BadResultCard(
                result = card,
                onSendAgainClick = onSendAgainClick
            )
        }
        is CreditStatusCard.InProgress -> {
            InProgressCard()
        }
        is CreditStatusCard.GoodResult -> {
            GoodResultCard(
                result = card,
                onSendAgainClick = onSendAgainClick
            )
        }
    }
}

/**
 * Same layout as GoodResultCard, but all three data rows get a null value, so each one shows the
 * not-enough-data text.
 */
@Composable
private fun BadResultCard(
    result: CreditStatusCard.BadResult,
    onSendAgainClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
    ) {
        Text(
            text = result.date,
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.subheadlineReg,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )
        TitleItem(
            text = stringResource(id = R.string.bad_credit_result_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_triple))
        )
        CardDataItem(
            stringResource(id = R.string.card_item_max_potential),
            value = null,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_double))
        )
        CardDataItem(stringResource(id = R.string.card_item_max_term), value = null)
        CardDataItem(stringResource(id = R.string.card_item_bank_count), value = null)
        Text(
            text = stringResource(id = R.string.bad_credit_result_text),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )

        // The resend button is drawn only when the result says it can be sent. Otherwise the card
        // ends with the spacer.
        if (result.canSend) {
            RedButton(
                ButtonState(stringResource(id = R.string.send_to_banks)),
                Modifier.padding(
                    start = 4.dp,
                    top = dimensionResource(id = R.dimen.padding_quad),
                    end = 4.dp
                ),
                onSendAgainClick
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_double)))
    }
}

/**
 * A full-width card with a gray background and centered content. It has no buttons because no
 * request can be made while one is in progress.
 */
@Composable
private fun InProgressCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PNTheme.colors.gray200),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_image_in_progress),
            contentDescription = null
        )
        // The horizontal padding and top padding are applied in two steps. The result is the same
        // as one padding call with both values.
        TitleItem(
            text = stringResource(id = R.string.request_sent),
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .padding(top = dimensionResource(id = R.dimen.padding_double))
        )
        Text(
            text = stringResource(id = R.string.request_sent_progress_text),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .padding(top = dimensionResource(id = R.dimen.padding_standard))
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Shows the date, the title and three data rows filled from the result. Any null field falls back
 * to the not-enough-data text in CardDataItem.
 */
@Composable
private fun GoodResultCard(
    result: CreditStatusCard.GoodResult,
    onSendAgainClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.padding_double)),
    ) {
        Text(
            text = result.date,
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.subheadlineReg,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )
        TitleItem(
            text = stringResource(id = R.string.good_credit_result_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_triple))
        )
        CardDataItem(
            stringResource(id = R.string.card_item_max_potential),
            value = result.maxPrice,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_double))
        )
        CardDataItem(
            stringResource(id = R.string.card_item_max_term),
            value = result.maxTerm
        )
        CardDataItem(
            stringResource(id = R.string.card_item_bank_count),
            value = result.bankCount
        )
        Text(
            text = stringResource(id = R.string.good_credit_result_text),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )

        // The resend button is drawn only when canSend is true.
        if (result.canSend) {
            RedButton(
                ButtonState(stringResource(id = R.string.send_to_banks)),
                Modifier.padding(
                    start = 4.dp,
                    top = dimensionResource(id = R.dimen.padding_quad),
                    end = 4.dp
                ),
                onSendAgainClick
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_double)))
    }
}

/**
 * Shown before any request: a title, a description and a button that calls onApplyClick.
 */
@Composable
private fun FirstContactCard(
    onApplyClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        TitleItem(
            text = stringResource(id = R.string.first_contact_credit_potential_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )
        Text(
            text = stringResource(id = R.string.first_contact_credit_potential_desc),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .padding(top = dimensionResource(id = R.dimen.padding_quad))
        )
        // This button uses larger horizontal padding than the resend buttons, so it is narrower on
        // the same screen width.
        RedButton(
            ButtonState(stringResource(id = R.string.first_contact_credit_potential_button)),
            Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_large),
                vertical = dimensionResource(id = R.dimen.padding_quad)
            ),
            onApplyClick
        )
    }
}

// Shimmering placeholder shown while the data is loading
@Composable
private fun CreditPotentialLoader(modifier: Modifier = Modifier) {
    // ShimmerBounds.View sets the shimmer animation bounds to this view's size.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .shimmer(shimmer),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.text_margins_xxlarge_24)))
        // The text color matches its own background, so the string is hidden. It only sizes a
        // title-shaped gray block that wraps like real text.
        Text(
            text = "Узнайте максимальную сумму кредита",
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.title2bold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // A long hidden string that gives a paragraph-sized placeholder over several lines. The
        // same-color background hides the letters.
        Text(
            text = "Услуга по оценке кредитного потенциала определит, " +
                    "каковы ваши кредитные возможности: одобрит ли банк ипотеку, " +
                    "какова максимальная сумма кредита, на которую вы можете рассчитывать, " +
                    "и на какой срок вам доступно кредитование.",
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.longTextReg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Padding comes before background, so the gray fill is inset by the horizontal padding,
        // like the text blocks above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.text_margins_xxlarge_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Two 170 dp blocks take the same space as the minimum height of a HowServiceWorkItem
        // tile.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .background(PNTheme.colors.gray0)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .background(PNTheme.colors.gray0)
        )
    }
}

/**
 * The shared card title style, bold and dark. The caller's modifier sets its size and spacing.
 */
@Composable
internal fun TitleItem(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = PNTheme.colors.black87,
        style = PNTheme.typography.title2bold,
        modifier = modifier
    )
}

/**
 * A bordered tile with a minimum height of 170 dp. SpaceBetween puts the icon at the top and the
 * text at the bottom whenever the tile is taller than its content.
 */
@Composable
internal fun HowServiceWorkItem(
    iconRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 170.dp)
            .border(
                1.dp,
                PNTheme.colors.gray300,
                PNTheme.shapes.mediumRoundShape
            )
            .padding(dimensionResource(id = R.dimen.padding_quad)),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )

        Text(
            text = text,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg,
        )
    }
}

/**
 * A label-over-value row. A null value shows the not-enough-data text, so a missing figure still
 * takes the same height.
 */
@Composable
private fun CardDataItem(
    title: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = title,
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.subheadlineReg,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.padding_standard))
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_triple)))
        // The elvis fallback is the only null handling for values; the title is always shown as
        // given.
        Text(
            text = value ?: stringResource(id = R.string.not_enough_data),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodySebold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_triple)))
    }
}

/**
 * Expand/collapse state is local and kept with `remember`, so it is reset when the row leaves the
 * lazy list's composition. The view model gets only a plain click call.
 */
@Composable
internal fun FaqItem(
    item: FaqItem,
    isLast: Boolean,
    onFaqItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts collapsed: only the question and the arrow show until the first tap.
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // clickable comes before padding, so the tap area includes the padding. Passing indication
        // = null with its own interaction source turns off the ripple.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    isExpanded = !isExpanded
                    // The callback has no arguments and fires on both expand and collapse, so the
                    // view model cannot tell which item was tapped or which way.
                    onFaqItemClick()
                }
                .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                .padding(top = 9.dp, bottom = 10.dp)
        ) {
            // The end padding of 40 dp keeps long questions clear of the arrow drawn at CenterEnd.
            Text(
                text = item.quest,
                color = PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = 40.dp)
            )
            // The arrow turns 90 degrees when collapsed and -90 degrees when expanded, a
            // 180-degree flip that shows the state.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd)
                    .rotate(if (isExpanded) -90f else 90f)
            )
        }

        // The answer is composed only while expanded, so it takes no space when collapsed.
        if (isExpanded) {
            Text(
                text = item.reply,
                color = PNTheme.colors.black87,
                style = PNTheme.typography.subheadlineReg,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_double))
                    .padding(
                        top = dimensionResource(id = R.dimen.padding_half),
                        bottom = 12.dp
                    )
            )
        }

        // Every row except the last draws its own bottom divider. The list's closing divider
        // follows the last row.
        if (!isLast) {
            HorizontalDivider()
        }
    }
}

/**
 * Routes to the call sheet by its route string on whichever controller it is called on; the screen
 * calls it on bsNavController.
 */
private fun NavController.openCall() {
    navigate(CallBottomSheetDestination.route)
}

private fun NavController.navigateBack() {
    popBackStack()
}

/**
 * Starts the auth activity from the composition's Context with the intent that AuthActivity builds
 * itself.
 */
private fun Context.openAuth() {
    this.startActivity(
        AuthActivity.makeIntent(this)
    )
}

/**
 * The Boolean goes into a Bundle through the destination's args class, so the apply screen knows
 * whether this is a first credit.
 */
private fun NavController.openApplyForm(isFirstCredit: Boolean) {
    navigate(
        ApplyCreditScreenDestination.route,
        ApplyCreditScreenDestination.ApplyCreditScreenArgs(isFirstCredit).toArgumentsBundle()
    )
}

/**
 * Goes to the search tab with a cleared back stack. popUpTo the graph's start destination (not
 * inclusive) removes everything above that start.
 */
private fun NavController.openMainScreen() {
    navigate(TabDestinations.SearchScreenTabDestination.route) {
        this@openMainScreen.graph.findStartDestination().id.let { popUpTo(it) { inclusive = false } }
        // launchSingleTop stops a second search tab from being stacked when it is already on top,
        // and restoreState = false makes the tab start fresh instead of restoring a saved state.
        launchSingleTop = true
        restoreState = false
    }
}
