// Stand-in for the 2GIS Mobile SDK geometry (ru.dgis.sdk.geometry, called as ru.alneria.sdk); NOT that SDK.
// A geometry is kept as its points; minPoint and maxPoint are the corners of their bounding box (0, 0 for none).
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

open class Geometry(val points: List<GeoPoint>) {
    val minPoint: GeoPoint
        get() = GeoPoint(points.minOfOrNull { it.latitude.value } ?: 0.0, points.minOfOrNull { it.longitude.value } ?: 0.0)
    val maxPoint: GeoPoint
        get() = GeoPoint(points.maxOfOrNull { it.latitude.value } ?: 0.0, points.maxOfOrNull { it.longitude.value } ?: 0.0)
}

class ComplexGeometry(val elements: List<Geometry>) : Geometry(elements.flatMap { it.points })

data class GeoPointWithElevation(val latitude: Latitude, val longitude: Longitude)
