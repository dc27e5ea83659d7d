/*
 * Shows the user's objects by hosting a fragment inside Compose, with a toolbar, snackbar toasts
 * and an error layout when there is nothing to show. View states from the view model drive what is
 * drawn, and one-off actions drive navigation or toasts. A call result that comes back through the
 * saved state handle is passed on to the view model. The fragment variant is picked from
 * TabPosSaver.currentMyObjectsTab each time the hosted view is updated.
 */
package ru.bravilor.presentation.myobjects

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.TabDestinations
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.search.CallBottomSheetDestination
import ru.bravilor.presentation.base.compose.observeWithLifecycle

@Composable
fun MyObjectsScreen(
    tab: String?,
    screenNavController: NavController,
    bsNavController: NavController,
    savedStateHandle: SavedStateHandle?,
    viewModel: MyObjectsScreenViewModel = koinViewModel { parametersOf(tab) }
) {
    // Starts as null, so nothing is drawn under the toolbar until the view model emits its first
    // state.
    val state = viewModel.viewStates.collectAsState(null)
    val localContext = LocalContext.current

    // Remembered so the same host and scope survive recomposition; the scope is cancelled when the
    // screen leaves composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Watches the result key written back for KEY_REQUIRE_CALL_RESULT; with no handle, call
    // results are not observed.
    savedStateHandle?.let { handle ->
        handle.getLiveData<String>("KEY_REQUIRE_CALL_RESULT").observe(
            LocalLifecycleOwner.current
        ) {
            it?.let {
                viewModel.handleRequireCallResult(it)
                // Resets the value to null after handling, so the same result is not passed to the
                // view model twice; the null check above skips that reset value.
                handle.getLiveData<String>("KEY_REQUIRE_CALL_RESULT").value =
                    null
            }
        }
    }

    // Actions are handled only while the lifecycle is at least STARTED.
    viewModel.viewActions.observeWithLifecycle(
        LocalLifecycleOwner.current,
        Lifecycle.State.STARTED
    ) { action ->
        when (action) {
            is MyObjectsScreenViewModel.Action.ShowCallDialog -> {
                openCallDialog(bsNavController)
            }
            is MyObjectsScreenViewModel.Action.ShowErrorToast -> {
                // showSnackbar suspends until the toast is dismissed, so it runs in the
                // composition scope and does not block action handling.
                snackbarScope.launch {
                    snackbarHostState.showSnackbar(ToastVisuals(ToastUi(action.text, ToastUi.ToastType.ERROR)))
                }
            }
            is MyObjectsScreenViewModel.Action.ShowNeutralToast -> {
                snackbarScope.launch {
                    snackbarHostState.showSnackbar(
                        ToastVisuals(
                            ToastUi(
                                action.text,
                                ToastUi.ToastType.NEUTRAL
                            )
                        )
                    )
                }
            }
            is MyObjectsScreenViewModel.Action.OpenSearchScreen -> {
                // Despite the helper's name, this goes to the search tab destination.
                openMainScreen(screenNavController)
            }
        }
    }

    // The Box lets the SnackbarHost be drawn on top of the Scaffold content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SimpleImageButtonToolbar(
                    stringResource(id = R.string.my_objects_header_title),
                    R.drawable.ic_phone,
                    viewModel::onCallClick,
                    onNavArrowClick = null
                )
            }
        ) { innerPadding ->
            state.value?.let { viewState ->
                if (viewState.id != null) {
                    // Hosts a FrameLayout whose view id comes from the state and serves as the
                    // fragment container.
                    AndroidView(
                        factory = { context ->
                            FrameLayout(context).apply {
                                // Safe to assert here only because the enclosing branch runs when
                                // the state id is non-null.
                                this.id = state.value!!.id!!
                            }
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = innerPadding.calculateTopPadding()),
                        update = {
                            val mFragmentManager =
                                (localContext as MainActivity).supportFragmentManager
                            val fragmentTransaction =
                                mFragmentManager.beginTransaction()
                            fragmentTransaction.replace(
                                it.id,
                                when (TabPosSaver.currentMyObjectsTab) {
                                    // TabPosSaver.currentMyObjectsTab picks the fragment variant:
                                    // 1 to 4 select the purchase-stage, contract, comparison and
                                    // viewed variants, and any other value falls back to the default list.
                                    1 -> MyFlatsFragment.newAtTheStageOfPurchaseInstance()
                                    // Picked on each update, so changing
                                    // TabPosSaver.currentMyObjectsTab takes effect on the next
                                    // update of the view.
                                    2 -> MyFlatsFragment.newContractInstance()
                                    // Assigning arguments replaces any bundle newInstance set,
                                    // leaving only the tab value.
                                    3 -> MyFlatsFragment.newInstance().apply { arguments = bundleOf("tab" to MyFlatsViewModel.COMPARISON) }
                                    4 -> MyFlatsFragment.newInstance().apply { arguments = bundleOf("tab" to MyFlatsViewModel.VIEWED) }
                                    else -> MyFlatsFragment.newInstance()
                                }
                            )
                            fragmentTransaction.commit()
                        }
                    )
                } else {
                    // Captured during composition because the click lambda below cannot read
                    // LocalContext itself.
                    val context = LocalContext.current
                    // Shown when the state has no id, offering sign-in through the auth activity.
                    ErrorLayout(
                        stringResource(id = R.string.error_my_objects_has_no_flats),
                        stringResource(id = R.string.error_my_objects_has_no_flats_desc),
                        buttonText = stringResource(id = R.string.sign_in),
                        imageRes = R.drawable.ic_error_my_objects,
                        onButtonClick = { context.startActivity(AuthActivity.makeIntent(context)) },
                        onBackClick = { viewModel.onBackClick() }
                    )
                }
            }
        }
        // The cast holds because every showSnackbar call in this screen passes a ToastVisuals.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.default_margin_medium)
            ),
            snackbar = { snackbarData -> Toast((snackbarData.visuals as ToastVisuals).toastUi) }
        )
    }
}

/**
 * Uses the bottom-sheet controller, so the call sheet opens over the current screen.
 */
private fun openCallDialog(navController: NavController) {
    navController.navigate(CallBottomSheetDestination.route)
}

/**
 * Clears the back stack down to the graph's start destination, then opens the search tab.
 */
private fun openMainScreen(navController: NavController) {
    navController.navigate(TabDestinations.SearchScreenTabDestination.route) {
        popUpTo(
            navController.graph.findStartDestination().id
        ) {
            // The popped entries' state is dropped, not kept for a later restore.
            saveState = false
        }
        // Avoids stacking a second copy when the search tab is already on top.
        launchSingleTop = true
        // The search tab opens fresh instead of restoring a saved state.
        restoreState = false
    }
}
