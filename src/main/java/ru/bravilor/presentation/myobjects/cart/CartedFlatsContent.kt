/*
 * Shows the flats in a user's cart as a Compose screen driven by CartedFlatsViewModel. State from
 * viewStates becomes one of three views: a list of data rows and shimmer placeholders, an empty
 * view, or an error layout. One-shot actions from viewActions go to Context helpers that navigate,
 * update counters, show snackbars or open dialogs. Row taps go to the view model's onFlatClick,
 * onReserveClick and onRemoveClick. The view model answers with ShowRemoveDialog or
 * ShowReserveDialog, and only a dialog's positive button calls back onRemoveConfirm or
 * onReserveConfirm, so a remove or reserve always passes through a confirmation dialog first.
 */
package ru.bravilor.presentation.myobjects.cart

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.activity.BaseActivity
import ru.bravilor.presentation.base.activity.BaseAppActivity
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.elements.EmptyNotFound
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.buttons.RedTextBorderButton
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel.Action
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel.State
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi

/**
 * Draws one cart row: photo, three text lines, a price block with a remove icon, and a buy button.
 * All three callbacks receive the same data object, so the caller identifies the flat by the item
 * itself rather than by its list position.
 */
@Composable
internal fun DataFlatItem(
    data: CartedFlatItemUi.DataItem,
    onFlatClick: (CartedFlatItemUi.DataItem) -> Unit,
    onReserveClick: (CartedFlatItemUi.DataItem) -> Unit,
    onRemoveClick: (CartedFlatItemUi.DataItem) -> Unit
) {
    // Scoping to data lets image, title, address, description, price and basePrice resolve to the
    // item's own properties in the code below.
    with(data) {

        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.dimen_small))
                .fillMaxWidth()
                .clickable { onFlatClick(data) }
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Coil loads the image asynchronously, and if loading fails the no_photo drawable
                // is painted instead; the image is cropped to a fixed 80 by 80 dp square.
                Image(painter = rememberAsyncImagePainter(
                        model = image,
                        error = painterResource(R.drawable.no_photo),
                        contentScale = ContentScale.Crop
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.dimen_small),
                            bottom = dimensionResource(R.dimen.dimen_small)
                        )
                        .width(80.dp)
                        .height(80.dp)
                )

                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight()
                        .padding(
                            end = 24.dp
                        )
                ) {
                    Text(title, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
                    Text(address, style = PNTheme.typography.captionMed, color = PNTheme.colors.gray0)
                    Text(description, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.dimen_medium)
                    )
            ) {
                // Width of the first caption, reused for the second one so the values line up
                val minWidth = remember { mutableStateOf(0.dp) }
                // Density is needed to turn the pixel width reported by layout coordinates into dp
                // for the width modifier below.
                val localDensity = LocalDensity.current

                Column(
                    modifier = Modifier
                        .padding(
                            end = 56.dp
                        )
                        .fillMaxWidth()
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // After layout, the measured width of the price caption is written into
                        // minWidth. Because minWidth is mutable state, the write recomposes the
                        // base price row. For example, 210 px at density 2.625 gives 80.dp, so the
                        // base price caption becomes 80.dp wide and both values start at the same
                        // horizontal offset.
                        Text(
                            modifier = Modifier.onGloballyPositioned { coord ->
                                minWidth.value = localDensity.run {
                                    coord.size.width.toDp()
                                }
                            },
                            text = stringResource(R.string.result_price),
                            style = PNTheme.typography.captionMed,
                            color = PNTheme.colors.gray0
                        )
                        Text(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.dimen_medium)),
                            text = price,
                            style = PNTheme.typography.headlineSemibold,
                            color = PNTheme.colors.black87
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Until the first layout callback fires, minWidth is 0.dp, so this caption
                        // has zero width for that first pass. A caption longer than the price
                        // caption is laid out within the narrower measured width.
                        Text(
                            modifier = Modifier.width(minWidth.value),
                            text = stringResource(R.string.result_base_price),
                            style = PNTheme.typography.captionMed,
                            color = PNTheme.colors.gray0
                        )
                        Text(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.dimen_medium)),
                            text = basePrice,
                            style = PNTheme.typography.captionMed,
                            color = PNTheme.colors.black87
                        )
                    }
                }

                // The icon sits at the centre end of the Box, and the text column's 56 dp end
                // padding keeps the prices from running under it. Tapping it only asks the view
                // model to remove the item; the actual removal follows dialog confirmation.
                Icon(
                    painter = painterResource(R.drawable.more_options),
                    contentDescription = stringResource(R.string.title_remove_cart),
                    tint = PNTheme.colors.mainRed,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.dimen_small))
                        .align(Alignment.CenterEnd)
                        .clickable { onRemoveClick(data) }
                )
            }

            // Starts the reserve flow through onReserveClick. Its 60 dp height matches the grey
            // block that stands in for it in LoadingFlatItem.
            RedTextBorderButton(
                title = stringResource(R.string.btn_buy),
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.dimen_small)
                    ),
                onClick = { onReserveClick(data) },
                height = 60.dp
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.dimen_small))
            )
        }

    }
}

