/*
 * Builds the login screen in Jetpack Compose and sends the user on from it. The public LoginScreen
 * gets a LoginViewModel from Koin, passing in the optional ConfirmParams. It collects the view
 * model's state and hands it to a private stateless LoginScreen, which draws the phone and
 * password fields, the recovery link, the login, register and skip controls, and a VPN alert
 * dialog. One-shot actions from viewActions are passed to the private helpers at the bottom, which
 * either move within the NavController graph or start MainActivity and finish the current
 * activity. Before going to recovery, registration or skip, the back stack is trimmed back to the
 * login destination.
 */
package ru.bravilor.presentation.auth.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.LoginScreenDestination
import ru.bravilor.presentation.auth.RecoveryScreenDestination
import ru.bravilor.presentation.auth.RegistrationPhoneInputScreenDestination
import ru.bravilor.presentation.auth.login.LoginViewModel.Action
import ru.bravilor.presentation.auth.login.model.AuthInfo
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.PNTopAppBar
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.buttons.RedTextButton
import ru.bravilor.presentation.base.compose.elements.dialogs.AlertInfoDialog
import ru.bravilor.presentation.base.compose.elements.input.PhoneInput
import ru.bravilor.presentation.base.compose.elements.input.PasswordInput
import ru.bravilor.presentation.base.compose.receivers.RegisterSmsRetriever
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams

/**
 * Экран авторизации.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    params: ConfirmParams? = null,
    model: LoginViewModel = koinViewModel { parametersOf(params) }
) {
    // The helper functions below cast this context to AppCompatActivity and BaseComposeActivity,
    // so the screen has to be hosted directly in an activity that is both.
    val context = LocalContext.current

    // The initial value is null, so nothing is drawn inside the Scaffold until the view model
    // emits its first state, and the VPN dialog stays hidden until then.
    val viewState by model.viewStates.collectAsState(initial = null)

    // The model's onCodeRecoverySms is passed as the callback of the SMS retriever composable.
    RegisterSmsRetriever(model::onCodeRecoverySms)

    // при закрытой клавиатуре снимаем фокус с полей ввода
    val focusManager = LocalFocusManager.current
    // keyboardAsState is a Compose State, so closing the keyboard triggers a recomposition, and
    // this check then removes focus from the inputs. With force set to true, focus is cleared even
    // if the focused field would otherwise keep it.
    if (keyboardAsState().value == Keyboard.Closed) {
        focusManager.clearFocus(true)
    }

    // Every action is turned into one side effect: a navigation call, an activity launch, a
    // credential request or a toast.
    model.viewActions.observeWithLifecycle {
        when (it) {
            is Action.GoBack -> navigateBack(navController)
            is Action.OpenMain -> openMainScreen(context, refreshToken = true)
            is Action.OpenRecovery -> {
                // Removes anything stacked above the login destination, such as bottom sheets, so
                // that recovery opens directly on top of login.
                checkIsNoBottomSheetsInStack(navController)
                openRecovery(navController, it.number)
            }
            is Action.OpenRegistration -> {
                checkIsNoBottomSheetsInStack(navController)
                openRegistration(navController)
            }
            is Action.RequestSign -> model.getCredentials(context)
            is Action.ShowToast -> showToast(context, it.message)
            is Action.SkipLogin -> {
                checkIsNoBottomSheetsInStack(navController)
                onSkipClick(context)
            }
            is Action.OpenReservation -> {
                openReservation(context, it.confirmParams)
            }
        }
    }

    Scaffold(
        topBar = { PNTopAppBar(title = R.string.pn_3_1_0_225) },
        containerColor = PNTheme.colors.white
    ) { padding ->
        viewState?.let {
            // Only the top padding of the Scaffold is applied. The bottom inset is not used by the
            // content.
            LoginScreen(
                modifier = Modifier.padding(top = padding.calculateTopPadding()),
                data = it.ui,
                loginButtonState = it.loginButtonState,
                recoveryButtonState = it.recoveryButtonState,
                keyboardState = keyboardAsState(),
                onClearPhoneClick = { model.onClearPhoneClick() },
                onPhoneChange = { phone -> model.onPhoneChange(phone) },
                onPasswordChange = { password -> model.onPasswordChange(password) },
                onRecoveryClick = { model.onRecoveryClick() },
                onLoginClick = { model.onLoginClick(context) },
                onRegisterClick = { model.onRegisterClick() },
                onSkipClick = { model.onSkipClick() }
            )
        }
        // This sits outside viewState?.let, so whether it shows depends only on showVpnDialog. A
        // null state counts as false.
        AlertInfoDialog(
            isVisible = viewState?.showVpnDialog ?: false,
            title = stringResource(id = R.string.pn_3_1_5_476),
            description = stringResource(id = R.string.pn_3_1_5_476_description),
        ) {
            model.onVpnDialogConfirm()
        }
    }
}

/**
 * This composable is stateless. Every input value comes in through parameters, and every event
 * goes back to the caller through a callback.
 */
