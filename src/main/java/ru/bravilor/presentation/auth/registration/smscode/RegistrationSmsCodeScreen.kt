/*
 * Shows the SMS-code step of registration as a Compose screen driven by a Koin view model, which
 * is created from the phone number, token and mode given by navigation. The model's state flow is
 * rendered by the stateless SmsCodeScreen, and every user event goes back to the model as a method
 * reference. One-shot actions from the model become navigation calls, activity toasts or snackbars
 * through the private helpers at the bottom. Two other inputs also reach the model: SMS text from
 * RegisterSmsRetriever and a string returned through the back stack entry's saved state handle.
 */
package ru.bravilor.presentation.auth.registration.smscode

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.presentation.auth.LoginScreenDestination
import ru.bravilor.presentation.auth.RegistrationPolicyScreenDestination
import ru.bravilor.presentation.auth.RegistrationSmsCodeScreenDestination
import ru.bravilor.presentation.auth.RegistrationUserDataScreenDestination
import ru.bravilor.presentation.auth.SupportDialogScreenDestination
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeViewModel.Action
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeViewModel.InitParams
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeViewModel.State
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.dialogs.AlertInfoDialog
import ru.bravilor.presentation.base.compose.elements.input.SmsCodeInput
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.receivers.RegisterSmsRetriever
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.ext.navigate

/**
 * The default model argument wraps all three navigation arguments in InitParams, which Koin passes
 * when it creates the view model, so callers normally give only navController and the arguments.
 */
@Composable
fun RegistrationSmsCodeScreen(
    navController: NavController,
    phoneNumber: String,
    token: String,
    mode: RegisterCodeMode,
    model: RegistrationSmsCodeViewModel = koinViewModel { parametersOf(InitParams(phoneNumber, token, mode)) }
) {
    // Kept for showToast, which casts this context to BaseComposeActivity, so the screen must be
    // hosted directly in such an activity.
    val context = LocalContext.current
    // Remembered so that the same host survives recomposition and SnackbarHost below shows what
    // the ShowNeutralToast branch posts.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar is a suspend function that returns only after the snackbar is dismissed, so it
    // needs a coroutine scope tied to this composition.
    val snackbarScope = rememberCoroutineScope()
    // Read from the entry at the top of the back stack when composing; it is nullable, so the
    // observer below is attached through a nullable receiver.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    val lifecycleOwner = LocalLifecycleOwner.current

    // Forwards the string stored under KEY_REQUIRE_CALL_RESULT to the model unchanged.
    fun handleRequireCallResult(code: String) {
        model.handleRequireCallResult(code)
    }

    // The result is passed back through the saved state handle and cleared once handled
    // One observer while the screen is composed, removed when it leaves; the value is reset to null
    // after handling, so a single result reaches the model once.
    savedStateHandle.observeValueChange<String>("KEY_REQUIRE_CALL_RESULT", lifecycleOwner) { result ->
        handleRequireCallResult(result)
    }

    // Used to drop focus from the code input whenever the soft keyboard is reported closed.
    val focusManager = LocalFocusManager.current
    // Runs on every recomposition in which the keyboard is closed; passing true forces the clear
    // even if the focused element would resist it.
    if (keyboardAsState().value == Keyboard.Closed) focusManager.clearFocus(true)

    // Each received message goes to model.onMessageReceived; what is extracted from it is decided
    // there.
    RegisterSmsRetriever(model::onMessageReceived)

    // The initial value is null, so until the model emits its first state the Scaffold shows only
    // the toolbar. Because state is a delegated property it cannot be smart-cast, which is why
    // later reads use state!!.
    val state by model.viewStates.collectAsState(initial = null)
    // These are one-shot events, separate from the state, and are handled as they arrive rather
    // than re-rendered.
    val viewActions = model.viewActions

    // Each action maps to one helper below. Only ShowNeutralToast is launched in snackbarScope, so
    // waiting for the snackbar to be dismissed does not block handling of later actions.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is Action.GoBack -> navigateBack(navController)
            is Action.ShowPolicy -> showPolicy(navController)
            is Action.OpenUserDataScreen -> openUserDataScreen(navController, action.phone, action.token)
            is Action.ShowToast -> showToast(context, action.message)
            is Action.OpenLogin -> openLogin(navController)
            is Action.ShowHelpDialog -> openHelpDialog(navController)
            is Action.ShowNeutralToast -> snackbarScope.launch { snackbarHostState.showSnackbar(
                ToastVisuals(
                    ToastUi(
                        action.text,
                        ToastUi.ToastType.NEUTRAL
                    )
                )
            ) }
        }
    }

    // The toolbar's back button goes to model.onBackClick rather than to navController, so leaving
    // the screen happens only when the model emits GoBack.
    Scaffold(
        topBar = {
            SimpleToolbar(
                stringResource(R.string.title_screen_sms_code),
                model::onBackClick
            )
        }
    ) { paddingValues ->
        if (state != null) {
            // Only the top inset from the Scaffold is applied. The content, the dialog and the
            // snackbar host are stacked in this Box, so the snackbar is drawn over the content at
            // the Box's default top-start position.
            Box(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                // Every argument comes from the same state snapshot, and every callback is a model
                // method reference, so this composable holds no state of its own.
                SmsCodeScreen(
                    code = state!!.code,
                    resendText = state!!.resendText,
                    confirmButtonState = state!!.confirmButtonState,
                    onCodeChange = model::onCodeChange,
                    onClearCodeClick = model::onClearCodeClick,
                    onResendCodeClick = model::onResendCodeClick,
                    onNotReceiveCodeClick = model::onNotReceiveCodecLick,
                    onContinueClick = model::onContinueClick,
                    onPolicyClick = model::onPolicyClick
                )
                // The dialog's visibility follows state.showSuccessDialog; confirming it calls
                // model.onSuccessDialogConfirm, which decides what happens next.
                AlertInfoDialog(
                    state!!.showSuccessDialog,
                    stringResource(R.string.res_registration_success_dialog_title),
                    stringResource(R.string.res_registration_success_dialog_text),
                    model::onSuccessDialogConfirm,
                )
                // The Snackbar builder takes the ToastVisuals posted above as its data and gets
                // the standard horizontal padding.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding)),
                    snackbar = { data -> Snackbar(data) }
                )
            }
        }
    }
}

