/*
 * Function object that forwards each Throwable to the view model's handleError.
 */
package ru.bravilor.presentation.flat.card

class LoadCommercialFlatErrorHandler(private val receiver: FlatViewModel) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}
