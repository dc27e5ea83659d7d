/*
 * Renders a form for naming and saving a search, driven by SaveSearchViewModel. View states
 * collected from the model fill the title input, the search text and the button, and edits and
 * clicks go back to the model through its callbacks. A Close action from the model pops the
 * navigation back stack. Two disposable effects handle the keyboard: a global layout listener
 * measures how much of the root view the keyboard covers and pads the content by that amount, and
 * a lifecycle observer hides the keyboard on each resume.
 */
package ru.bravilor.presentation.savesearch.save

import ru.bravilor.R

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.input.TextInput
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun SaveSearchScreen(
    navController: NavController,
    model: SaveSearchViewModel = koinViewModel(),
) {
    // Starts as null until the model's flow emits, and nothing is drawn while it is null (see
    // viewState?.let below).
    val viewState by model.viewStates.collectAsState(initial = null)
    val viewActions = model.viewActions

    // Close is the only action handled, and each one pops a single entry off the back stack.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            SaveSearchViewModel.Action.Close -> navController.popBackStack()
        }
    }

    val configuration = LocalConfiguration.current
    val view = LocalView.current
    val density = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Height of the on-screen keyboard, used to pad the content above it
    var keypadHeight by remember {
        mutableIntStateOf(0)
    }
    DisposableEffect(view) {
        // Runs on every layout pass of the window, and takes the gap between the root view's
        // height and the bottom of the visible display frame as the keyboard height. For example,
        // a root height of 2400 px and a visible frame bottom of 1500 px give keypadHeight 900 px.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            keypadHeight = view.rootView.height - rect.bottom
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener when the view changes or the composable leaves stops it from
        // writing into the state of a disposed composition.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Hides the keyboard each time the screen resumes, for example on returning from
                // another screen, and ignores all other events. If keyboardController is null,
                // nothing happens.
                Lifecycle.Event.ON_RESUME -> keyboardController?.hide()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    viewState?.let {
        // The height is fixed at 60% of the screen height in dp, so an 800 dp screen gives 480 dp.
        // The bottom padding converts the keyboard's pixel height to dp through the current
        // density, so 900 px at density 3 gives 300 dp. A gap of zero or less adds no padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height((configuration.screenHeightDp * 0.6).dp)
                .padding(bottom = if (keypadHeight <= 0) 0.dp else with(density) { keypadHeight.toDp() })
        ) {
            Text(
                text = stringResource(id = R.string.SaveSearchTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding64))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding16)),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.headlineSemibold,
            )
            // A null title shows as empty text. Because the field's value comes from the view
            // state, typed text appears only once the model emits a state that holds it.
            TextInput(
                value = it.searchTitle ?: "",
                label = stringResource(id = R.string.SaveSearchName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding32))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding16)),
                true,
                onValueChange = { value -> model.onTitleInput(value) },
                onClearButtonClick = { model.onTitleClear() },
            )
            Text(
                text = stringResource(id = R.string.SaveSearchSaveTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding32))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding16)),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.sfProText,
            )
            Text(
                text = it.searchText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding48))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding16)),
                color = PNTheme.colors.gray0,
                style = PNTheme.typography.longTextReg,
            )
            // The weighted spacer takes all the height left over in the column, which pushes the
            // button to the bottom of the 60% area.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .weight(1f))
            // The button's look comes from buttonState in the view state, and a click is only
            // forwarded to the model.
            RedButton(
                state = it.buttonState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.padding48))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding16))
                    .padding(bottom = dimensionResource(id = R.dimen.padding32)),
                onClick = { model.onButtonClick() },
            )
        }
    }
}
