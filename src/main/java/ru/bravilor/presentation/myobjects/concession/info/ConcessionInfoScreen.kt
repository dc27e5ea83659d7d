/*
 * Renders the concession information screen from a view model that Koin builds with the given init
 * params. The screen reads two streams from that view model: a state that picks between content,
 * shimmer loading and an error layout, and one-shot actions that show a toast, go back, or open
 * the document screens. User input goes back to the view model, which then emits the matching
 * action: system back, the toolbar arrow, the documents row, the load button and error retry. The
 * private helpers below pack action data into destination argument bundles for NavController.
 */
package ru.bravilor.presentation.myobjects.concession.info

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.concession.model.InfoLetterDomain
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.notice.Notice
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.LoadDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiModel
import ru.bravilor.presentation.myobjects.concession.init.BasePriceItem
import ru.bravilor.presentation.myobjects.concession.init.ConcessionLoading
import ru.bravilor.presentation.myobjects.concession.init.FlatShortInfo
import ru.bravilor.presentation.utils.Boast
import java.math.BigDecimal

/**
 * Entry composable for the screen; the view model default is resolved through Koin, and params are
 * passed as the injection parameter.
 */
@Composable
fun ConcessionInfoScreen(
    navController: NavController,
    params: ConcessionInfoViewModel.InitParams,
    viewModel: ConcessionInfoViewModel = koinViewModel(
        parameters = { parametersOf(params) }
    )
) {
    val context = LocalContext.current
    // The initial value is null, so state.value?.type is null until the first emission. That null
    // case falls to the else branch and shows the loading shimmer rather than an empty screen.
    val state = viewModel.viewStates.collectAsState(initial = null)

    val focusManager = LocalFocusManager.current
    // Drop focus once the keyboard has been hidden
    if (keyboardAsState().value == Keyboard.Closed) {
        // This runs on every recomposition while the keyboard reads as closed; force = true clears
        // focus even if the focused element would keep it.
        focusManager.clearFocus(true)
    }

    // System back is not handled here directly; it is sent to the view model, so the screen leaves
    // only when the view model emits GoBack.
    BackHandler(
        onBack = { viewModel.onBackPressed() }
    )

    // Side effects live here, not in state, so a recomposition does not repeat a toast or a
    // navigation. Each action kind maps to one helper below.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is ConcessionInfoViewModel.Action.ShowToast -> showToast(context, action.message)
            is ConcessionInfoViewModel.Action.GoBack -> navigateBack(navController)
            is ConcessionInfoViewModel.Action.ShowDocuments -> openShowDocuments(
                action.flatId,
                action.depositId,
                navController
            )

            is ConcessionInfoViewModel.Action.OpenLoadDocuments -> openLoadDocuments(
                navController,
                action.flatParams,
                action.infoLetter,
                action.documents,
                action.selectedPrice
            )
        }
    }

    // One shimmer is remembered for the whole screen and shared by both loading branches, so it is
    // not rebuilt when the state switches between null and Loading.
    val shimmerInstance = rememberShimmer(ShimmerBounds.View)

    // Every branch applies only pv's top padding, which keeps content below the toolbar; no branch
    // uses the bottom inset.
    Scaffold(
        modifier = Modifier.background(PNTheme.colors.white),
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.toolbar_concession_information),
                onNavArrowClick = viewModel::onBackPressed
            )
        }
    ) { pv ->
        when (val data = state.value?.type) {
            is ConcessionInfoViewModel.State.Type.Data -> {
                // The load button state comes from the Data state next to the ui model, so the
                // button can change without rebuilding the model; both document clicks are
                // forwarded as method references.
                ConcessionInfoContent(
                    data.ui,
                    data.loadDocumentsButtonState,
                    viewModel::onOpenDocumentsClick,
                    viewModel::onLoadDocumentsClick,
                    modifier = Modifier.padding(top = pv.calculateTopPadding())
                )
            }

            is ConcessionInfoViewModel.State.Type.Loading -> ConcessionLoading(
                shimmerInstance,
                modifier = Modifier.padding(
                    top = pv.calculateTopPadding()
                )
            )

            is ConcessionInfoViewModel.State.Type.Error -> ErrorLayout(
                data.title,
                data.subtitle,
                data.buttonText,
                modifier = Modifier.padding(top = pv.calculateTopPadding()),
                imageRes = data.imageRes,
                onButtonClick = viewModel::onErrorRefresh,
                onBackClick = viewModel::onBackPressed
            )

            else -> ConcessionLoading(
                shimmerInstance,
                modifier = Modifier.padding(
                    top = pv.calculateTopPadding()
                )
            )
        }
    }
}

/**
 * Showing the toast is wrapped so that an exception from Boast is printed instead of escaping into
 * the action handler.
 */
