/*
 * One marker ready to draw on the map: an id, a title, description text and a geographic position.
 */
package ru.bravilor.presentation.map.mapshow.model

import ru.alneria.sdk.coordinates.GeoPoint

data class MapMarkerData(
    val id: String,
    val markerTitle: String,
    val markerDescription: String,
    val markerPosition: GeoPoint,
)
