package ru.bravilor.presentation.flat.card

/**
 * Обработка клика по кнопке "позвонить"
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnCallClick(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Delegates the call button click straight to the view model.
     */
    override fun invoke() = receiver.onCallClick()
}