/**
 * Stateless layout: it renders the values it is given and reports every tap through the lambdas,
 * so the caller owns all behaviour.
 */
@Composable
private fun SmsCodeScreen(
    code: State.InputState,
    resendText: State.ResendTextState,
    confirmButtonState: ButtonState,
    onCodeChange: (String) -> Unit,
    onClearCodeClick: () -> Unit,
    onResendCodeClick: () -> Unit,
    onNotReceiveCodeClick: () -> Unit,
    onContinueClick: () -> Unit,
    onPolicyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so outer sizing or padding applies before the full-size
    // white background.
    Column(
        modifier.fillMaxWidth().fillMaxHeight().background(PNTheme.colors.white)
    ) {
        Text(
            text = stringResource(id = R.string.username_registration_title),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            color = PNTheme.colors.black87,
            textAlign = TextAlign.Center,
            style = PNTheme.typography.captionMed
        )
        // The arguments are positional: text, modifier, error flag, clear callback and change
        // callback, in that order.
        SmsCodeInput(
            code.text,
            Modifier
                .padding(top = dimensionResource(id = R.dimen.popup_top_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding)),
            code.error,
            onClearCodeClick,
            onCodeChange
        )
        // The only branch shows the red error caption between the input and the resend text, and
        // only while code.error is true.
        when {
            code.error -> {
                Text(
                    text = stringResource(id = R.string.username_registration_sms_code_resend_error),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding)),
                    color = PNTheme.colors.mainRed,
                    textAlign = TextAlign.Start,
                    style = PNTheme.typography.captionMed
                )
            }
        }
        // The text and its enabled flag both come from the model. While disabled, the text is grey
        // and ignores taps; when enabled, it turns red and calls onResendCodeClick. A null
        // indication removes the ripple.
        Text(
            text = resendText.text,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding))
                .padding(top = dimensionResource(id = R.dimen.resend_text_top_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = resendText.enabled,
                    onClick = onResendCodeClick
                ),
            color = if (resendText.enabled) PNTheme.colors.mainRed else PNTheme.colors.gray0,
            textAlign = TextAlign.Center,
            style = PNTheme.typography.captionMed
        )
        // Unlike the resend text, this link is always clickable and always red.
        Text(
            text = stringResource(id = R.string.auth_registration_title_sms_code_got_no_code),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding))
                .padding(top = dimensionResource(id = R.dimen.popup_top_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNotReceiveCodeClick
                ),
            color = PNTheme.colors.mainRed,
            textAlign = TextAlign.Center,
            style = PNTheme.typography.captionMed
        )
        // Pushes the button and the policy text to the bottom
        Spacer(modifier = Modifier.height(0.dp).weight(1f))
        // The button's look and enabled state come from confirmButtonState; a tap always goes to
        // onContinueClick.
        RedButton(
            confirmButtonState,
            Modifier.padding(horizontal = dimensionResource(id = R.dimen.button_horizontal_padding)),
            onContinueClick
        )
        // The whole HTML block is one click target for onPolicyClick; individual links inside the
        // markup are not handled separately.
        HtmlText(
            Modifier
                .padding(top = dimensionResource(id = R.dimen.popup_top_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.horizontal_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onPolicyClick
                ),
            stringResource(R.string.registration_policy__info),
            textAlign = TextAlign.Center
        )
        // Fixed 58 dp gap below the policy text, independent of the Scaffold's bottom inset.
        Spacer(modifier = Modifier.height(58.dp))
    }
}

/**
 * The cast throws ClassCastException if LocalContext is not a BaseComposeActivity, for example if
 * it is a wrapping context.
 */
private fun showToast(context: Context, message: String) {
    (context as BaseComposeActivity).showToast(message)
}

private fun navigateBack(navController: NavController) {
    // Removes only this screen's entry; the return value, which is false when nothing could be
    // popped, is ignored.
    navController.popBackStack()
}

private fun showPolicy(navController: NavController) {
    // The policy screen receives this screen's route as its argument, bundled through the
    // project's navigate extension.
    navController.navigate(
        RegistrationPolicyScreenDestination.route,
        RegistrationPolicyScreenDestination.RegistrationPolicyScreenArgs(
            RegistrationSmsCodeScreenDestination.route
        )
            .toArgumentsBundle()
    )
}

/**
 * The phone and token come from the action emitted by the model, not from this screen's own
 * parameters, so the model decides what is passed on.
 */
private fun openUserDataScreen(navController: NavController, phone: String, token: String) {
    navController.navigate(
        RegistrationUserDataScreenDestination.route,
        RegistrationUserDataScreenDestination.RegistrationUserDataScreenArgs(phone, token).toArgumentsBundle()
    )
}

private fun openLogin(navController: NavController) {
    // With inclusive = false, every entry above the login route is popped and login stays on top.
    // If login is not in the back stack, nothing is popped.
    navController.popBackStack(LoginScreenDestination.route, inclusive = false)
}

private fun openHelpDialog(navController: NavController) {
    // Opens the support dialog destination without arguments, on top of this screen.
    navController.navigate(SupportDialogScreenDestination.route)
}
