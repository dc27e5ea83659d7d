/*
 * Declares two conversions into MapMarkerData: one from domain MapMarker items, and one that
 * repeats a single id, title and snippet over a list of positions.
 */
package ru.bravilor.presentation.map.mapshow.model

import ru.alneria.sdk.coordinates.GeoPoint
import ru.bravilor.domain.search.model.MapMarker

interface MapMarkersMapper {

    fun map(items: List<MapMarker>): List<MapMarkerData>

    fun map(
        id: String,
        title: String?,
        snippet: String?,
        positions: ArrayList<GeoPoint>
    ): List<MapMarkerData>
}
