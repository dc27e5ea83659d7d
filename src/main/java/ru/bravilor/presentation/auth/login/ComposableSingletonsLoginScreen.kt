/*
 * Holds a composable lambda that draws SimpleToolbar titled with the login title string, resolved
 * during composition.
 */
package ru.bravilor.presentation.auth.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar

internal val loginToolbar: @Composable () -> Unit = {
    SimpleToolbar(title = stringResource(R.string.auth_login_title))
}
