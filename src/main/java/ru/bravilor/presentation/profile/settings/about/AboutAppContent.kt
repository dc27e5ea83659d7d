/*
 * Renders the settings "about app" screen and turns the view model's one-shot actions into Android
 * intents. AboutAppScreen collects the model's state for the version text and forwards each click
 * to one model method. The model replies through viewActions, which the screen dispatches to the
 * private Context helpers at the end. AboutAppContent and its button composables take only strings
 * and callbacks, so the preview can render them without a model. When no activity can handle a
 * link or rate intent, the launch is dropped silently.
 */
package ru.bravilor.presentation.profile.settings.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.BuildConfig
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbarOld
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Lays out a scaffold with a toolbar, then the button list and the version footer. Each callback
 * is passed unchanged to exactly one element: onNavArrowClick goes to the toolbar and the rest go
 * to one button each.
 */
@Composable
private fun AboutAppContent(
    versionText: String,
    onNavArrowClick: () -> Unit,
    onRateClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onPersonalDataClick: () -> Unit,
    onShareClick: () -> Unit,
    onDeveloperClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            SimpleToolbarOld(
                stringResource(R.string.about_app_title),
                onNavArrowClick,
            )
        },
    ) { paddingValues ->
        paddingValues.calculateTopPadding()
        // SpaceBetween in a full-size column keeps the button group at the top and pushes the
        // footer to the bottom, and the bottom padding keeps the footer off the screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = dimensionResource(R.dimen.default_indent)),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column {
                InfoButton(
                    title = stringResource(R.string.about_app_rate_title),
                    onClick = onRateClick,
                )
                InfoButton(
                    title = stringResource(R.string.about_app_agreement_title),
                    onClick = onAgreementClick,
                )
                InfoButton(
                    title = stringResource(R.string.about_app_personal_data_title),
                    onClick = onPersonalDataClick,
                )
                // The share entry uses its own composable, so it sits last without an arrow or
                // divider, centred and in the primary colour.
                ShareButton(
                    title = stringResource(R.string.about_app_share_title),
                    onClick = onShareClick,
                )
            }
            VersionFooter(
                versionText = versionText,
                onDeveloperClick = onDeveloperClick,
            )
        }
    }
}

/**
 * A full-width clickable row of fixed height, with the title at the start and an arrow at the end.
 * Long titles are cut to one line with an ellipsis, and the Divider below separates stacked
 * entries.
 */
@Composable
private fun InfoButton(
    title: String,
    onClick: () -> Unit,
) {
    // Providing LocalIndication here makes the clickable modifier inside draw a gray ripple
    // instead of the default indication.
    CompositionLocalProvider(LocalIndication provides ripple(color = colorResource(R.color.gray))) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.info_button_height))
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_indent)),
                    color = colorResource(R.color.black),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PNTheme.typography.bodyReg,
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = stringResource(R.string.arrow_description),
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_indent)),
                    colorFilter = ColorFilter.tint(colorResource(R.color.gray_icon)),
                )
            }
            Divider()
        }
    }
}

/**
 * Uses the same height as InfoButton so it lines up with the list, but centres its text and uses a
 * primary-coloured ripple.
 */
@Composable
private fun ShareButton(
    title: String,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(LocalIndication provides ripple(color = colorResource(R.color.primary))) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.info_button_height))
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_indent)),
                color = colorResource(R.color.primary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PNTheme.typography.bodyReg,
            )
        }
    }
}

/**
 * Stacks the version line above the developer credit. Only the credit row is clickable, and
 * wrapContentHeight limits its ripple to the height of its text.
 */
@Composable
private fun VersionFooter(
    versionText: String,
    onDeveloperClick: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                text = versionText,
                color = colorResource(R.color.gray),
                textAlign = TextAlign.Center,
            )
        }
        // Both credit texts sit inside one clickable row, so tapping either the label or the name
        // triggers onDeveloperClick.
        CompositionLocalProvider(LocalIndication provides ripple(color = colorResource(R.color.primary))) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = onDeveloperClick),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(R.string.about_app_developer_label),
                    color = colorResource(R.color.gray_text),
                )
                // Puts a fixed 5 dp gap between the label and the developer name.
                Spacer(Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.about_app_developer_name),
                    color = colorResource(R.color.primary),
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
/**
 * Passes no-op callbacks and a fixed version string, which works because AboutAppContent has no
 * model dependency.
 */
