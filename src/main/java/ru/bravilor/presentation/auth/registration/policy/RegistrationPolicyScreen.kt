/*
 * Renders the consent-policy step of registration from the view model's state. It shows a shimmer
 * placeholder while loading, the policy as HTML or as a PDF once loaded, or an error layout with
 * retry and back actions. State flows one way from RegistrationPolicyViewModel, and the close and
 * back taps go back to it as calls. The view model answers with a GoBack action, which this screen
 * turns into popping the navigation stack to the route it was given. Leaving the screen therefore
 * happens only after the view model emits that action, not directly from the button.
 */
package ru.bravilor.presentation.auth.registration.policy

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.PDFViewer
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Image with its content description, shown on the registration policy screen.
internal val registrationPolicyImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_bsclose_button),
        contentDescription = stringResource(id = R.string.close),
    )
}

/**
 * prevScreenRoute names the destination to return to when the view model asks to leave; if no
 * entry with that route is on the back stack, popBackStack finds nothing to pop and the screen
 * stays.
 */
@Composable
fun RegistrationPolicyScreen(
    navController: NavController,
    prevScreenRoute: String,
    model: RegistrationPolicyViewModel = koinViewModel(),
) {
    // Starts as null before the first emission, so the first frame falls into the else branch
    // below and draws nothing.
    val viewStates by model.viewStates.collectAsState(null)
    val viewActions = model.viewActions
    // Actions arrive on a stream separate from state, and each GoBack received leads to one
    // navigation call.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is RegistrationPolicyViewModel.Action.GoBack -> {
                navigateBack(navController, prevScreenRoute)
            }
        }
    }
    // Copied into a local val so the when branches can smart-cast it and read each Type's fields;
    // the delegated viewStates property cannot be smart-cast.
    val mainType = viewStates?.type
    when (mainType) {
        is RegistrationPolicyViewModel.State.Type.Data -> PolicyContent(
            htmlText = mainType.htmlText,
            pdfUrl = mainType.url,
            onCloseClick = model::onBackClick,
        )
        is RegistrationPolicyViewModel.State.Type.Loading -> {
            PolicyLoading()
        }
        is RegistrationPolicyViewModel.State.Type.Error -> {
            // Retry goes through the view model, which publishes Loading again before the new
            // result, so this layout is replaced by the shimmer first.
            ErrorLayout(
                buttonText = mainType.buttonText,
                title = mainType.title,
                subtitle = mainType.subtitle,
                onButtonClick = { model.retry() },
                onBackClick = { model.onBackClick() },
                imageRes = mainType.imageRes,
            )
        }
        else -> {}
    }
}

private fun navigateBack(navController: NavController, prevScreenRoute: String) {
    // With inclusive set to false, prevScreenRoute itself stays on the stack and becomes visible,
    // while every entry above it, this screen included, is removed.
    navController.popBackStack(prevScreenRoute, false)
}

@Composable
private fun PolicyContent(
    htmlText: String?,
    pdfUrl: String?,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only HTML content makes the column scrollable; when only a PDF URL is present, the column
    // keeps the plain modifier.
    val local = if (htmlText != null) {
        // verticalScroll() offsets the content by the scroll state, so this column's children
        // move as the user drags.
        Modifier
            .verticalScroll(rememberScrollState())
    } else {
        Modifier
    }
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().then(local)
    ) {
        // The close button and the title share one Box, so the title is centred across the full
        // width while the button sits at the start edge on top of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen._16sdp))
                .padding(top = dimensionResource(R.dimen._16sdp)),
        ) {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                // With contentDescription null, screen readers get no label for this button's
                // icon.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            Text(
                text = stringResource(R.string.consent_policy),
                style = PNTheme.typography.headlineSemibold,
                color = PNTheme.colors.black87,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
            )
        }
        Text(
            text = stringResource(R.string.consent_policy_subtitle),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen._8sdp))
                .padding(horizontal = dimensionResource(R.dimen._16sdp))
        )
        // Both blocks would render if a state carried both values, but the view model fills only
        // one of them per load.
        htmlText?.let {
            HtmlText(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen._16sdp))
                .padding(top = dimensionResource(R.dimen._16sdp)),
                htmlText)
        }
        pdfUrl?.let {
            PDFViewer(it, modifier = Modifier.fillMaxWidth().wrapContentHeight())
        }
    }
}

@Composable
private fun PolicyLoading(modifier: Modifier = Modifier) {
    // Window bounds make the shimmer sweep relative to the whole window, so both placeholder boxes
    // animate as one surface.
    val shimmerInstance = rememberShimmer(ShimmerBounds.Window)
    Column(
        modifier = modifier.fillMaxWidth().fillMaxSize().shimmer(shimmerInstance),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(26.dp)
                .background(PNTheme.colors.gray0)
                .padding(horizontal = dimensionResource(R.dimen._16sdp))
                .padding(top = dimensionResource(R.dimen._16sdp))
        )
        // A zero height plus weight(1f) makes this box take all the column height left after the
        // 26 dp bar, filling the rest of the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .weight(1f)
                .background(PNTheme.colors.gray0)
                .padding(horizontal = dimensionResource(R.dimen._16sdp))
                .padding(top = dimensionResource(R.dimen._16sdp))
        )
    }
}
