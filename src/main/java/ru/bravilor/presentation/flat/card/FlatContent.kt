/*
 * Flat card screen built around FlatViewModel. FlatContent collects the view model's state for the
 * toolbar and body, and turns each one-shot action into navigation, an outside activity, a toast
 * or an open dialog. It also forwards the mortgage flow's result back to the view model. FlatData
 * lays out the loaded flat as one lazy list, keeps its own expand flags and sends every tap to a
 * handler object built from the view model. Dialog actions share one state value that FlatDialog
 * renders, and dismissing any dialog sets it back to null. dial, openUrl and share build the plain
 * intents these need.
 */
package ru.bravilor.presentation.flat.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.buttons.RedTextBorderButton
import ru.bravilor.presentation.base.compose.elements.map.MiniMap
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.flat.card.FlatViewModel.Action
import ru.bravilor.presentation.flat.card.FlatViewModel.State
import ru.bravilor.presentation.flat.card.model.FlatUi
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.search.ConstructionProgressDestination
import ru.bravilor.presentation.search.DecorationScreenDestination
import ru.bravilor.presentation.search.FlatMortgageScreenDestination
import ru.bravilor.presentation.search.FurnishingDestination
import ru.bravilor.presentation.search.ImageOrigDestination
import ru.bravilor.presentation.search.MapScreenDestination

/**
 * Flat card screen. The mortgage flow returns its chosen params under RESULT_MORTGAGE_PARAMS in
 * this entry's saved state handle.
 */
