// Stand-in for the 2GIS Mobile SDK coordinates (ru.dgis.sdk.coordinates, called as ru.alneria.sdk); NOT that SDK.
package ru.alneria.sdk.coordinates

data class Latitude(val value: Double)

data class Longitude(val value: Double)

data class GeoPoint(val latitude: Latitude, val longitude: Longitude) {
    constructor(latitude: Double, longitude: Double) : this(Latitude(latitude), Longitude(longitude))
}
