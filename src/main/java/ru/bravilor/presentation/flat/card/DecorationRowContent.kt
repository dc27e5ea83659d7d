/*
 * Shows a flat's decorations as a horizontally scrolling row, one DecorationItem per entry, 10 dp
 * apart with the default padding on every side. The click callback is handed unchanged to each
 * item.
 */
package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.building.card.DecorationItem
import ru.bravilor.presentation.flat.card.model.FlatUi

@Composable
internal fun DecorationRow(data: FlatUi, onDecorationClick: (Int) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.default_padding),
            vertical = dimensionResource(R.dimen.default_padding)
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Without a key, items are identified by position, and an empty decorations list leaves
        // only the padded empty row.
        items(data.decorations) { decoration ->
            DecorationItem(decoration, onDecorationClick)
        }
    }
}
