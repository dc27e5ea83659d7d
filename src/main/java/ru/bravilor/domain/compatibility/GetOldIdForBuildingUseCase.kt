/*
 * Suspend contract that maps newId to an Int, or null.
 */
package ru.bravilor.domain.compatibility

interface GetOldIdForBuildingUseCase {

    suspend operator fun invoke(newId: Int): Int?
}