@Composable
private fun LoginScreen(
    data: AuthInfo,
    loginButtonState: ButtonState,
    recoveryButtonState: LoginViewModel.State.RecoveryButtonState,
    keyboardState: State<Keyboard>,
    modifier: Modifier = Modifier,
    onPhoneChange: (String) -> Unit,
    onClearPhoneClick: () -> Unit,
    onPasswordChange: (String) -> Unit,
    onRecoveryClick: () -> Unit,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(PNTheme.colors.white)
    ) {
        // The weighted spacers share out the free vertical space. With recovery enabled the
        // weights are 0.5, 0.5 and 1, so the space splits 25%, 25% and 50%. With recovery disabled
        // only 0.5 and 1 remain, so the split is one third above and two thirds below.
        Spacer(Modifier.height(40.dp).weight(0.5f))
        // The banner block is hidden while the keyboard is open, which leaves room for the input
        // fields.
        AnimatedVisibility(
            visible = keyboardState.value == Keyboard.Closed,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val banner = painterResource(id = R.drawable.img_phone_init_banner)
                Image(
                    painter = banner,
                    contentDescription = stringResource(id = R.string.search_text_title),
                    modifier = Modifier.height(50.dp),
                    contentScale = ContentScale.FillHeight
                )
                // This notice appears only when recovery is disabled. Because it sits inside the
                // animated block, it is also hidden while the keyboard is open.
                if (!recoveryButtonState.enabled) {
                    Text(
                        text = stringResource(id = R.string.pn_3_1_5_484),
                        style = PNTheme.typography.captionMed,
                        color = PNTheme.colors.black87,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize()
                            .padding(vertical = 40.dp)
                    )
                }
            }
        }
        // The middle spacer is added only when recovery is enabled. That is what moves the inputs
        // between the 25% and the one-third positions described above.
        if (recoveryButtonState.enabled) {
            Spacer(Modifier.height(0.dp).weight(0.5f))
        }
        PhoneInput(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.default_padding_24)),
            error = data.number.isError,
            value = data.number.text,
            onClearClick = onClearPhoneClick,
            onValueChange = onPhoneChange
        )
        PasswordInput(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.default_padding_24))
                .padding(top = dimensionResource(id = R.dimen.default_padding_24)),
            error = data.password.isError,
            password = data.password.text,
            onInputChanged = onPasswordChange
        )
        // This text works as the recovery button. It takes clicks only when
        // recoveryButtonState.enabled is true and shows no ripple, because indication is null. Its
        // label comes from the view model's state.
        Text(
            text = recoveryButtonState.text,
            style = PNTheme.typography.captionMed,
            color = PNTheme.colors.gray0,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_padding_24))
                .fillMaxWidth()
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = recoveryButtonState.enabled,
                    onClick = onRecoveryClick
                )
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.default_padding_16_12)))
        // Whether the login button is enabled, loading or idle is decided entirely by the
        // loginButtonState that the view model supplies.
        RedButton(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.default_padding_16)),
            state = loginButtonState,
            onClick = onLoginClick
        )
        RedTextButton(
            title = stringResource(id = R.string.pn_3_1_5_458),
            onClick = onRegisterClick
        )
        // A weight of 1 takes the largest share of the remaining space, which pushes the skip text
        // toward the bottom, above the fixed 58 dp margin.
        Spacer(Modifier.height(0.dp).weight(1f))
        val skip = stringResource(id = R.string.pn_3_1_5_487)
        // The skip text has no enabled flag, so it can be tapped in every state.
        Text(
            text = skip,
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.calloutReg.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSkipClick
                )
        )
        Spacer(Modifier.height(58.dp))
    }
}

/**
 * When the back stack holds more than one entry, it is popped down to the login route, with login
 * kept. If the login route is not on the stack, popBackStack finds no match and nothing is
 * removed.
 */
private fun checkIsNoBottomSheetsInStack(navController: NavController) {
    if (navController.currentBackStack.value.size > 1) {
        navController.popBackStack(LoginScreenDestination.route, inclusive = false)
    }
}

/**
 * A plain pop of the top entry. It leaves the activity running even if the back stack ends up
 * empty.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Skipping goes to the main screen with refreshToken set to false. A successful login passes true
 * instead.
 */
private fun onSkipClick(context: Context) {
    openMainScreen(context, refreshToken = false)
}

/**
 * MainActivity is started first, and only then is the current activity finished with its
 * shared-element exit transition, so login does not stay underneath it. The cast requires the
 * context to be an AppCompatActivity.
 */
private fun openMainScreen(context: Context, refreshToken: Boolean) {
    context.startActivity(
        MainActivity.makeIntentFromLogin(
            context = context,
            refreshToken = refreshToken
        )
    )
    (context as AppCompatActivity).supportFinishAfterTransition()
}

/**
 * The phone number typed on the login screen is passed to recovery as a navigation argument
 * bundle, through the project's navigate extension.
 */
private fun openRecovery(navController: NavController, number: String) {
    navController.navigate(
        RecoveryScreenDestination.route,
        RecoveryScreenDestination.RecoveryScreenArgs(number).toArgumentsBundle()
    )
}

/**
 * Registration is opened with no arguments. The number entered here is not carried over.
 */
private fun openRegistration(navController: NavController) {
    navController.navigate(RegistrationPhoneInputScreenDestination.route)
}

/**
 * Opens MainActivity on the mortgage-confirm path with the ConfirmParams taken from the action,
 * then finishes the login activity the same way as openMainScreen.
 */
private fun openReservation(context: Context, confirmParams: ConfirmParams) {
    context.startActivity(
        MainActivity.makeIntentMortgageConfirm(
            context = context,
            confirmParams = confirmParams
        )
    )
    (context as AppCompatActivity).supportFinishAfterTransition()
}

/**
 * Toasts are sent through BaseComposeActivity, so the host activity must extend it.
 */
private fun showToast(context: Context, message: String) {
    (context as BaseComposeActivity).showToast(message)
}