private fun showToast(
    context: Context,
    message: String
) {
    try {
        Boast.makeText(context, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun navigateBack(navController: NavController) {
    // The Boolean result of popBackStack is ignored; if there is nothing to pop, the call just
    // returns false and the screen stays.
    navController.popBackStack()
}

private fun openLoadDocuments(
    navController: NavController,
    flatParams: ConcessionFlatParams,
    infoLetter: InfoLetterDomain?,
    documents: ImmutableList<ConcessionDocument>,
    selectedPrice: BigDecimal
) {
    // The args constructor takes documents, infoLetter, flatParams, selectedPrice, which is not
    // the order of this function's parameters; keep that order if either signature changes. A null
    // infoLetter is passed through unchanged.
    navController.navigate(
        route = LoadDocumentsScreenDestination.route,
        args = LoadDocumentsScreenDestination.LoadDocumentsScreenArgs(
            documents,
            infoLetter,
            flatParams,
            selectedPrice
        ).toArgumentsBundle()
    )
}

private fun openShowDocuments(
    flatId: Int?,
    depositId: Int?,
    navController: NavController
) {
    // Both ids are nullable and are bundled as given; this function does no checking.
    navController.navigate(
        route = ShowDocumentsScreenDestination.route,
        args = ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(flatId, depositId).toArgumentsBundle()
    )
}

/**
 * The outer Box fills the screen without the caller's modifier, and only the LazyColumn gets it.
 * So the top padding shifts the list while the red button is still aligned to the bottom of the
 * full Box.
 */
@Composable
private fun ConcessionInfoContent(
    uiModel: ConcessionInfoUiModel,
    loadDocumentsButton: ButtonState,
    onOpenDocumentsClick: () -> Unit,
    onLoadDocumentsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The list and the optional button are siblings in the Box, and the button is declared
        // later, so it is drawn over the list's lower part.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(PNTheme.colors.white),
            contentPadding = PaddingValues(
                start = dimensionResource(id = R.dimen.margin_12dp),
                top = dimensionResource(id = R.dimen.margin_24dp),
                end = dimensionResource(id = R.dimen.margin_12dp),
                bottom = dimensionResource(id = R.dimen.margin_24dp)
            ),
        ) {
            // The items appear in this fixed order: notice, title, short flat info, base price,
            // concession price, then the optional documents row.
            item {
                Notice(
                    uiModel.notice,
                )
            }
            item {
                Text(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_14dp)),
                    text = uiModel.title,
                    style = PNTheme.typography.title2bold,
                    color = PNTheme.colors.black87
                )
            }
            item {
                FlatShortInfo(
                    uiModel.imageUrl,
                    uiModel.subtitle,
                    uiModel.objectTitle,
                    uiModel.completion
                )
            }
            item {
                BasePriceItem(
                    uiModel.basePrice,
                )
            }
            item {
                ConcessionPriceItem(
                    uiModel.concessionPrice,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_14dp))
                )
            }
            // The documents row is added as a list item only when hasDocs is true; otherwise there
            // is no entry for it at all.
            if (uiModel.hasDocs) {
                item {
                    DocumentsItem(
                        onOpenDocumentsClick = onOpenDocumentsClick,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_24dp))
                    )
                }
            }
        }
        // The button exists only when showDocumentsLoadingButton is true; its look and enabled
        // state come from loadDocumentsButton, and tapping it sends the request to the view model.
        if (uiModel.showDocumentsLoadingButton) {
            RedButton(
                state = loadDocumentsButton,
                onClick = onLoadDocumentsClick,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.margin_24dp))
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_20dp))
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * A full-width row that opens documents when tapped. Passing indication = null turns off the press
 * ripple, and the remembered interaction source keeps the same instance across recompositions.
 */
@Composable
fun DocumentsItem(
    onOpenDocumentsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onOpenDocumentsClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp leading spacer and the 12dp gap after the icon give the inset, because the row
        // itself has no horizontal padding.
        Spacer(
            modifier = Modifier.width(dimensionResource(id = R.dimen.margin_16dp))
        )
        // The icon is decorative and has no content description, so accessibility services read
        // only the text label.
        Image(
            painterResource(id = R.drawable.ic_pn_document),
            null,
        )
        Spacer(
            modifier = Modifier.width(dimensionResource(id = R.dimen.margin_12dp))
        )
        Text(
            text = stringResource(R.string.section_documents),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg
        )
        // A zero base width with weight 1f makes this spacer take all the leftover width, pushing
        // the chevron to the row's end.
        Spacer(
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_pn_chevron_right),
            contentDescription = null,
        )
    }
}

/**
 * Shows a caption above the concession price. The price arrives already formatted as a String and
 * is displayed as is, with no formatting here.
 */
@Composable
fun ConcessionPriceItem(
    price: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.concession_information_concession),
            color = PNTheme.colors.gray0,
            style = PNTheme.typography.subheadlineReg,
        )
        // A fixed 16dp gap separates the caption from the price value.
        Spacer(
            modifier = Modifier.height(dimensionResource(id = R.dimen.margin_16dp))
        )
        Text(
            text = price,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodySebold,
        )
    }
}
