/*
 * Declares the conversions of search results and viewed-flat responses into flat list rows, plus
 * the text for a count-and-minimum-price subtitle.
 */
package ru.bravilor.presentation.building.flatlist.model

import ru.bravilor.data.flat.noncommercial.model.remote.response.ViewedFlatResponse
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.FlatSearch

interface FlatItemMapper {
    fun map(flats: List<FlatSearch>, currentSearchType: CurrentSearchType): List<FlatListItems.FlatItem>

    fun map(flats: List<ViewedFlatResponse>?): List<FlatListItems>

    fun mapCountForSubtitle(count: Int, minPrice: String): String
}
