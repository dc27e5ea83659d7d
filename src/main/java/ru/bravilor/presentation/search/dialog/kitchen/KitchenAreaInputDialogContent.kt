/*
 * Shows a bottom sheet where the user enters a kitchen area range as "from" and "to" values,
 * backed by a view model obtained through Koin. View state is collected from the view model and
 * handed to a stateless content composable, and every edit, focus change and confirm click goes
 * back to the model. A global layout listener measures the on-screen keyboard so the sheet's
 * bottom padding lifts it above the keys. A lifecycle observer reopens the keyboard on each
 * resume, and a navigate-back action from the model closes the dialog.
 */
package ru.bravilor.presentation.search.dialog.kitchen

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.input.RangeInput
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun KitchenAreaInputDialogScreen(
    navController: NavController,
    model: KitchenAreaInputDialogViewModel = koinViewModel()
) {
    // The initial value is null, so nothing is drawn until the model emits its first state (see
    // the let below).
    val viewState by model.viewStates.collectAsState(null)
    // Keeping the height in remembered snapshot state means each write from the layout listener
    // recomposes the padding.
    val keypadHeight = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    val density = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Tracks the height of the on-screen keyboard from the visible window frame
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // The keyboard height is the part of the root view below the visible frame, for
            // example 2400 - 1600 = 800 px; with no keyboard shown the frame reaches the bottom
            // and the result is 0.
            keypadHeight.intValue = view.rootView.height - rect.bottom
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)
        onDispose {
            // Removing the listener on dispose stops it from writing into state after this screen
            // leaves composition.
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The controller can be null, in which case the call is skipped; showing it on
                // every resume also covers returning to the screen.
                keyboardController?.show()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    model.viewActions.observeWithLifecycle(
        minActiveState = Lifecycle.State.STARTED,
    ) { action ->
        when (action) {
            is KitchenAreaInputDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                // This closes the dialog by popping the back stack only; no result is passed
                // through navController here.
                navController.popBackStack()
            }
        }
    }

    viewState?.let {
        BottomSheetShapeLayoutWithTopInsets(
            modifier = Modifier.padding(
                bottom = if (keypadHeight.intValue <= 0) {
                    dimensionResource(R.dimen.margin_20_0)
                } else {
                    // Pixels are converted with the current density, for example 800 px at density
                    // 2.0 gives 400 dp.
                    with(density) { keypadHeight.intValue.toDp() }
                }
            ),
            content = {
                KitchenAreaInputDialogContent(
                    valueFrom = it.fromText,
                    valueTo = it.toText,
                    onValueFromChanged = model::onValueFromChanged,
                    onValueToChanged = model::onValueToChanged,
                    onFromFieldFocusChange = model::onFromFieldFocusChange,
                    onToFieldFocusChange = model::onToFieldFocusChange,
                    buttonState = it.buttonState,
                    onConfirmClick = model::onConfirmClick
                )
            },
        )
    }
}

/**
 * Stateless layout: it reads only its parameters and sends every event up, so the view model stays
 * the single owner of the entered values.
 */
@Composable
private fun KitchenAreaInputDialogContent(
    valueFrom: String,
    valueTo: String,
    onValueFromChanged: (String) -> Unit,
    onValueToChanged: (String) -> Unit,
    onFromFieldFocusChange: () -> Unit,
    onToFieldFocusChange: () -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        Text(
            text = stringResource(R.string.filter_area_title),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(R.dimen.margin_16_0),
                )
                .padding(horizontal = dimensionResource(R.dimen.margin_16_0)),
        )
        Spacer(modifier = Modifier
            .height(dimensionResource(R.dimen.margin_16_0))
        )
        // Both field texts come straight from the view state, so each edit goes to the view model
        // and appears only after it returns through viewStates; focus changes are reported
        // separately for each field.
        RangeInput(
            priceFrom = valueFrom,
            priceTo = valueTo,
            measure = stringResource(R.string.units_area),
            maxSymbols = 4,
            onRangeFromChanged = onValueFromChanged,
            onRangeToChanged = onValueToChanged,
            onRangeFromFocusChanged = onFromFieldFocusChange,
            onRangeToFocusChanged = onToFieldFocusChange,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16_0)),
        )
        Spacer(modifier = Modifier
            .height(dimensionResource(R.dimen.margin_24_0))
        )
        // The button's enabled or loading look comes entirely from the state passed in, and a
        // click only calls onConfirmClick.
        RedButton(
            state = buttonState,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_20_0)),
            onClick = onConfirmClick
        )
    }
}
