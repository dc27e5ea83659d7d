/*
 * Adapts a Throwable callback into the view model's favorite error handling.
 */
package ru.bravilor.presentation.flat.card

class FavClickErrorHandler(private val receiver: FlatViewModel) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleFavError(e)
    }
}
