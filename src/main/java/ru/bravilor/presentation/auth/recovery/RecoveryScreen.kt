/*
 * Shows a screen for recovering access by phone number, backed by a RecoveryViewModel that Koin
 * creates with the phone number passed in. The screen reads the model's view state as Compose
 * state and draws nothing except the dialog until the first state arrives. Text edits, clear taps,
 * the submit tap, the close tap and the dialog confirm all go straight to model methods. The
 * model's one-shot actions come back through a separate flow, and the screen turns them into a
 * back navigation or a toast. A VPN warning dialog is shown whenever the current state asks for
 * it.
 */
package ru.bravilor.presentation.auth.recovery

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.dialogs.AlertInfoDialog
import ru.bravilor.presentation.base.compose.elements.input.PhoneInput
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * The model is supplied by default, so callers only pass the starting number and the
 * NavController, and a test or preview can pass its own model.
 */
@Composable
fun RecoveryScreen(
    initNumber: String,
    navController: NavController,
    model: RecoveryViewModel = koinViewModel {
        // Passes initNumber to the model's Koin definition as a creation parameter, so the first
        // state can start from a prefilled number.
        parametersOf(
            initNumber
        )
    }
) {
    // With a null initial value, viewState.value stays null until the flow emits, so the content
    // below is skipped and the dialog's visibility falls back to false.
    val viewState = model.viewStates.collectAsState(initial = null)

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This is read as observed state, so each keyboard change recomposes the screen, and every
    // recomposition that sees Closed clears focus again, forcing it off.
    val keyboardState by keyboardAsState()
    // Drop focus once the keyboard has been hidden
    if (keyboardState == Keyboard.Closed) focusManager.clearFocus(true)

    val actionsFlow = model.viewActions
    // The screen navigates or shows a message only when the model emits GoBack or ShowToast here,
    // never directly from a click.
    actionsFlow.observeWithLifecycle { action ->
        when (action) {
            is RecoveryViewModel.Action.GoBack -> navController.navigateBack()
            is RecoveryViewModel.Action.ShowToast -> context.showToast(action.message)
        }
    }

    viewState.value?.let {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                    .padding(top = dimensionResource(R.dimen.padding_medium)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.auth_recovery_title),
                    style = PNTheme.typography.title2bold,
                    color = PNTheme.colors.black87,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                )
                // A close tap does not pop the stack itself; it takes effect only if the model
                // answers with GoBack.
                IconButton(
                    onClick = model::onCloseClick
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Text(
                text = stringResource(id = R.string.auth_recovery_description),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.padding_medium))
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium))
            )
            // The field is controlled: it shows the state's text and error, so a typed character
            // appears only after the model emits a state that holds it.
            PhoneInput(
                value = it.number.text,
                error = it.number.error,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                    .padding(top = dimensionResource(R.dimen.padding_medium)),
                onValueChange = model::onPhoneChange,
                onClearClick = model::onClearPhoneClick
            )
            // The button's state comes from the view state, so the model decides how the button
            // looks.
            RedButton(
                state = it.recoveryButtonState,
                onClick = model::onRecoveryClick,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_xmedium))
                    .padding(top = dimensionResource(R.dimen.padding_xmedium))
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    // The dialog sits outside the let block, so it is composed even before the first state, and
    // stays hidden until showVpnDialog becomes true.
    AlertInfoDialog(
        isVisible = viewState.value?.showVpnDialog ?: false,
        title = stringResource(R.string.hint_turn_off_vpn),
        description = stringResource(R.string.hint_turn_off_vpn_description),
        onConfirm = model::onVpnDialogConfirm
    )
}

/**
 * Pops one destination; the Boolean that popBackStack returns is ignored.
 */
private fun NavController.navigateBack() {
    popBackStack()
}

/**
 * Requires the composition's context to be a BaseComposeActivity; with any other context the cast
 * throws ClassCastException.
 */
private fun Context.showToast(message: String) {
    (this as BaseComposeActivity).showToast(message)
}
