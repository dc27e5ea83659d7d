/*
 * Shows a titled screen that renders a PDF from a URL and overlays an error layout or a shimmer
 * placeholder, depending on the current state's type. The view model is built through Koin with
 * the title and url as init params. Its viewStates are collected as Compose state, while its
 * one-shot viewActions are observed with the lifecycle owner, and GoBack pops the back stack.
 * Retry and back clicks in the error layout go back to the view model.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.documenttext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.pdfviewlib.VerticalPDFReader
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.base.compose.observeWithLifecycle

@Composable
fun ConcessionDocumentTextScreen(
    navController: NavController,
    title: String,
    url: String,
    model: ConcessionDocumentTextViewModel = koinViewModel(parameters = {
        parametersOf(ConcessionDocumentTextViewModel.InitParams(title, url))
    }),
) {

    // The initial value is null, so nothing but the top bar is drawn until the first state
    // arrives; both the reader block and the type switch treat null as empty.
    val state by model.viewStates.collectAsState(initial = null)

    val viewActions = model.viewActions
    val lifecycleOwner = LocalLifecycleOwner.current

    // Actions are observed apart from the state, with STARTED as the minimum lifecycle state, so a
    // one-shot GoBack leads to a single navigation call rather than being redrawn like state.
    viewActions.observeWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) {
        when (it) {
            is ConcessionDocumentTextViewModel.Action.GoBack -> navigateBack(navController = navController)
        }
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            Text(
                text = title,
                modifier = Modifier
                    .background(PNTheme.colors.white)
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.padding_smedium),
                        horizontal = dimensionResource(id = R.dimen.padding_medium),
                    ),
                color = PNTheme.colors.black87,
                textAlign = TextAlign.Center,
                style = PNTheme.typography.headlineSemibold,
            )

        },
    ) { padding ->
        val type = state?.type
        // The reader is drawn for any non-null state, including Error and Loading, and those
        // overlays are emitted after it so they draw over it.
        if(state!= null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = padding.calculateTopPadding())
                    .background(PNTheme.colors.white)
            ) {
                // The !! holds because of the null check just above; the delegated state is read
                // again here rather than smart cast.
                VerticalPDFReader(
                    state!!.urlState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(PNTheme.colors.white)
                )
            }
        }

        // The local type val is used instead of state?.type so the Error branch can smart cast and
        // read its fields.
        when (type) {
            is ConcessionDocumentTextViewModel.State.Type.Error -> {

                ErrorLayout(
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    modifier = Modifier.padding(top = padding.calculateTopPadding()),
                    imageRes = type.imageRes,
                    onButtonClick = model::retry,
                    onBackClick = model::onBackPressed,
                )
            }

            // Unlike the reader and error layout, the shimmer does not apply the scaffold's top
            // padding.
            ConcessionDocumentTextViewModel.State.Type.Loading -> {
                TextLoading()
            }
            // Data and null add nothing, leaving only the reader, if a state exists.
            ConcessionDocumentTextViewModel.State.Type.Data, null -> {
            }
        }
    }
}

@Composable
private fun TextLoading(
    modifier: Modifier = Modifier,
) {
    // ShimmerBounds.View limits the shimmer animation to this composable's own bounds.
    val shimmerInstance = rememberShimmer(ShimmerBounds.View)
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PNTheme.colors.white)
            .shimmer(shimmerInstance),
        contentAlignment = Alignment.Center,
    ) {
        // Placeholder block shown under the shimmer while the document loads
        Box(
            modifier = modifier
                .padding(16.dp)
                .fillMaxSize()
                .background(PNTheme.colors.gray300)
        )
    }
}

private fun navigateBack(navController: NavController) {
    // popBackStack's result is ignored, so an empty back stack leaves the screen in place.
    navController.popBackStack()
}
