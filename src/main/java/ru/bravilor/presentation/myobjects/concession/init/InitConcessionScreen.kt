/*
 * Renders the screen where the user proposes a target price for a concession on an object and
 * leaves a contact phone number. Everything it shows comes from InitConcessionViewModel, which
 * Koin resolves with the given InitParams. The view model publishes a state stream that selects a
 * shimmer placeholder, an error layout or the data form. It also publishes a separate action
 * stream for one-off events: going back, showing a toast or opening the concession info screen.
 * User input flows the other way: every field and button forwards to a view model method
 * reference, while the composables below only display the values they receive.
 */
package ru.bravilor.presentation.myobjects.concession.init

import android.content.Context
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil.compose.rememberAsyncImagePainter

import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import java.math.BigDecimal

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.listitems.AdvantagesItem
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.PrimaryButton
import ru.bravilor.presentation.base.compose.elements.dotUnderline
import ru.bravilor.presentation.base.compose.elements.input.PhoneInput
import ru.bravilor.presentation.base.compose.elements.input.PriceInput
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.ConcessionInfoScreenDestination
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel.InitParams
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel.State
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel
import ru.bravilor.presentation.myobjects.concession.init.model.CurrentPriceState
import ru.bravilor.presentation.myobjects.concession.init.model.ProfitState
import ru.bravilor.presentation.utils.Boast

/**
 * Entry composable. The default view model argument is resolved by Koin with params as its
 * parameter, so the same InitParams reach the view model and, through the OpenNextScreen action,
 * the next screen.
 */
@Composable
fun ConcessionMainScreen(
    navController: NavHostController,
    params: InitParams,
    viewModel: InitConcessionViewModel = koinViewModel(parameters = { parametersOf(params) })
) {
    // Starts as null until the first state is emitted. Then viewState?.type is null, the when
    // below falls into its else branch, and the loading placeholder is shown.
    val viewState by viewModel.viewStates.collectAsState(initial = null)
    val context = LocalContext.current
    // Despite the variable name this is the focus manager, not a keyboard controller; it is used
    // only to drop focus from the input fields.
    val keyboardController = LocalFocusManager.current
    val keyboardAsState by keyboardAsState()

    // Checked on every recomposition while the keyboard is reported closed. When the user hides
    // the keyboard, the price or phone field therefore loses focus instead of keeping its cursor;
    // force = true clears focus even if the focused element would otherwise keep it.
    if (keyboardAsState == Keyboard.Closed) {
        keyboardController.clearFocus(force = true)
    }

    // One-off actions are handled apart from state, so navigation and toasts fire once per emitted
    // action rather than on every recomposition.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is InitConcessionViewModel.Action.GoBack -> navigateBack(navController)
            is InitConcessionViewModel.Action.ShowToast -> showToast(context, action.message)
            is InitConcessionViewModel.Action.OpenNextScreen -> {
                // The selected price travels inside the action rather than being read from the
                // current state, so the next screen gets exactly the value the action carries.
                openNextScreen(
                    navController = navController,
                    params = action.initParams,
                    selectedPrice = action.selectedPrice
                )
            }
        }
    }

    // System back goes to the view model, as do the toolbar arrow and the cancel button. The
    // screen only leaves when a GoBack action arrives in the handler above.
    BackHandler {
        viewModel.onBackPressed()
    }

    // One shimmer is remembered and shared by the loading placeholder and the profit item, so
    // their animations stay in step. ShimmerBounds.View makes each shimmering element use its own
    // bounds.
    val shimmerStyle = rememberShimmer(shimmerBounds = ShimmerBounds.View)

    // Only the top value of the scaffold padding is applied to the content modifier, which keeps
    // every state below the toolbar.
    Scaffold(
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.concession_init_toolbar_title),
                onNavArrowClick = viewModel::onBackPressed
            )
        }, content = { padding ->
            val modifier = Modifier
                .padding(top = padding.calculateTopPadding())
            when (val type = viewState?.type) {
                is State.Type.Data -> {
                    // Data branch: state supplies the UI model and the send button state. Each
                    // callback is a bound reference to the view model, so ConcessionContent holds
                    // no logic of its own.
                    val ui = type.ui
                    val sendButton = type.sendButton
                    val onPriceChange = viewModel::onPriceChange
                    val onMinPriceClick = viewModel::onMinPriceClick
                    val onMaxPriceClick = viewModel::onMaxPriceClick
                    val onPhoneChange = viewModel::onPhoneChanged
                    val onSendButtonClick = viewModel::onSendButtonClick
                    val onCancelButtonClick = viewModel::onBackPressed
                    ConcessionContent(
                        uiModel = ui,
                        sendButtonState = sendButton,
                        onMinPriceClick = onMinPriceClick,
                        onMaxPriceClick = onMaxPriceClick,
                        onPriceChange = onPriceChange,
                        onPhoneChange = onPhoneChange,
                        onSendButtonClick = onSendButtonClick,
                        onCancelButtonClick = onCancelButtonClick,
                        shimmer = shimmerStyle,
                        modifier = modifier
                    )
                }

                is State.Type.Error -> {
                    // Error branch: the texts and image come from state. The button retries
                    // through onErrorRefresh, and the back action uses the same onBackPressed path
                    // as everywhere else on the screen.
                    val title = type.title
                    val subtitle = type.subtitle
                    val buttonText = type.buttonText
                    val image = type.imageRes
                    val onRetry = viewModel::onErrorRefresh
                    val onClose = viewModel::onBackPressed
                    ErrorLayout(
                        title = title,
                        subtitle = subtitle,
                        buttonText = buttonText,
                        modifier = modifier,
                        imageRes = image,
                        onButtonClick = onRetry,
                        onBackClick = onClose
                    )
                }

                is State.Type.Loading -> {
                    // An explicit Loading state renders the same placeholder as the initial null
                    // state, so the user sees no visual difference between the two.
                    ConcessionLoading(
                        shimmer = shimmerStyle,
                        modifier = modifier
                    )
                }

                else -> {
                    ConcessionLoading(
                        shimmer = shimmerStyle,
                        modifier = modifier
                    )
                }
            }
        }
    )
}

