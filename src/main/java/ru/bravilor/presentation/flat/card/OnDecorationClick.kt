package ru.bravilor.presentation.flat.card

/**
 * Обработка клика на отделку
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnDecorationClick(private val receiver: FlatViewModel) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is passed through unchecked. Range handling is left to the view model.
        receiver.onDecorationClick(index)
    }
}
