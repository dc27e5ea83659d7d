/*
 * Draws one title and value line of the flat card's parameter list as a full-width row, with the
 * default_padding horizontal padding and the padding_8 vertical padding. Title and value share one
 * body style, so they differ only in color (gray title, near-black value) and alignment.
 */
package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.flat.card.model.FlatParameter

/**
 * One row of the flat card's parameter list: the title on the left, the value on the right.
 */
@Composable
internal fun FlatParameterItem(parameter: FlatParameter) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.default_padding),
                vertical = dimensionResource(R.dimen.padding_8)
            )
    ) {
        // Both texts have weight 1f, so each gets exactly half of the row. A long title wraps
        // inside its half instead of pushing the value aside.
        Text(
            text = parameter.title,
            modifier = Modifier.weight(1f),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray400
        )
        Text(
            text = parameter.value,
            modifier = Modifier.weight(1f),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.black87,
            textAlign = TextAlign.End
        )
    }
}
