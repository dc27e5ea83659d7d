/*
 * Provides a reusable composable toolbar whose title is a localised string resource.
 */
package ru.bravilor.presentation.auth.secondauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar

internal val SecondAuthToolbarLambda = @Composable {
    SimpleToolbar(title = stringResource(id = R.string.common_filtration))
}
