/*
 * Holds three fixed text blocks for the concession document-loading list. Each one is a composable
 * lambda that runs as a LazyItemScope item: a title, a hint and an error title, all in black87
 * from PNTheme.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Each block lives in an object field, so every caller and every recomposition gets the same
 * lambda instance rather than a new one.
 */
internal object ComposableSingletonsLoadConcessionDocumentsScreen {
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.concession_load_documents_title), color =
        PNTheme.colors.black87, style =
        PNTheme.typography.headlineSemibold)
  }

  /**
   * The hint uses the long-text style, with top padding taken from the mrg_mediu dimension.
   */
  internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.concession_load_documents_hint), color =
        PNTheme.colors.black87, modifier = Modifier.padding(top =
        dimensionResource(R.dimen.mrg_mediu)), style =
        PNTheme.typography.longTextReg)
  }

  /**
   * The error title uses a fixed 56 dp top gap instead of a dimension resource, and the same
   * headline style as the title.
   */
  internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Text(text = stringResource(R.string.concession_load_documents_error_title), color =
        PNTheme.colors.black87, modifier = Modifier.padding(top = 56.dp), style =
        PNTheme.typography.headlineSemibold)
  }
}
