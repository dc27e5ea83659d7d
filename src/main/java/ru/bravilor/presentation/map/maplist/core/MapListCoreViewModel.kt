/*
 * Drives a combined map-and-list building search screen. It loads map markers and the first page
 * of buildings in parallel, publishes the result as a State, and emits one-off Actions for
 * navigation, zoom, sorting, toasts and comparison feedback. A full reload runs on every emission
 * of the filter flow chosen at construction. The fields page, currentSort and loadNextBuildingsJob
 * are shared by loadMapData, loadNextBuildings, onSortSelected and reloadBuildings, and page set
 * to 0 acts as a pause flag for pagination. Most list operations assume the state already holds
 * Type.Data and cast to it directly.
 */
package ru.bravilor.presentation.map.maplist.core

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.GeometryMapObject
import ru.alneria.sdk.map.Zoom
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.building.GetBuildingsUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.BuildingsSearch
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.core.MapListCoreViewModel.Action
import ru.bravilor.presentation.map.maplist.core.MapListCoreViewModel.State
import ru.bravilor.presentation.map.maplist.core.MapListCoreViewModel.State.Type
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapper
import ru.bravilor.presentation.map.maplist.model.BuildingListItems
import ru.bravilor.presentation.map.mapshow.model.MapMarkerData
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapper

/**
 * Screen logic is built from the init params, search and building sources, the two UI mappers,
 * stored preferences and string resources. State reaches the view through setViewState and events
 * through sendAction from BaseViewModel.
 */
