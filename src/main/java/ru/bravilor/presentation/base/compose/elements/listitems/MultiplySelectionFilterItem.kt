/*
 * Draws one filter row with a title on the left and, on the right, one of two chips. A light chip
 * shows the default value when nothing is selected. A dark chip shows the current value with a
 * clear icon when a value is selected. Tapping the row passes the item's type to onItemClick, and
 * tapping the icon passes the same type to onClearClick. When a value is selected, the chip
 * measures itself after layout and stores the width left for the title in remembered state, so the
 * title is recomposed with that fixed width.
 */
package ru.bravilor.presentation.base.compose.elements.listitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bravilor.R as CommonRes
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun MultiplySelectionFilterItem(
    data: MultiplySelectionFilterData,
    onItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onClearClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    val localDensity = LocalDensity.current
    val screenWidth = configuration.screenWidthDp
    val padding = dimensionResource(id = CommonRes.dimen.pn_padding_double_extra)
    // Caps the selected chip's width at 88% of the screen minus both side paddings; with a 400 dp
    // screen and 16 dp padding that is 352 - 32 = 320 dp.
    val expectedTextWidth: Dp = ((screenWidth * 0.88).dp - padding * 2)
    // Starts at zero, so a selected row's title has no width until the chip's first layout
    // callback stores a real value.
    var textWidth by remember {
        mutableStateOf(0.dp)
    }

    Row(
        modifier = modifier
            .clickable {
                onItemClick.invoke(data.type)
            }
            .padding(horizontal = padding)
            .fillMaxWidth()
            .height(60.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title only gets a fixed width when a value is selected; otherwise it keeps its
        // natural width and SpaceBetween pushes the default chip to the end.
        Text(
            modifier = if (data.currentValue.isBlank())
                Modifier
            else Modifier.width(textWidth),
            text = data.title,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray0,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (data.currentValue.isBlank()) {
            DefaultValueChip(
                title = data.defaultValue
            )
        } else {
            SelectedValueChip(
                title = data.currentValue,
                onClearClick = { onClearClick.invoke(data.type) },
                modifier = Modifier
                    .widthIn(max = expectedTextWidth)
                    .onGloballyPositioned { coord ->
                        // The title gets the screen width left beside the chip
                        val textViewWidth = screenWidth.dp - with(localDensity) { coord.size.width.toDp() }
                        // With a 400 dp screen, a 150 dp chip and 16 dp padding, the title gets
                        // 400 - 150 - 32 = 218 dp. The two paddings are the row's horizontal
                        // padding. A repeat callback with the same width stores an equal Dp, so
                        // the state does not change.
                        textWidth = textViewWidth - padding * 2
                    }
            )
        }
    }
}

@Composable
private fun SelectedValueChip(
    title: String,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(30.dp)
            .background(
                PNTheme.colors.gray700,
                shape = CircleShape
            )
            .padding(start = 10.dp, end = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight with fill = false lets the text stay as narrow as its content, but the Row
        // measures it after the icon. When the chip reaches its max width, the text is the part
        // that shrinks and ellipsizes, while the 22 dp icon stays whole.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(0.9f, fill = false),
            text = title,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.white,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // This inner clickable takes taps on the icon itself, with no ripple, so clearing goes
        // through onClearClick.
        Image(
            modifier = Modifier
                .size(22.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClearClick.invoke() },
            painter = painterResource(id = CommonRes.drawable.pn_ic_x),
            contentDescription = null,
            colorFilter = ColorFilter.tint(PNTheme.colors.gray400)
        )
    }
}

/**
 * Shows the default value on a light pill. It has no width cap or overflow handling, so a long
 * default value is limited only by maxLines.
 */
@Composable
private fun DefaultValueChip(
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(30.dp)
            .background(
                PNTheme.colors.gray200,
                shape = CircleShape
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            text = title,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray0,
            maxLines = 1
        )
    }
}

/**
 * The preview sets a non-blank currentValue, so it shows the selected-chip path with its measured
 * title width.
 */
@Preview
@Composable
private fun Preview() {
    Surface {
        MultiplySelectionFilterItem(
            data = MultiplySelectionFilterData(
                title = "Цена, ₽",
                defaultValue = "Любая",
                currentValue = "11 000 000 - 15 000 000",
                type = MultiplySelectionFilterData.ItemType.CompleteFilter
            ),
            onItemClick = {},
            onClearClick = {}
        )
    }
}
