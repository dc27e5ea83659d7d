/*
 * Renders the registration step where the user enters their name, birth date and email, and sends
 * every edit and click to a view model. The screen function gets that view model from Koin, seeded
 * with the phone number and token. It collects the view model's state to draw the form and two
 * dialogs, and it turns the view model's one-off actions into navigation or a toast. The form
 * composable holds no data of its own: each value comes from the state and each change goes back
 * to the model, which produces the next state. The private helpers at the end map each action to a
 * NavController call.
 */
package ru.bravilor.presentation.auth.registration.userdata

import android.content.Context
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.presentation.auth.LoginScreenDestination
import ru.bravilor.presentation.auth.RegistrationErrorScreenDestination
import ru.bravilor.presentation.auth.RegistrationPolicyScreenDestination
import ru.bravilor.presentation.auth.RegistrationSmsCodeScreenDestination
import ru.bravilor.presentation.auth.RegistrationUserDataScreenDestination
import ru.bravilor.presentation.auth.registration.userdata.RegistrationUserDataViewModel.Action
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.dialogs.AlertInfoDialog
import ru.bravilor.presentation.base.compose.elements.dialogs.SimpleAlertDialog
import ru.bravilor.presentation.base.compose.elements.input.BorderedDateInput
import ru.bravilor.presentation.base.compose.elements.input.TextInput
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate

/**
 * By default the view model comes from koinViewModel, with InitParams built from the phoneNumber
 * and token arguments so it can use them. A caller such as a preview or test can pass its own
 * model instead.
 */
@Composable
fun RegistrationUserDataScreen(
    navController: NavController,
    phoneNumber: String,
    token: String,
    model: RegistrationUserDataViewModel = koinViewModel(
        parameters = {
            parametersOf(
                RegistrationUserDataViewModel.InitParams(
                    phoneNumber,
                    token
                )
            )
        }
    )
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The keyboard state is a delegated Compose state, so opening or closing the keyboard
    // recomposes this function and runs the check below again.
    val keyboardState by keyboardAsState()
    // Drop focus from the inputs once the soft keyboard is hidden
    if (keyboardState == Keyboard.Closed) {
        focusManager.clearFocus(force = true)
    }

    // The initial value is null until the view model's flow first emits, so the scaffold body
    // draws nothing until then and can safely use !! after its null check.
    val state by model.viewStates.collectAsState(null)

    // The view model emits one-off events here, and each kind of action is handled by exactly one
    // helper below. The actions that carry data (ShowToast, OpenNumberConfirm) pass their fields
    // straight through.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is Action.GoBack -> navigateBack(navController)
            is Action.ShowPolicy -> showPolicy(navController)
            is Action.ShowToast -> showToast(context, action.message)
            is Action.RegistrationError -> showRegistrationError(navController)
            is Action.OpenLogin -> openLogin(navController)
            is Action.OpenNumberConfirm -> openNumberConfirm(navController, action.phone, action.token, action.mode)
        }
    }

    // The toolbar's back click calls model.onBackClick rather than the NavController, so the view
    // model decides what happens and answers with a GoBack action if it wants to leave.
    Scaffold(
        topBar = {
            SimpleToolbar(
                stringResource(id = R.string.auth_registration_title),
                model::onBackClick
            )
        }
    ) { pv ->
        if (state != null) {
            // Only the top inner padding of the scaffold is applied, which keeps the form below
            // the toolbar; the form then fills the rest of the height itself.
            UserDataScreen(
                surname = state!!.surname,
                onSurnameChange = model::onSurnameChange,
                onClearSurnameClick = model::onClearSurnameClick,
                name = state!!.name,
                onNameChange = model::onNameChange,
                onClearNameClick = model::onClearNameClick,
                patronymic = state!!.patronymic,
                onPatronymicChange = model::onPatronymicChange,
                onClearPatronymicClick = model::onClearPatronymicClick,
                email = state!!.email,
                onEmailChange = model::onEmailChange,
                onClearEmailClick = model::onClearEmailClick,
                dateOfBirth = state!!.dateOfBirth,
                onDateOfBirthChange = model::onDateOfBirthChange,
                onDateOfBirthClearClick = model::onDateOfBirthClearClick,
                confirmButtonState = state!!.confirmButtonState,
                onContinueClick = model::onContinueClick,
                onPolicyClick = model::onPolicyClick,
                modifier = Modifier.padding(top = pv.calculateTopPadding())
            )

            // The dialog's visibility depends only on showSuccessDialog in the state, and its
            // confirm button reports back through onSuccessDialogConfirm, so the view model
            // controls when it opens and closes.
            AlertInfoDialog(
                state!!.showSuccessDialog,
                stringResource(id = R.string.dlg_registration_success_title),
                stringResource(id = R.string.dlg_registration_success_body),
                model::onSuccessDialogConfirm
            )

            // The body text is otherPhoneText from the state. Both dismiss and confirm go to the
            // view model, which clears showConfirmNumberDialog through a new state.
            SimpleAlertDialog(
                state!!.confirmNumberDialogState.showConfirmNumberDialog,
                stringResource(id = R.string.common_confirm_phone_number),
                state!!.confirmNumberDialogState.otherPhoneText,
                onDismiss = model::onNumberConfirmDialogDismiss,
                onConfirm = model::onNumberConfirmDialogConfirm
            )
        }
    }
}

/**
 * A stateless form: it shows the values it is given and reports changes through the callbacks,
 * keeping only scroll position and an interaction source. The order is surname, name, patronymic,
 * birth date, then a separate email section, then the continue button and policy text.
 */