class MapListCoreViewModel(
    private val params: InitParams,
    private val searchRepository: SearchRepository,
    private val getBuildingsUseCase: GetBuildingsUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val uiMapper: MapMarkersMapper,
    private val buildingUiMapper: BuildingItemMapper,
    private val sharedPreferences: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<State, Action>() {
    /**
     * This holds the next-page request while it runs. A non-null, active job makes further
     * loadNextBuildings calls return early, and the job's onFinally clears it.
     */
    private var loadNextBuildingsJob: Job? = null
    /**
     * The search state passed in at construction; only its zoomLvl is read here.
     */
    private val state get() = params.state

    /**
     * The sort key is sent with every building request and shown as the selected option in the
     * sort sheet. It stays "popularity" until onSortSelected receives a different value.
     */
    private var currentSort: String = "popularity"

    /**
     * The error state is rebuilt on every read, so its strings come from resourcesProvider at that
     * moment. It replaces the whole State, so the toolbar and camera fall back to the State
     * defaults.
     */
    protected val commonError: State
        get() = State(
            State.Type.Error(
                title = resourcesProvider.getString(
                    R.string.map_list_general_error_title
                ),
                subtitle = resourcesProvider.getString(
                    R.string.map_list_general_error_subtitle
                ),
                buttonText = resourcesProvider.getString(
                    R.string.map_list_general_error_try_again_button
                ),
                imageRes = R.drawable.ic_error_search,
            ),
        )

    /**
     * Ids of markers the map has expanded. addExpandedMarker only adds to this set, and nothing in
     * this class removes from it.
     */
    val expandedMarkers: MutableSet<String> = mutableSetOf()

    /**
     * This is the last requested list page. loadMapData and reloadBuildings reset it to 1,
     * loadNextBuildings increments it before each request, and onSortSelected sets it to 0 while
     * re-sorting.
     */
    private var page: Int = 1

    init {
        // Перезагружаем данные карты при каждом изменении фильтров текущего типа поиска
        val currentSearchTypeFlow = when (searchRepository.currentSearchType.value) {
            CurrentSearchType.FLATS -> searchRepository.currentFlatFilters
            else -> searchRepository.currentCommercialFilters
        }
        currentSearchTypeFlow
            .onEach { loadMapData() }
            .launchIn(viewModelScope)
    }

    /**
     * The request is started as a Deferred so callers can run it alongside other work. It always
     * uses the current sort and the optional id restriction from params.
     */
    private fun loadBuildingsAsync(page: Int = 1): Deferred<BuildingsSearch?> =
        async {
            getBuildingsUseCase(
                page = page,
                sort = currentSort,
                buildingsIds = this@MapListCoreViewModel.params.objectsIds,
            )
        }

    /**
     * A full reload builds the toolbar title, shows Loading, fetches markers and page 1 of
     * buildings concurrently, then ends in Empty, Data, or the common error.
     */
    fun loadMapData() {
        // Resetting to 1 here means the next loadNextBuildings call asks for page 2.
        page = 1
        launch(
            onError = {
                launch { sendStatisticError() }
                setViewState(commonError)
                trackError(Analytics.AnalyticsEvent.SEARCH_BUTTON_ERROR)
            },
        ) {
            // The title comes from counts already held by the repository, not from this request.
            // For example, a Success with flats 12 and objects 3 formats apartments_amount with
            // "12" and "3". Zero flats, or any non-Success result, gives nothing_found.
            val toolbarTitle = when (searchRepository.currentSearchType.value) {
                CurrentSearchType.FLATS -> {
                    val result = searchRepository.flatsCount.value

                    when (result) {
                        is BuildingResult.Success -> {
                            if (result.count.flats > 0) {
                                resourcesProvider.getString(
                                    R.string.apartments_amount,
                                    result.count.flats.toString(),
                                    result.count.objects.toString(),
                                )
                            } else {
                                resourcesProvider.getString(
                                    R.string.nothing_found,
                                )
                            }
                        }
                        else -> resourcesProvider.getString(R.string.nothing_found)
                    }
                }
                CurrentSearchType.COMMERCIAL -> {
                    val result = searchRepository.commercialsCount.value

                    when (result) {
                        is BuildingResult.Success -> {
                            // The commercial branch also reads count.flats as the number of units
                            // it shows.
                            if (result.count.flats > 0) {
                                resourcesProvider.getString(
                                    R.string.commercials_amount,
                                    result.count.flats.toString(),
                                    result.count.objects.toString(),
                                )
                            } else {
                                resourcesProvider.getString(
                                    R.string.nothing_found,
                                )
                            }
                        }
                        else -> resourcesProvider.getString(R.string.nothing_found)
                    }
                }
                // PARKING and PANTRY get an empty toolbar title.
                CurrentSearchType.PARKING, CurrentSearchType.PANTRY -> ""
            }

            val isAuthorized = sharedPreferences.isLoggedIn

            // Loading replaces the previous State entirely, so the camera is back at the State
            // default until Data is set.
            setViewState(State(Type.Loading(), toolbarTitle, isAuthorized))

            val mapPointsAsync = async {
                // With null or empty ids, markers come for the whole current search; otherwise
                // only for the given object ids.
                if (params.objectsIds.isNullOrEmpty()) {
                    searchRepository.getMapSearchMarkers()
                } else {
                    searchRepository.getMapMarkersByIds(params.objectsIds)
                }
            }

            val buildingsAsync = loadBuildingsAsync()

            // Both requests are already running before either await, so they overlap. A null
            // result from either throws a NullPointerException inside this block.
            val points = mapPointsAsync.await()!!
            val searchResult = buildingsAsync.await()!!

            val markers = uiMapper.map(items = points)
            val buildingsResponse = searchResult.data
            // total is the overall number of matching buildings, not the size of this page.
            val buildingListCount = searchResult.total

            val buildingsCountToolbarTitle = resourcesProvider.getString(
                R.string.map_list_count,
                buildingListCount,
            )

            // Нет результатов
            if (points.isEmpty() || buildingsResponse.isEmpty() || buildingListCount <= 0) {
                // Any one of the three conditions leads here: no markers, an empty first page, or
                // a total of zero or less. copy keeps the toolbar title and authorization flag set
                // at Loading.
                setViewState(
                    viewState.copy(
                        type = Type.Empty,
                    ),
                )
                track(Analytics.AnalyticsEvent.EMPTY_SEARCH)
                return@launch
            }

            // Visible markers start equal to all markers, and the list ends with a SpaceItem. The
            // camera is placed at the default point with the zoom from the search state.
            setViewState(
                viewState.copy(
                    type = Type.Data(
                        title = buildingsCountToolbarTitle,
                        allMarkers = markers,
                        visibleMarkers = markers,
                        center = null,
                        zoomLvl = state.zoomLvl,
                        buildingsCount = buildingListCount,
                        buildings =
                        buildingUiMapper.map(
                            buildings = buildingsResponse,
                            commercial = searchRepository.currentSearchType.value ==
                                CurrentSearchType.COMMERCIAL,
                        ) + BuildingListItems.SpaceItem,
                        showServiceButtons = true,
                    ),
                    cameraPosition = CameraPosition(
                        DEFAULT_LAT_LANG,
                        Zoom(params.state.zoomLvl),
                    ),
                ),
            )
        }
    }

    /**
     * This appends the next page to the list. It returns early when paused by a re-sort (page 0),
     * when the state is not Data, or when a page load is already in flight.
     */
    fun loadNextBuildings() {
        if (page == 0) return

        if (viewState.type !is Type.Data) return

        if (loadNextBuildingsJob?.isActive == true) return
        // The page is incremented before the request, so after loadMapData the first call fetches
        // page 2.
        page++
        loadNextBuildingsJob = launch(
            onError = {
                val currentType = viewState.type as Type.Data
                val clearedList = currentType
                    .buildings.filterNot { it is BuildingListItems.BuildingSkeletonItem }

                setViewState(
                    viewState.copy(
                        type = currentType.copy(buildings = clearedList),
                    ),
                )
            },
            onFinally = {
                loadNextBuildingsJob = null
            },
        ) {
            val currentType = viewState.type as Type.Data

            val oldBuildings = currentType.buildings

            // A single skeleton row replaces the trailing SpaceItem while the page loads.
            val buildingsWithSkeleton = oldBuildings
                .filterNot { it is BuildingListItems.BuildingSkeletonItem || it is BuildingListItems.SpaceItem }
                .toMutableList()
                .also {
                    it += BuildingListItems.BuildingSkeletonItem
                }

            setViewState(
                viewState.copy(
                    type = currentType.copy(
                        buildings = buildingsWithSkeleton,
                    ),
                ),
            )

            // Ids are taken from the list as it was before this load. Buildings the server returns
            // again on the new page are then dropped.
            val oldBuildingsIds = oldBuildings.filterIsInstance<BuildingListItems.BuildingItem>().map { it.id }

            val loadedObjectsAsync = loadBuildingsAsync(page = page)
            val searchResult = loadedObjectsAsync.await()
            // A null result is treated as an empty page. The list then returns to its old items
            // plus SpaceItem.
            val responseData = searchResult?.data.orEmpty()

            val newBuildings = buildingUiMapper.map(
                buildings = responseData,
                commercial = searchRepository.currentSearchType.value == CurrentSearchType.COMMERCIAL,
            )

            // The list is rebuilt from the pre-skeleton snapshot, so the skeleton disappears. For
            // example, old [A, B, Space] with a response [B, C] becomes [A, B, C, Space].
            val buildingsWithoutDuplicates = oldBuildings
                .filterNot { it is BuildingListItems.BuildingSkeletonItem || it is BuildingListItems.SpaceItem }.toMutableList()
                .also {
                    it += newBuildings.filter { building -> building.id !in oldBuildingsIds }
                }
                .also {
                    it += BuildingListItems.SpaceItem
                }

            // This copies the Data captured when the load began and replaces only its buildings.
            setViewState(
                viewState.copy(
                    type = currentType.copy(
                        buildings = buildingsWithoutDuplicates,
                    ),
                ),
            )
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack(false))
    }

    /**
     * Storing the camera position first means the map can be restored when the user comes back
     * from the building screen. It then sends the shared-element navigation and logs the opened
     * building id.
     */
    fun onCardTap(item: BuildingListItems.BuildingItem, options: Bundle?, transitionName: String, cameraPosition: CameraPosition?) {
        if (cameraPosition != null) {
            setViewState(viewState.copy(cameraPosition = cameraPosition))
        }
        sendAction(
            Action.OpenBuildingInfoWithTransition(
                options = options,
                objectId = item.id,
                transitionName = transitionName,
                item = item,
                isCommercial = searchRepository.currentSearchType.value ==
                    CurrentSearchType.COMMERCIAL,
            ),
        )
        track(
            Analytics.AnalyticsEvent.BUILDING_OPEN,
            mapOf(
                "ID ЖК из ИК" to item.id,
            ),
        )
    }

    /**
     * Toggles the building in the stored comparison list, then updates the card and sends
     * feedback. The id is parsed with toInt, so a non-numeric id throws NumberFormatException.
     */
    fun onCompareButtonClick(item: BuildingListItems.BuildingItem, viewLocation: IntArray) {
        YandexMetrica.reportEvent("page_searchResults_icon_Compare")
        val id = item.id.toInt()
        val isAdded = sharedPreferences.isInBuildingComparison(id)

        if (isAdded) {
            sharedPreferences.removeBuildingComparison(id)
        } else {
            sharedPreferences.addBuildingComparison(id)
        }

        // The state must be Data here; any other type throws ClassCastException.
        val currentType = viewState.type as Type.Data
        // В обновлённый список попадают только карточки объектов
        val updatedBuildings = buildList<BuildingListItems> {
            currentType.buildings.forEach {
                var building = it as? BuildingListItems.BuildingItem
                if (building != null) {
                    // Only the tapped card changes, and its flag becomes the opposite of what
                    // preferences held before the toggle.
                    if (building.id == item.id) {
                        building = building.copy(
                            isAddedToCompare = !isAdded,
                        )
                    }
                    add(building)
                }
            }
        }

        setViewState(
            viewState.copy(
                type = currentType.copy(
                    buildings = updatedBuildings,
                ),
            ),
        )

        val message = if (isAdded) {
            resourcesProvider.getString(R.string.in_compare_list)
        } else {
            resourcesProvider.getString(R.string.added_in_comparison)
        }
        // Counters are read after the preference change, so they already reflect it. A removal
        // only refreshes the counters, while an addition also animates from viewLocation.
        if (isAdded) {
            sendAction(
                Action.UpdateNotificationCounter(
                    isLoggedIn = sharedPreferences.isLoggedIn,
                    newFavCount = sharedPreferences.getNewFavCount(),
                    newSavedSearchCount = sharedPreferences.newSavedSearchesCount,
                    newBuildingComparisonCount = sharedPreferences.newBuildingComparisonsCount,
                ),
            )
        } else {
            sendAction(
                Action.AnimateAddToComparison(
                    viewLocation = viewLocation,
                    isLoggedIn = sharedPreferences.isLoggedIn,
                    newFavCount = sharedPreferences.getNewFavCount(),
                    newSavedSearchCount = sharedPreferences.newSavedSearchesCount,
                    newBuildingComparisonCount = sharedPreferences.newBuildingComparisonsCount,
                ),
            )
        }
        sendAction(Action.ShowToast(message))
    }

    /**
     * isError tells the receiver whether full-screen map was requested from the error state.
     */
    fun onMapTap() = sendAction(Action.MakeMapFullScreen(isError = viewState.type is Type.Error))

    /**
     * The first marker with a matching title is used. Nothing happens if no marker matches or its
     * id is null, and the state must be Data.
     */
    fun onMarkerWithInfoClick(title: String, cameraPosition: CameraPosition?) {
        val allMarkers = (viewState.type as Type.Data).allMarkers
        val item = allMarkers.find { it.markerTitle == title } ?: return
        val liveComplexId = item.id ?: return

        if (cameraPosition != null) {
            setViewState(viewState.copy(cameraPosition = cameraPosition))
        }
        sendAction(
            Action.OpenBuildingInfo(
                id = liveComplexId,
                title = title,
                isCommercial = searchRepository.currentSearchType.value ==
                    CurrentSearchType.COMMERCIAL,
            ),
        )
        track(
            Analytics.AnalyticsEvent.BUILDING_OPEN,
            mapOf("ID ЖК из ИК" to liveComplexId),
        )
    }

    fun onShowListTap() = sendAction(Action.MakeListFullScreen)

    /**
     * This re-fetches page 1 with the new sort and shows skeletons meanwhile. onFinally sets page
     * back to 1 after success, error, or an unchanged sort alike.
     */
    fun onSortSelected(selectedSort: String) {
        // Подгрузка следующих страниц недоступна, пока список пересортировывается
        page = 0
        launch(
            onError = {
                launch { sendStatisticError() }
                setViewState(commonError)
            },
            onFinally = { page = 1 },
        ) {
            // Choosing the current sort reloads nothing; only page is restored by onFinally.
            if (selectedSort == currentSort) return@launch

            // The sort is stored before the request so that loadBuildingsAsync sends it.
            currentSort = selectedSort

            val currentType = viewState.type as Type.Data
            val oldBuildings = currentType.buildings

            // Every existing row, SpaceItem included, becomes a skeleton, so the list keeps its
            // length. For example, 21 rows become 21 skeletons.
            val buildingsWithSkeleton = oldBuildings.indices.map { BuildingListItems.BuildingSkeletonItem }

            setViewState(
                viewState.copy(
                    type = currentType.copy(
                        buildings = buildingsWithSkeleton,
                    ),
                ),
            )

            val loadedBuildingsAsync = loadBuildingsAsync()
            val searchResult = loadedBuildingsAsync.await()
            // A null result leaves a list holding only the SpaceItem.
            val buildingsResponse = searchResult?.data.orEmpty()

            val newBuildings = buildingUiMapper
                .map(
                    buildings = buildingsResponse,
                    commercial = searchRepository.currentSearchType.value == CurrentSearchType.COMMERCIAL,
                ).plus(BuildingListItems.SpaceItem)

            setViewState(
                viewState.copy(
                    type = currentType.copy(
                        buildings = newBuildings,
                    ),
                ),
            )
        }
    }

    /**
     * The sort sheet opens with the current sort preselected.
     */
    fun onSortTap() =
        sendAction(
            Action.ShowSortParams(
                resourcesProvider.getString(R.string.map_list_sort_title),
                currentSort,
            ),
        )

    fun onZoomInTap() = sendAction(Action.ZoomIn)

    fun onZoomOutTap() = sendAction(Action.ZoomOut)

    /**
     * Refreshes only the building list with page 1 and the current sort. Markers, title and total
     * stay as they are, and the state must already be Data.
     */
    fun reloadBuildings() {
        page = 1
        launch(
            onError = {
                launch { sendStatisticError() }
                setViewState(commonError)
            },
        ) {
            val currentType = viewState.type as Type.Data

            val loadedBuildingsAsync = loadBuildingsAsync()
            val searchResult = loadedBuildingsAsync.await()
            val buildingsResponse = searchResult?.data.orEmpty()

            val newBuildings = buildingUiMapper
                .map(
                    buildings = buildingsResponse,
                    commercial = searchRepository.currentSearchType.value == CurrentSearchType.COMMERCIAL,
                ).plus(BuildingListItems.SpaceItem)

            setViewState(
                viewState.copy(
                    type = currentType.copy(
                        buildings = newBuildings,
                    ),
                ),
            )
        }
    }

    fun addExpandedMarker(id: String, cameraPosition: CameraPosition?) {
        // The set is copied, extended, then written back. The net effect equals adding id, and a
        // repeated id leaves the set unchanged.
        val list = mutableSetOf<String>()
        list.addAll(expandedMarkers)
        list += id

        expandedMarkers.clear()
        expandedMarkers.addAll(list)

        // A non-null camera position is kept in state so the map view survives state re-renders.
        if (cameraPosition != null) {
            setViewState(viewState.copy(cameraPosition = cameraPosition))
        }
    }

    /**
     * objectsIds, when non-empty, limits both markers and buildings to those objects; otherwise
     * the whole current search is shown.
     */
    data class InitParams(
        val state: MapState.Search,
        val objectsIds: List<Int>?,
    )

    /**
     * Without an explicit camera, the default point is used with zoom 10.
     */
    data class State(
        val type: Type,
        val toolbar: String = "",
        val isSaveSearchEnabled: Boolean = false,
        val cameraPosition: CameraPosition =
            CameraPosition(
                DEFAULT_LAT_LANG,
                Zoom(10f),
            ),
    ) {
        sealed class Type {
            object Empty : Type()

            /**
             * Loading carries one skeleton row by default for the list placeholder.
             */
            data class Loading(
                val buildings: List<BuildingListItems> =
                    listOf(
                        BuildingListItems.BuildingSkeletonItem,
                    ),
            ) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()

            /**
             * allMarkers is what marker taps search, and visibleMarkers is what gets shown;
             * loadMapData sets both to the same list. buildingsCount holds the server total, not
             * the list size.
             */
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
            ) : Type()
        }
    }

    /**
     * These are one-off screen events delivered through sendAction, separate from the persistent
     * State.
     */
    sealed interface Action {
        class GoBack(val finish: Boolean) : Action

        object ZoomIn : Action

        object ZoomOut : Action

        class MakeMapFullScreen(val isError: Boolean) : Action

        object MakeListFullScreen : Action

        class OpenBuildingInfo(
            val id: String,
            val title: String,
            val isCommercial: Boolean,
        ) : Action

        class OpenBuildingInfoWithTransition(
            val item: BuildingListItems.BuildingItem,
            val objectId: String,
            val options: Bundle?,
            val transitionName: String,
            val isCommercial: Boolean,
        ) : Action

        class ShowSortParams(val title: String, val selected: String) : Action

        class ShowToast(val message: String) : Action

        object GoBackToParams : Action

        class GoBackEmpty(val finish: Boolean) : Action

        class AnimateAddToComparison(
            val viewLocation: IntArray,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int,
        ) : Action

        /**
         * Sent on removal from comparison; it carries the same counters as AnimateAddToComparison
         * without the animation origin.
         */
        class UpdateNotificationCounter(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int,
        ) : Action
    }

    companion object {
        val DEFAULT_LAT_LANG = GeoPoint(59.938630, 30.314130) // центр спб
        const val ZOOM_STEP = 1.5f
    }
}
