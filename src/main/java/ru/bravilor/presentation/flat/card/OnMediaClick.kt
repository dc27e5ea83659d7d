package ru.bravilor.presentation.flat.card

import ru.bravilor.presentation.flat.card.model.MediaInfoItem

/**
 * Обработка клика на медиа-тайлы
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnMediaClick(
    private val receiver: FlatViewModel,
) : (MediaInfoItem.MediaType) -> Unit {
    /**
     * Forwards the tapped media type so the view model can choose the matching action.
     */
    override fun invoke(type: MediaInfoItem.MediaType) = receiver.onMediaClick(type)
}
