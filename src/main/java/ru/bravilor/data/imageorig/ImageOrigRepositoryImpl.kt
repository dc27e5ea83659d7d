/*
 * Implements the domain image repository by wrapping the given name in a request and delegating to
 * the remote API.
 */
package ru.bravilor.data.imageorig

import ru.bravilor.data.imageorig.remote.ImageOrigApi
import ru.bravilor.data.imageorig.remote.request.ImageOrigRequest
import ru.bravilor.domain.imageOrig.ImageOrigRepository

class ImageOrigRepositoryImpl(
    private val api: ImageOrigApi
) : ImageOrigRepository {

    /**
     * The return type is inferred from the API call, so callers get the raw ApiResponse as
     * returned.
     */
    override suspend fun getImageOrig(name: String) =
        api.getImageOrig(ImageOrigRequest(name))

}
