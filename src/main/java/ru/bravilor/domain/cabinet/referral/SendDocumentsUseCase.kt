/*
 * Declares the use case that sends the cached files held by ChangeMyDataViewModel for an id and
 * returns ApiResponse<Boolean>.
 */
package ru.bravilor.domain.cabinet.referral

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel

interface SendDocumentsUseCase {

    suspend operator fun invoke(id: Int, files: List<ChangeMyDataViewModel.CachedFile>): ApiResponse<Boolean>
}
