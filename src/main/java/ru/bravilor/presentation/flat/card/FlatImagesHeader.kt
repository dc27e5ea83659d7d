package ru.bravilor.presentation.flat.card

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

import ru.bravilor.presentation.building.card.ImagePagerHeader
import ru.bravilor.presentation.flat.card.model.FlatUi

/**
 * Список с изображением
 *
 * @param data [FlatUi] данные квартиры
 * @param onShowImagesClick обработчик нажатия на картинку
 */
internal class FlatImagesHeader(
    private val data: FlatUi,
    private val onShowImagesClick: (List<String>, Int) -> Unit,
) : ContentItemFunction {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Renders the flat's image pager as a single list item; a flat has no video. Image taps go
        // to onShowImagesClick with the image list and an index.
        ImagePagerHeader(images = data.images, videoUrl = "", onVideoClick = {}, onImageClick = onShowImagesClick)
    }
}
