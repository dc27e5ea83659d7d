/*
 * A view model for a map screen that shows a fixed set of positions passed in through
 * MapState.Show. loadMapData publishes a Loading state. It then publishes either a Data state,
 * built from the mapped markers and any parsed GeoJSON shapes, or an Error state when there are no
 * positions. The other public methods turn user taps into one-shot Actions sent through
 * sendAction. State wraps a sealed Type, so the view renders one of loading, empty, data or error
 * at a time.
 */
package ru.bravilor.presentation.map.mapshow

import android.os.Bundle
import java.util.Objects
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GeometryMapObject
import ru.alneria.sdk.map.MapGlobal
import ru.alneria.sdk.map.Zoom
import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.ext.addColorsToObjects
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.model.BuildingListItems
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapper

class MapShowViewModel(
    private val state: MapState.Show,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val uiMapper: MapMarkersMapper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<MapShowViewModel.State, MapShowViewModel.Action>() {

    companion object {
        /**
         * Camera target used by the default Data.cameraPosition, together with zoom 10.
         */
        val DEFAULT_LAT_LANG = GeoPoint(59.93863, 30.31413)
        const val ZOOM_STEP = 1.5f
    }

    /**
     * Both setViewState calls run in the same launch block, so Loading is always published before
     * the result. Positions are required, and a null or empty list leads to the error state.
     * GeoJSON shapes are optional.
     */
    fun loadMapData() {
        launch {
            setViewState(State(State.Type.Loading()))
            if (!state.positions.isNullOrEmpty()) {
                val markersData = uiMapper.map(
                    id = state.id,
                    title = state.title,
                    snippet = state.snippet,
                    positions = state.positions
                )
                // A null geoJson, or a null result from parseGeoJson, yields an empty list.
                // addColorsToObjects is applied only to a successfully parsed list.
                val geoObjects: List<GeometryMapObject> = state.geoJson?.let {
                    MapGlobal.parseGeoJson(it)?.apply { addColorsToObjects() }
                } ?: emptyList()
                // allMarkers and visibleMarkers get the same list, so every marker starts visible.
                // The title is empty, center is (0.0, 0.0), service buttons are hidden, and
                // cameraPosition keeps its default.
                setViewState(
                    State(
                        State.Type.Data(
                            title = "",
                            allMarkers = markersData,
                            visibleMarkers = markersData,
                            center = GeoPoint(0.0, 0.0),
                            zoomLvl = state.zoomLvl,
                            geoObjects = geoObjects,
                            showServiceButtons = false
                        )
                    )
                )
            } else {
                setViewState(getCommonError())
            }
        }
    }

    /**
     * Builds a new Error state from string resources on each call, using the no-internet image.
     */
    private fun getCommonError() = State(
        State.Type.Error(
            resourcesProvider.getString(R.string.default_error_title),
            resourcesProvider.getString(R.string.default_error_subtitle),
            resourcesProvider.getString(R.string.default_error_button_text),
            R.drawable.ic_no_internet
        )
    )

    fun onBackPressed() {
        // state is a non-null constructor parameter, so Objects.nonNull(state) gives true and
        // finish is always true here.
        sendAction(Action.GoBack(Objects.nonNull(state)))
    }

    fun onEmptyReturn() {
        // Same finish flag as GoBack, but it sends the GoBackEmpty variant so the view can tell
        // the two exits apart.
        sendAction(Action.GoBackEmpty(Objects.nonNull(state)))
    }

    fun onGotoSearchParamsPressed() {
        sendAction(Action.GoBackToParams)
    }

    fun onZoomInTap() {
        sendAction(Action.ZoomIn)
    }

    fun onZoomOutTap() {
        sendAction(Action.ZoomOut)
    }


    data class State(val type: Type) {
        sealed class Type {

            /**
             * By default Loading carries two skeleton items, so list placeholders can be drawn
             * before any data exists.
             */
            data class Loading(val buildings: List<BuildingListItems> = List(2) { BuildingListItems.BuildingSkeletonItem }) : Type()

            object Empty : Type()

            data class Data(
                val title: String,
                val allMarkers: List<MapMarkerData>,
                val visibleMarkers: List<MapMarkerData>,
                val center: GeoPoint?,
                val zoomLvl: Float,
                val buildings: List<BuildingListItems> = emptyList(),
                val buildingsCount: Int = 0,
                val showServiceButtons: Boolean,
                val geoObjects: List<GeometryMapObject> = emptyList(),
                val cameraPosition: CameraPosition =
                    CameraPosition(point = DEFAULT_LAT_LANG, zoom = Zoom(10f))
            ) : Type()

            /**
             * imageRes holds a drawable resource id, such as the one set in getCommonError.
             */
            data class Error(val title: String, val subtitle: String, val buttonText: String, val imageRes: Int) : Type()

        }
    }

    /**
     * Actions are one-shot events for the view, separate from the persistent State. ZoomIn and
     * ZoomOut carry no amount, so the view decides how far to zoom.
     */
    interface Action {
        class AnimateAddToComparison(
            val viewLocation: IntArray,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action
        class GoBack(val finish: Boolean) : Action
        class GoBackEmpty(val finish: Boolean) : Action
        object GoBackToParams : Action
        object MakeListFullScreen : Action
        class MakeMapFullScreen(val isError: Boolean) : Action
        class OpenBuildingInfo(val id: String, val title: String, val isCommercial: Boolean) : Action
        class OpenBuildingInfoWithTransition(
            val item: BuildingListItems.BuildingItem,
            val objectId: String,
            val options: Bundle?,
            val transitionName: String,
            val isCommercial: Boolean
        ) : Action
        class ShowSortParams(val title: String, val selected: String) : Action
        class ShowToast(val message: String) : Action
        class UpdateNotificationCounter(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action
        object ZoomOut : Action
        object ZoomIn : Action
    }
}
