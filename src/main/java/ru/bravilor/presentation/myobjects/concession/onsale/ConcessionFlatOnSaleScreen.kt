/*
 * Shows the details of a flat offered for sale under a concession, driven by a
 * ConcessionFlatOnSaleViewModel that Koin builds from the given ConcessionFlatParams. The screen
 * collects the view model's state and draws a shimmer placeholder, an error layout or the content
 * list, depending on the state's type. User events such as back, retry, opening documents and link
 * clicks are passed straight to view model methods. One-shot actions from viewAction come back and
 * are turned into navigation, toasts, the documents screen or opening a URL, so the composables
 * keep no screen state beyond focus handling.
 */
package ru.bravilor.presentation.myobjects.concession.onsale

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Keyboard
import ru.bravilor.presentation.base.compose.elements.keyboardAsState
import ru.bravilor.presentation.base.compose.elements.notice.Notice
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.concession.info.ConcessionPriceItem
import ru.bravilor.presentation.myobjects.concession.info.DocumentsItem
import ru.bravilor.presentation.myobjects.concession.init.BasePriceItem
import ru.bravilor.presentation.myobjects.concession.init.ConcessionLoading
import ru.bravilor.presentation.myobjects.concession.init.FlatShortInfo
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiModel
import ru.bravilor.presentation.utils.Boast

/**
 * Entry composable for the screen. The default view model argument wraps concessionFlatParams in
 * InitParams, so Koin receives the flat parameters when it first creates the view model. Callers
 * may pass their own view model instead, for example in tests.
 */
@Composable
fun ConcessionFlatOnSaleScreen(
    navController: NavController,
    concessionFlatParams: ConcessionFlatParams,
    viewModel: ConcessionFlatOnSaleViewModel = koinViewModel(
        parameters = {
            parametersOf(ConcessionFlatOnSaleViewModel.InitParams(concessionFlatParams))
        }
    )
) {
    val context = LocalContext.current
    // Starts as null until viewStates emits its first value. The null state falls into the else
    // branch below, so a loading shimmer shows rather than a blank screen.
    val state by viewModel.viewStates.collectAsState(null)
    val focusManager = LocalFocusManager.current
    val keyboardState by keyboardAsState()

    // Checked on every recomposition. Whenever the keyboard reports Closed, focus is cleared with
    // force, so no text field keeps a cursor after the keyboard is hidden.
    if (keyboardState == Keyboard.Closed) {
        focusManager.clearFocus(force = true)
    }

    // System back does not pop directly. It goes through onBackPressed, the same entry point the
    // toolbar arrow and the error layout use, so the view model controls when GoBack is emitted.
    BackHandler {
        viewModel.onBackPressed()
    }

    val uriHandler = LocalUriHandler.current

    // Maps each action type to one side effect. GoBack pops the back stack, ShowToast shows a long
    // toast, ShowDocuments navigates with the flat and deposit ids, and OpenLink hands the URL to
    // the platform URI handler.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is ConcessionFlatOnSaleViewModel.Action.GoBack -> navigateBack(navController)
            is ConcessionFlatOnSaleViewModel.Action.ShowToast -> showToast(context, action.message)
            is ConcessionFlatOnSaleViewModel.Action.ShowDocuments -> openShowDocuments(
                flatId = action.flatId,
                depositId = action.depositId,
                navController = navController
            )

            is ConcessionFlatOnSaleViewModel.Action.OpenLink -> uriHandler.openUri(action.url)
        }
    }

    // One shimmer instance is remembered across recompositions and shared by both loading
    // branches, so the animation does not restart when the state moves from null to Loading.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.View)

    Scaffold(
        modifier = Modifier.background(PNTheme.colors.white),
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.title_information),
                onNavArrowClick = viewModel::onBackPressed
            )
        }
    ) { pv ->
        when (val type = state?.type) {
            is ConcessionFlatOnSaleViewModel.State.Type.Data -> {
                // Only the scaffold's top padding is applied, pushing content below the toolbar.
                // The list manages its own bottom spacing through contentPadding and trailing
                // spacers.
                ConcessionFlatOnSaleContent(
                    uiModel = type.ui,
                    onOpenDocumentsClick = viewModel::onOpenDocumentsClick,
                    openLinkCian = viewModel::openLinkCian,
                    openLinkAvito = viewModel::openLinkAvito,
                    modifier = Modifier.padding(top = pv.calculateTopPadding())
                )
            }

            is ConcessionFlatOnSaleViewModel.State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                modifier = Modifier.padding(top = pv.calculateTopPadding()),
                onButtonClick = viewModel::onErrorRefresh,
                onBackClick = viewModel::onBackPressed
            )

            is ConcessionFlatOnSaleViewModel.State.Type.Loading -> ConcessionLoading(
                shimmerInstance,
                Modifier.padding(top = pv.calculateTopPadding())
            )

            else -> ConcessionLoading(
                shimmerInstance,
                Modifier.padding(top = pv.calculateTopPadding())
            )
        }
    }
}

/**
 * Lays out the loaded model as a single LazyColumn. The notice, title, short flat info, base price
 * and concession price always appear. The documents row and the link buttons are added only when
 * the model provides them.
 */