/**
 * Mirrors the DataFlatItem layout with grey blocks, so a placeholder takes roughly the space of a
 * real row. The Shimmer comes from the caller so that all placeholders share one animation.
 */
@Composable
internal fun LoadingFlatItem(shimmer: Shimmer) {
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dimen_small))
            .fillMaxWidth()
            .shimmer(shimmer)
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.dimen_small),
                        bottom = dimensionResource(R.dimen.dimen_small)
                    )
                    .width(80.dp)
                    .height(80.dp)
                    .background(PNTheme.colors.gray400)
            )

            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentHeight()
                    .padding(
                        end = 24.dp
                    )
            ) {
                // These literal strings only give each block a text-sized width and height; the
                // text colour equals its background, so the words themselves do not show.
                Text("data.title", style = PNTheme.typography.captionMed, color = PNTheme.colors.gray400, modifier = Modifier.background(PNTheme.colors.gray400))
                Text("data.address", style = PNTheme.typography.captionMed, color = PNTheme.colors.gray400, modifier = Modifier.background(PNTheme.colors.gray400))
                Text("data.description", style = PNTheme.typography.captionMed, color = PNTheme.colors.gray400, modifier = Modifier.background(PNTheme.colors.gray400))
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.dimen_medium)
                )
        ) {
            // Width of the first caption, reused for the second one so the values line up
            val minWidth = remember { mutableStateOf(0.dp) }
            val localDensity = LocalDensity.current

            Column(
                modifier = Modifier
                    .padding(
                        end = 56.dp
                    )
                    .fillMaxWidth()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PNTheme.colors.gray400)
                ) {
                    // Repeats the caption-width measurement from DataFlatItem so the placeholder's
                    // second row lines up the same way.
                    Text(
                        modifier = Modifier
                            .background(PNTheme.colors.gray400)
                            .onGloballyPositioned { coord ->
                                minWidth.value = localDensity.run {
                                    coord.size.width.toDp()
                                }
                            },
                        text = stringResource(R.string.result_price),
                        style = PNTheme.typography.captionMed,
                        color = PNTheme.colors.gray400
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.dimen_medium))
                            .background(PNTheme.colors.gray400),
                        text = "data.price",
                        style = PNTheme.typography.headlineSemibold,
                        color = PNTheme.colors.gray400
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier
                            .width(minWidth.value)
                            .background(PNTheme.colors.gray400),
                        text = stringResource(R.string.result_base_price),
                        style = PNTheme.typography.captionMed,
                        color = PNTheme.colors.gray400
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.dimen_medium))
                            .background(PNTheme.colors.gray400),
                        text = "data.basePrice",
                        style = PNTheme.typography.captionMed,
                        color = PNTheme.colors.gray400
                    )
                }
            }
        }

        // Stands in for the buy button. Padding comes before background here, so the grey fill
        // covers the 60 dp height minus the small top padding.
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.dimen_small)
                )
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
        )

        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.dimen_small))
        )
    }
}

/**
 * Picks a composable for each item by its sealed type. Data and loading items can be mixed in one
 * list, and each gets its own row kind.
 */
@Composable
private fun CartedFlatsList(
    flats: List<CartedFlatItemUi>,
    onFlatClick: (CartedFlatItemUi.DataItem) -> Unit,
    onReserveClick: (CartedFlatItemUi.DataItem) -> Unit,
    onRemoveClick: (CartedFlatItemUi.DataItem) -> Unit
) {
    // One shimmer with window bounds is remembered here and passed to every loading row, so the
    // placeholders animate together instead of each keeping its own animation.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // The index is ignored, and no key is supplied, so the lazy list tracks rows by position.
        itemsIndexed(flats) { _, flat ->
            when (flat) {
                is CartedFlatItemUi.DataItem -> DataFlatItem(
                    flat,
                    onFlatClick,
                    onReserveClick,
                    onRemoveClick
                )
                is CartedFlatItemUi.LoadingItem -> LoadingFlatItem(
                    shimmer = shimmer
                )
            }
        }
    }
}

/**
 * Entry point of the screen. It collects state and actions from the view model (resolved by Koin
 * by default) and wires row callbacks and the retry and back buttons back to it.
 */
