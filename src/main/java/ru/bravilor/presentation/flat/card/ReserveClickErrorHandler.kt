/*
 * Function object passing every Throwable it receives to handleReserveError.
 */
package ru.bravilor.presentation.flat.card

class ReserveClickErrorHandler(private val receiver: FlatViewModel) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        receiver.handleReserveError(e)
    }
}
