/*
 * Shows a call-request form with name, phone and a button in a scaffold sized to 80% of the screen
 * height. The form is drawn from the view model's state flow, and edits and the button click go
 * back to view model methods. One-off actions from the view model are handled on their own: they
 * pop the back stack, pass a result string to the previous entry, or show a snackbar.
 */
package ru.bravilor.presentation.requirecall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.input.PhoneInput
import ru.bravilor.presentation.base.compose.elements.input.TextInput
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.requirecall.RequireCallViewModel.Action
import ru.bravilor.presentation.requirecall.RequireCallViewModel.State

@Composable
fun RequireCallScreen(
    navController: NavController,
    model: RequireCallViewModel = koinViewModel()
) {
    val configuration = LocalConfiguration.current
    // Collection starts from null, so the form stays hidden until the view model's flow first
    // emits.
    val state by model.viewStates.collectAsState(initial = null)
    // remember keeps one host across recompositions, so a snackbar already showing is not lost
    // when state changes redraw the screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed, so it needs this composition-bound
    // scope, which is cancelled when the screen leaves composition.
    val snackbarScope = rememberCoroutineScope()

    // GoBack only pops this screen, OnSuccessRequest also hands its text to the previous screen,
    // and ShowToast queues a snackbar without blocking this handler.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is Action.GoBack -> navigateBack(navController)
            is Action.OnSuccessRequest -> navigateBackWithSuccess(
                navController,
                action.text
            )
            is Action.ShowToast -> snackbarScope.launch {
                snackbarHostState.showSnackbar(ToastVisuals(action.data))
            }
        }
    }

    // The height is screenHeightDp times 0.8 as a Double turned into dp, for example 800 giving
    // 640.dp; with an empty top bar only the top padding from pv is applied.
    Scaffold(
        modifier = Modifier
            .height((configuration.screenHeightDp.times(0.8)).dp),
        topBar = {},
    ) { pv ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PNTheme.colors.white)
                .padding(top = pv.calculateTopPadding()),
            contentAlignment = Alignment.TopCenter
        ) {
            // While state is null only the snackbar host below is composed.
            state?.let {
                RequireCallContent(
                    state = it,
                    onNameChange = model::onNameChange,
                    onPhoneChange = model::onPhoneChange,
                    onRedButtonClick = model::onRequireCallClick
                )
            }
            // Declared after the content inside the Box, so snackbars draw above the form, centred
            // at the top by the box alignment.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_content)),
                snackbar = { Snackbar(it) }
            )
        }
    }
}

/**
 * Holds no state of its own: every value comes from State and every edit leaves through the
 * callbacks. Each clear action sends an empty string through the same callback as typing, so the
 * view model sees clearing as a normal edit.
 */
@Composable
private fun RequireCallContent(
    state: State,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onRedButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        Text(
            text = stringResource(id = R.string.leave_application),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.captionMed,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_attention_text))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_content))
        )
        // The error flag is read straight from state.name, so whether the field is marked as an
        // error is decided by the view model, not here.
        TextInput(
            text = state.name.text,
            label = stringResource(id = R.string.name_upper),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_attention_text))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_content)),
            true,
            isError = state.name.isError,
            null,
            onClear = { onNameChange("") },
            onValueChange = onNameChange
        )
        PhoneInput(
            value = state.number.text,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_content))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_content)),
            label = stringResource(id = R.string.phone_number),
            error = state.number.isError,
            enabled = true,
            onClearClick = { onPhoneChange("") },
            onValueChange = onPhoneChange,
        )
        // The button's look comes entirely from state.buttonState, and a click only calls the view
        // model method passed in.
        RedButton(
            state = state.buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_attention_text))
                .padding(top = dimensionResource(id = R.dimen.padding_little_content)),
            onClick = onRedButtonClick
        )
    }
}

private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * If there is no previous entry, the result is dropped but the screen is still popped. The key
 * must match the one the previous screen reads.
 */
private fun navigateBackWithSuccess(navController: NavController, text: String) {
    // Hands the result text to the previous screen before closing this one
    navController.previousBackStackEntry?.savedStateHandle
        ?.getLiveData<String>("KEY_REQUIRE_CALL_RESULT")?.value = text
    // Popping after the value is set means the previous screen already holds the result when it
    // returns to the top.
    navController.popBackStack()
}