@Composable
private fun UserDataScreen(
    surname: String,
    onSurnameChange: (String) -> Unit,
    onClearSurnameClick: () -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    onClearNameClick: () -> Unit,
    patronymic: String,
    onPatronymicChange: (String) -> Unit,
    onClearPatronymicClick: () -> Unit,
    email: RegistrationUserDataViewModel.State.EmailInputState,
    onEmailChange: (String) -> Unit,
    onClearEmailClick: () -> Unit,
    dateOfBirth: Long?,
    onDateOfBirthChange: (Long?) -> Unit,
    onDateOfBirthClearClick: () -> Unit,
    confirmButtonState: ButtonState,
    onContinueClick: () -> Unit,
    onPolicyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column scrolls vertically, so a small screen or an open keyboard does not cut off the
    // lower fields or the button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(PNTheme.colors.white)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(id = R.string.registration_user_data_hint),
            style = PNTheme.typography.headlineSemibold,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding))
                .padding(top = dimensionResource(id = R.dimen.form_title_margin_t)),
        )

        // Each text input has a clear action as well as onValueChange. Clearing goes through its
        // own view model method rather than sending an empty string as a change.
        TextInput(
            surname,
            stringResource(id = R.string.registration_user_data_surname),
            Modifier
                .padding(top = dimensionResource(id = R.dimen.input_margin_t))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding)),
            onClear = onClearSurnameClick,
            onValueChange = onSurnameChange
        )

        TextInput(
            name,
            stringResource(id = R.string.dashboard_user_name),
            Modifier
                .padding(top = dimensionResource(id = R.dimen.common_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding)),
            onClear = onClearNameClick,
            onValueChange = onNameChange
        )

        TextInput(
            patronymic,
            stringResource(id = R.string.dashboard_user_patronymic),
            Modifier
                .padding(top = dimensionResource(id = R.dimen.common_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding)),
            onClear = onClearPatronymicClick,
            onValueChange = onPatronymicChange
        )

        // The birth date is a nullable Long: null means no date has been chosen, and both clearing
        // and date picks arrive as Long? values.
        BorderedDateInput(
            stringResource(id = R.string.registration_user_data_birth_date),
            dateOfBirth,
            onDateOfBirthChange,
            onDateOfBirthClearClick,
            Modifier
                .padding(top = dimensionResource(id = R.dimen.common_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding))
        )

        Text(
            text = stringResource(id = R.string.registration_user_data_holder_email_hint),
            style = PNTheme.typography.headlineSemibold,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding))
                .padding(top = dimensionResource(id = R.dimen.form_title_margin_t)),
        )

        // The error flag comes from EmailInputState, which bundles the text with its validity; the
        // view model sets that flag, not this composable.
        TextInput(
            email.text,
            stringResource(id = R.string.dlg_confirm_email_input_hint),
            Modifier
                .padding(top = dimensionResource(id = R.dimen.common_padding))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding)),
            isError = email.error,
            onClear = onClearEmailClick,
            onValueChange = onEmailChange
        )

        // Pushes the button and the policy text to the bottom
        Spacer(modifier = Modifier.height(0.dp).weight(1f))

        // ButtonState comes from the view model, which controls how the button looks and whether
        // it can be used. Clicks always go to onContinueClick.
        RedButton(
            confirmButtonState,
            Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.widget_margin))
                .padding(top = dimensionResource(id = R.dimen.widget_margin)),
            onContinueClick
        )

        // The whole HTML text acts as one click target with no ripple, because indication is null.
        // A tap anywhere on it calls onPolicyClick, and the interaction source is remembered so it
        // survives recomposition.
        HtmlText(
            text = stringResource(id = R.string.registration_user_data_confirm_desc),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.form_title_margin_t))
                .padding(horizontal = dimensionResource(id = R.dimen.common_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onPolicyClick
                )
        )

        // A fixed gap below the policy text, so it does not sit right against the bottom edge.
        Spacer(modifier = Modifier.height(58.dp))
    }
}

private fun navigateBack(navController: NavController) {
    // Pops only the top entry, returning to whatever screen opened registration.
    navController.popBackStack()
}

private fun openLogin(navController: NavController) {
    // Pops every entry above the login destination and keeps login itself because inclusive is
    // false. If login is not on the back stack, nothing is popped.
    navController.popBackStack(LoginScreenDestination.route, false)
}

private fun openNumberConfirm(navController: NavController, phone: String, token: String, mode: RegisterCodeMode) {
    // Sends the phone, token and code mode carried by the action to the SMS code screen as an
    // arguments bundle, and adds that screen on top of this one.
    navController.navigate(
        RegistrationSmsCodeScreenDestination.route,
        RegistrationSmsCodeScreenDestination.RegistrationSmsCodeScreenArgs(phone, token, mode).toArgumentsBundle()
    )
}

private fun showPolicy(navController: NavController) {
    // Gives the policy screen this screen's own route as its argument, and opens it on top so this
    // form stays on the back stack.
    navController.navigate(
        RegistrationPolicyScreenDestination.route,
        RegistrationPolicyScreenDestination.RegistrationPolicyScreenArgs(RegistrationUserDataScreenDestination.route)
            .toArgumentsBundle()
    )
}

private fun showRegistrationError(navController: NavController) {
    // Before pushing the error screen, every entry above login is removed while login itself is
    // kept. Back from the error screen then returns to login, not to this form.
    navController.navigate(RegistrationErrorScreenDestination.route) {
        popUpTo(LoginScreenDestination.route) {
            inclusive = false
        }
    }
}

/**
 * The cast requires this screen to be hosted in a BaseComposeActivity; any other activity makes it
 * throw a ClassCastException.
 */
private fun showToast(context: Context, message: String) {
    (context as BaseComposeActivity).showToast(message)
}
