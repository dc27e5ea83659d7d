/*
 * Shows the concession documents to sign with a sign button, or an error layout, or a shimmer
 * skeleton, depending on the current state type from the view model. The screen collects state
 * from viewStates and one-off actions from viewActions. The view model decides what happens, and
 * the composable only routes each action to a private navigation helper. A document click sends
 * its id to onDocumentClick, and the resulting OpenDocument action navigates on bsNavController.
 * Going back and opening the sign screen use navController. The view model is obtained from Koin
 * with params as its construction parameter.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.docs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.notice.Notice
import ru.bravilor.presentation.base.compose.elements.notice.NoticeUi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.attachments.AttachItem
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.ConcessionDocumentTextScreenDestination
import ru.bravilor.presentation.myobjects.SignConcessionScreenDestination
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.DocumentUi

/**
 * Lazy-list item content that shows the success notice with the sign-documents text. It is typed
 * for LazyItemScope so it can be passed directly as an item's content lambda.
 */
internal val signDocsNoticeItem: (@Composable LazyItemScope.() -> Unit) = {
	Notice(NoticeUi(
		stringResource(R.string.concession_sign_docs_notice_text),
		NoticeUi.Type.SUCCESS))
}

@Composable
fun SignConcessionDocumentsScreen(
    navController: NavController,
    bsNavController: NavController,
    params: SignConcessionDocumentsViewModel.InitParams,
    model: SignConcessionDocumentsViewModel = koinViewModel(parameters = { parametersOf(params) }),
) {
    // Starts as null, so until the first state arrives the when below falls to its else branch and
    // shows the loading skeleton.
    val state by model.viewStates.collectAsState(initial = null)
    val viewActions = model.viewActions
    // GoBack and OpenSign navigate on the main navController, while OpenDocument opens on
    // bsNavController.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is SignConcessionDocumentsViewModel.Action.GoBack -> {
                navigateBack(navController)
            }
            is SignConcessionDocumentsViewModel.Action.OpenDocument -> openDocument(bsNavController, action.title, action.url)
            is SignConcessionDocumentsViewModel.Action.OpenSign -> {
                openSignScreen(navController, action.flatParams)
            }
        }
    }
    Scaffold(
        topBar = {
            SimpleToolbar(stringResource(R.string.concession_title), model::onBackPressed)
        },
    ) { pv ->
        when (val type = state?.type) {
            is SignConcessionDocumentsViewModel.State.Type.Data -> ConcessionDocumentsToSignContent(
                type.documents,
                model::onDocumentClick,
                model::onSignClick,
                type.signButton,
                Modifier.padding(top = pv.calculateTopPadding()),
            )
            is SignConcessionDocumentsViewModel.State.Type.Error -> ErrorLayout(
                type.title,
                type.subtitle,
                type.buttonText,
                modifier = Modifier.padding(top = pv.calculateTopPadding()),
                imageRes = type.imageRes,
                onButtonClick = model::retry,
                onBackClick = model::onBackPressed,
            )
            is SignConcessionDocumentsViewModel.State.Type.Loading -> DocumentsToSignLoading(Modifier.padding(top = pv.calculateTopPadding()))
            else -> DocumentsToSignLoading(Modifier.padding(top = pv.calculateTopPadding()))
        }
    }
}

/**
 * Pops the current entry from the main navigation stack.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * Navigates by route to the document text screen, with title and url packed into the destination's
 * argument bundle on the controller passed in, which is bsNavController here.
 */
private fun openDocument(
    navController: NavController,
    title: String,
    url: String,
) {
    val concessionDocumentTextScreenDestination = ConcessionDocumentTextScreenDestination
    val navArgs = ConcessionDocumentTextScreenDestination.ConcessionDocumentTextScreenArgs(title, url)
    navController.navigate(concessionDocumentTextScreenDestination.route, navArgs.toArgumentsBundle())
}

/**
 * Opens the signing screen and carries the flat parameters from the OpenSign action as route
 * arguments.
 */
private fun openSignScreen(
    navController: NavController,
    flatParams: ConcessionFlatParams,
) {
    val signConcessionScreenDestination = SignConcessionScreenDestination
    val navArgs = SignConcessionScreenDestination.SignConcessionScreenArgs(flatParams)
    navController.navigate(signConcessionScreenDestination.route, navArgs.toArgumentsBundle())
}

@Composable
private fun ConcessionDocumentsToSignContent(
    documents: List<DocumentUi>,
    onDocumentClick: (String) -> Unit,
    onSignClick: () -> Unit,
    buttonState: ButtonState,
    modifier: Modifier = Modifier,
) {
    // The box lets the sign button sit on top of the bottom of the list instead of below it.
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            // extra bottom space keeps the last document above the sign button
            contentPadding = PaddingValues(
                top = dimensionResource(R.dimen.screen_vertical_padding_4x),
                start = dimensionResource(R.dimen.screen_vertical_padding_4x),
                end = dimensionResource(R.dimen.screen_vertical_padding_4x),
                bottom = 100.dp,
            ),
        ) {
            // This spacer adds to the content padding's top, so the first document starts two 4x
            // paddings down, plus its own item padding.
            item {
                val value = dimensionResource(R.dimen.screen_vertical_padding_4x)
                Spacer(modifier = Modifier.height(value))
            }
            // Each row passes the document's id, not its position, to the click handler.
            items(documents) { document ->
                AttachItem(
                    document.attachmentUi,
                    { onDocumentClick(document.id) },
                    Modifier.padding(top = dimensionResource(R.dimen.item_vertical_padding)),
                )
            }
        }
        // buttonState comes unchanged from the Data state, and a click calls onSignClick, which
        // the view model answers with OpenSign.
        RedButton(
            buttonState,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.screen_vertical_padding_4x))
                .padding(horizontal = dimensionResource(R.dimen.item_vertical_padding)),
            onSignClick,
        )
    }
}

@Composable
private fun DocumentsToSignLoading(modifier: Modifier = Modifier) {
    // ShimmerBounds.View keeps the shimmer sweep within this composable's own bounds.
    val shimmerInstance = rememberShimmer(ShimmerBounds.View)
    // The skeleton is one 150dp block followed by two 70dp blocks, each after a 4x spacer, all
    // shimmering together through the modifier on the column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PNTheme.colors.white)
            .shimmer(shimmerInstance),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.screen_vertical_padding_4x)))
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.screen_vertical_padding_4x))
                .fillMaxWidth()
                .height(150.dp)
                .background(PNTheme.colors.gray0, PNTheme.shapes.mediumRoundShape),
        )
        // The repeat count sets how many short placeholder rows appear under the tall block.
        repeat(2) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.screen_vertical_padding_4x)))
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.screen_vertical_padding_4x))
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(PNTheme.colors.gray0, PNTheme.shapes.mediumRoundShape),
            )
        }
    }
}
