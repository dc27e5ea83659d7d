/*
 * Declares the lookup of an original image by name, which may return null.
 */
package ru.bravilor.domain.imageOrig

import ru.bravilor.data.base.remote.ApiResponse

internal interface ImageOrigRepository {
    suspend fun getImageOrig(name: String): ApiResponse<String>?
}