// Placeholder blocks shown while the concession data is loading
@Composable
fun ConcessionLoading(
    shimmer: Shimmer,
    modifier: Modifier = Modifier
) {
    // Each gray block mimics the rough height of a real section. The title text is drawn in gray0
    // on a gray0 background, so the string itself is invisible and only gives the bar a text-like
    // width and line height. The whole column carries the shimmer, so all blocks animate together.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = PNTheme.colors.white)
            .shimmer(shimmer),
        content = {
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.content_vertical_padding))
            )
            Text(
                text = "uiModel.titleuiModel.title",
                style = PNTheme.typography.title2bold,
                color = PNTheme.colors.gray0,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .padding(top = dimensionResource(R.dimen.block_spacing))
                    .fillMaxWidth()
                    .height(75.dp)
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .padding(top = dimensionResource(R.dimen.block_spacing))
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .padding(top = dimensionResource(R.dimen.content_horizontal_padding))
                    .fillMaxWidth()
                    .height(76.dp)
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.block_spacing))
                    .padding(top = dimensionResource(R.dimen.content_horizontal_padding))
                    .fillMaxWidth()
                    .height(58.dp)
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .padding(top = dimensionResource(R.dimen.content_horizontal_padding))
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(color = PNTheme.colors.gray0)
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_horizontal_padding))
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .height(84.dp)
                    .background(color = PNTheme.colors.gray0)
                    .shimmer(shimmer)
            )
        }
    )
}

/**
 * A stateless form that renders uiModel and the button state in a fixed order and sends every user
 * event out through the callbacks, so any value change must come from the view model. Everything
 * sits in one lazy column, and sections off screen are composed only when scrolled into view.
 */
