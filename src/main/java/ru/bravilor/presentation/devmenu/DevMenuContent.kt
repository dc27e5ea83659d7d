/*
 * Renders a developer menu as a Compose surface with rounded top corners, backed by a view model
 * that Koin supplies. DevMenuScreen collects view states, draws DevMenuContent once a first state
 * exists, and passes every click straight to the view model. The view model answers with one-shot
 * actions, which the screen turns into Android side effects: going back, showing the dev-logs
 * bottom sheet, opening Chucker's HTTP log screen, or restarting the process. Each side effect
 * needs the composition's context to be an activity of a certain type. navigateBack and
 * openDevLogs do nothing when it is not, and restartApp throws.
 */
package ru.bravilor.presentation.devmenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.devmenu.DevMenuDialogViewModel.Action
import ru.bravilor.presentation.devmenu.DevMenuDialogViewModel.State
import ru.bravilor.presentation.devmenu.devlogs.DevLogsBottomSheet
import ru.bravilor.presentation.devmenu.model.DevMenuApiVariant

/**
 * Milliseconds that restartApp waits before it starts the relaunch intent and exits the process;
 * both happen together once the delay ends.
 */
private const val FINISH_APPLICATION_DELAY = 1000L

@Composable
fun DevMenuScreen(
    model: DevMenuDialogViewModel = koinViewModel(),
) {
    val viewModel = model
    val context = LocalContext.current
    // The initial value is null, so nothing is drawn inside the Surface until the view model emits
    // its first state.
    val state by viewModel.viewStates.collectAsState(null)

    Surface(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        shape = PNTheme.shapes.mediumTopCornersShape,
    ) {
        // While the state is still null the Surface stays empty, but the action observer below is
        // already set up.
        state?.let {
            DevMenuContent(
                state = it,
                onItemClick = viewModel::onItemClick,
                onLogButtonClick = viewModel::onLogClick,
                onShowHttpLogsClick = viewModel::onShowHttpClick,
                onDoneClick = viewModel::onDoneClick,
            )
        }
    }

    // Each action becomes one side effect, using the context captured at composition; the screen
    // keeps no state of its own, and all results come back through viewStates or further actions.
    viewModel.viewActions.observeWithLifecycle {
        when (it) {
            Action.GoBack -> navigateBack(context)
            Action.RestartApp -> restartApp(context)
            Action.OpenDevLogs -> openDevLogs(context)
            Action.OpenHttpLogs -> openHttpLogs(context)
        }
    }
}

@Composable
internal fun DevMenuContent(
    state: State,
    onItemClick: (DevMenuApiVariant) -> Unit,
    onLogButtonClick: () -> Unit,
    onShowHttpLogsClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Text(
            text = stringResource(R.string.dev_menu_title),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_big))
                .padding(horizontal = dimensionResource(R.dimen.padding_big)),
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_big)))

        // One row per variant, in list order. An empty list draws no rows, so only the title, the
        // two buttons and the done button remain, as the preview shows.
        state.apiVariants.forEach { variant ->
            ApiVariantItem(
                item = variant,
                onItemClick = onItemClick,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        RedButton(
            state = ButtonState(
                text = "Логирование",
            ),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_big)),
            onClick = onLogButtonClick,
        )

        Spacer(modifier = Modifier.height(20.dp))

        RedButton(
            state = ButtonState(
                text = "HTTP лог",
            ),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_big)),
            onClick = onShowHttpLogsClick,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The Box fills the width, so aligning the TextButton to CenterEnd puts it at the right
        // edge inside the horizontal padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.padding_big)),
        ) {
            TextButton(
                onClick = onDoneClick,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Text(text = "Готово")
            }
        }
    }
}

@Composable
private fun ApiVariantItem(
    item: DevMenuApiVariant,
    onItemClick: (DevMenuApiVariant) -> Unit,
) {
    // The whole padded row is the click target, and it passes back the variant object itself
    // rather than an index, so the view model decides what selecting it means.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onItemClick(item) },
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_big))
                .padding(horizontal = dimensionResource(R.dimen.padding_big)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.title,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                color = PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg,
            )

            // The check icon appears only on selected variants. SpaceBetween pushes it to the
            // right edge, and unselected rows show just the title.
            if (item.isSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_checkbox_on),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                )
            }
        }
        // Aligned to BottomStart inside the Box, the divider is drawn over the row's bottom
        // padding and does not add height.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
        )
    }
}

@Composable
@Preview
private fun Preview() {
    Surface(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        shape = PNTheme.shapes.mediumTopCornersShape,
    ) {
        DevMenuContent(
            state = State(
                apiVariants = emptyList(),
            ),
            onItemClick = {},
            onLogButtonClick = {},
            onShowHttpLogsClick = {},
            onDoneClick = {},
        )
    }
}

/**
 * Sends a back press through the activity's dispatcher, so any registered back callbacks run
 * first. If the context is not a ComponentActivity, the cast yields null and nothing happens.
 */
private fun navigateBack(context: Context) {
    val activity = (context as? ComponentActivity)
    activity?.onBackPressedDispatcher?.onBackPressed()
}

/**
 * The bottom sheet needs an AppCompatActivity's support fragment manager. With any other context,
 * the chain stops at null and no sheet is shown.
 */
private fun openDevLogs(context: Context) {
    val activity = (context as? AppCompatActivity)
    val fragmentManager = activity?.getSupportFragmentManager()
    fragmentManager?.let { DevLogsBottomSheet.show(it) }
}

/**
 * Chucker supplies the intent for its own HTTP transaction list, which is started from whatever
 * context was passed in.
 */
private fun openHttpLogs(context: Context) {
    val intent = com.chuckerteam.chucker.api.Chucker.getLaunchIntent(context)
    context.startActivity(intent)
}

// Relaunches the launch activity after a short delay and then terminates the current process.
private fun restartApp(context: Context) {
    // Hard cast: the function requires an Activity context and throws ClassCastException for
    // anything else.
    val ctx = context as Activity

    val packageManager: PackageManager = ctx.getPackageManager()
    // getLaunchIntentForPackage can return null; the null then reaches makeRestartActivityTask as
    // a null component.
    val intent: Intent? = packageManager.getLaunchIntentForPackage(ctx.getPackageName())

    // makeRestartActivityTask builds an intent that clears the existing task and starts the
    // component as the new root of that task.
    val mainIntent: Intent? = Intent.makeRestartActivityTask(intent?.getComponent())

    // The runnable is posted to the main looper, so it runs on the main thread after
    // FINISH_APPLICATION_DELAY.
    val mHandler = Handler(Looper.getMainLooper())
    mHandler.postDelayed({
        context.startActivity(mainIntent)
        // Exiting right after startActivity kills the current process. The system then has to
        // start a new process to show the relaunched activity, so all in-memory state is rebuilt
        // from scratch.
        Runtime.getRuntime().exit(0)
    }, FINISH_APPLICATION_DELAY)
}
