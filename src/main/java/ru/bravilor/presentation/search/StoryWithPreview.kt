/*
 * Draws one story tile from a StoryPreviewUi. Coil loads the image from previewImageUrl, and taps
 * go to onStoryClick. The caller chooses the shape, so tiles can have different corner styles
 * while keeping the same 80dp size.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.model.StoryPreviewUi

/**
 * One story preview of the search screen: an 80dp square, as its loading placeholder, with the
 * preview image and the story title over it.
 */
@Composable
internal fun StoryWithPreview(
    storyPreviewUi: StoryPreviewUi,
    shape: Shape,
    onStoryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of the modifiers matters. The caller's modifier comes first and the fixed size
    // after it. Clip comes before background and clickable, so both the gray fill and the touch
    // ripple keep the caller's shape.
    Box(
        modifier = modifier
            .size(80.dp)
            .clip(shape)
            .background(PNTheme.colors.gray400)
            .clickable(onClick = onStoryClick)
    ) {
        // Crop fills the whole square without stretching and cuts off what spills over. Until the
        // image loads, or if loading fails, the painter draws nothing and the gray background
        // shows. The title doubles as the content description.
        Image(
            painter = rememberAsyncImagePainter(model = storyPreviewUi.previewImageUrl),
            contentDescription = storyPreviewUi.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(80.dp)
        )
        // Drawn after the image, so it sits on top. It is placed 6dp in from the bottom-left
        // corner, and a title longer than three lines ends in an ellipsis.
        Text(
            text = storyPreviewUi.title,
            color = PNTheme.colors.white,
            style = PNTheme.typography.footnoteReg,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(6.dp)
        )
    }
}
