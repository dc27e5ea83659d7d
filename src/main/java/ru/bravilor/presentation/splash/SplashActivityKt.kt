/*
 * Draws a centered logo on a white background and waits for the view model's StartNextScreen
 * action to pick the next activity. A screen built from the launch intent's extras wins when
 * PnPushHelper can produce one. Otherwise a logged-in user goes to MainActivity and anyone else to
 * AuthActivity. The context is cast to SplashActivity so the splash can be finished once the next
 * screen starts.
 */
@file:JvmName("SplashActivityKt")

package ru.bravilor.presentation.splash

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.utils.PnPushHelper

@Composable
internal fun SplashScreen(
    intent: Intent,
    model: SplashViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val viewActions = model.viewActions
    val lifecycleOwner = LocalLifecycleOwner.current

    // The collected action uses the context and launch intent captured during this composition.
    viewActions.observeWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED){ action ->
        when(action) {
            is SplashViewModel.Action.StartNextScreen -> startNextScreen(context, intent, action.isLoggedIn)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PNTheme.colors.white),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = stringResource(id = R.string.content_description_library_logo),
            modifier = Modifier
                .size(dimensionResource(R.dimen.resources_80dp))
                .wrapContentSize(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Passes true to MainActivity's login factory. supportFinishAfterTransition closes the splash
 * after any return transition instead of finishing at once.
 */
private fun openSearch(context: Context, isLoggedIn: Boolean) {
    context.startActivity(if(isLoggedIn) MainActivity.makeIntentFromLogin(context, true) else AuthActivity.makeIntent(context))
    (context as SplashActivity).supportFinishAfterTransition()
}

// Opens the screen described by push notification extras if there are any, otherwise the regular start screen.
private fun startNextScreen(context: Context, intent: Intent, isLoggedIn: Boolean) {
    // Maps each extra key to its string value, and getString yields null for extras that are not
    // strings. With no extras at all, the elvis branch opens the regular screen and returns early.
    val intentData = intent.extras?.keySet()?.associateWith {
        intent.extras?.getString(it)
    } ?: run {
        openSearch(context, isLoggedIn)
        return
    }
    // A null intent from the helper falls back to the same regular screen as an empty launch
    // intent.
    PnPushHelper(intentData).getIntent(context)?.let { notificationIntent ->
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        context.startActivity(notificationIntent)
        (context as SplashActivity).finish()
    } ?: run {
        openSearch(context, isLoggedIn)
    }
}
