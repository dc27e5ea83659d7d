/*
 * Draws the require-call screen title, used through lambda1 of
 * RequireCallScreenComposableSingletons. Its width wraps its content, and its padding combines the
 * minus2 dimension on both sides with a fixed 28 dp on top.
 */
package ru.bravilor.presentation.requirecall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Title of the require-call screen
@Composable
internal fun RequireCallScreenTitle() {
	Text(
		text = stringResource(R.string.sub_see_and_call),
		modifier = Modifier
			.wrapContentWidth()
			.padding(horizontal = dimensionResource(R.dimen.minus2))
			.padding(top = 28.dp),
		color = PNTheme.colors.black87,
		style = PNTheme.typography.title2bold
	)
}
