package ru.bravilor.presentation.flat.card

/**
 * Обработка клика по кнопке поделиться
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnShareClick(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Delegates the share button click straight to the view model.
     */
    override fun invoke() = receiver.onShareClick()
}