@Composable
fun FlatContent(
    flatId: String,
    isCommercial: Boolean,
    navController: NavHostController,
    viewModel: FlatViewModel = koinViewModel { parametersOf(FlatViewModel.InitParams(flatId, isCommercial)) }
) {
    val context = LocalContext.current
    // Null until the view model first emits; the body shows that as the preloader and the toolbar
    // as an empty title.
    val state by viewModel.viewStates.collectAsState(null)
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The dialog-showing action, or null while no dialog is open.
    var dialog by remember { mutableStateOf<Action?>(null) }
    // The favourite button's window position: its onGloballyPositioned fills it and its tap reads
    // it. remember keeps the same array across recompositions.
    val favLocation = remember { IntArray(2) }

    // Each value set under the key goes to onMortgageResult; the handle belongs to whatever back
    // stack entry is current when this composes.
    navController.currentBackStackEntry?.savedStateHandle
        .observeValueChange<ConfirmParams?>("RESULT_MORTGAGE_PARAMS") { viewModel.onMortgageResult(it) }

    // Each action is handled once. Navigation actions push a destination with its args bundle,
    // dialog actions only store themselves in dialog, OpenPanorama and OpenTour leave the app
    // through openUrl, and toasts run in the composition's coroutine scope, which is cancelled
    // when this screen leaves composition. OpenProgress turns the string id into an Int, so a
    // non-numeric id throws NumberFormatException.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            // The safe casts turn counter updates and the add animation into no-ops when the host
            // is not a BaseAppComposeActivity. OpenMap uses the title as both screen and marker
            // title and passes exactly one position. OpenMortgageConfirm reuses the mortgage
            // destination with every field null except the params. ShowSuccessReserveDialog is
            // matched as an object, while the other reservation dialogs are matched by type.
            Action.GoBack -> navController.popBackStack()
            is Action.UpdateCountersOnSuccessAction -> (context as? BaseAppComposeActivity)?.updateCounters(
                action.isLoggedIn, action.newFavCount, action.newSavedSearchCount, action.newBuildingComparisonCount
            )
            is Action.OpenPhone -> dial(context, action.phone)
            is Action.OpenDecoration -> navController.navigate(
                DecorationScreenDestination.route,
                DecorationScreenDestination.DecorationScreenArgs(action.id, action.title).toArgumentsBundle()
            )
            is Action.OpenMap -> navController.navigate(
                MapScreenDestination.route,
                MapScreenDestination.MapScreenArgs(
                    MapState.Show(
                        screenTitle = action.title,
                        id = action.id,
                        title = action.title,
                        geoJson = action.geoJson,
                        positions = arrayListOf(action.latLng)
                    )
                ).toArgumentsBundle()
            )
            is Action.OpenCamera -> dialog = action
            is Action.OpenPanorama -> openUrl(context, action.url)
            is Action.OpenTour -> openUrl(context, action.url)
            is Action.OpenProgress -> navController.navigate(
                ConstructionProgressDestination.route,
                ConstructionProgressDestination.ConstructionProgressArgs(action.id.toInt(), action.title, Type.FLAT)
                    .toArgumentsBundle()
            )
            is Action.ShowImages -> navController.navigate(
                ImageOrigDestination.route,
                ImageOrigDestination.ImageOrigArgs(action.urls, action.position).toArgumentsBundle()
            )
            is Action.ShowAuthRequest -> context.startActivity(
                InfoActivity.makeIntentWithClose(
                    context, action.toolbarTitle, action.blockTitle, action.blockSubtitle, action.blockImageResource,
                    action.blockButton, action.blockListener, action.blockCancelButton, null, action.noHistory
                )
            )
            is Action.ShowToast -> scope.launch { showToast(snackbarHostState, action) }
            is Action.Share -> share(context, action.title, action.url)
            is Action.ShowUnSuccessReserveDialog, Action.ShowSuccessReserveDialog,
            is Action.ShowReservationCommercialDialog -> dialog = action
            is Action.OpenMortgage -> navController.navigate(
                FlatMortgageScreenDestination.route,
                FlatMortgageScreenDestination.FlatMortgageScreenArgs(
                    action.flatId, action.price, null, action.title, action.canReserve, null
                ).toArgumentsBundle()
            )
            is Action.OpenMortgageConfirm -> navController.navigate(
                FlatMortgageScreenDestination.route,
                FlatMortgageScreenDestination.FlatMortgageScreenArgs(
                    null, null, null, null, null, action.mortgageParams
                ).toArgumentsBundle()
            )
            is Action.OpenFurnishing -> navController.navigate(FurnishingDestination.route)
            is Action.ShowAddAnimation ->
                (context as? BaseAppComposeActivity)?.animateAddToCartWithoutCounter(action.viewLocation)
        }
    }

    Scaffold(
        topBar = {
            Box {
                // An absent state gives an empty title, and a null subtitle passes through
                // unchanged.
                SubtitleToolbar(state?.toolbarTitle.orEmpty(), state?.toolbarSubtitle, OnArrowClick(viewModel))
                val data = (state?.type as? State.Type.Data)?.flatContent
                // Share and favourite buttons appear only once data has loaded, laid over the
                // toolbar's end.
                if (data != null) {
                    Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                        IconButton(onClick = OnShareClick(viewModel)) {
                            Icon(Icons.Default.Share, contentDescription = stringResource(R.string.share))
                        }
                        // The click lambda reads favLocation at tap time, so it passes the last
                        // measured position, not the one from the first composition.
                        IconButton(
                            onClick = { OnFavClick(viewModel)(favLocation) },
                            enabled = data.favButtonEnabled,
                            modifier = Modifier.onGloballyPositioned {
                                // Window coordinates in pixels, truncated to whole numbers.
                                favLocation[0] = it.positionInWindow().x.toInt()
                                favLocation[1] = it.positionInWindow().y.toInt()
                            }
                        ) {
                            // Color.Unspecified draws the drawable in its own colours instead of
                            // tinting it.
                            Icon(
                                painterResource(if (data.inFav) R.drawable.ic_fav else R.drawable.ic_fav_off),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = ComposableSingletonsFlatContent.toastContent) },
        containerColor = PNTheme.colors.white,
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues)
        // Any state other than Data or Error, including the initial null, shows the preloader.
        when (val type = state?.type) {
            is State.Type.Data -> FlatData(type, viewModel, modifier)
            is State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = OnLoadContent(viewModel),
                modifier = modifier,
                onBackClick = OnArrowClickAlt(viewModel)
            )
            else -> Preloader(modifier)
        }
    }

    // Composed on every pass; FlatDialog draws nothing unless dialog holds one of its four
    // actions.
    FlatDialog(dialog, context) { dialog = null }
}

