/*
 * Describes one entry in the flat card media row: an icon resource, a label and a MediaType that
 * carries that kind's data (URL, camera list or map point). Progress and Furnishing carry no data.
 */
package ru.bravilor.presentation.flat.card.model

import ru.alneria.sdk.coordinates.GeoPoint

data class MediaInfoItem(
    val iconId: Int,
    val text: String,
    val infoType: MediaType,
) {
    sealed interface MediaType {
        data class Panorama(val url: String) : MediaType
        data class Camera(val cameras: List<CameraItem>) : MediaType
        object Progress : MediaType
        object Furnishing : MediaType
        data class OnMap(val latLng: GeoPoint) : MediaType
        data class Tour(val url: String) : MediaType
    }

}