@Composable
private fun Preview() {
    AboutAppContent(
        onNavArrowClick = {},
        onRateClick = {},
        onAgreementClick = {},
        onPersonalDataClick = {},
        onShareClick = {},
        onDeveloperClick = {},
        versionText = "test version",
    )
}

/**
 * Wires the stateless content to AboutViewModel, which Koin supplies unless a model is passed in.
 * Clicks go to the model, and navigation or intents run only when the model emits an action.
 */
@Composable
fun AboutAppScreen(
    navController: NavController,
    model: AboutViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    // The initial value is null, so state stays null until the first emission from viewStates.
    val state by model.viewStates.collectAsState(initial = null)
    // Maps each emitted action to one helper. GoBack is matched by equality, not with is, because
    // the branch names it directly.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is AboutViewModel.Action.Rate -> context.rateApp(
                action.rateUrlMain,
                action.rateUrlAlternate
            )

            is AboutViewModel.Action.OpenUserAgreement -> context.openUrl(action.url)
            is AboutViewModel.Action.OpenPersonalData -> context.openUrl(action.url)
            is AboutViewModel.Action.ShareApp -> context.share(action.title, action.url)
            is AboutViewModel.Action.OpenDeveloperInfo -> context.openDeveloperInfo(action.url)
            AboutViewModel.Action.GoBack -> navigateBack(navController)
        }
    }

    // The version text shows only when the state type is Data. A null state or any other type
    // yields an empty string, which leaves the footer line blank.
    AboutAppContent(
        versionText = (state?.type as? AboutViewModel.State.Type.Data)?.versionText.orEmpty(),
        onNavArrowClick = { model.onArrowClick() },
        onRateClick = { model.onRateClick() },
        onAgreementClick = { model.onUserAgreementClick() },
        onPersonalDataClick = { model.onPersonalDataClick() },
        onShareClick = { model.onShareButtonClick() },
        onDeveloperClick = { model.onDeveloperClick() },
    )
}

/**
 * Delegates to navigateUp, which moves to the parent of the current destination.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}

/**
 * Opens the URL with ACTION_VIEW. If no activity handles it, ActivityNotFoundException is caught
 * and nothing happens. Other exceptions still propagate.
 */
private fun Context.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (ignored: ActivityNotFoundException) {
    }
}

/**
 * Tries the main URL first and falls back to the alternate only when no activity can handle the
 * main one. If neither resolves, the call does nothing.
 */
private fun Context.rateApp(main: String, alternate: String) {
    try {
        startActivity(rateIntentForUrl(main))
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(rateIntentForUrl(alternate))
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}

/**
 * Appends the app id as a query parameter. For a url "x", the parsed URI becomes "x?id=" followed
 * by BuildConfig.APPLICATION_ID. The url is expected to carry no query of its own, since the id
 * follows a literal "?".
 */
private fun rateIntentForUrl(url: String) =
    Intent(
        Intent.ACTION_VIEW,
        Uri.parse(String.format("%s?id=%s", url, BuildConfig.APPLICATION_ID))
    )
        .apply {
            // NO_HISTORY keeps the launched activity out of the history stack once the user leaves
            // it. MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task instead of
            // reusing an existing one.
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }

/**
 * Sends the URL as plain text through a chooser that shows title as its heading. Unlike openUrl
 * and rateApp, this launch has no catch.
 */
private fun Context.share(title: String, url: String) {
    startActivity(
        Intent.createChooser(
            Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            },
            title
        )
    )
}

/**
 * Opens the URL in a Custom Tab with the builder's default settings. No exception is caught here
 * either.
 */
private fun Context.openDeveloperInfo(url: String) {
    CustomTabsIntent.Builder().build()
        .launchUrl(this, Uri.parse(url))
}
