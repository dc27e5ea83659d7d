/*
 * Draws a flat card and the header row of a flat list; both are stateless and only report taps.
 * The card reads every text, tag and flag from its FlatListItems.FlatItem and sends a tap on the
 * whole card to onFlatClick. A favourite tap goes to onFavClick together with a two-element array
 * holding the button's window position. That array is filled during layout, so its contents only
 * mean something after the button has been placed once.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

/**
 * One flat (or parking space, storeroom, commercial room) of a list: photo, texts, tags and the
 * favourite button. The favourite click also reports where the button stands in the window.
 */
@Composable
fun FlatItem(
    item: FlatListItems.FlatItem,
    onFlatClick: (FlatListItems.FlatItem) -> Unit,
    onFavClick: (FlatListItems.FlatItem, IntArray) -> Unit,
) {
    // One array is kept across recompositions and handed out by reference. It stays [0, 0] until
    // the button's first placement, and each later placement overwrites it in place, so whoever
    // holds it sees the newest position.
    val favLocation = remember { IntArray(2) }
    // clickable comes before padding, so the 16dp margin is part of the tap area too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onFlatClick(item) }
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The gray background shows behind the photo while it loads and in any space that Fit
            // leaves around it.
            Image(
                painter = rememberAsyncImagePainter(item.imageUrl),
                contentDescription = item.title,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(80.dp)
                    .background(PNTheme.colors.gray200)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // A null title, cost or subtitle becomes an empty string instead of removing the
                // Text.
                Text(text = item.title.orEmpty(), style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
                Text(text = item.cost.orEmpty(), style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
                Text(text = item.subtitle.orEmpty(), style = PNTheme.typography.captionMed, color = PNTheme.colors.gray700)
            }
        }
        // chipVisible gates the whole tag row; if it is on and there are no tags, only the 8dp top
        // gap appears.
        if (item.chipVisible) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(top = 8.dp)) {
                item.tags.forEach { tag ->
                    Text(
                        text = tag,
                        style = PNTheme.typography.caption2Reg,
                        color = PNTheme.colors.black87,
                        modifier = Modifier
                            .background(PNTheme.colors.gray200, PNTheme.shapes.smallRoundCorners)
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
        }
        if (item.addToFavBtnVisible) {
            // A disabled button stays visible but ignores taps.
            TextButton(
                onClick = { onFavClick(item, favLocation) },
                enabled = item.addToFavBtnEnabled,
                modifier = Modifier.onGloballyPositioned {
                    // Window bounds are floats, and toInt drops the fraction: a left edge of 12.7
                    // is stored as 12.
                    val bounds = it.boundsInWindow()
                    favLocation[0] = bounds.left.toInt()
                    favLocation[1] = bounds.top.toInt()
                }
            ) {
                Text(
                    // the label follows isInFavorite, which the list's view model flips on a tap (favDescription keeps the loaded one)
                    text = stringResource(if (item.isInFavorite) R.string.add_to_cart_btn_in_cart else R.string.add_to_cart_btn_active),
                    color = if (item.isInFavorite) PNTheme.colors.gray700 else PNTheme.colors.mainRed
                )
            }
        }
    }
}

/**
 * Header of a flat list: the filters button with the count of set parameters, and the sort button.
 */
@Composable
fun FilterAndSortRow(
    paramsCount: Int,
    onParamsClick: () -> Unit,
    onSortClick: () -> Unit,
) {
    // Uses a fixed 48dp height and an opaque white background. SpaceBetween pushes the filters
    // button to the start and the sort button to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(PNTheme.colors.white)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        TextButton(onClick = onParamsClick) {
            val filters = stringResource(id = R.string.building_subtitle_filters)
            // With 3 set parameters the label is the resource text followed by " (3)"; a count of
            // 0 or below shows the bare text.
            Text(
                text = if (paramsCount > 0) "$filters ($paramsCount)" else filters,
                color = PNTheme.colors.black87
            )
        }
        TextButton(onClick = onSortClick) {
            Text(text = stringResource(id = R.string.sort_title), color = PNTheme.colors.black87)
        }
    }
}
