package ru.bravilor.presentation.flat.card

/**
 * Обработка клика по кнопке "Забронировать"
 *
 * @param receiver `FlatViewModel` вьюмодель
 */
internal class OnReserveClick(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Delegates the reserve button click straight to the view model.
     */
    override fun invoke() = receiver.onReserveClick()
}