@Composable
private fun ConcessionFlatOnSaleContent(
    uiModel: ConcessionOnSaleUiModel,
    onOpenDocumentsClick: () -> Unit,
    openLinkCian: (String) -> Unit,
    openLinkAvito: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box fills the screen without the caller's modifier. That modifier, which carries
    // the toolbar offset, is applied to the LazyColumn instead, together with the white
    // background.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = modifier.fillMaxSize().background(PNTheme.colors.white),
            contentPadding = PaddingValues(
                top = dimensionResource(R.dimen.padding_vertical),
                bottom = dimensionResource(R.dimen.padding_vertical)
            ),
        ) {
            item {
                Notice(
                    notice = uiModel.notice,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                )
            }
            item {
                Text(
                    text = uiModel.title,
                    style = PNTheme.typography.title2bold,
                    color = PNTheme.colors.black87,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding_top_section))
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                )
            }
            item {
                FlatShortInfo(
                    imageUrl = uiModel.imageUrl,
                    subtitle = uiModel.subtitle,
                    objectTitle = uiModel.objectTitle,
                    completion = uiModel.completion,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                )
            }
            item {
                BasePriceItem(
                    uiModel.basePrice,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                )
            }
            item {
                ConcessionPriceItem(
                    price = uiModel.concessionPrice,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding_top_section))
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                )
            }
            // The documents entry is only composed when hasDocs is true. Otherwise the documents
            // click callback cannot be reached from this screen.
            if (uiModel.hasDocs) {
                item {
                    DocumentsItem(
                        onOpenDocumentsClick = onOpenDocumentsClick,
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.padding_vertical))
                            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
                    )
                }
            }
            // This spacer and the next one together leave a 32dp gap, 16dp plus 16dp, before the
            // optional link row.
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                Spacer(Modifier.height(16.dp))
            }
            // The outer check only requires that one link is non-null. Each button inside also
            // skips an empty string, so a row is emitted whenever either value is non-null.
            if (uiModel.linkCian != null || uiModel.linkAvito != null) {
                item {
                    // Horizontal padding is applied on all sides of the row, not only left and
                    // right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.padding_horizontal))
                    ) {
                        if (!uiModel.linkCian.isNullOrEmpty()) {
                            // Width 0dp plus weight makes the Row split its leftover space by
                            // weight. With both buttons shown, each 0.45 weight receives half the
                            // space left after the spacer: for example, 300dp left gives 150dp
                            // each. With one button shown, that button takes all of it.
                            Box(
                                modifier = Modifier
                                    .height(56.dp)
                                    .width(0.dp)
                                    .weight(0.45f)
                                    .background(PNTheme.colors.white, PNTheme.shapes.mediumRoundShape)
                                    .border(1.dp, PNTheme.colors.gray300, PNTheme.shapes.mediumRoundShape)
                                    .clip(PNTheme.shapes.mediumRoundShape)
                                    .clickable { openLinkCian(uiModel.linkCian) }
                            ) {
                                // The content description is a fixed literal rather than a string
                                // resource, so screen readers announce it without localization.
                                Image(
                                    painter = painterResource(R.drawable.ic_cian),
                                    contentDescription = "cian",
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                            // The gap is added only after the first button, so a lone second
                            // button gets no leading spacer.
                            Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal)))
                        }
                        // Same layout as the first button. Its click passes linkAvito to
                        // openLinkAvito, leaving the view model to decide whether to emit
                        // OpenLink.
                        if (!uiModel.linkAvito.isNullOrEmpty()) {
                            Box(
                                modifier = Modifier
                                    .height(56.dp)
                                    .width(0.dp)
                                    .weight(0.45f)
                                    .background(PNTheme.colors.white, PNTheme.shapes.mediumRoundShape)
                                    .border(1.dp, PNTheme.colors.gray300, PNTheme.shapes.mediumRoundShape)
                                    .clip(PNTheme.shapes.mediumRoundShape)
                                    .clickable { openLinkAvito(uiModel.linkAvito) }
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_avito),
                                    contentDescription = "avito",
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }
                    }
                }
                // Adds extra bottom spacing only when the link row exists, so the list's tail is
                // taller when links are present.
                item {
                    Spacer(Modifier.height(16.dp))
                }
            }
            // The final 16dp spacer always appears and sits on top of the vertical contentPadding
            // at the bottom of the list.
            item {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}


/**
 * Handles the GoBack action by popping the current destination from the NavController's back
 * stack.
 */
private fun navigateBack(
    navController: NavController,
) {
    navController.popBackStack()
}

/**
 * Both ids are nullable and are passed unchanged into ShowDocumentsScreenArgs. Turning them into
 * the argument bundle is left to toArgumentsBundle, and the route comes from the destination
 * object.
 */
private fun openShowDocuments(
    flatId: Int?,
    depositId: Int?,
    navController: NavController
) {
    navController.navigate(
        route = ShowDocumentsScreenDestination.route,
        args = ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(
            flatId,
            depositId
        ).toArgumentsBundle()
    )
}

/**
 * Shows the message as a long toast through Boast. Any exception from creating or showing it is
 * caught and its stack trace printed, so a failing toast does not escape into the action-handling
 * lambda.
 */
private fun showToast(context: Context, message: String) {
    try {
        Boast.makeText(context, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
