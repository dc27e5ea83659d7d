/*
 * Shows a bottom sheet with two choices: dial a number supplied by the view model, or open a form
 * to request a call. Clicks go to the view model, which answers with actions. The screen observes
 * those actions and either opens the system dialer or replaces this sheet with the form
 * destination.
 */
package ru.bravilor.presentation.search.dialog.call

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
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.RequireCallScreenDestination

@Suppress("ModifierRequired")
@Composable
fun CallToMeScreen(
    navController: NavController,
    model: CallToMeDialogViewModel = koinViewModel()
) {
    // Captured during composition so the action handler below can start the dialer with it.
    val context = LocalContext.current
    BottomSheetShapeLayoutWithTopInsets({
        CallToMeContent(
            onCallToClick = model::onCallToClick,
            onCallToMeClick = model::onCallToMeClick
        )
    })
    // The when is exhaustive over the sealed Action type, so each new action needs a branch here,
    // and each action leads to exactly one side effect.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is CallToMeDialogViewModel.Action.Dial -> context.dial(action.number)
            CallToMeDialogViewModel.Action.OpenCallToMeForm -> navController.openCallToMeForm()
        }
    }
}

@Composable
private fun CallToMeContent(
    onCallToClick: () -> Unit,
    onCallToMeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.margin_default))
                .padding(horizontal = dimensionResource(id = R.dimen.margin_default)),
            text = stringResource(id = R.string.select_action),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
        // The first choice leads to Dial once the number is fetched, and the second leads to
        // OpenCallToMeForm.
        SimpleChoiceItem(
            title = stringResource(id = R.string.call_yourself),
            onClick = onCallToClick
        )
        Divider()
        SimpleChoiceItem(
            title = stringResource(id = R.string.call_from_pn),
            onClick = onCallToMeClick
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

private fun Context.dial(number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
    // no call permission is needed; if no app can handle it, startActivity throws and the tap
    // simply has no effect.
    try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    } catch (ex: Exception) {
        // do nothing
    }
}

private fun NavController.openCallToMeForm() {
    // Removing this sheet first makes the form replace it, so going back from the form returns to
    // the screen beneath rather than to the sheet.
    popBackStack()
    navigate(RequireCallScreenDestination.route)
}
