/*
 * Picks the subway-distance group whose title matches a fixed by-car or on-foot label from the
 * loaded search filters, then wraps each option in that group as a row item. Only flats and
 * commercial searches read their own filter branch, and every other search type yields an empty
 * list.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.CurrentSearchType.COMMERCIAL
import ru.bravilor.domain.search.CurrentSearchType.FLATS
import ru.bravilor.domain.search.CurrentSearchType.PANTRY
import ru.bravilor.domain.search.CurrentSearchType.PARKING
import ru.bravilor.domain.search.model.SearchFilters

internal class TimeToSubwaysUiMapperImpl : TimeToSubwaysUiMapper {

    override fun mapOnCarToUi(
        searchType: CurrentSearchType,
        filter: SearchFilters?
    ): List<TimeToSubwayVariantItem> {
        // A null anywhere along the chain (no filter, no branch, no matching group) ends in an
        // empty list through orEmpty; if several groups match, only the first is used.
        return when (searchType) {
            FLATS -> filter?.flats
                ?.toSubways
                ?.variants
                ?.firstOrNull { it.title.equals(ON_CAR, ignoreCase = true) }
                ?.variants
                .orEmpty()
            COMMERCIAL -> filter?.commercials
                ?.toSubways
                ?.variants
                ?.firstOrNull { it.title.equals(ON_CAR, ignoreCase = true) }
                ?.variants
                .orEmpty()
            else -> emptyList()
        }
            .map {
                // Each row keeps the option's own title, so the shown text is whatever the filter
                // data carries.
                TimeToSubwayVariantItem(
                    title = it.title,
                    variant = it
                )
            }
    }

    override fun mapOnFeetToUi(
        searchType: CurrentSearchType,
        filter: SearchFilters?
    ): List<TimeToSubwayVariantItem> {
        return when (searchType) {
            FLATS -> filter?.flats
                ?.toSubways
                ?.variants
                ?.firstOrNull { it.title.equals(ON_FEET, ignoreCase = true) }
                ?.variants
                .orEmpty()
            COMMERCIAL -> filter?.commercials
                ?.toSubways
                ?.variants
                ?.firstOrNull { it.title.equals(ON_FEET, ignoreCase = true) }
                ?.variants
                .orEmpty()
            // This when has no else branch, so it must name every CurrentSearchType value, and a
            // new type fails to compile here until it is handled, unlike in mapOnCarToUi.
            PARKING -> emptyList()
            PANTRY -> emptyList()
        }
            .map {
                TimeToSubwayVariantItem(
                    title = it.title,
                    variant = it
                )
            }
    }

    companion object {
        /**
         * Compared with group titles ignoring case, so casing differences in the data still select
         * the group.
         */
        private const val ON_CAR = "\u043d\u0430 \u043c\u0430\u0448\u0438\u043d\u0435"
        private const val ON_FEET = "\u043f\u0435\u0448\u043a\u043e\u043c"
    }

}
