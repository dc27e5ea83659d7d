/*
 * Describes what the mini map should show: a loading placeholder, nothing at all, or map objects
 * with their starting camera position.
 */
package ru.bravilor.presentation.base.compose.elements.map

import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GeometryMapObject

sealed class MiniMapState {

    data object Loading : MiniMapState()

    data object Empty : MiniMapState()

    data class Data(
        val geoObjects: List<GeometryMapObject>,
        val geoJson: String?,
        val cameraPosition: CameraPosition,
    ) : MiniMapState()
}
