/*
 * Draws a segmented tab bar: a gray rounded box holds a white indicator and, on top of it, a row
 * of equally wide text tabs. The caller owns the selection. It passes selectedIndex in and must
 * update it from onClick(index), because clicking a tab does not change anything on its own. When
 * selectedIndex changes, the indicator slides to the new tab and the text colors fade.
 */
package ru.bravilor.presentation.base.compose.elements.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/*
* объект табов
* @param selectedIndex индекс выбранной табы
* @param items список названий табов
* @param itemWidth ширина таба
* @param onClick обработчик нажатия таба
* */
@Composable
fun SearchTabs(
    selectedIndex: Int,
    items: List<String>,
    itemWidth: Dp,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit
) {

    // The target offset is itemWidth times the index. For example, a width of 100.dp and index 2
    // give 200.dp. Any change to the index animates the offset with a default-length tween.
    val indicatorOffset by animateDpAsState(
        targetValue = itemWidth * selectedIndex,
        animationSpec = tween(easing = FastOutSlowInEasing),
        label = ""
    )

    // IntrinsicSize.Min sizes the box to the row's text height. This lets the indicator's
    // fillMaxHeight match the tabs instead of stretching to the incoming constraint.
    Box(
        modifier = modifier
            .clip(PNTheme.shapes.mediumRoundShape)
            .background(color = PNTheme.colors.gray300Tab)
            .height(IntrinsicSize.Min)
    ) {

        // The indicator is declared before the Row, so the Box draws it underneath the text.
        SearchTabIndicator(
            width = itemWidth,
            offset = indicatorOffset,
            color = PNTheme.colors.white
        )

        Row(
            modifier = Modifier
                .clip(PNTheme.shapes.mediumRoundShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tabs are selected and reported by position, not by label, so duplicate names
            // still work.
            items.mapIndexed { index, text ->
                SearchTabItem(
                    selected = index == selectedIndex,
                    onClick = { onClick(index) },
                    itemWidth= itemWidth,
                    text = text
                )
            }
        }
    }
}

// подложка выбранного таба, сдвигается на offset под выбранный таб
@Composable
private fun SearchTabIndicator(
    width: Dp,
    offset: Dp,
    color: Color,
) {
    // The 2dp padding plus the width minus 4dp keep the layout size equal to width. With 100.dp,
    // the white area is 96.dp, inset 2dp on each side. The offset comes before clip and
    // background, so both move with it.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .fillMaxHeight()
            .width(width - 4.dp)
            .offset(x = offset)
            .clip(PNTheme.shapes.mediumRoundShape)
            .background(color)
    )
}

/**
 * Draws one tab label whose color shows whether it is selected.
 */
@Composable
private fun SearchTabItem(
    selected: Boolean,
    onClick: () -> Unit,
    itemWidth: Dp,
    text: String
) {

    val color by animateColorAsState(
        targetValue = if (selected) PNTheme.colors.black87 else PNTheme.colors.gray700,
        animationSpec = tween(easing = FastOutSlowInEasing),
        label = ""
    )

    // The clip is applied before clickable, so the ripple keeps the rounded corners. The 9dp
    // vertical padding sits inside the clickable area.
    Text(
        modifier = Modifier
            .padding(1.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))
            .clickable(onClick = onClick)
            .width(itemWidth)
            .padding(vertical = 9.dp),
        text = text,
        textAlign = TextAlign.Center,
        color = color
    )
}
