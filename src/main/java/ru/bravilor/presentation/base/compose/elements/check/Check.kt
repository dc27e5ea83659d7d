/*
 * Draws a checkbox followed by a text label in one row, with a red check colour and a red ripple
 * limited to the checkbox. The row keeps no state of its own: the caller passes the current value
 * and receives each toggle through the callback. A preview renders the row once unchecked and once
 * checked.
 */
package ru.bravilor.presentation.base.compose.elements.check

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.base.compose.themes.pnRedRippleConfiguration
import ru.bravilor.R

/**
 * The box shows exactly the isChecked value it is given, so the caller must store the Boolean
 * passed to onCheckedChange and recompose with it, or a tap will not visibly change the box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckItem(
  text: String,
  isChecked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier
      .padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
    verticalAlignment = Alignment.CenterVertically
  ) {

    // Only the checkbox sits inside this provider, so the text label and anything around the row
    // keep the ripple they would otherwise get.
    CompositionLocalProvider(LocalRippleConfiguration provides pnRedRippleConfiguration()) {
      // The checkbox is drawn 20% larger than the default size
      Box(
        modifier = Modifier
          .wrapContentSize()
          .scale(1.2f)
      ) {
        Checkbox(
          checked = isChecked,
          onCheckedChange = onCheckedChange,
          colors = CheckboxDefaults.colors(
            checkedColor = PNTheme.colors.mainRed
          )
        )
      }
    }

    // Scale changes only how the checkbox is drawn, not its measured size, so the extra 20% of the
    // checkbox reaches into this 12dp gap.
    Text(
      modifier = Modifier.padding(start = 12.dp),
      text = text,
      color = PNTheme.colors.black87,
      style = PNTheme.typography.longTextReg
    )
  }
}

@Preview
@Composable
private fun Preview() {
  // Both items use the same label and empty callbacks, so neither of them toggles when tapped in
  // the preview.
  Column(
    modifier = Modifier
      .padding(all = 16.dp)
      .background(PNTheme.colors.white),
    horizontalAlignment = Alignment.Start,
  ) {
    CheckItem(
      text = stringResource(id = R.string.agree_with_terms),
      isChecked = false,
      onCheckedChange = {})
    Spacer(modifier = Modifier.height(height = 20.dp))
    CheckItem(
      text = stringResource(id = R.string.agree_with_terms),
      isChecked = true,
      onCheckedChange = {})
  }
}
