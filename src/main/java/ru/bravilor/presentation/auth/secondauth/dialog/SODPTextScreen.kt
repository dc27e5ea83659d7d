/*
 * Builds a full-width column showing a back button, a centred offer title, a personal-data heading
 * and a PDF loaded from the given url. The back button pops the navigation stack, and the column's
 * height is capped at the screen height minus the status bar inset.
 */
package ru.bravilor.presentation.auth.secondauth.dialog

import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.PDFViewer
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
internal fun SOPDTextScreen(
    url: String,
    navController: NavController
) {
    val configuration = LocalConfiguration.current

    // Window insets padding, subtracted from the screen height to limit the content height
    val insetsPadding = WindowInsets.statusBars.asPaddingValues()
    // With screenHeightDp of 800 and a 24dp top inset, the column may grow to at most 776dp, so it
    // stays below the status bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                max = configuration.screenHeightDp.dp - insetsPadding.calculateTopPadding()
            )
            .scrollable(rememberScrollState(), Orientation.Vertical)
    ) {
        // A Box lets the back button sit at the start and the title sit in the centre of the same
        // row, so the title is centred on the full width whatever the button's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                .padding(top = dimensionResource(id = R.dimen.padding_medium))
        ) {
            // Popping the back stack removes this destination, returning to whatever screen the
            // NavController holds below it.
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier.align(Alignment.CenterStart),
                content = SODPTextScreenIconLambda
            )

            Text(
                text = stringResource(id = R.string.dialog_offer_title),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                style = PNTheme.typography.headlineSemibold,
                color = PNTheme.colors.black87,
                textAlign = TextAlign.Center,
            )
        }

        // The section heading spans the full width with medium horizontal padding, matching the
        // header row above it.
        Text(
            text = stringResource(id = R.string.dialog_offer_personal_data_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.padding_small))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87,
        )

        // The url is passed to PDFViewer unchanged, so it decides how the document is loaded and
        // shown.
        PDFViewer(url)

        // A fixed 40dp gap closes the column below the document.
        Spacer(
            modifier = Modifier.height(40.dp),
        )
    }
}
