/*
 * Declares suspend data-access calls for flats keyed by integer id, plus viewed flats, reservation
 * and mortgage terms; every result comes wrapped in ApiResponse, and most payloads are nullable.
 */
package ru.bravilor.domain.flat.noncommercial

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.DecorationResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatMortgages
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.ViewedFlatResponse

interface FlatRepository {
    suspend fun getFlat(id: Int): ApiResponse<FlatResponse?>
    suspend fun getFlatMap(id: Int): ApiResponse<String?>
    suspend fun getViewedFlats(): ApiResponse<List<ViewedFlatResponse>>
    suspend fun reserveFlat(flatId: Int, electronic: Boolean): ApiResponse<Boolean?>
    /**
     * Unlike the other calls, this one takes the flat id as a String, and downPayment and period
     * may be null.
     */
    suspend fun getMortgageTerms(
        flatId: String,
        downPayment: Int?,
        period: Int?
    ): ApiResponse<FlatMortgages?>

    suspend fun getDecorations(id: Int): ApiResponse<DecorationResponse?>
}
