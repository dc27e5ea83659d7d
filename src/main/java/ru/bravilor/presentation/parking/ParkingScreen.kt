/*
 * Shows the card of a parking place or a storeroom from a view model's State flow and carries out
 * its Action flow. ParkingScreen and PantryScreen only build their view model and pass its flows
 * and callbacks to ParkingCard. ParkingCard renders the loading, error or data layout and handles
 * one-off actions: navigation, sharing, dialing, toasts and the reserve dialog. User events travel
 * up as callbacks to the view model and come back as actions, so even closing the reserve dialog
 * goes through the view model.
 */
package ru.bravilor.presentation.parking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.buttons.RedTextBorderButton
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.parking.ParkingViewModel.Action
import ru.bravilor.presentation.parking.ParkingViewModel.State
import ru.bravilor.presentation.parking.model.ParkingUiModel
import ru.bravilor.presentation.parking.model.ReserveDialogData
import ru.bravilor.presentation.search.CallBottomSheetDestination
import ru.bravilor.presentation.search.ImageOrigDestination

/**
 * Parking place card. The call-request result comes back under KEY_REQUIRE_CALL_RESULT in the
 * given saved state handle and is shown as a toast.
 */
@Composable
fun ParkingScreen(
    id: Int,
    navController: NavHostController,
    globalNavController: NavHostController,
    savedStateHandle: SavedStateHandle?,
    model: ParkingViewModel = koinViewModel { parametersOf(ParkingViewModel.InitParams(id.toLong())) }
) {
    // A call-request result stored under this key is shown through the view model as a neutral
    // toast.
    savedStateHandle.observeValueChange<String?>("KEY_REQUIRE_CALL_RESULT") {
        model.handleRequireCallResult(it!!)
    }
    // Retry reloads through getData, and every other event is forwarded to the view model
    // unchanged.
    ParkingCard(
        states = model.viewStates,
        actions = model.viewActions,
        navController = navController,
        globalNavController = globalNavController,
        onArrowClick = model::onArrowClick,
        onShareClick = model::onShareClick,
        onRetryClick = model::getData,
        onCallClick = model::onCallClick,
        onReserveClick = model::onReserveClick,
        onReserveCallClick = model::onReserveCallClick,
        onDialogDismiss = model::onDialogDismiss,
        onShowImagesClick = model::onShowImagesClick
    )
}

/**
 * The card of a parking place or a storeroom: both view models give the same states and actions.
 */
@Suppress("LongParameterList")
@Composable
internal fun ParkingCard(
    states: Flow<State>,
    actions: Flow<Action>,
    navController: NavController,
    globalNavController: NavController,
    onArrowClick: () -> Unit,
    onShareClick: () -> Unit,
    onRetryClick: () -> Unit,
    onCallClick: () -> Unit,
    onReserveClick: () -> Unit,
    onReserveCallClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {
    val context = LocalContext.current
    // State() is what gets drawn until the flow emits for the first time.
    val state by states.collectAsState(State())
    // The snackbar host and the coroutine scope are remembered for the card's lifetime.
    // showSnackbar suspends, so each toast is launched in this scope rather than run inside the
    // action handler.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The reserve dialog lives in local state, set only by the ShowReserveDialog and
    // HideReservationDialog actions. remember keeps it across recompositions but not across a
    // recreated composition.
    var dialog by remember { mutableStateOf<ReserveDialogData?>(null) }

    // Actions are one-off events, handled apart from the drawn state. Close and ShowImages use the
    // card's own navController, while the call sheet opens on globalNavController, the outer
    // graph.
    actions.observeWithLifecycle { action ->
        when (action) {
            Action.Close -> navController.popBackStack()
            is Action.Share -> share(context, action.title, action.url)
            // OpenCallDialog opens the call sheet. The Call branch that follows uses ACTION_DIAL,
            // which opens the dialer with the tel: number filled in and leaves placing the call to
            // the user.
            Action.OpenCallDialog -> globalNavController.navigate(CallBottomSheetDestination.route)
            is Action.Call -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.phone)))
            is Action.ShowReserveDialog -> dialog = action.dialogUi
            // Clearing the dialog here is the only way it closes, so both dialog buttons and a tap
            // outside go through the view model.
            Action.HideReservationDialog -> dialog = null
            is Action.ShowToast -> scope.launch { snackbarHostState.showSnackbar(ToastVisuals(action.data)) }
            is Action.ShowImages -> navController.navigate(
                ImageOrigDestination.route,
                ImageOrigDestination.ImageOrigArgs(action.urls, action.position).toArgumentsBundle()
            )
        }
    }

    // The snackbar host draws each toast by casting its visuals back to ToastVisuals. Every
    // snackbar here is shown from a ToastVisuals, so the cast holds.
    Scaffold(
        topBar = { SubtitleToolbar(state.toolbarTitle, state.toolbarSubtitle, onArrowClick) },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { Toast(state = (it.visuals as ToastVisuals).toastUi) }
        },
        containerColor = PNTheme.colors.white,
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues)
        // The state type picks the whole body: a preloader, the error layout (its button retries
        // and its back arrow closes), or the data list.
        when (val type = state.type) {
            State.Type.Loading -> Preloader(modifier)
            is State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = onRetryClick,
                modifier = modifier,
                onBackClick = onArrowClick
            )
            is State.Type.Data -> ParkingData(
                ui = type.ui,
                reserveButtonState = type.reserveButtonState,
                modifier = modifier,
                onShareClick = onShareClick,
                onCallClick = onCallClick,
                onReserveClick = onReserveClick,
                onShowImagesClick = onShowImagesClick
            )
        }
    }

    // Drawn over the scaffold whenever dialog is set. Confirming calls onReserveCallClick, which
    // in PantryViewModel dials the reservation phone and then hides the dialog.
    dialog?.let {
        AlertDialog(
            onDismissRequest = onDialogDismiss,
            title = { Text(it.title) },
            text = { Text(it.description) },
            confirmButton = {
                TextButton(onClick = onReserveCallClick) { Text(it.positiveButtonText, color = PNTheme.colors.mainRed) }
            },
            dismissButton = {
                TextButton(onClick = onDialogDismiss) { Text(it.negativeButtonText, color = PNTheme.colors.black87) }
            }
        )
    }
}

