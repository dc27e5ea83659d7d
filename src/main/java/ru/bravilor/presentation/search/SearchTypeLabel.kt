/*
 * Builds a one-entry map under the key "Тип поиска". The when has no else branch, so a new
 * CurrentSearchType constant will not compile until it gets a label here.
 */
package ru.bravilor.presentation.search

import ru.bravilor.domain.search.CurrentSearchType

/**
 * Analytics parameters naming the search type (the tab of the search screen) that a filter was
 * filled in.
 */
fun resolveSearchTypeLabel(type: CurrentSearchType): Map<String, String> = mapOf(
    "Тип поиска" to when (type) {
        CurrentSearchType.FLATS -> "Квартиры"
        CurrentSearchType.COMMERCIAL -> "Коммерция"
        CurrentSearchType.PARKING -> "Паркинг"
        CurrentSearchType.PANTRY -> "Кладовые"
    }
)
