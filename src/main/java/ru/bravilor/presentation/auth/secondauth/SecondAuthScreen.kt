/*
 * Renders a second authorization step where the user enters a name and email, confirms them, or
 * opens the SOPD text. The screen collects view states from SecondAuthViewModel and shows either
 * the input form or one of two error layouts. A separate stream of one-shot actions from the same
 * view model drives navigation and toasts. Edits and clicks go to view model methods by reference,
 * so the screen holds no form state of its own. Several helpers cast the Android context to a
 * specific activity type, so the host activity must satisfy those casts.
 */
package ru.bravilor.presentation.auth.secondauth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.Context
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.auth.SOPDScreenDestination
import ru.bravilor.presentation.auth.secondauth.SecondAuthViewModel.Action
import ru.bravilor.presentation.auth.secondauth.SecondAuthViewModel.State
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.input.BaseInput
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate

@Composable
fun SecondAuthScreen(
    navController: androidx.navigation.NavController,
    model: SecondAuthViewModel = koinViewModel(),
) {
    val ctx = LocalContext.current
    // The state starts as null before the first emission, and the when below takes its no-op
    // branch in that case, so nothing is drawn inside the Scaffold until a state arrives.
    val state by model.viewStates.collectAsState(initial = null)

    val action = model.viewActions

    // Each emitted action is handled here once: success pops this screen, GoBack restarts
    // AuthActivity, ShowToast shows a toast on the host activity, and ShowSOPD opens that
    // destination with the action's text.
    action.observeWithLifecycle {
        when (it) {
            is Action.SuccessSecondAuth -> onSuccess(navController)
            is Action.ShowToast -> showToast(ctx, message = it.text)
            is Action.GoBack -> navigateBack(ctx)
            is Action.ShowSOPD -> showSOPD(navController, it.text)
        }
    }

    // Replaces the default back behaviour: instead of popping this screen, it finishes the host
    // and every activity below it in the same task affinity, which requires the context to be a
    // MainActivity.
    BackHandler {
        androidx.core.app.ActivityCompat.finishAffinity(ctx as MainActivity)
    }

    // Only the Scaffold's top inset is applied, and only to the form. A null buttonText in either
    // error type becomes an empty string. CommonError's button retries through getData and its
    // back control calls onBackClick, whereas IncorrectDataError's button goes back and it passes
    // null for the back control.
    Scaffold(
        topBar = {},
        containerColor = PNTheme.colors.white
    ) { paddingValues ->
        when (val type = state?.type) {
            is State.Type.Data -> {
                // state is non-null here because its type matched Data, which is what the non-null
                // assertions below depend on.
                SecondAuthContent(
                    modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
                    name = state!!.name,
                    onNameTextChange = model::onNameChanged,
                    email = state!!.email,
                    onEmailTextChange = model::onEmailChanged,
                    confirmButtonState = state!!.confirmButtonState,
                    onConfirmClick = model::onConfirmClick,
                    onPolicyClick = model::onPolicyClick,
                )
            }

            is State.Type.CommonError -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText.orEmpty(),
                imageRes = type.imageRes,
                onButtonClick = model::getData,
                onBackClick = model::onBackClick,
            )

            is State.Type.IncorrectDataError -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText.orEmpty(),
                imageRes = type.imageRes,
                onButtonClick = model::onBackClick,
                onBackClick = null,
            )

            else -> {
                // no op
            }
        }
    }
}

/**
 * A stateless form that displays the given input states and forwards edits and clicks to the
 * supplied callbacks. Each field's error flag comes from its own InputState.
 */
@Composable
private fun SecondAuthContent(
    name: State.InputState,
    onNameTextChange: (String) -> Unit,
    email: State.InputState,
    onEmailTextChange: (String) -> Unit,
    confirmButtonState: ButtonState,
    onConfirmClick: () -> Unit,
    onPolicyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxSize()
    ) {
        Text(
            text = stringResource(id = R.string.auth_second_auth_title),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.captionMed,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        BaseInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.main_space_4))
                .padding(horizontal = dimensionResource(id = R.dimen.main_space_3)),
            text = name.text,
            onTextChange = onNameTextChange,
            hint = stringResource(id = R.string.auth_second_auth_name),
            isError = name.error,
            singleLine = true,
        )

        BaseInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.main_space_3))
                .padding(horizontal = dimensionResource(id = R.dimen.main_space_3)),
            text = email.text,
            onTextChange = onEmailTextChange,
            hint = stringResource(id = R.string.auth_second_auth_email),
            isError = email.error,
            singleLine = true,
        )

        // Zero base height with weight 1f makes this spacer take all leftover vertical space,
        // which pushes the button and the consent text to the bottom of the column.
        Spacer(modifier = Modifier.height(0.dp).weight(1f))

        RedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.main_space_5)),
            state = confirmButtonState,
            onClick = onConfirmClick,
        )

        // The whole text is one click target. Setting indication to null removes the press ripple,
        // and the remembered interaction source persists across recompositions.
        HtmlText(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.main_space_4))
                .padding(horizontal = dimensionResource(id = R.dimen.main_space_3))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onPolicyClick,
                ),
            text = stringResource(id = R.string.auth_auhorization_sopd),
            textAlign = TextAlign.Center,
        )

        // Keeps a fixed 40 dp gap below the consent text, independent of the dimension resources
        // used above.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * The context must be a BaseAppComposeActivity; any other host throws ClassCastException.
 */
private fun showToast(context: Context, message: String) {
    (context as BaseAppComposeActivity).showToast(message)
}

/**
 * AuthActivity is started before finishing so the launch uses the still-live activity context. The
 * finish then runs with any exit transition, and the cast requires a BaseAppComposeActivity host.
 */
private fun navigateBack(context: Context) {
    context.startActivity(AuthActivity.makeIntent(context))
    (context as BaseAppComposeActivity).supportFinishAfterTransition()
}

private fun onSuccess(navController: androidx.navigation.NavController) {
    // Removes this screen from the navigation back stack, returning to the destination below it.
    navController.popBackStack()
}

private fun showSOPD(navController: androidx.navigation.NavController, text: String) {
    // Wraps the text in the destination's args object and passes it as a Bundle together with the
    // route.
    navController.navigate(SOPDScreenDestination.route, SOPDScreenDestination.SOPDScreenArgs(text).toArgumentsBundle())
}
