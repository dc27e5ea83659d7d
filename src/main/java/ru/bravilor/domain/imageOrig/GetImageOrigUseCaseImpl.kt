/*
 * Takes a URL's last path segment and asks the repository for the matching original image string.
 */
package ru.bravilor.domain.imageOrig

import java.net.URI

internal class GetImageOrigUseCaseImpl(
    private val repository: ImageOrigRepository
) : GetImageOrigUseCase {

    override suspend fun invoke(url: String): String {
        val uri = URI(url)
        val index = uri.path.lastIndexOf('/')
        val splitUrl = uri.path.substring(index + 1)

        // A null response or a null result gives an empty string.
        return repository.getImageOrig(splitUrl)?.result.orEmpty()
    }
}
