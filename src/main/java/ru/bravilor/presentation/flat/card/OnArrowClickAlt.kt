package ru.bravilor.presentation.flat.card

/**
 * Обработка клика на шеврон
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnArrowClickAlt(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Calls the same view model method as OnArrowClick, so both chevrons behave identically.
     */
    override fun invoke() = receiver.onArrowClick()
}
