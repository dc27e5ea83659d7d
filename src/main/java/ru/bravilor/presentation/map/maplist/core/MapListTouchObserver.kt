/*
 * Turns taps on the map into view model calls and marker clicks. A tap is reported to the view
 * model only while the bottom sheet is expanded. The tap point is then hit-tested against rendered
 * objects. If the first hit is a Marker whose userData is an OnMarkerClickListener, that listener
 * is called with the marker and its stored data.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.TouchEventsObserver

class MapListTouchObserver(
	private val scaffoldState: BottomSheetScaffoldState,
	private val viewModel: MapListCoreViewModel,
	private val map: Map,
) : TouchEventsObserver {

	// Passes a tap on a marker to the click listener stored in its user data
	private fun onRenderedObjects(objects: List<RenderedObjectInfo>) {
		val objectInfo = objects.firstOrNull() ?: return
		val item = objectInfo.item?.item ?: return
		val marker = item as? Marker ?: return
		val clickListener = marker.userData as? OnMarkerClickListener ?: return
		clickListener.onClick(marker, clickListener.customMarker)
	}

	@OptIn(ExperimentalMaterialApi::class)
	override fun onTap(point: ScreenPoint) {
		if (scaffoldState.bottomSheetState.isExpanded) {
			viewModel.onMapTap()
		}
		// This runs whatever the sheet state, so one tap can reach both onMapTap and a marker
		// listener.
		map.getRenderedObjects(point, ScreenDistance(12f)).onResult { list ->
			onRenderedObjects(list)
		}
	}
}
