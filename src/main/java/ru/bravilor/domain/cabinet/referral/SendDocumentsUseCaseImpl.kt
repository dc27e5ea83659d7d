/*
 * Sends cached files for an id in one request. Each file becomes a RefFile, and all of them go in
 * a single ReferralSendDocumentsRequest to ReferralRepository.sendDocuments, whose response is
 * returned unchanged.
 */
package ru.bravilor.domain.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.referral.model.remote.request.RefFile
import ru.bravilor.data.cabinet.referral.model.remote.request.ReferralSendDocumentsRequest
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel

class SendDocumentsUseCaseImpl(private val repository: ReferralRepository) : SendDocumentsUseCase {

    override suspend fun invoke(
        id: Int, files: List<ChangeMyDataViewModel.CachedFile>
    ): ApiResponse<Boolean> {
        // List order is kept, and an empty list still sends a request with no files. For example,
        // a file whose type has ordinal 2 goes out as type 3.
        return repository.sendDocuments(
            ReferralSendDocumentsRequest(id, files.map { it.toRemote() })
        )
    }

    // A missing document type is sent as 0, known types as their ordinal + 1
    private fun ChangeMyDataViewModel.CachedFile.toRemote() = RefFile(
        url = this.file,
        type = (type?.ordinal ?: -1) + 1
    )
}
