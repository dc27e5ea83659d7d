/*
 * Renders one lazy-list item: the concession init string as a semibold headline in the theme's
 * colour, set 40 dp below whatever precedes it.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * As a LazyItemScope extension it can only be called from inside a lazy list's item block, though
 * the body uses no scope members.
 */
@Composable
fun LazyItemScope.InitConcessionItemContent() {
    Text(
        modifier = Modifier.padding(
            top = 40.dp
        ),
        text = stringResource(R.string.dm_concession_init_text),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineSemibold
    )
}
