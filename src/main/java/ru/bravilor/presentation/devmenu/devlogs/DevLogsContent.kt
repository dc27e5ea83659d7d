/*
 * Renders the log lines held by DevLogsViewModel as a scrollable list and turns its GoBack action
 * into a back press. DevLogsScreen collects the view-model state and passes its logs to
 * DevLogsContent, which draws each entry as a padded text row followed by a divider. Nothing is
 * drawn inside the surface until the first state arrives.
 */
package ru.bravilor.presentation.devmenu.devlogs

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
private fun DevLogsContent(
    list: List<String>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Items are keyed by position, so duplicate log strings still get separate rows.
        items(list) { item ->
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) {
                Text(
                    text = item,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.default_padding_medium),
                        start = dimensionResource(R.dimen.default_padding_medium),
                        end = dimensionResource(R.dimen.default_padding_medium),
                        bottom = dimensionResource(R.dimen.default_padding_medium),
                    )
                )
                Divider()
            }
        }
    }
}

@Composable
fun DevLogsScreen(
    model: DevLogsViewModel = koinViewModel(),
) {
    // The initial null keeps the surface blank until the first state is collected.
    val state by model.viewStates.collectAsState(initial = null)
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection()),
        shape = PNTheme.shapes.mediumTopCornersShape
    ) {
        state?.let { state ->
            DevLogsContent(state.logs)
        }
    }
    model.viewActions.observeWithLifecycle(minActiveState = Lifecycle.State.STARTED) {
        when (it) {
            DevLogsViewModel.Action.GoBack -> context.navigateBack()
        }
    }
}

/**
 * Does nothing when the context is not a ComponentActivity; otherwise it dispatches a back press
 * to the activity's registered callbacks.
 */
private fun Context.navigateBack() {
    (this as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
}
