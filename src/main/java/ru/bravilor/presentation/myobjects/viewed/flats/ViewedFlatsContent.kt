/*
 * Renders the viewed-flats screen from a view model's state and routes the model's one-off actions
 * to the hosting Android activity. ViewedFlatsScreen collects view states and shows an empty
 * placeholder, the flat list or an error layout with retry. A lifecycle-aware observer handles
 * back navigation, opening a flat, the favourite animation, counter updates and snackbar toasts.
 * The animation, counter and back helpers cast the Compose context to specific activity base
 * classes and skip the action when it matches none of them.
 */
package ru.bravilor.presentation.myobjects.viewed.flats

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.activity.BaseActivity
import ru.bravilor.presentation.base.activity.BaseAppActivity
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.EmptyNotFound
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.building.flatlist.FlatItem
import ru.bravilor.presentation.myobjects.cart.LoadingFlatItem
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

@Composable
private fun ViewedFlats(
    spacerHeight: State<Dp>,
    listState: LazyListState,
    flats: List<FlatListItems>,
    onFlatClick: (FlatListItems.FlatItem) -> Unit,
    onFavClick: (FlatListItems.FlatItem, IntArray) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shimmer is remembered here and handed to every skeleton row, so recomposition does not
    // create a new one per row.
    val shimmerInstance = rememberShimmer(ShimmerBounds.Window)

    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        content = {
            item {
                // The spacer is always list item 0, so the flat at flats[i] sits at LazyColumn
                // index i + 1; for example, scrolling listState to the third flat means index 3.
                // Its height is read from caller-owned State, so the parent can change the offset
                // without passing a new Dp.
                Spacer(
                    modifier = Modifier
                        .height(spacerHeight.value)
                )

            }
            items(
                count = flats.size,
                contentType = { null }
            ) { index ->
                when (val item = flats[index]) {
                    is FlatListItems.FlatSkeletonItem -> LoadingFlatItem(shimmerInstance)

                    is FlatListItems.FlatItem -> FlatItem(
                        item = item,
                        onFlatClick = onFlatClick,
                        onFavClick = onFavClick
                    )
                }
            }
        }
    )

}

@Composable
fun ViewedFlatsScreen
            (
    spacerHeight: State<Dp>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    model: ViewedFlatsViewModel = koinViewModel(),
) {
    // With initial = null, viewState is null until the first emission, so flatsState is null and
    // the else branch draws only the snackbar host.
    val viewState by model.viewStates.collectAsState(initial = null)
    val viewActions = model.viewActions
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Actions are one-off events, handled here rather than stored in viewState, so they are not
    // replayed when the state recomposes.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is ViewedFlatsViewModel.Action.GoBack -> {
                navigateBack(context = context)
            }

            is ViewedFlatsViewModel.Action.OpenFlat -> {
                openFlat(context = context, id = action.id)
            }

            is ViewedFlatsViewModel.Action.ShowAddAnimation -> {
                animateAddToFav(context = context, action = action)
            }

            is ViewedFlatsViewModel.Action.UpdateCounters -> {
                updateCounters(context = context, action = action)
            }

            is ViewedFlatsViewModel.Action.ShowToast -> {
                // showSnackbar suspends until the snackbar is dismissed, so it is launched in this
                // screen's remembered scope instead of holding up the action handler.
                snackbarScope.launch {
                    snackbarHostState.showSnackbar(ToastVisuals(toastUi = action.data))
                }

            }
        }
    }

    val flatsState = viewState?.type

    Box(modifier = Modifier.fillMaxSize()) {
        when (flatsState) {
            is ViewedFlatsViewModel.State.Type.Data -> {
                val flats = flatsState.flats
                // An empty Data list shows EmptyNotFound instead of the list, so no spacer offset
                // is applied in that case.
                if (flats.isEmpty()) {
                    EmptyNotFound()
                } else {
                    // The screen's modifier reaches only this list; the Box, empty view and error
                    // layout ignore it.
                    ViewedFlats(
                        spacerHeight = spacerHeight,
                        listState = listState,
                        flats = flats,
                        onFlatClick = { flatItem: FlatListItems.FlatItem ->
                            model.onFlatClick(flatItem)
                        },
                        onFavClick = { flatsItem, location ->
                            model.onFavClick(item = flatsItem, viewLocation = location)
                        },
                        modifier = modifier,
                    )
                }

            }

            is ViewedFlatsViewModel.State.Type.Error -> {
                // The retry button calls getFlats again and the back button is delegated to the
                // model; neither navigates directly from here.
                ErrorLayout(
                    title = flatsState.title,
                    subtitle = flatsState.subtitle,
                    buttonText = flatsState.buttonText,
                    imageRes = flatsState.imageRes,
                    onButtonClick = {
                        model.getFlats()
                    },
                    onBackClick = {
                        model.onBackClick()
                    }
                )
            }

            else -> {}
        }

        // Declared after the when inside the Box, the snackbar host is drawn above whichever
        // content branch was chosen.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_240)),
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
}

/**
 * Types are checked in order, so the first matching base class handles the call. Any other
 * activity, or a context that is not itself an Activity (such as a wrapper), gets no animation and
 * no error.
 */
private fun animateAddToFav(
    context: Context,
    action: ViewedFlatsViewModel.Action.ShowAddAnimation,
) {
    (context as? Activity)?.let {
        when (it) {
            is BaseActivity -> {
                it.animateAddToCartWithoutCounter(viewLocation = action.viewLocation)
            }

            is BaseAppActivity -> {
                it.animateAddToCartWithoutCounter(action.viewLocation)

            }

            is BaseAppComposeActivity -> {
                it.animateAddToCartWithoutCounter(viewLocation = action.viewLocation)
            }
        }
    }
}

/**
 * Only a BaseAppActivity context handles back. Under any other context, a GoBack action does
 * nothing.
 */
private fun navigateBack(context: Context) {
    (context as? BaseAppActivity)?.onBackPressedDispatcher?.onBackPressed()
}

/**
 * The id is passed to the intent factory as a decimal string, so id 42L becomes "42". The activity
 * is started from the given context.
 */
private fun openFlat(
    context: Context,
    id: Long,
) {
    val intent = MainActivity.makeIntentFlat(context, id.toString(), false)
    context.startActivity(intent)
}

/**
 * Uses the same ordered activity dispatch as animateAddToFav. The four counter values from the
 * action are forwarded unchanged, and an unmatched context leaves the counters as they were.
 */
private fun updateCounters(
    context: Context,
    action: ViewedFlatsViewModel.Action.UpdateCounters,
) {
    (context as? Activity)?.let {
        when (it) {
            is BaseActivity -> {
                it.updateCounters(
                    isLoggedIn = action.isLoggedIn,
                    newFavCount = action.newFavCount,
                    newBuildingComparisonCount = action.newBuildingComparisonCount,
                    newSavedSearchCount = action.newSavedSearchCount
                )
            }

            is BaseAppActivity -> {
                it.updateCounters(
                    action.isLoggedIn,
                    action.newFavCount,
                    action.newBuildingComparisonCount,
                    action.newSavedSearchCount
                )
            }

            is BaseAppComposeActivity -> {
                it.updateCounters(
                    isLoggedIn = action.isLoggedIn,
                    newFavCount = action.newFavCount,
                    newBuildingComparisonCount = action.newBuildingComparisonCount,
                    newSavedSearchCount = action.newSavedSearchCount
                )
            }
        }
    }
}
