/*
 * Holds the stateless composables that build the building card's pieces: the image pager header,
 * the banner pager, the summary card, and the media, decoration and bank tiles. Each one takes
 * ready-made UI models and strings and reports user intent only through callbacks. Navigation and
 * view-model calls stay with the screen that places these pieces. InfoCard alone keeps internal
 * state: a remembered array that tracks the compare button's position in the window.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.card.model.BuildingUi
import ru.bravilor.presentation.flat.card.model.BankMortgageItem
import ru.bravilor.presentation.flat.card.model.DecorationUi
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.flat.card.model.SubwayInfoItem

// The rows of the building card (the flat card shares the bank and decoration ones).

/**
 * Bank logo, name and minimal rate; the whole tile reports the click.
 */
@Composable
fun BankItem(item: BankMortgageItem, onBankClick: () -> Unit = {}) {
    // The modifier order matters: background, then clickable, then padding. That way the ripple
    // and the tap area span the whole rounded tile, including its 12dp inner padding.
    Column(
        modifier = Modifier
            .width(140.dp)
            .background(PNTheme.colors.white, PNTheme.shapes.mediumRoundShape)
            .clickable(onClick = onBankClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Coil loads item.image asynchronously. The fixed 32dp size reserves the space while it
        // loads, so the tile keeps its layout.
        Image(
            painter = rememberAsyncImagePainter(item.image),
            contentDescription = item.name,
            modifier = Modifier.size(32.dp)
        )
        Text(text = item.name, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
        // The rate is shown exactly as the model gives it, with no formatting here.
        Text(text = item.rate, style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
    }
}

/**
 * Decoration picture with its name; the click reports the decoration id.
 */
@Composable
fun DecorationItem(item: DecorationUi, onDecorationClick: (Int) -> Unit) {
    // The handler receives only the id, not the whole decoration.
    Column(
        modifier = Modifier
            .width(160.dp)
            .clickable { onDecorationClick(item.id) },
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Crop fills the fixed 100dp box whatever the picture's proportions. The gray background
        // shows while the image loads or when none arrives.
        Image(
            painter = rememberAsyncImagePainter(item.imageUrl),
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(PNTheme.colors.gray200)
        )
        Text(text = item.name, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
    }
}

/**
 * Media button (map, panorama, progress, web cams, tour, furnishing): icon above its text.
 */
@Composable
fun MediaItem(item: MediaInfoItem, onMediaClick: (MediaInfoItem.MediaType) -> Unit) {
    // The tile passes back only infoType, which is the value the screen decides on.
    Column(
        modifier = Modifier
            .width(96.dp)
            .background(PNTheme.colors.white, PNTheme.shapes.mediumRoundShape)
            .clickable { onMediaClick(item.infoType) }
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the content
        // color.
        Icon(painter = painterResource(id = item.iconId), contentDescription = null, tint = Color.Unspecified)
        Text(text = item.text, style = PNTheme.typography.captionMed, color = PNTheme.colors.black87)
    }
}

/**
 * The building's banners side by side in a pager: a tap on a banner asks about it in the chat,
 * "more details" opens its full description.
 */
@Composable
fun Banner(
    data: List<BuildingUi.BannerItem>,
    onBannerClick: (BuildingUi.BannerItem) -> Unit,
    onFullDescriptionClick: (BuildingUi.BannerItem) -> Unit,
) {
    // An empty list draws nothing at all, not even the pager's space.
    if (data.isEmpty()) return
    val pagerState = rememberPagerState { data.size }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
        val banner = data[page]
        // The first padding is the margin outside the yellow card and the second is the inset
        // inside it. Because clickable sits between them, only the yellow area is tappable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(PNTheme.colors.yellow, PNTheme.shapes.mediumRoundShape)
                .clickable { onBannerClick(banner) }
                .padding(16.dp)
        ) {
            Text(text = banner.title, style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
            Text(text = banner.subtitle, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
            // The button consumes its own tap, so "more details" opens the description without
            // also firing onBannerClick.
            TextButton(onClick = { onFullDescriptionClick(banner) }) {
                Text(text = stringResource(id = R.string.more_details), color = PNTheme.colors.mainRed)
            }
        }
    }
}

/**
 * Pager over the building's pictures; a tap opens the viewer at that picture, and the video
 * button shows only when there is a video.
 */
@Composable
fun ImagePagerHeader(
    images: List<String>,
    videoUrl: String,
    onVideoClick: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
) {
    // An empty images list gives a pager with no pages, which leaves only the gray 260dp box.
    val pagerState = rememberPagerState { images.size }
    Box(modifier = Modifier.fillMaxWidth().height(260.dp).background(PNTheme.colors.gray200)) {
        // Each page repeats the 260dp height so the pictures fill the box. A tap sends the whole
        // list and the tapped index, so the viewer can open at that picture and page through the
        // rest. The content description numbers pictures from 1.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(260.dp)) { page ->
            Image(
                painter = rememberAsyncImagePainter(images[page]),
                contentDescription = stringResource(id = R.string.building_image_x, (page + 1).toString()),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp)
                    .clickable { onImageClick(images, page) }
            )
        }
        // An empty videoUrl means there is no video. The URL itself never reaches the button,
        // which only calls onVideoClick.
        if (videoUrl.isNotEmpty()) {
            // The button is placed after the pager inside the Box, so it sits on top of the
            // pictures at the bottom start. Padding comes before the background, so the white
            // shape stays 16dp in from the edges.
            TextButton(
                onClick = onVideoClick,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)
                    .background(PNTheme.colors.white, PNTheme.shapes.smallRoundCorners)
            ) {
                Text(text = stringResource(id = R.string.building_videoreview), color = PNTheme.colors.black87)
            }
        }
    }
}

/**
 * Summary of the building: name, price, completion, what is on sale and the subway. The compare
 * button reports where it stands in the window (for the fly-to-tab animation).
 */
@Composable
fun InfoCard(
    buildingName: String,
    minPrice: String,
    completionDate: String,
    flatsCount: String,
    parkingCount: String,
    storeCount: String,
    subwayInfo: List<SubwayInfoItem>,
    isCompare: Boolean,
    isCommercial: Boolean,
    isCompareButtonVisible: Boolean,
    onCompareClick: (IntArray) -> Unit,
    onShareClick: () -> Unit,
) {
    // One array, kept across recompositions, holds the compare button's window position as [left,
    // top] in pixels. It starts as [0, 0] until the first layout.
    val compareLocation = remember { IntArray(2) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // All strings arrive already formatted. An empty one still takes a line.
        Text(text = buildingName, style = PNTheme.typography.title2bold, color = PNTheme.colors.black87)
        Text(text = minPrice, style = PNTheme.typography.headlineBold, color = PNTheme.colors.black87)
        Text(text = completionDate, style = PNTheme.typography.bodyReg, color = PNTheme.colors.gray700)
        Text(text = flatsCount, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
        // Commercial objects show no parking or store counts. Those strings are still passed in
        // but not drawn.
        if (!isCommercial) {
            Text(text = parkingCount, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
            Text(text = storeCount, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
        }
        // Each subway entry gets one row, and an empty list adds nothing.
        subwayInfo.forEach { subway ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null iconColor keeps the icon's own colors. Otherwise the value is turned into
                // a Color and tints the icon.
                Icon(
                    painter = painterResource(id = subway.iconId),
                    contentDescription = null,
                    tint = subway.iconColor?.let { Color(it) } ?: Color.Unspecified
                )
                Text(text = subway.text, style = PNTheme.typography.bodyReg, color = PNTheme.colors.black87)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (isCompareButtonVisible) {
                // The click passes the same array every time, so a caller that keeps it will see
                // its values overwritten by later layout passes.
                TextButton(
                    onClick = { onCompareClick(compareLocation) },
                    modifier = Modifier.onGloballyPositioned {
                        // The position is updated on every layout pass without recomposing.
                        // boundsInWindow is relative to the window, and toInt truncates, so a left
                        // edge of 123.8 becomes 123.
                        val bounds = it.boundsInWindow()
                        compareLocation[0] = bounds.left.toInt()
                        compareLocation[1] = bounds.top.toInt()
                    }
                ) {
                    // Only the label follows isCompare. The click is the same for adding and
                    // removing, and the caller decides which one happens.
                    Text(
                        text = stringResource(id = if (isCompare) R.string.remove_from_comparison else R.string.add_to_comparison),
                        color = PNTheme.colors.mainRed
                    )
                }
            }
            // Share is always shown, even when the compare button is hidden.
            TextButton(onClick = onShareClick) {
                Text(text = stringResource(id = R.string.share), color = PNTheme.colors.mainRed)
            }
        }
    }
}