@Composable
fun CartedFlatsScreen(viewModel: CartedFlatsViewModel = koinViewModel()) {
    val context = LocalContext.current

    // With an initial value of null, the screen renders nothing but the snackbar host until the
    // view model emits its first state.
    val state by viewModel.viewStates.collectAsState(initial = null)
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Each action emitted by the view model is handled here by exactly one branch, and the side
    // effect goes through the current Context.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is Action.OpenFlat -> context.openFlat(action.id)
            is Action.GoBack -> context.navigateBack()
            is Action.UpdateCounters -> {
                context.updateCounters(action)
            }
            is Action.ShowToast -> {
                // showSnackbar is a suspend call that waits until the snackbar is dismissed, so it
                // runs in the screen's remembered coroutine scope rather than blocking the action
                // handler.
                snackbarScope.launch {
                    snackbarHostState.showSnackbar(
                        message = action.data.text
                    )
                }
            }
            is Action.ShowRemoveDialog -> {
                // The dialog reports only a positive answer back, by calling onRemoveConfirm with
                // the same item; a negative answer never reaches the view model.
                context.showRemoveDialog(action.item) { viewModel.onRemoveConfirm(it) }
            }
            is Action.ShowReserveDialog -> {
                context.showReserveDialog(action.item) { viewModel.onReserveConfirm(it) }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        when (val type = state?.type) {
            is State.Type.Data -> {
                // A Data state with an empty list shows the empty-result view instead of an empty
                // lazy column.
                if (type.flats.isEmpty()) {
                    EmptyNotFound()
                } else {
                    CartedFlatsList(
                        type.flats,
                        viewModel::onFlatClick,
                        viewModel::onReserveClick,
                        viewModel::onRemoveClick
                    )
                }
            }
            is State.Type.Error -> {
                // The error view's main button calls getFlats again, and its back button goes to
                // onBackClick, whose result comes back, if at all, as an action handled above.
                ErrorLayout(
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    imageRes = type.imageRes,
                    onButtonClick = viewModel::getFlats,
                    onBackClick = viewModel::onBackClick
                )
            }
            else -> {}
        }

        // Declared after the content inside the same Box, so snackbars draw above the list or
        // error layout.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.dimen_small)),
            snackbar = { snackbarData ->
                Snackbar(
                    snackbarData = snackbarData,
                    backgroundColor = PNTheme.colors.white,
                    shape = RoundedCornerShape(8.dp),
                    actionColor = PNTheme.colors.mainRed,
                    contentColor = PNTheme.colors.black87,
                )
            }
        )
    }
}

/**
 * Only a BaseAppActivity context triggers a back press through its dispatcher; any other context
 * makes this a no-op.
 */
private fun Context.navigateBack() {
    (this as? BaseAppActivity)?.onBackPressedDispatcher?.onBackPressed()
}

private fun Context.openFlat(id: Int) {
    // The numeric flat id is passed as a string, and a new activity is started for it from the
    // current context.
    this.startActivity(MainActivity.makeIntentFlat(this, id.toString(), false))
}

private fun Context.showRemoveDialog(item: CartedFlatItemUi.DataItem, onConfirm: (CartedFlatItemUi.DataItem) -> Unit) {
    // The dialog is created first and then configured inside run. The positive button calls
    // onConfirm with the item and then dismisses; the negative button only dismisses, so
    // cancelling leaves the cart unchanged.
    AlertDialog.Builder(this).create().run {
        setTitle(R.string.title_remove_cart)
        setMessage(getString(R.string.msg_remove_cart))
        setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_yes)) { dialog, _ ->
            onConfirm(item)
            dialog.dismiss()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.str_no)) { dialog, _ ->
            dialog.dismiss()
        }
        show()
    }
}

private fun Context.showReserveDialog(item: CartedFlatItemUi.DataItem, onConfirm: (CartedFlatItemUi.DataItem) -> Unit) {
    // Same pattern as the remove dialog, with the buy title and the reserve message; only the
    // positive button reaches onConfirm.
    AlertDialog.Builder(this).create().run {
        setTitle(R.string.btn_buy)
        setMessage(getString(R.string.msg_reserve_cart))
        setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.str_yes)) { dialog, _ ->
            onConfirm(item)
            dialog.dismiss()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.str_no)) { dialog, _ ->
            dialog.dismiss()
        }
        show()
    }
}

private fun Context.updateCounters(args: Action.UpdateCounters) {
    // The first branch whose type matches the context is used, and it forwards the counter values
    // from the action. A context that matches none of the three activity types is ignored.
    when(this) {
        is BaseActivity -> updateCounters(args.isLoggedIn, args.newFavCount, args.newSavedSearchCount, args.newBuildingComparisonCount)
        is BaseAppActivity -> updateCounters(args.isLoggedIn, args.newFavCount, args.newBuildingComparisonCount, args.newSavedSearchCount)
        is BaseAppComposeActivity -> updateCounters(args.isLoggedIn, args.newFavCount, args.newBuildingComparisonCount, args.newSavedSearchCount)
    }
}
