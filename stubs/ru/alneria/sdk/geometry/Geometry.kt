// Stand-in for the 2GIS Mobile SDK geometry (ru.dgis.sdk.geometry, called as ru.alneria.sdk); NOT that SDK.
// A geometry is kept as its points; minPoint and maxPoint are the corners of their bounding box.
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

open class Geometry(val points: List<GeoPoint>) {
    val minPoint: GeoPoint
        get() = GeoPoint(points.minOf { it.latitude.value }, points.minOf { it.longitude.value })
    val maxPoint: GeoPoint
        get() = GeoPoint(points.maxOf { it.latitude.value }, points.maxOf { it.longitude.value })
}

class ComplexGeometry(val elements: List<Geometry>) : Geometry(elements.flatMap { it.points })

data class GeoPointWithElevation(val latitude: Latitude, val longitude: Longitude)
