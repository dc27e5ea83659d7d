/*
 * Shows the registration step where the user enters a phone number and wires it to a view model
 * that holds the UI state and emits one-shot actions. The state flow drives rendering: the phone
 * field, timer text, button state and VPN dialog all come from it. User events go straight to view
 * model methods. The view model answers with actions that this screen turns into navigation, a
 * toast or keyboard hiding. Focus and keyboard handling sit around the state, so the field is
 * focused only after the state has loaded.
 */
package ru.bravilor.presentation.auth.registration.phoneInput

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.auth.RegistrationPhoneInputScreenDestination
import ru.bravilor.presentation.auth.RegistrationPolicyScreenDestination
import ru.bravilor.presentation.auth.RegistrationSmsCodeScreenDestination
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.dialogs.AlertInfoDialog
import ru.bravilor.presentation.base.compose.elements.input.PhoneInput
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate

/**
 * Entry composable for the route; the view model comes from Koin unless a caller passes one in.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationPhoneInputScreen(navController: NavController, model: RegistrationPhoneInputViewModel = koinViewModel()) {
    val context = LocalContext.current
    // The state starts as null until the flow emits, and the Scaffold body renders nothing while
    // it is null.
    val state by model.viewStates.collectAsState(initial = null)
    val focusManager = LocalFocusManager.current
    // When the keyboard state reads Closed, focus is cleared with force on each recomposition, so
    // the phone field loses focus once the keyboard is dismissed.
    val isKeyboardShown = keyboardAsState().value == Keyboard.Closed
    if (isKeyboardShown) focusManager.clearFocus(force = true)

    // Remembered so the same requester lives across recompositions and stays bound to the
    // PhoneInput that gets it below.
    val requestFocus = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Once the state is loaded, focus the phone field and bring up the keyboard after a short delay
    LaunchedEffect(state) {
        if (state != null) {
            // The effect is keyed on the state, so every new state cancels a pending wait and
            // starts it again; focus and keyboard come only after a full second with no state
            // change.
            delay(1000L)
            requestFocus.requestFocus()
            keyboard?.show()
        }
    }

    // Actions are observed with STARTED as the minimum lifecycle state, and each action type maps
    // to exactly one handler below.
    model.viewActions.observeWithLifecycle(minActiveState = Lifecycle.State.STARTED) { action ->
        when (action) {
            is RegistrationPhoneInputViewModel.Action.GoBack -> navigateBack(navController)
            is RegistrationPhoneInputViewModel.Action.ShowToast -> showToast(context, action.message)
            is RegistrationPhoneInputViewModel.Action.OpenSmsCodeScreen -> {
                // The keyboard is hidden before navigating so it does not stay open over the SMS
                // code screen.
                keyboard?.hide()
                openSmsCodeScreen(navController, action.phone, action.token)
            }
            is RegistrationPhoneInputViewModel.Action.ShowPolicy -> {
                // Same as above: the keyboard is closed before the policy screen is pushed.
                keyboard?.hide()
                showPolicy(navController)
            }
        }
    }

    Scaffold(topBar = {
        SimpleToolbar(
            title = stringResource(id = R.string.registration_phone_toolbar_title),
            onNavArrowClick = model::onBackClick,
        )
    }) { pv ->
        state?.let {
            // Only the Scaffold's top padding is applied; the content handles its own bottom
            // spacing.
            PhoneInputScreen(
                state = it.phone,
                timerText = it.timerText,
                confirmButtonState = it.confirmButtonState,
                onPhoneChange = model::onPhoneChange,
                onClearPhoneClick = model::onClearPhoneClick,
                onContinueClick = model::onContinueClick,
                onPolicyClick = model::onPolicyClick,
                focusRequester = requestFocus,
                modifier = Modifier.padding(top = pv.calculateTopPadding())
            )

            // The dialog is always composed, and its visibility follows the showVpnDialog flag in
            // the state.
            AlertInfoDialog(
                isVisible = it.showVpnDialog,
                title = stringResource(id = R.string.registration_sms_input_vpn_dialog_title),
                description = stringResource(id = R.string.registration_sms_input_vpn_dialog_message),
                onConfirm = model::onVpnDialogConfirm,
            )
        }
    }
}

/**
 * Stateless layout: it reads only its parameters and sends every user event back through the
 * callbacks it receives.
 */
