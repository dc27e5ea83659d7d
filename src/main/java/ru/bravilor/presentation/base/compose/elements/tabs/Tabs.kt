/*
 * Draws two kinds of tab bar. FancyTab is a segmented control: a rounded gray box holds a white
 * indicator that slides under equal-width text items. It only reports taps through onClick, so the
 * caller must pass the new index back as selectedIndex before the indicator and text colors move.
 * Tabs is a scrollable Material tab row driven by a PagerState. The pager's current page picks the
 * selected tab and the red underline, and tapping a tab animates the pager to that page.
 */
package ru.bravilor.presentation.base.compose.elements.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun FancyTab(
    selectedIndex: Int,
    items: List<String>,
    modifier: Modifier = Modifier,
    width: Dp = 100.dp,
    onClick: (Int) -> Unit
) {
    // Every item is exactly width wide, so the indicator's left edge sits at width times the
    // index; with the default 100.dp, selecting index 2 animates the offset linearly to 200.dp.
    val offset by animateDpAsState(
        targetValue = width * selectedIndex,
        animationSpec = tween(easing = LinearEasing),
        label = ""
    )
    // IntrinsicSize.Min makes the box only as tall as the item row, so the indicator's
    // fillMaxHeight matches the items instead of taking all available height.
    Box(
        modifier
            .clip(PNTheme.shapes.mediumRoundShape)
            .background(PNTheme.colors.gray300Tab)
            .height(IntrinsicSize.Min)
    ) {
        // The indicator is placed before the Row so it is drawn behind the item text inside the
        // Box.
        FancyTabIndicator(
            width = width,
            offset = offset,
            color = PNTheme.colors.white
        )
        Row(
            Modifier.clip(PNTheme.shapes.mediumRoundShape)
        ) {
            items.forEachIndexed { index, s ->
                FancyTabItem(selected = index == selectedIndex, onClick = { onClick(index) }, width = width, text = s)
            }
        }
    }
}

@Composable
private fun FancyTabIndicator(width: Dp, offset: Dp, color: Color) {
    // Because padding comes before width, the 4.dp of horizontal padding is taken out of the slot;
    // with 100.dp the visible pill is 96.dp wide, inset 2.dp on each side.
    Box(
        Modifier
            .padding(2.dp)
            .fillMaxHeight()
            .width(width - 4.dp) //padding fix
            .offset(x = offset)
            .clip(PNTheme.shapes.mediumRoundShape)
            .background(color)
    )
}


@Composable
private fun FancyTabItem(selected: Boolean, onClick: () -> Unit, width: Dp, text: String) {
    // The text color fades between the red and gray theme colors whenever selection changes, with
    // the same linear easing as the indicator slide.
    val textColor by animateColorAsState(
        targetValue = if (selected) PNTheme.colors.mainRed else PNTheme.colors.gray700,
        animationSpec = tween(easing = LinearEasing),
        label = ""
    )
    // Because clickable comes before width and the vertical padding, the tap area covers the whole
    // width-wide slot, including the 7.dp above and below the text.
    Text(
        text = text,
        modifier = Modifier
            .padding(1.dp)
            .wrapContentSize()
            .clip(PNTheme.shapes.mediumRoundShape)
            .clickable(onClick = { onClick() })
            .width(width)
            .padding(vertical = 7.dp),
        color = textColor,
        textAlign = TextAlign.Center
    )
}

@Composable
fun Tabs(tabs: List<String>, pagerState: PagerState) {
    // The scope belongs to this composition, so a page scroll launched by a tap is cancelled if
    // Tabs leaves the composition.
    val scope = rememberCoroutineScope()
    val backgroundMain = PNTheme.colors.white
    val contentMain = PNTheme.colors.black87

    ScrollableTabRow(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = pagerState.currentPage,
        containerColor = backgroundMain,
        contentColor = contentMain,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            with(TabRowDefaults) {
                // tabPositions is indexed by currentPage, so tabs needs at least as many entries
                // as the pager has pages, or this lookup goes out of range.
                Indicator(
                    Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_small)
                        ),
                    color = PNTheme.colors.mainRed
                )
            }
        },
        divider = {}
    ) {
        // Selection state and label color both follow pagerState.currentPage rather than local
        // state, so swiping the pager updates the tab row as well.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } }
            ) {
                Text(
                    text = tab,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 10.dp, vertical = 12.dp),
                    color = if (pagerState.currentPage == index) PNTheme.colors.black87 else PNTheme.colors.gray0,
                    style = PNTheme.typography.tabText
                )
            }
        }
    }
}
