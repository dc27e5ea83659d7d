/*
 * Declares a suspend use case that sends error statistics and returns nothing.
 */
package ru.bravilor.domain.metadata

interface SendStatisticErrorUseCase {
    suspend operator fun invoke()
}
