/*
 * Shows a floor-range filter as a bottom sheet whose state and logic live in
 * FloorChoiceDialogViewModel. The screen collects view states, draws nothing until the first one
 * arrives, then hands its values and the view model's handlers to a stateless content composable.
 * The content overlays a confirm button on a scrolling list and pads the list's end by the
 * button's measured height. The screen also measures the on-screen keyboard from global layout
 * passes to lift the sheet, and pops the back stack when the view model emits its navigate-back
 * action.
 */
package ru.bravilor.presentation.search.dialog.floor

import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController

import org.koin.androidx.compose.koinViewModel

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.input.RangeInput
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.SwitchFilter
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogItem

/**
 * Stateless: every value comes from the caller and every edit or click goes back through a
 * callback, so the caller's state decides what is drawn.
 */
@Composable
private fun FloorChoiceDialogContent(
    valueFrom: String,
    valueTo: String,
    onValueFromChanged: (String) -> Unit,
    onValueToChanged: (String) -> Unit,
    onFromFieldFocusChange: () -> Unit,
    onToFieldFocusChange: () -> Unit,
    items: List<FloorChoiceDialogItem>,
    onItemClick: (FloorChoiceDialogItem) -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Button height in pixels, written by onSizeChanged on the button and read by the trailing
    // spacer; it is 0 until the first measure pass.
    val buttonHeight = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = PNTheme.colors.white)
    ) {
        // The list fills the box and the button is drawn over its bottom edge, so the list itself
        // has no bottom padding.
        LazyColumn() {
            item(content = ComposableSingletonsFloorChoiceDialogContentKt.lambda1)
            item(content = ComposableSingletonsFloorChoiceDialogContentKt.lambda2)
            item {
                RangeInput(
                    valueFrom,
                    valueTo,
                    "",
                    2,
                    onValueFromChanged,
                    onValueToChanged,
                    onFromFieldFocusChange,
                    onToFieldFocusChange,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.screen_horizontal_margin)
                    )
                )
            }
            item(content = ComposableSingletonsFloorChoiceDialogContentKt.lambda3)
            items(
                items = items,
                contentType = { null }
            ) { item ->

                SwitchFilter(
                    title = item.title,
                    checked = item.isSelected,
                    onCheckedChange = { onItemClick(item) },
                    showDivider = items.indexOf(item) != items.lastIndex,
                    height = 56.dp,
                )
            }
            item {
                // Converts the measured pixel height to dp, e.g. 168 px at density 2.0 gives 84
                // dp, so the last switch row can scroll clear of the overlaid button.
                Spacer(modifier = Modifier.height(with(density) { buttonHeight.intValue.toDp() }))
            }
        }
        // Its size change triggers a recomposition of the spacer; padding is applied after
        // onSizeChanged, so the measured height includes the bottom padding.
        RedButton(
            state = buttonState,
            modifier = Modifier
                .onSizeChanged { buttonHeight.intValue = it.height }
                .padding(horizontal = dimensionResource(R.dimen.quadruple_padding))
                .padding(bottom = dimensionResource(R.dimen.six_padding))
                .align(Alignment.BottomCenter),
            onClick = onConfirmClick
        )
    }
}

@Composable
fun FloorChoiceDialogScreen(
    navController: NavController,
    model: FloorChoiceDialogViewModel = koinViewModel(),
) {
    // Null until the flow emits, which keeps the sheet hidden instead of showing empty fields.
    val viewState by model.viewStates.collectAsState(initial = null)
    // Pixel distance between the root view's bottom and the visible window frame's bottom, updated
    // on each layout pass.
    val keypadHeight = remember { mutableIntStateOf(0) }
    val view = LocalView.current
    val density = LocalDensity.current // LocalDensity.current provides density instance
    val lifecycleOwner = LocalLifecycleOwner.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // With a root height of 2400 px and a visible frame ending at 1600 px, this stores 800
            // px.
            keypadHeight.intValue = view.rootView.height - rect.bottom
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener on dispose stops it from writing to state after the composable
        // leaves the composition.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Hides the keyboard each time the screen resumes, e.g. after returning from the
                // background.
                softwareKeyboardController?.hide()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Actions are handled only while the lifecycle is at least STARTED.
    model.viewActions.observeWithLifecycle(
        minActiveState = Lifecycle.State.STARTED,
    ) { action ->
        when (action) {
            is FloorChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                // Hiding the keyboard before popping keeps it from staying open over the previous
                // screen.
                softwareKeyboardController?.hide()
                navController.popBackStack()
            }
        }
    }
    when (val vS = viewState) {
        null -> {}

        else -> {
            // Keep the sheet above the on-screen keyboard when it is shown
            val padding = if (keypadHeight.intValue <= 0) {
                dimensionResource(R.dimen.quadruple_padding)
            } else {
                with(density) { keypadHeight.intValue.toDp() }
            }
            BottomSheetShapeLayoutWithTopInsets(
                {
                    FloorChoiceDialogContent(
                        valueFrom = vS.from,
                        valueTo = vS.to,
                        onValueFromChanged = model::onValueFromChanged,
                        onValueToChanged = model::onValueToChanged,
                        onFromFieldFocusChange = model::onFromFieldFocusChange,
                        onToFieldFocusChange = model::onToFieldFocusChange,
                        items = vS.items,
                        onItemClick = model::onItemClick,
                        buttonState = vS.buttonState,
                        onConfirmClick = model::onConfirmClick
                    )
                },
                Modifier.padding(bottom = padding),
            )
        }
    }
}
