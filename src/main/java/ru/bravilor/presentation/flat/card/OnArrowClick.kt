package ru.bravilor.presentation.flat.card

/**
 * Обработка клика на шеврон
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnArrowClick(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Forwards the chevron click to the view model unchanged, with no extra state.
     */
    override fun invoke() = receiver.onArrowClick()
}
