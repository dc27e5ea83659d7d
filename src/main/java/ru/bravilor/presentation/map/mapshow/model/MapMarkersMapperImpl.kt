/*
 * Turns domain markers, or one shared label with several points, into MapMarkerData. Descriptions
 * come from a string resource through ResourcesProvider, and coordinates are wrapped in GeoPoint.
 */
package ru.bravilor.presentation.map.mapshow.model

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.bravilor.R
import ru.bravilor.domain.search.model.MapMarker
import ru.bravilor.presentation.base.ResourcesProvider

class MapMarkersMapperImpl(private val resourcesProvider: ResourcesProvider) : MapMarkersMapper {

    override fun map(items: List<MapMarker>): List<MapMarkerData> {
        // A marker is dropped when either coordinate is exactly 0f, whatever the other one is.
        return items.filterNot { it.latitude == 0f || it.longitude == 0f }.map { item ->
            MapMarkerData(
                id = item.id.toString(),
                markerTitle = item.title,
                markerDescription = resourcesProvider.getString(
                    R.string.map_marker_params,
                    item.count,
                    item.min / ONE_MIL
                ),
                markerPosition = GeoPoint(
                    latitude = Latitude(item.latitude.toDouble()),
                    longitude = Longitude(item.longitude.toDouble())
                )
            )
        }
    }

    override fun map(
        id: String,
        title: String?,
        snippet: String?,
        positions: ArrayList<GeoPoint>
    ): List<MapMarkerData> {
        // Gives one marker per position, and all of them share the same id. A null title or
        // snippet becomes an empty string, and an empty list gives an empty result.
        return positions.map { point ->
            MapMarkerData(
                id = id,
                markerTitle = title.orEmpty(),
                markerDescription = snippet.orEmpty(),
                markerPosition = point
            )
        }
    }

    companion object{
        private const val ONE_MIL = 1_000_000
    }

}