@Composable
private fun ParkingData(
    ui: ParkingUiModel,
    reserveButtonState: ButtonState,
    modifier: Modifier,
    onShareClick: () -> Unit,
    onCallClick: () -> Unit,
    onReserveClick: () -> Unit,
    onShowImagesClick: (List<String>, Int) -> Unit,
) {
    // Lays the card out as one lazy list: the image header, the price block, one row per
    // parameter, then the buttons.
    val padding = dimensionResource(R.dimen.default_padding)
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item {
            // Without images the placeholder of the model is shown instead of an empty pager.
            if (ui.images.isEmpty()) {
                // The placeholder has the pager's 240 dp height, so the content below sits at the
                // same place either way.
                Image(
                    painter = painterResource(ui.defaultImgRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(240.dp)
                )
            } else {
                // The page count comes from the image list; for example, three urls give pages 0
                // to 2. A tap sends the whole list and the tapped page, so the viewer opens on
                // that image.
                val pagerState = rememberPagerState { ui.images.size }
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(240.dp)) { page ->
                    Image(
                        painter = rememberAsyncImagePainter(ui.images[page]),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize().clickable { onShowImagesClick(ui.images, page) }
                    )
                }
            }
        }
        item {
            Column(modifier = Modifier.padding(padding)) {
                // Price, description and object title arrive already formatted by the UI mapper;
                // only their styles are set here.
                Text(ui.price, style = PNTheme.typography.title2bold, color = PNTheme.colors.black87)
                Text(ui.description, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
                Text(ui.objectTitle, style = PNTheme.typography.bodyReg, color = PNTheme.colors.gray400)
            }
        }
        // Each parameter is a half-and-half title and value row followed by a divider, the last
        // row included.
        items(ui.parameters) { parameter ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = padding, vertical = 8.dp)) {
                Text(parameter.title, Modifier.weight(1f), style = PNTheme.typography.bodyReg, color = PNTheme.colors.gray400)
                Text(
                    parameter.value,
                    Modifier.weight(1f),
                    style = PNTheme.typography.bodyReg,
                    color = PNTheme.colors.black87,
                    textAlign = TextAlign.End
                )
            }
            HorizontalDivider(modifier = Modifier.padding(horizontal = padding))
        }
        item {
            Column(modifier = Modifier.padding(padding)) {
                // Reserving is offered only when the model allows it (see the UI mapper).
                if (ui.canReserve) {
                    // The button's label comes from reserveButtonState, which the view model
                    // builds.
                    RedButton(state = reserveButtonState, onClick = onReserveClick)
                }
                // Call and share are always shown, each placed 8 dp below the one before it.
                RedTextBorderButton(
                    title = stringResource(R.string.call),
                    onClick = onCallClick,
                    modifier = Modifier.padding(top = 8.dp)
                )
                RedTextBorderButton(
                    title = stringResource(R.string.share),
                    onClick = onShareClick,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    }
}

private fun share(context: Context, title: String, url: String) {
    // A plain-text share: the subject gets the title and the body gets the url, which for
    // storerooms is the raw slug.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, url)
    }
    // createChooser shows the app picker every time, with the title as its heading.
    context.startActivity(Intent.createChooser(intent, title))
}
