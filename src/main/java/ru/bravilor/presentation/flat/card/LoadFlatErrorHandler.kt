/*
 * Routes any Throwable it is invoked with into the view model's handleError.
 */
package ru.bravilor.presentation.flat.card

class LoadFlatErrorHandler(private val receiver: FlatViewModel) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}
