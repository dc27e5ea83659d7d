/*
 * Shows a bottom sheet of support choices and turns the view model's responses into navigation or
 * system intents. Taps in SupportContent go straight to SupportDialogViewModel handlers. The view
 * model answers through its viewActions stream, which SupportDialogScreen observes and sends to
 * one of three private helpers. Dialing opens the phone dialer with the given number. The
 * call-back choice replaces this sheet with the require-call screen. The chat choice launches
 * MainActivity's chat intent with a prefilled message.
 */
package ru.bravilor.presentation.auth.registration.supportdialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.RequireCallScreenDestination

@Composable
private fun SupportContent(
    onCallToClick: () -> Unit,
    onCallToMeClick: () -> Unit,
    onChatClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The white background is drawn inside the sheet shape supplied by the caller's layout, so the
    // content keeps that shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        Text(
            text = stringResource(R.string.cant_receive_code_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
        Text(
            text = stringResource(R.string.cant_receive_code_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.padding_medium), bottom = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg
        )
        // The first item is wired to onCallToClick, which the view model answers with a Dial
        // action.
        SimpleChoiceItem(stringResource(R.string.call_to_me_call), onCallToClick)
        Divider()
        // This item is wired to onCallToMeClick, which the view model answers with
        // OpenCallToMeForm.
        SimpleChoiceItem(stringResource(R.string.call_to_me_require_call), onCallToMeClick)
        Divider()
        SimpleChoiceItem(stringResource(R.string.cant_receive_code_chat), onChatClick)
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
internal fun SupportDialogScreen(
    navController: NavController,
    model: SupportDialogViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // The content only forwards clicks, so the view model alone decides which action follows each
    // tap.
    BottomSheetShapeLayoutWithTopInsets({
        SupportContent(model::onCallToClick, model::onCallToMeClick, model::onChatClick)
    })
    val viewActions = model.viewActions
    // Each action the view model emits is handled once here, on the screen's context or nav
    // controller.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is SupportDialogViewModel.Action.OpenCallToMeForm -> {
                openCallToMeForm(navController)
            }
            is SupportDialogViewModel.Action.OpenChatWithMessage -> {
                openChat(context, action.message)
            }
            is SupportDialogViewModel.Action.Dial -> {
                dial(context, action.number)
            }
        }
    }
}

private fun dial(context: Context, number: String) {
    // Any failure to start the dialer, such as no app handling ACTION_DIAL, is caught, so the tap
    // does nothing instead of crashing.
    try {
        context.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:$number")))
    } catch (e: Exception) {
    }
}

private fun openCallToMeForm(navController: NavController) {
    // Popping first removes this sheet from the back stack. Back from the form then returns to the
    // screen beneath the sheet, not to the sheet.
    navController.popBackStack()
    navController.navigate(RequireCallScreenDestination.route)
}

private fun openChat(context: Context, message: String) {
    // Only when the context is an AuthActivity is that activity finished after launching the chat.
    // Any other context just starts the chat on top.
    context.startActivity(MainActivity.makeChatIntentWithMessage(context, message))
    (context as? AuthActivity)?.supportFinishAfterTransition()
}
