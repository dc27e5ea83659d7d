/*
 * Shows a decoration screen backed by a Koin-provided DecorationViewModel built from the id and
 * title. The view model emits states that the public composable renders as a spinner, an error
 * layout with retry, or a scrollable list. The private overload draws that list: a description
 * that expands from four lines on tap, a toggle label, one cropped image per string, and a closing
 * icon. Back presses from the toolbar or the error layout go through the view model, which answers
 * with a GoBack action that pops the navigation stack.
 */
package ru.bravilor.presentation.flat.card.decoration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Bottom gap item of the decoration list
private val DecorationContentLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(30.dp))
}

@Composable
fun DecorationContent(
    id: Int,
    title: String,
    navController: NavController,
) {
    // Koin applies these InitParams only when it first creates the view model for this owner; a
    // retained instance keeps its original id and title.
    val viewModel = koinViewModel<DecorationViewModel> {
        parametersOf(DecorationViewModel.InitParams(id, title))
    }
    val context = LocalContext.current
    // Loading is the starting value until the state flow emits, so the spinner is always drawn
    // first.
    val state by viewModel.viewStates.collectAsState(
        DecorationViewModel.State(DecorationViewModel.State.Type.Loading)
    )
    // GoBack is the only action handled; the view model just signals navigation and this
    // composable performs it.
    viewModel.viewActions.observeWithLifecycle {
        when (it) {
            DecorationViewModel.Action.GoBack -> navigateBack(navController)
        }
    }
    Scaffold(
        topBar = {
            SubtitleToolbar(
                title = title,
                subtitle = stringResource(R.string.decoration_toolbar_subtitle),
                onBack = viewModel::onBackClick
            )
        }
    ) { pv ->
        pv.calculateTopPadding()
        // The error branch retries by calling getDecoration again, and its back button shares
        // onBackClick with the toolbar.
        when (val type = state.type) {
            is DecorationViewModel.State.Type.Data -> {
                // The flag is remembered inside the Data branch, so if the state moves to Loading
                // or Error and back, the description starts collapsed again.
                val isExpandedDescription = remember { mutableStateOf(false) }
                DecorationContent(type.description, type.images, isExpandedDescription)
            }
            is DecorationViewModel.State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::getDecoration,
                onBackClick = viewModel::onBackClick
            )
            DecorationViewModel.State.Type.Loading -> Preloader()
        }
    }
}

/**
 * Pops one destination and ignores the Boolean that popBackStack returns.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

@Composable
private fun DecorationContent(description: String, images: List<String>, expanded: MutableState<Boolean>) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // While collapsed the description stops at 4 lines; once expanded is true,
            // Int.MAX_VALUE lifts the limit.
            Text(
                text = description,
                style = PNTheme.typography.longTextReg,
                color = PNTheme.colors.gray700,
                maxLines = if (expanded.value) Int.MAX_VALUE else 4,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_x3))
                    .padding(top = dimensionResource(id = R.dimen.margin_x4))
            )
        }
        item {
            // The label reads show_more while collapsed and more_collapse while expanded, driven
            // by the same state as the description.
            Text(
                text = stringResource(if (expanded.value) R.string.more_collapse else R.string.show_more),
                style = PNTheme.typography.subheadlineBold,
                color = PNTheme.colors.mainRed,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_x3),
                        end = dimensionResource(id = R.dimen.margin_x3),
                        bottom = dimensionResource(id = R.dimen.margin_x3),
                    )
                    .clickable {
                        // Writing the shared MutableState recomposes both text items, so the line
                        // limit and the label switch together.
                        expanded.value = !expanded.value
                    }
            )
        }
        // Each string goes to Coil, which loads it asynchronously; images get a fixed 200 dp
        // height and are cropped to fill the width, so sources with another aspect ratio lose
        // their edges.
        items(images) { image ->
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.margin_x4)),
            )
        }
        // The clip icon ends the list; a null content description marks it as decorative for
        // accessibility services.
        item {
            Icon(
                painter = painterResource(R.drawable.ic_clip),
                contentDescription = null,
            )
        }
    }
}
