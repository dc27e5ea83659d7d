/*
 * Shows the registration error page: a toolbar with a back button, plus an error layout offering a
 * phone call or a chat. Button clicks go to the view model, which emits Action objects. The screen
 * collects them through observeWithLifecycle and turns each into navigation or an Android intent.
 * The system back button skips the view model and calls closeRegistration directly, so both back
 * paths end in the same popBackStack to the login route.
 */
package ru.bravilor.presentation.auth.registration.error

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.LoginScreenDestination
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleTextButtonToolbar

@Composable
fun RegistrationErrorScreen(
    navController: NavController,
    model: RegistrationErrorViewModel = koinViewModel()
) {
    val viewActions = model.viewActions
    val context = LocalContext.current
    // Maps each Action to its side effect; the when has no else branch, so adding an Action
    // subtype without a case here fails to compile.
    val onAction: suspend (RegistrationErrorViewModel.Action) -> Unit =
        { action ->
            when (action) {
                is RegistrationErrorViewModel.Action.GoBack -> closeRegistration(navController)
                is RegistrationErrorViewModel.Action.OpenChat -> openChat(context)
                is RegistrationErrorViewModel.Action.Call -> call(context)
            }
        }

    viewActions.observeWithLifecycle(action = onAction)

    val onBackClicked = {
        closeRegistration(navController)
    }

    // Intercepts system back while this screen is composed, so it returns to login rather than
    // popping only this screen.
    BackHandler(onBack = onBackClicked)

    Scaffold(
        topBar = {
            SimpleTextButtonToolbar(
                stringResource(R.string.registration_title),
                stringResource(R.string.back),
                model::onBackClick
            )
        }
    ) { paddingValues ->
        ErrorLayout(
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
            title = stringResource(R.string.error),
            subtitle = stringResource(R.string.check_registration_error),
            imageRes = R.drawable.bg_contact_expert,
            buttonText = stringResource(R.string.call),
            secondButtonText = stringResource(R.string.open_chat),
            onButtonClick = model::onCallClick,
            onSecondaryClick = model::onChatClick
        )
    }
}

// Pops back to the login screen, keeping it on the back stack.
private fun closeRegistration(navController: NavController) {
    navController.popBackStack(LoginScreenDestination.route, false)
}

private fun call(context: Context) {
    // ACTION_DIAL only opens the dialer with the main_phone number filled in; the user must start
    // the call, so no call permission is needed.
    val intent = Intent(
        Intent.ACTION_DIAL,
        Uri.parse("tel:" + context.getString(R.string.main_phone))
    )
    context.startActivity(intent)
}

private fun openChat(context: Context) {
    context.startActivity(MainActivity.makeChatIntent(context))
}
