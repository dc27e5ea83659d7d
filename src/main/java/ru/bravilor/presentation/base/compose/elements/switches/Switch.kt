/*
 * Draws a full-width settings row with a title on the left and a Material 2 switch on the right,
 * plus an optional divider below. The row height and title padding come from dimension resources,
 * and the title width comes from the screen width. The switch gets theme colors and a yellow
 * ripple supplied through a composition local. The caller owns the state through isChecked and
 * onCheckedChange.
 */
package ru.bravilor.presentation.base.compose.elements.switches

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.base.compose.themes.pnYellowRippleConfiguration

/**
 * maxLines limits the title, and text past that limit ends in an ellipsis; the default keeps it to
 * a single line.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwitchWithText(
  title: String,
  isChecked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  showDivider: Boolean = true,
  maxLines: Int = 1
) {
  // This is the whole screen's width, not the row's, so the title width below does not follow the
  // parent. On a 360dp screen the title gets 320dp, with the medium padding taken inside that
  // width on both sides.
  val screenWidth = LocalConfiguration.current.screenWidthDp.dp
  Column {
    // The caller's modifier comes first, so fillMaxWidth, the resource height and the 12dp end
    // padding are applied after whatever the caller sets.
    Row(
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
      modifier = modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.row_height))
        .padding(end = 12.dp)
    ) {
      // The title takes the screen width minus room for the switch
      Text(
        text = title,
        modifier = Modifier
          .width(screenWidth - 40.dp)
          .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
        color = colorResource(R.color.black87),
        style = PNTheme.typography.bodyReg,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
      )
      // Only the switch inside this block gets the yellow ripple; anything outside it keeps the
      // inherited ripple configuration.
      CompositionLocalProvider(LocalRippleConfiguration provides pnYellowRippleConfiguration()) {
        // The new checked value goes straight to the caller, who must pass it back as isChecked
        // for the switch to move.
        Switch(
          checked = isChecked,
          onCheckedChange = { onCheckedChange(it) },
          colors = SwitchDefaults.colors(
            checkedThumbColor = PNTheme.colors.yellow,
            checkedTrackColor = PNTheme.colors.filterSelectedCloseTint,
            uncheckedThumbColor = PNTheme.colors.white,
            uncheckedTrackColor = PNTheme.colors.gray300
          )
        )
      }
    }
    // When showDivider is false, no line is drawn, so stacked rows sit directly against each
    // other.
    if (showDivider) {
      Divider()
    }
  }
}
