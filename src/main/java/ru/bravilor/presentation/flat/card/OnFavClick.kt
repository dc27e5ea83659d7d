package ru.bravilor.presentation.flat.card

/**
 * Обработка клика по сердечку
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnFavClick(
    private val receiver: FlatViewModel,
) : (IntArray) -> Unit {
    /**
     * Passes the id array through as is. The view model interprets its contents.
     */
    override fun invoke(ids: IntArray) = receiver.onFavClick(ids)
}
