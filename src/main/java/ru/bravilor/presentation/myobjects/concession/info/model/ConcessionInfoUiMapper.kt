/*
 * Declares how the concession info screen's start parameters and an optional status response
 * become the UI model.
 */
package ru.bravilor.presentation.myobjects.concession.info.model

import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.presentation.myobjects.concession.info.ConcessionInfoViewModel

interface ConcessionInfoUiMapper {

    fun map(
        flatParams: ConcessionInfoViewModel.InitParams,
        status: ConcessionStatusResponse?,
    ): ConcessionInfoUiModel
}
