/*
 * Implements FlatRepository by delegating every call to one of two API interfaces. Flat details,
 * floor map, decorations and viewed flats come from flatApi. Reservation and mortgage terms go
 * through cardApi, which receives request objects built from the method arguments. Each method
 * returns the API's ApiResponse unchanged, with no caching, mapping or error handling of its own.
 */
package ru.bravilor.data.flat.noncommercial

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.noncommercial.model.remote.FlatCardApi
import ru.bravilor.data.flat.noncommercial.model.remote.FlatsApi2
import ru.bravilor.data.flat.noncommercial.model.remote.request.MortgageFlatRequest
import ru.bravilor.data.flat.noncommercial.model.remote.request.ReserveFlatRequest
import ru.bravilor.data.flat.noncommercial.model.remote.response.DecorationResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatMortgages
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatResponse
import ru.bravilor.data.flat.noncommercial.model.remote.response.ViewedFlatResponse
import ru.bravilor.domain.flat.noncommercial.FlatRepository

internal class FlatRepositoryImpl(
    private val cardApi: FlatCardApi,
    private val flatApi: FlatsApi2,
) : FlatRepository {
    /**
     * The id is passed to flatApi as given, with no range or existence check here.
     */
    override suspend fun getFlat(id: Int): ApiResponse<FlatResponse?> {
        return flatApi.getFlat(id)
    }

    override suspend fun getFlatMap(id: Int): ApiResponse<String?> {
        return flatApi.getFlatMap(id)
    }

    override suspend fun getDecorations(id: Int): ApiResponse<DecorationResponse?> {
        return flatApi.getDecorations(id)
    }

    /**
     * The flat id and the electronic flag are packed into one ReserveFlatRequest rather than sent
     * as separate arguments.
     */
    override suspend fun reserveFlat(flatId: Int, electronic: Boolean): ApiResponse<Boolean?> {
        return cardApi.reserveFlat(
            request = ReserveFlatRequest(
                flatId = flatId,
                electronic = electronic
            )
        )
    }

    override suspend fun getMortgageTerms(
        flatId: String,
        downPayment: Int?,
        period: Int?
    ): ApiResponse<FlatMortgages?> {
        // flatId arrives as text; toInt throws NumberFormatException when it is not an integer,
        // e.g. "12a" or a value beyond Int range. Null downPayment and period pass through
        // unchanged.
        return cardApi.getMortgageTerms(
            request = MortgageFlatRequest(
                flatId = flatId.toInt(),
                downPayment = downPayment,
                period = period,
            )
        )
    }

    /**
     * Takes no argument, so the list comes entirely from the viewed-flats endpoint.
     */
    override suspend fun getViewedFlats(): ApiResponse<List<ViewedFlatResponse>> {
        return flatApi.getViewedFlats()
    }

}
