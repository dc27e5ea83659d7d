/*
 * Shows one discount offer in a bottom sheet built from the state its view model emits, and turns
 * the view model's one-off actions into a dialer, a mail app, a browser, a toast or a step back.
 * Koin creates the view model with the shown item as its parameter. Every tap is forwarded to the
 * view model rather than handled here, and the view model answers through viewActions, which the
 * block at the end carries out. Until the first state arrives the sheet draws nothing.
 */
package ru.bravilor.presentation.profile.discounts.dialog

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.discounts.model.PromoItemModel

/**
 * The sheet of one discount offer: its name, action, description, promo code and contacts; the
 * button opens the offer's first site.
 */
@Composable
fun DiscountInfoScreen(
    item: PromoItemModel,
    navController: NavController,
    model: DiscountDialogViewModel = koinViewModel { parametersOf(item) },
) {
    val context = LocalContext.current
    // The start value is null and let skips it, so the sheet is composed only once the view model
    // has emitted a state.
    model.viewStates.collectAsState(null).value?.let { state ->
        BottomSheetShapeLayoutWithTopInsets({
            LazyColumn(Modifier.fillMaxWidth().background(PNTheme.colors.white).padding(16.dp)) {
                titleItem()
                item { Text(state.name, style = PNTheme.typography.title2bold, color = PNTheme.colors.black87) }
                item { Text(state.action, color = PNTheme.colors.black87) }
                item { Text(state.description, color = PNTheme.colors.black87) }
                spacerItem()
                item {
                    // The row shows the hint, ": " and the code, but a tap passes only the raw
                    // code to the view model.
                    Text(stringResource(R.string.discounts_promo_code_hint) + ": " + state.promoCode,
                        Modifier.clickable { model.onCodeCopied(state.promoCode) })
                }
                item { Text(state.phone, Modifier.clickable { model.onPhoneClick(state.phone) }) }
                item { Text(state.email, Modifier.clickable { model.onEmailClick(state.email) }) }
                // Each site gets its own clickable row in list order, so an empty list adds no
                // rows and leaves no gap.
                items(state.sites) { Text(it, Modifier.clickable { model.onLinkClick(it) }) }
                dividerItem()
                item {
                    RedButton(ButtonState(stringResource(R.string.discounts_go_to_site)),
                        onClick = model::onButtonClick)
                }
            }
        })
    }
    // Each action is handled once here. Dial uses ACTION_DIAL, which opens the dialer with the
    // number filled in but places no call. SendMail uses ACTION_SENDTO with a mailto: URI, so only
    // mail apps are offered.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is DiscountDialogViewModel.Action.GoBack -> navController.popBackStack()
            is DiscountDialogViewModel.Action.Dial ->
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.number)))
            is DiscountDialogViewModel.Action.SendMail ->
                context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + action.email)))
            is DiscountDialogViewModel.Action.OpenSite ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.site)))
            is DiscountDialogViewModel.Action.ShowToast ->
                Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
        }
    }
}
