package ru.bravilor.presentation.flat.card

/**
 * Обработка загрузки контента
 *
 * @param receiver [FlatViewModel] вьюмодель
 */
internal class OnLoadContent(
    private val receiver: FlatViewModel,
) : () -> Unit {
    /**
     * Triggers content loading on each invoke. Repeat calls are handled by the view model.
     */
    override fun invoke() = receiver.loadContent()
}
