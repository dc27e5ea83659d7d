package ru.bravilor.domain.search.model

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravilor.data.search.model.remote.response.BuildingsCountResultDto
import ru.bravilor.data.search.model.remote.response.FiltersDto
import ru.bravilor.data.search.model.remote.response.FiltersResultDto
import ru.bravilor.domain.search.CurrentSearchType

/** The search request body and the counts that the search and map screens show. */
class SearchFiltersDomainMapperTest {
    private val mapper = SearchFiltersDomainMapperImpl()

    @Test
    fun requestCarriesServerTypeKeyIdsAndChosenValues() {
        val place = PlaceFilter.PlaceVariant(PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY, "Чкаловская", "", "#fff", "s12")
        // PANTRY becomes the server key storerooms. The place variant sends only its last argument
        // as the place id.
        val dto = mapper.mapToDto(FiltersValues(place = listOf(place), rooms = listOf("1", "2"), priceTo = 9_000_000), CurrentSearchType.PANTRY, listOf(7))
        assertEquals("storerooms", dto.type)
        assertEquals(listOf(7), dto.buildingsIds)
        assertEquals(listOf("s12"), dto.place)
        assertEquals(listOf("1", "2"), dto.rooms)
        assertEquals(9_000_000L, dto.priceTo)
        // With no search type given, the request's type stays null.
        assertEquals(null, mapper.mapToDto(FiltersValues(), null).type)
    }

    @Test
    fun missingCountsAreMinusOneNotZero() {
        // A count of 0 stays 0, and only a missing count becomes -1, so "none" and "unknown" stay
        // apart.
        val count = mapper.mapCountersToDomain(BuildingsCountResultDto(flats = 0, objects = null))
        assertEquals(0, count.flats)
        assertEquals(-1, count.objects)
        // A null response gives -1 for its counts too.
        assertEquals(-1, mapper.mapCountersToDomain(null).flats)
    }

    @Test
    fun filtersWithoutTheCommercialPartStillMap() {
        // Only the flats part is given. The missing commercial part comes out as an empty Filters
        // rather than null or an exception.
        val filters = mapper.mapToDomain(FiltersResultDto(flats = FiltersDto()))!!
        assertEquals(Filters(), filters.commercials)
    }
}
