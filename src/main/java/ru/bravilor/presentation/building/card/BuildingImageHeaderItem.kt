/*
 * Renders a lazy list item that shows the building's images and video URL through
 * ImagePagerHeader, handing both click callbacks to it unchanged.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.building.card.model.BuildingUi

@Composable
internal fun LazyItemScope.BuildingImageHeaderItem(
    data: BuildingUi,
    onVideoClick: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit,
) {
    ImagePagerHeader(
        images = data.images,
        videoUrl = data.videoUrl,
        onVideoClick = onVideoClick,
        onImageClick = onImageClick,
    )
}