/**
 * The two expand flags live in remember here, so they reset whenever FlatData leaves composition,
 * for example when the state switches to Error and back.
 */
@Composable
private fun FlatData(type: State.Type.Data, viewModel: FlatViewModel, modifier: Modifier) {
    val data = type.flatContent
    val padding = dimensionResource(R.dimen.default_padding)
    val expandedParams = remember { mutableStateOf(false) }
    val expandedAdvantages = remember { mutableStateOf(false) }
    // Built once per composition and shared by the media tiles and the mini map, so both open
    // media the same way.
    val onMediaClick = OnMediaClick(viewModel)
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // These content classes are invoked with the item's LazyItemScope rather than placed as
        // composables.
        item { FlatImagesHeader(data, OnShowImagesClick(viewModel)).invoke(this) }
        item { FlatSummary(data, padding) }
        // The media strip is added only when there is at least one tile, so no empty row appears.
        if (data.media.isNotEmpty()) {
            item {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = padding),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each tile passes its own infoType to the shared handler.
                    items(data.media) { media ->
                        Column(
                            modifier = Modifier.clickable { onMediaClick(media.infoType) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(painterResource(media.iconId), contentDescription = null, modifier = Modifier.size(40.dp))
                            Text(media.text, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
                        }
                    }
                }
            }
        }
        item(content = ComposableSingletonsFlatContent.subtitleContent1)
        parameterItems(data.parameters, expandedParams)
        // The toggle appears only above three parameters: four or more add it, three do not. The
        // same toggle composable serves parameters and advantages, each with its own flag.
        if (data.parameters.size > 3) item { FlatAdvantagesToggle(expandedParams).invoke(this) }
        if (data.decorations.isNotEmpty()) {
            item(content = ComposableSingletonsFlatContent.subtitleContent3)
            item { DecorationRow(data, OnDecorationClick(viewModel)) }
        }
        // The header appears when either list has entries, so a flat with only mortgages still
        // gets it.
        if (data.paymentVariants.isNotEmpty() || data.mortgages.isNotEmpty()) {
            item(content = ComposableSingletonsFlatContent.subtitleContent4)
            items(data.paymentVariants) { variant ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { OnPaymentItemSelected(viewModel)(variant) }
                        .padding(horizontal = padding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The row and the radio both report the variant, and isChecked comes from the
                    // state, so the selection moves only after the view model emits.
                    RadioButton(selected = variant.isChecked, onClick = { OnPaymentItemSelected(viewModel)(variant) })
                    Text(variant.text, modifier = Modifier.weight(1f), style = PNTheme.typography.bodyReg)
                    // An empty monthly payment falls back to the full price: monthlyPay "" with
                    // price "5 000 000" shows "5 000 000".
                    Text(variant.monthlyPay.ifEmpty { variant.price }, style = PNTheme.typography.bodyReg)
                }
            }
            if (data.mortgages.isNotEmpty()) item { FlatMortgagesItem(data).invoke(this) }
        }
        // The section shows for advantages or a non-empty map; with no advantages but a map, only
        // the header and the map appear.
        if (data.advantages.isNotEmpty() || type.mapState !is ru.bravilor.presentation.base.compose.elements.map.MiniMapState.Empty) {
            item(content = ComposableSingletonsFlatContent.subtitleContent5)
            advantageItems(data.advantages, expandedAdvantages)
            // Six advantages add the toggle; five or fewer do not.
            if (data.advantages.size > 5) item { FlatAdvantagesToggle(expandedAdvantages).invoke(this) }
            item {
                // The mini map opens the same map as the map media tile.
                val onMap = data.media.firstOrNull { it.infoType is MediaInfoItem.MediaType.OnMap }
                // Without an OnMap media tile, tapping the map does nothing.
                MiniMap(
                    mapState = type.mapState,
                    onClick = { onMap?.let { onMediaClick(it.infoType) } },
                    modifier = Modifier.fillMaxWidth().height(180.dp).padding(horizontal = padding)
                )
            }
        }
        item {
            Column(modifier = Modifier.padding(padding)) {
                // Reserve is offered only when canReserve is set; the call button always shows.
                if (data.canReserve) {
                    RedButton(ButtonState(stringResource(R.string.flat_badge_reserve)), onClick = OnReserveClick(viewModel))
                }
                RedTextBorderButton(
                    title = stringResource(R.string.call),
                    onClick = OnCallClick(viewModel),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    }
}

/**
 * Price, description and building name always show; each subway entry adds a row, and the tags
 * line appears only when there are tags.
 */
@Composable
private fun FlatSummary(data: FlatUi, padding: androidx.compose.ui.unit.Dp) {
    Column(modifier = Modifier.padding(padding)) {
        Text(data.price, style = PNTheme.typography.title2bold, color = PNTheme.colors.black87)
        Text(data.description, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
        Text(data.buildingName, style = PNTheme.typography.bodyReg, color = PNTheme.colors.gray400)
        data.subwayInfo.forEach { info ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null iconColor leaves the drawable's own colours.
                Icon(
                    painterResource(info.iconId),
                    contentDescription = null,
                    tint = info.iconColor?.let { Color(it) } ?: Color.Unspecified,
                    modifier = Modifier.size(16.dp)
                )
                Text(info.text, modifier = Modifier.padding(start = 4.dp), style = PNTheme.typography.bodyReg)
            }
        }
        if (data.tags.isNotEmpty()) {
            // Tags are joined into one line with a middle dot, so three tags read "a · b · c".
            Text(data.tags.joinToString(" · "), style = PNTheme.typography.captionMed, color = PNTheme.colors.gray400)
        }
    }
}

/**
 * Reservation results, the commercial reservation contacts and the camera list.
 */
@Composable
private fun FlatDialog(action: Action?, context: Context, onDismiss: () -> Unit) {
    // Any other action, including null, returns before AlertDialog, so nothing is drawn. The
    // unsuccessful-reservation and camera dialogs have empty text, which skips the text line
    // below.
    val (title, text) = when (action) {
        Action.ShowSuccessReserveDialog ->
            stringResource(R.string.reservation_success) to stringResource(R.string.reservation_success_driver_notification)
        is Action.ShowUnSuccessReserveDialog -> stringResource(R.string.reservation_error) to ""
        is Action.ShowReservationCommercialDialog -> action.title to action.description
        is Action.OpenCamera -> action.title to ""
        else -> return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column {
                if (text.isNotEmpty()) Text(text)
                if (action is Action.OpenCamera) {
                    // Camera buttons open their url without dismissing, so several cameras can be
                    // opened in turn.
                    action.cameras.forEach { camera ->
                        TextButton(onClick = { openUrl(context, camera.url) }) { Text(camera.name) }
                    }
                }
            }
        },
        confirmButton = {
            if (action is Action.ShowReservationCommercialDialog) {
                // Only the commercial reservation dialog offers a call, and it dials and then
                // closes; every other dialog closes on OK, and a tap outside closes any of them.
                TextButton(onClick = { dial(context, action.phone); onDismiss() }) {
                    Text(stringResource(R.string.reservation_dialog_action_call), color = PNTheme.colors.mainRed)
                }
            } else {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok), color = PNTheme.colors.mainRed) }
            }
        }
    )
}

/**
 * ACTION_DIAL only fills the number into the dialer; it places no call and needs no call
 * permission.
 */
private fun dial(context: Context, phone: String) =
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

/**
 * startActivity throws ActivityNotFoundException when no app handles the uri.
 */
private fun openUrl(context: Context, url: String) =
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * Sends the url as plain text with the title as its subject.
 */
private fun share(context: Context, title: String, url: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, url)
    }
    // The chooser is titled with the same title and lists every app that accepts plain text.
    context.startActivity(Intent.createChooser(intent, title))
}
