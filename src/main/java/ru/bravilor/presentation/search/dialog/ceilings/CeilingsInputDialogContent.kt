/*
 * Shows a bottom-sheet dialog where the user enters a from/to ceiling range, driven by
 * CeilingsInputDialogViewModel. The screen collects view states and draws the content only once a
 * first state exists. It forwards each text edit, focus change and confirm click to the view
 * model, and pops the back stack when the view model emits NavigateBackWithSelectedFilter. Two
 * disposable effects run alongside: one measures the soft keyboard height after every global
 * layout so the sheet's bottom padding lifts it above the keyboard, and the other shows the
 * keyboard on each ON_RESUME.
 */
package ru.bravilor.presentation.search.dialog.ceilings

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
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
import androidx.compose.ui.text.input.KeyboardType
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
fun CeilingsInputDialogScreen(
    navController: NavController,
    model: CeilingsInputDialogViewModel = koinViewModel()
) {
    // Starting from null means nothing is drawn until the view model emits its first state, which
    // the viewState?.let below relies on.
    val viewState by model.viewStates.collectAsState(initial = null)
    // Keyboard height in pixels, remembered across recompositions. The layout listener writes it,
    // and reading it in the padding calculation makes the sheet recompose when it changes.
    val keypadHeight = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    val density = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Tracks the soft keyboard height to lift the bottom sheet above it
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // This is the part of the root view below the visible frame, that is, what the
            // keyboard covers. For example, a root height of 2400 and rect.bottom of 1600 give 800
            // px, while an uncovered window gives 0.
            val heightDiff = view.rootView.height - rect.bottom
            keypadHeight.intValue = heightDiff
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // The effect is keyed on view, so a different view removes this listener and registers a
        // fresh one instead of leaking it.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The controller can be null, and then nothing happens. Because this runs on every
                // resume, returning to the dialog opens the keyboard again.
                keyboardController?.show()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver) }
    }

    viewState?.let { item ->
        val bottomPadding = if (keypadHeight.intValue <= 0) {
            dimensionResource(R.dimen.padding_xmedium)
        } else {
            with(density) { keypadHeight.intValue.toDp() }
        }
        BottomSheetShapeLayoutWithTopInsets(
            {
                CeilingsInputDialogContent(
                    valueFrom = item.fromText,
                    valueTo = item.toText,
                    onValueFromChanged = { model.onValueFromChanged(it) },
                    onValueToChanged = { model.onValueToChanged(it) },
                    onFromFieldFocusChange = { model.onFromFieldFocusChange() },
                    onToFieldFocusChange = { model.onToFieldFocusChange() },
                    buttonState = item.buttonState,
                    onConfirmClick = { model.onConfirmClick() }
                )
            },
            modifier = Modifier.padding(bottom = bottomPadding)
        )
    }

    // Applying ::class to the result turns the when into an expression, so it must be exhaustive
    // over the Action types it is matched against.
    model.viewActions.observeWithLifecycle { item ->
        when (item) {
            is CeilingsInputDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                navController.popBackStack()
            }
        }::class
    }
}

/**
 * Stateless layout: it draws whatever texts and button state it receives, and reports each user
 * event only through the callbacks.
 */
@Composable
private fun CeilingsInputDialogContent(
    valueFrom: String,
    valueTo: String,
    onValueFromChanged: (String) -> Unit,
    onValueToChanged: (String) -> Unit,
    onFromFieldFocusChange: () -> Unit,
    onToFieldFocusChange: () -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = PNTheme
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().background(theme.colors.white)
    ) {

        Text(
            text = stringResource(R.string.search_dialog_ceiling_title),
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
            color = theme.colors.black87,
            style = theme.typography.title2bold,
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))

        // Both fields use the meters label, a four-symbol limit and a decimal keyboard. Raw text
        // goes straight to the view model callbacks, which handle any parsing.
        RangeInput(
            priceFrom = valueFrom,
            priceTo = valueTo,
            measure = stringResource(R.string.meters),
            maxSymbols = 4,
            onRangeFromChanged = onValueFromChanged,
            onRangeToChanged = onValueToChanged,
            onRangeFromFocusChanged = onFromFieldFocusChange,
            onRangeToFocusChanged = onToFieldFocusChange,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxmedium)))

        // The view model supplies buttonState, so whether the button can be used is decided there
        // rather than in this layout.
        RedButton(
            state = buttonState,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_xmedium)),
            onClick = onConfirmClick
        )
    }
}
