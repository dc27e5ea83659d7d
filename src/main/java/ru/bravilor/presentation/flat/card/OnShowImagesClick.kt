package ru.bravilor.presentation.flat.card

/**
 * Обработка клика на фото
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnShowImagesClick(private val receiver: FlatViewModel) : (List<String>, Int) -> Unit {
    /**
     * Passes the image list and the tapped position together, so the viewer can open at that
     * image.
     */
    override fun invoke(images: List<String>, index: Int) = receiver.onShowImagesClick(images, index)
}
