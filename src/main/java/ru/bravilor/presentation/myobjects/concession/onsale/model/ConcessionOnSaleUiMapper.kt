/*
 * Declares the contract that turns a flat's domain parameters into the display model for the
 * on-sale concession screen.
 */
package ru.bravilor.presentation.myobjects.concession.onsale.model

import ru.bravilor.domain.concession.model.ConcessionFlatParams

interface ConcessionOnSaleUiMapper {
	
	fun map(flatParams: ConcessionFlatParams): ConcessionOnSaleUiModel
}
