/*
 * Marker userData that pairs marker data with the handler MapListTouchObserver calls on a tap.
 */
package ru.bravilor.presentation.map.maplist.core

import ru.alneria.sdk.map.Marker
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData

class OnMarkerClickListener(
	val customMarker: MapMarkerData,
	val onClick: (Marker, MapMarkerData) -> Unit,
)
