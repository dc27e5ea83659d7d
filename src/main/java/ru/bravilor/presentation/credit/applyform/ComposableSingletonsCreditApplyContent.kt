/*
 * Supplies four composable blocks for a LazyItemScope: three full-width text paragraphs read from
 * string resources and styled with PNTheme, and one fixed vertical gap. Each lambda reads its
 * resources and theme values when it composes, so it follows the current configuration and theme.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

object `ComposableSingletonsCreditApplyContent` {
  /**
   * Body paragraph that fills the width, wraps its height to the text, and is inset on both sides
   * by double_increase.
   */
  @JvmField
  var lambda_1: @Composable LazyItemScope.() -> Unit =
      { Text(
        text = stringResource(R.string.credit_apply_text_3),
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal =
            dimensionResource(R.dimen.double_increase)),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.bodyReg,
      ) }

  /**
   * Same layout and style as lambda_1; only the string differs.
   */
  @JvmField
  var lambda_2: @Composable LazyItemScope.() -> Unit =
      { Text(
        text = stringResource(R.string.credit_apply_text_4),
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal =
            dimensionResource(R.dimen.double_increase)),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.bodyReg,
      ) }

  /**
   * Headline block: the second padding adds half_increase above the text on top of the horizontal
   * inset, because chained paddings add up.
   */
  @JvmField
  var lambda_3: @Composable LazyItemScope.() -> Unit =
      { Text(
        text = stringResource(R.string.credit_apply_text_0),
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal =
            dimensionResource(R.dimen.double_increase)).padding(top =
            dimensionResource(R.dimen.half_increase)),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineSemibold,
      ) }

  /**
   * Uses a literal 32 dp height instead of a dimension resource.
   */
  @JvmField
  var lambda_4: @Composable LazyItemScope.() -> Unit =
      { Spacer(modifier = Modifier.height(32.dp)) }
}
