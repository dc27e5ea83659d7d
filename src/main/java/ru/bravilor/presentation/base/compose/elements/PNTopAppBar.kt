/*
 * Resolves a title string resource and passes it, with the optional arrow callback, to
 * SimpleToolbar.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar

/**
 * Top bar with a title from resources and no navigation arrow.
 */
@Composable
fun PNTopAppBar(@StringRes title: Int, onNavArrowClick: (() -> Unit)? = null) {
    // stringResource is read during composition, so the title follows configuration changes such
    // as locale.
    SimpleToolbar(title = stringResource(title), onNavArrowClick = onNavArrowClick)
}
