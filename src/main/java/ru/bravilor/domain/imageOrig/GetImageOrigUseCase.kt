/*
 * Declares the suspend use case that maps an image URL to a string.
 */
package ru.bravilor.domain.imageOrig

interface GetImageOrigUseCase {
    suspend operator fun invoke(url: String): String
}
