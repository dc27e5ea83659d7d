/*
 * Shows the user's discounts from DiscountsViewModel. A null state draws nothing and a loading
 * state draws a preloader. An error gives a retry layout, and data gives certificates, category
 * tabs and the chosen category's discounts. Taps go to the view model, which answers with actions
 * this screen carries out: going back, opening a file, opening a discount's info on the outer
 * graph, or showing a message. A broadcast receiver, alive only while the screen is composed,
 * passes finished downloads back to the view model so it can open the file.
 */
package ru.bravilor.presentation.profile.discounts

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.profile.DiscountInfoScreenDestination
import ru.bravilor.presentation.profile.discounts.DiscountsViewModel.Action
import ru.bravilor.presentation.profile.discounts.DiscountsViewModel.State
import ru.bravilor.presentation.profile.discounts.model.ActiveDiscountCertificate
import ru.bravilor.presentation.profile.discounts.model.PromoItemModel
import ru.bravilor.presentation.utils.Boast

/**
 * Personal discounts: the user's certificates, the category tabs and the discounts of the chosen
 * category. A discount opens its card as a bottom sheet of the outer graph.
 */
@Composable
fun DiscountsScreen(
    navController: NavController,
    globalNavController: NavController,
    viewModel: DiscountsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Starts as null, so the body draws nothing until the view model's first state arrives.
    val state by viewModel.viewStates.collectAsState(initial = null)

    // A finished certificate download is opened through the view model.
    DisposableEffect(Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing download id arrives as -1 and a null intent as null; both reach the
                // view model unchanged.
                viewModel.openDownloadedDocument(intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
            }
        }
        // Registered once when the screen enters composition, because the effect's key is Unit and
        // never changes.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        // Unregistering on dispose pairs with the registration above, so the receiver does not
        // outlive the screen.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // Going back pops the screen's own navController, while promo info opens on
    // globalNavController, the outer graph. OpenFile starts a viewer for the given uri and type,
    // with a read grant so that app can open a content uri it does not own.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            Action.GoBack -> navController.popBackStack()
            is Action.OpenFile -> context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(action.uri, action.type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
            is Action.OpenPromoInfo -> globalNavController.navigate(
                DiscountInfoScreenDestination.route,
                DiscountInfoScreenDestination.DiscountInfoScreenArgs(action.item).toArgumentsBundle()
            )
            is Action.ShowMessage -> Boast.makeText(context, action.message, Toast.LENGTH_LONG).show()
        }
    }

    Scaffold(
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.menu_personal_discounts),
                onNavArrowClick = viewModel::onBackClick
            )
        },
        containerColor = PNTheme.colors.white
    ) { pv ->
        val modifier = Modifier.padding(top = pv.calculateTopPadding())
        // A null state falls to the else branch and draws nothing. The error layout retries
        // through getData and gets no onBackClick here.
        when (val type = state?.type) {
            is State.Type.Data -> DiscountsContent(
                data = type,
                onCertificateClick = viewModel::onCertificateClick,
                onCategoryClick = viewModel::onCategoryClick,
                onDiscountClick = viewModel::onDiscountPromoClick,
                modifier = modifier
            )
            is State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::getData,
                modifier = modifier
            )
            State.Type.Loading -> Preloader(modifier)
            else -> Unit
        }
    }
}

@Composable
private fun DiscountsContent(
    data: State.Type.Data,
    onCertificateClick: (ActiveDiscountCertificate) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onDiscountClick: (PromoItemModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val padding = dimensionResource(R.dimen.default_spacing)
    // The empty message appears only when there are neither certificates nor discounts. The check
    // uses discounts, not selectedDiscounts, so a category with no items still shows the list.
    if (data.certificates.isEmpty() && data.discounts.isEmpty()) {
        Column(modifier = modifier.fillMaxWidth().padding(padding)) {
            Text(text = stringResource(R.string.no_discounts_title), style = PNTheme.typography.title2bold, color = PNTheme.colors.black87)
            Text(text = stringResource(R.string.no_discounts_subtitle), style = PNTheme.typography.bodyReg, color = PNTheme.colors.gray700)
        }
        // Returning here leaves the list out entirely, so nothing else is drawn.
        return
    }
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // Modifier order matters here. The first padding spaces the card from its neighbors, the
        // border and the click area then cover the card itself, and the second padding insets the
        // text inside the border.
        items(data.certificates) { cert ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding, vertical = 8.dp)
                    .border(1.dp, PNTheme.colors.gray300, PNTheme.shapes.mediumRoundShape)
                    .clickable { onCertificateClick(cert) }
                    .padding(padding)
            ) {
                Text(text = stringResource(R.string.discounts_cert_description), style = PNTheme.typography.captionMed, color = PNTheme.colors.gray700)
                Text(text = cert.name, style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
                // An empty expireDate hides the line instead of leaving a blank row.
                if (cert.expireDate.isNotEmpty()) {
                    Text(text = cert.expireDate, style = PNTheme.typography.captionMed, color = PNTheme.colors.gray700)
                }
            }
        }
        // The same spacer separates the certificates from the tabs and, below, the tabs from the
        // discounts.
        item(content = discountsSpacerItem)
        item {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(horizontal = padding)
            ) {
                // Each tab reads as title, space, count; for example, title A with count 3 shows
                // as A 3. Selection only changes colors here, and the tapped index goes to the
                // view model, which decides the selected category.
                itemsIndexed(data.categories) { index, category ->
                    Text(
                        text = "${category.title} ${category.count}",
                        style = PNTheme.typography.bodySebold,
                        color = if (category.isSelected) PNTheme.colors.white else PNTheme.colors.black87,
                        modifier = Modifier
                            .background(
                                if (category.isSelected) PNTheme.colors.mainRed else PNTheme.colors.gray200,
                                PNTheme.shapes.mediumRoundShape
                            )
                            .clickable { onCategoryClick(index) }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    )
                }
            }
        }
        item(content = discountsSpacerItem)
        // Only the chosen category's discounts are listed. Each row shows a 48 dp logo beside the
        // name and a red action line, and the whole row is clickable.
        items(data.selectedDiscounts) { item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDiscountClick(item) }
                    .padding(horizontal = padding, vertical = 8.dp)
            ) {
                Image(
                    painter = rememberAsyncImagePainter(item.logo),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp)
                )
                // The text column starts 12 dp after the logo, and the row centers logo and text
                // vertically.
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    Text(text = item.name, style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
                    Text(text = item.action, style = PNTheme.typography.bodyReg, color = PNTheme.colors.mainRed)
                }
            }
        }
    }
}
