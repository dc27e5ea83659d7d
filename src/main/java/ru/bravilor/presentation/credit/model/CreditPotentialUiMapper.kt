/*
 * Converts a possibly null credit-potential response into the screen's display model.
 */
package ru.bravilor.presentation.credit.model

import ru.bravilor.data.credit.model.remote.response.CreditPotentialResponse

interface CreditPotentialUiMapper {
    fun map(response: CreditPotentialResponse?) : CreditPotentialUiModel
}
