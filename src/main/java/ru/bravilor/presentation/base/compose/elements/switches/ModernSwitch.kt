/*
 * Wraps the Material 3 switch so callers get one themed look. ModernSwitch passes state, callback
 * and modifier through unchanged and takes its colors from pnSwitchColors. The preview builds the
 * same palette inline and shows the unchecked and checked states stacked in a column.
 */
package ru.bravilor.presentation.base.compose.elements.switches

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Stateless: the caller holds checked and must update it from onCheckedChange, or the switch stays
 * as drawn.
 */
@Composable
fun ModernSwitch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    colors = pnSwitchColors()
  )
}

@Preview
@Composable
private fun Preview() {
  // Repeats the palette from pnSwitchColors rather than calling it, so edits there must be copied
  // here to keep the preview matching.
  val colors = SwitchDefaults.colors().copy(
    checkedTrackColor = PNTheme.colors.gray700,
    uncheckedThumbColor = PNTheme.colors.white,
    uncheckedTrackColor = Color(0xFFDCDCDF),
    uncheckedBorderColor = Color(0xFFDCDCDF)
  )
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Switch(
      checked = false,
      onCheckedChange = {},
      colors = colors
    )
    Switch(
      checked = true,
      onCheckedChange = {},
      colors = colors
    )
  }
}

@Composable
private fun pnSwitchColors(): SwitchColors {
  // Starts from the Material defaults and overrides four slots; the unchecked track and border
  // share one literal color, and every other slot, including the checked thumb, keeps its default.
  return SwitchDefaults.colors().copy(
    checkedTrackColor = PNTheme.colors.gray700,
    uncheckedThumbColor = PNTheme.colors.white,
    uncheckedTrackColor = Color(0xFFDCDCDF),
    uncheckedBorderColor = Color(0xFFDCDCDF)
  )
}