@Composable
private fun ConcessionContent(
    uiModel: ConcessionUiModel,
    sendButtonState: ButtonState,
    onMinPriceClick: () -> Unit,
    onMaxPriceClick: () -> Unit,
    onPriceChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onSendButtonClick: () -> Unit,
    onCancelButtonClick: () -> Unit,
    shimmer: Shimmer,
    modifier: Modifier = Modifier
) {
    // Padding is applied as contentPadding rather than as modifier padding. List items can
    // therefore scroll through the padded area while the first and last items still start and end
    // inset.
    val contentPadding = PaddingValues(
        start = dimensionResource(R.dimen.content_horizontal_padding),
        top = dimensionResource(R.dimen.content_vertical_padding),
        end = dimensionResource(R.dimen.content_horizontal_padding),
        bottom = dimensionResource(R.dimen.content_vertical_padding)
    )
    LazyColumn(
        contentPadding = contentPadding,
        modifier = modifier
            .fillMaxSize()
            .background(color = PNTheme.colors.white),
        content = {
            item {
                Text(
                    text = uiModel.title,
                    style = PNTheme.typography.title2bold,
                    color = PNTheme.colors.gray0
                )
            }

            item {
                FlatShortInfo(
                    imageUrl = uiModel.imageUrl,
                    subtitle = uiModel.subtitle,
                    objectTitle = uiModel.objectTitle,
                    completion = uiModel.completion,
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }

            item {
                BasePriceItem(
                    basePrice = uiModel.basePrice,
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }

            item {
                // Min and max taps and typed text all go to the view model; the field then shows
                // whatever currentPrice the next state carries.
                PriceRangeItem(
                    minPrice = uiModel.minPrice,
                    maxPrice = uiModel.maxPrice,
                    currentPrice = uiModel.currentPrice,
                    onMinPriceClick = onMinPriceClick,
                    onMaxPriceClick = onMaxPriceClick,
                    onPriceChange = onPriceChange,
                    modifier = Modifier
                        .padding(top = 24.dp)
                )
            }

            item {
                // Receives the shared shimmer so the profit value can show its own loading look
                // while the rest of the form stays visible and editable.
                ProfitItem(
                    profit = uiModel.profit,
                    shimmer = shimmer,
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            }

            item {
                ContactNumberItem(
                    number = uiModel.phoneNumber,
                    onPhoneChange = onPhoneChange,
                    modifier = Modifier
                        .padding(top = 32.dp)
                )
            }

            item {
                // Separates the form from the advantages list below. Each advantage becomes its
                // own lazy item with its index, and an empty list simply adds no rows.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 32.dp)
                )
            }

            itemsIndexed(uiModel.advantages) { index, item ->
                AdvantagesItem(
                    index = index,
                    text = item,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                )
            }

            item {
                // The button's look and enabled state come wholly from sendButtonState; a click
                // only notifies the view model.
                PrimaryButton(
                    text = stringResource(R.string.concession_send_request),
                    state = sendButtonState,
                    onClick = onSendButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                )
            }

            item {
                // This secondary action reuses onBackPressed, so leaving through it follows the
                // same path as the system back button.
                TextButton(
                    content = {
                        Text(
                            text = stringResource(R.string.concession_back_to_details),
                            style = PNTheme.typography.bodyReg,
                            color = PNTheme.colors.gray0
                        )
                    },
                    onClick = onCancelButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                )
            }
        }
    )
}

/**
 * Object summary row: an 80 dp square thumbnail loaded from imageUrl with Coil, falling back to
 * the placeholder drawable if loading fails, next to three caption lines.
 */
@Composable
fun FlatShortInfo(
    imageUrl: String,
    subtitle: String,
    objectTitle: String,
    completion: String,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Top and bottom padding are added outside the fixed 80 dp size, so the row is at least 80
        // dp plus twice that padding resource high.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl,
                error = painterResource(R.drawable.im_photo_placeholder),
                contentScale = ContentScale.Crop
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.content_horizontal_padding),
                    bottom = dimensionResource(R.dimen.content_horizontal_padding)
                )
                .width(80.dp)
                .height(80.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // fillMaxHeight followed by wrapContentHeight lets the text column measure to its own
        // height and sit vertically centred within the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentHeight()
                .padding(end = 24.dp)
        ) {
            // The subtitle uses the darker black87 colour, while the object title and completion
            // lines below use gray0.
            Text(
                text = subtitle,
                style = PNTheme.typography.captionMed,
                color = PNTheme.colors.black87
            )
            Text(
                text = objectTitle,
                style = PNTheme.typography.captionMed,
                color = PNTheme.colors.gray0
            )
            Text(
                text = completion,
                style = PNTheme.typography.captionMed,
                color = PNTheme.colors.gray0
            )
        }
    }
}

/**
 * Shows the maximum profit label and value, switching between a loading look and the final value
 * on profit.isLoading.
 */
@Composable
internal fun ProfitItem(
    profit: ProfitState,
    shimmer: Shimmer,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.concession_in_screen_max_profit),
            style = PNTheme.typography.subheadlineReg,
            color = PNTheme.colors.gray0
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.label_spacing))
        )
        // While loading, the row keeps the shape of the final layout: an empty 20 dp box stands in
        // for the currency icon, and the text is drawn gray0 on gray0. profit.value therefore only
        // sizes the shimmering bar.
        if (profit.isLoading) {
            Row(
                modifier = Modifier
                    .shimmer(shimmer)
                    .background(color = PNTheme.colors.gray0)
            ) {
                Box(
                    modifier = Modifier
                        .size(20.dp)
                )
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                )
                Text(
                    text = profit.value,
                    style = PNTheme.typography.bodySebold,
                    color = PNTheme.colors.gray0
                )
            }
        } else {
            // Loaded state: the currency icon, a 2 dp gap and the value in black87.
            Row(modifier = Modifier) {
                Image(
                    painter = painterResource(R.drawable.ic_rupb_12),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                )
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                )
                Text(
                    text = profit.value,
                    style = PNTheme.typography.bodySebold,
                    color = PNTheme.colors.black87
                )
            }
        }
    }
}

