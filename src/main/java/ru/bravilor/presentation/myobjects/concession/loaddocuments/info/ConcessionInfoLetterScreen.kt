/*
 * Shows an explanatory letter as a full screen: the given title appears in a centered white bar at
 * the top, and the given text sits in a scrollable white column below it. Both strings are shown
 * exactly as passed, with no loading or formatting done here.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Экран с пояснительным письмом
 */
@Composable
fun ConcessionInfoLetterScreen(
  navController: NavController,
  title: String,
  text: String
) {
  // Scaffold places the title as the top bar and passes its content a padding value. Only the top
  // part of that padding is applied to the column, so the text starts below the bar, while the
  // bottom and side insets are not used.
  Scaffold(
    topBar = {
      Text(
        text = title,
        modifier = Modifier
          .background(PNTheme.colors.white)
          .fillMaxWidth()
          .padding(
            horizontal = dimensionResource(R.dimen.pad_standard),
            vertical = dimensionResource(R.dimen.mrg_half_large),
          ),
        color = PNTheme.colors.black87,
        textAlign = TextAlign.Center,
        style = PNTheme.typography.headlineSemibold,
      )

    },
  ) { padding ->
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
          top = padding.calculateTopPadding(),
        )
        .verticalScroll(rememberScrollState())
        .background(PNTheme.colors.white),
    ) {
      // Long letters scroll because the verticalScroll is on the column, not on this Text. The
      // horizontal pad_standard and bottom mrg_standard padding keep the text off the screen edges
      // and the end of the scroll.
      Text(
        text = text,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = dimensionResource(R.dimen.pad_standard))
          .padding(
            bottom = dimensionResource(R.dimen.mrg_standard),
          ),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.longTextReg
      )

    }
  }
}
