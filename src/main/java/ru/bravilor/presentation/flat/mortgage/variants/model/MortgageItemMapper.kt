/*
 * Contract for turning a flat price, chosen terms and a mortgage response into list rows.
 */
package ru.bravilor.presentation.flat.mortgage.variants.model

import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatMortgages

interface MortgageItemMapper {
    fun map(flatPrice: Int, selectedTerms: Int?, response: FlatMortgages): List<MortgageListItems>
}