/**
 * Shows the tappable min and max bounds on either side of a line, then the price input driven by
 * currentPrice.
 */
@Composable
internal fun PriceRangeItem(
    minPrice: String,
    maxPrice: String,
    currentPrice: CurrentPriceState,
    onMinPriceClick: () -> Unit,
    onMaxPriceClick: () -> Unit,
    onPriceChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.concession_selection_target_price_label),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.black87
        )
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.label_spacing))
        ) {
            // Both bounds share the accent colour and a matching dotted underline, which marks
            // them as tappable.
            val priceColor = PNTheme.colors.mainRed
            // Clickable with indication set to null, so a tap shows no ripple. Each bound
            // remembers its own interaction source.
            Text(
                text = minPrice,
                style = PNTheme.typography.bodyReg,
                color = priceColor,
                modifier = Modifier
                    .dotUnderline(color = priceColor)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onMinPriceClick
                    )
            )
            // The two spacers and the divider split whatever width is left after both price texts
            // in a 0.1 : 0.8 : 0.1 ratio. For example, 200 dp left over gives 20 dp, 160 dp and 20
            // dp. The zero width and height let the weights alone set the size.
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f)
            )
            HorizontalDivider(
                color = PNTheme.colors.gray400,
                modifier = Modifier
                    .height(0.dp)
                    .weight(0.8f)
            )
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.1f)
            )
            Text(
                text = maxPrice,
                style = PNTheme.typography.bodyReg,
                color = priceColor,
                modifier = Modifier
                    .dotUnderline(color = priceColor)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onMaxPriceClick
                    )
            )
        }
        // Arguments are positional: the displayed price, the error flag, whether the field is
        // editable, and the callback that receives each new text.
        PriceInput(
            currentPrice.price,
            currentPrice.isError,
            currentPrice.isEditable,
            onPriceChange
        )
    }
}

/**
 * A label over the base price string exactly as the UI model provides it; no formatting happens
 * here.
 */
@Composable
fun BasePriceItem(
    basePrice: String,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.concession_base_price),
            style = PNTheme.typography.subheadlineReg,
            color = PNTheme.colors.gray0
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.label_spacing))
        )
        Text(
            text = basePrice,
            style = PNTheme.typography.bodySebold,
            color = PNTheme.colors.black87
        )
    }
}

@Composable
internal fun ContactNumberItem(
    number: String,
    onPhoneChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // A headline label, then a gap sized by the horizontal padding resource, then a phone field
    // that is always enabled.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.concession_contact_number),
            style = PNTheme.typography.headlineSemibold,
            color = PNTheme.colors.black87
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.content_horizontal_padding))
        )
        // The clear action goes through onPhoneChange with an empty string, so the view model sees
        // clearing the same way as typing, and the field always shows the number held in state.
        PhoneInput(
            value = number,
            label = stringResource(R.string.concession_contact_placeholder),
            enabled = true,
            onClearClick = { onPhoneChange("") },
            onValueChange = onPhoneChange
        )
    }
}

/**
 * Pops this screen off the navigation back stack. The boolean result of popBackStack is ignored,
 * so nothing happens here if there is nothing to pop.
 */
private fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

/**
 * First removes this screen with navigateUp, then opens the info screen. Its argument bundle
 * carries the flat params from InitParams and the chosen price, so this form is not left
 * underneath the info screen on the back stack.
 */
private fun openNextScreen(navController: NavHostController, params: InitParams, selectedPrice: BigDecimal) {
    navController.navigateUp()
    navController.navigate(
        ConcessionInfoScreenDestination.route,
        ConcessionInfoScreenDestination.ConcessionInfoScreenArgs(
            params.concessionFlatParams,
            selectedPrice
        ).toArgumentsBundle()
    )
}

private fun showToast(
    context: Context,
    message: String
) {
    // Any exception thrown while building or showing the toast is caught and printed, so a failed
    // toast never breaks handling of the action that asked for it.
    try {
        Boast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