@Composable
private fun PhoneInputScreen(
    state: RegistrationPhoneInputViewModel.State.InputState,
    timerText: String,
    confirmButtonState: ButtonState,
    onPhoneChange: (String) -> Unit,
    onClearPhoneClick: () -> Unit,
    onContinueClick: () -> Unit,
    onPolicyClick: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,

) {
    // Remembered so the clickable policy text keeps one interaction source; with indication set to
    // null, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(PNTheme.colors.white),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.registration_phone_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = PNTheme.colors.black87,
            textAlign = TextAlign.Center,
            style = PNTheme.typography.captionMed
        )

        // The focus requester is attached here, so the delayed request in the screen's effect
        // targets this field.
        PhoneInput(
            value = state.text,
            error = state.error,
            onClearClick = onClearPhoneClick,
            onValueChange = onPhoneChange,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.step_2))
                .padding(horizontal = dimensionResource(R.dimen.step_bias))
                .focusRequester(focusRequester),
        )
        // An empty timer string hides the line with an animation, and a non-empty one shows it.
        AnimatedVisibility(visible = timerText.isNotEmpty()) {
            Text(
                text = timerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(R.dimen.step_bias))
                    .padding(top = dimensionResource(R.dimen.step_1h)),
                color = PNTheme.colors.gray0,
                textAlign = TextAlign.Center,
                style = PNTheme.typography.captionMed
            )
        }
        // The weighted spacer takes all the free height, which pushes the button and the policy
        // text to the bottom of the column.
        Spacer(modifier = Modifier.height(0.dp).weight(1f))
        RedButton(
            state = confirmButtonState,
            onClick = onContinueClick,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.step_2h)),
        )
        // The whole text block is one click target that calls onPolicyClick; its inner parts have
        // no separate handlers here.
        HtmlText(
            text = stringResource(id = R.string.registration_phone_informing_sms),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.step_2))
                .padding(horizontal = dimensionResource(R.dimen.step_bias))
                .clickable(interactionSource = interactionSource, indication = null, onClick = onPolicyClick),
            textAlign = TextAlign.Center,
        )
        // Fixed gap below the policy text, because this column does not use the Scaffold's bottom
        // padding.
        Spacer(modifier = Modifier.height(58.dp))
    }
}

/**
 * Pops the current entry, which returns to whatever screen opened registration.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * The phone and token from the action are packed into the SMS code destination's argument bundle
 * for its route.
 */
private fun openSmsCodeScreen(navController: NavController, phoneNumber: String, token: String) {
    navController.navigate(
        RegistrationSmsCodeScreenDestination.route,
        RegistrationSmsCodeScreenDestination.RegistrationSmsCodeScreenArgs(
            phone = phoneNumber,
            token = token
        ).toArgumentsBundle()
    )
}

private fun showPolicy(navController: NavController) {
    // This screen's route is passed as prevScreenRoute so the policy screen knows which screen
    // opened it.
    navController.navigate(
        RegistrationPolicyScreenDestination.route,
        RegistrationPolicyScreenDestination.RegistrationPolicyScreenArgs(
            prevScreenRoute = RegistrationPhoneInputScreenDestination.route
        ).toArgumentsBundle()
    )
}

/**
 * Needs the composition's context to be a BaseComposeActivity; with any other context the cast
 * throws.
 */
private fun showToast(context: Context, message: String) {
    (context as BaseComposeActivity).showToast(message)
}
