/*
 * Drives a paged list of flats or other units for one building or search, exposed as State plus
 * one-off Actions. Init picks flat or commercial filters by the current search type and reloads
 * page one through showFlatList whenever that filter flow emits. loadNextFlats appends further
 * pages, onSortSelected reloads with a new sort, and onAddFavClick toggles favourites through the
 * repository. Every request goes through loadFlats, which reads currentSort and initParams, and
 * loadFlatsJob is shared so that a full reload cancels a pending page load. Skeleton items stand
 * in for rows while a request runs and are stripped once data arrives.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.noncommercial.GetFlatListUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.FlatsSearch
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapper
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.building.flatlist.model.FlatListItems.FlatItem
import ru.bravilor.presentation.building.flatlist.model.FlatListItems.FlatItem.FlatType
import ru.bravilor.presentation.building.flatlist.model.FlatListItems.FlatSkeletonItem

/**
 * Holds the screen state in viewState from BaseViewModel and emits navigation, toast and counter
 * events through sendAction; most handlers re-read viewState after a suspend call instead of
 * reusing a copy taken before it.
 */
class FlatListViewModel(
    private val initParams: InitParams,
    private val userDataRepository: UserDataRepository,
    private val getFlatListUseCase: GetFlatListUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val preferences: SharedPreferencesHelper,
    private val mapper: FlatItemMapper,
    private val searchRepository: SearchRepository,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<FlatListViewModel.State, FlatListViewModel.Action>() {

    /**
     * Sort key passed to every loadFlats call; it starts as "price", is changed only by
     * onSortSelected and is sent back by onSortClick so the sort picker shows the current choice.
     */
    private var currentSort = "price"

    init {
        // The search type is read once here, so the filter flow observed stays fixed for the life
        // of this ViewModel even if the search type changes later.
        val currentSearchType = getCurrentSearchType()
        val currentFlatFilters = when (currentSearchType) {
            CurrentSearchType.FLATS -> searchRepository.getCurrentFlatFilters()
            else -> searchRepository.getCurrentCommercialFilters()
        }

        // Reload the list every time the active filters change
        currentFlatFilters.onEach {
            // Each emission restarts from page one with skeletons, so pages loaded before the
            // filter change are dropped.
            showFlatList()
        }.launchIn(viewModelScope)
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onFlatCardClick(item: FlatItem) {
        // PARKING, PANTRY and COMMERCIAL each open their own screen; any other type, plain flats
        // included, opens the flat card.
        val action = when (item.type) {
            FlatType.PARKING -> Action.OpenParking(item)
            FlatType.PANTRY -> Action.OpenPantry(item)
            FlatType.COMMERCIAL -> Action.OpenCommercial(item)
            else -> Action.OpenFlat(item)
        }

        sendAction(action)
    }

    fun onParamsClick() {
        // fixedRooms is true whenever the screen was opened with a preset filter, the same
        // condition under which getParamsCount leaves rooms out of its count.
        sendAction(
            Action.OpenParams(
                initParams.objectId.toString(),
                initParams.title,
                initParams.filter,
                resourcesProvider.getString(R.string.building_subtitle_filters),
                initParams.filter != null,
                initParams.minPrice
            )
        )
    }

    fun onSortClick() {
        sendAction(Action.ShowSortParams(currentSort))
    }

    fun onSortSelected(selectedSort: String) {
        // A failed reload reports the error and replaces the whole screen with the common error
        // state, losing the loaded list.
        launch(onError = {
            launch {
                sendStatisticError()
            }
            viewState = getCommonError()
        }) {
            // Choosing the sort already in effect makes no request and leaves the list as it is.
            if (selectedSort == currentSort) {
                return@launch
            }

            currentSort = selectedSort
            // A page load still in flight would append rows fetched in the old order, so it is
            // cancelled before the reload starts.
            loadFlatsJob?.cancel()
            loadFlatsJob = null
            // Expects the data state; the skeleton keeps the row count of the list being replaced,
            // so 20 loaded rows become 20 placeholders.
            val oldType = viewState.type as State.Type.Data
            val flatsSkeleton = buildList<FlatListItems> {
                repeat(oldType.flats.size) { add(FlatSkeletonItem) }
            }
            viewState = viewState.copy(type = oldType.copy(flats = flatsSkeleton))
            // Only page one is fetched; a null response maps to an empty list rather than to an
            // error state. Items are mapped with initParams.type, falling back to the current
            // search type.
            val newFlats = loadFlats()
                ?.data
                .orEmpty()
                .run { mapper.map(this, initParams.type ?: getCurrentSearchType()) }
            // Built from oldType, so showFilters and paramsCount stay as they were before the sort
            // change.
            viewState = viewState.copy(type = oldType.copy(flats = newFlats))
        }
    }

    private fun getCurrentSearchType(): CurrentSearchType {
        // Reads the repository's search type at call time, so repeated calls can return different
        // values.
        return searchRepository.getCurrentSearchType().value
    }

    fun onAddFavClick(item: FlatItem, viewLocation: IntArray) {
        // The tapped row loses isAnimated at once, before any request. Matching is by equality, so
        // a row already changed in state since the tap is left untouched.
        val oldType = viewState.type as State.Type.Data
        val newFlats = oldType.flats
            .map {
                if (it == item) {
                    item.copy(isAnimated = false)
                } else {
                    it
                }
            }
        viewState = viewState.copy(type = oldType.copy(flats = newFlats))
        // If the request throws, an error toast is shown and reported; the list keeps the state
        // set above.
        launch(onError = {
            launch {
                sendAction(Action.ShowToast(ToastUi(resourcesProvider.getString(R.string.errors_common_title), ToastUi.ToastType.ERROR)))
                sendStatisticError()
            }
        }) {
            if (item.isInFavorite) {
                val apiResult = userDataRepository.deleteFavoriteFlat(item.flatId.toString())
                // Success needs both no error and an explicit true result; a null response counts
                // as failure.
                val isSuccess = apiResult?.error == null && apiResult?.result == true

                if (isSuccess) {
                    // The local new-favourite record is updated before the counters below are read
                    // from preferences, so the action carries the updated counts.
                    preferences.removeNewFav(item.id?.toInt())
                    // State is re-read after the request because page loads or reloads may have
                    // changed the list meanwhile. Rows are matched by id, and filterIsInstance
                    // drops any skeleton rows still present.
                    val finalOldType = viewState.type as State.Type.Data
                    val newFlats = finalOldType.flats
                        .filterIsInstance<FlatItem>()
                        .map {
                            if (it.id == item.id) {
                                // Flipping the flag rather than setting it relies on the row still
                                // holding its pre-request favourite value.
                                it.copy(isInFavorite = !it.isInFavorite, isAnimated = true)
                            } else {
                                it
                            }
                        }
                    viewState = viewState.copy(type = finalOldType.copy(flats = newFlats))
                    sendAction(
                        Action.FavFlatDeletionSuccess(
                            isLoggedIn = preferences.isLoggedIn,
                            newFavCount = preferences.getNewFavCount(),
                            newSavedSearchCount = preferences.newSavedSearchesCount,
                            newBuildingComparisonCount = preferences.newBuildingComparisonsCount
                        )
                    )
                    sendAction(Action.ShowToast(ToastUi(resourcesProvider.getString(R.string.flat_list_deleted_from_fav), ToastUi.ToastType.NEUTRAL)))
                } else {
                    sendAction(Action.ShowToast(
                        ToastUi(resourcesProvider.getString(R.string.errors_common_title), ToastUi.ToastType.ERROR)))
                    sendStatisticError()
                }

            } else {
                // The add animation is sent before the request, so it plays even when adding
                // fails.
                sendAction(Action.ShowAddAnimation(viewLocation))
                val apiResult = userDataRepository.addFavoriteFlat(item.flatId.toString())
                val isSuccess = apiResult?.error == null && apiResult?.result == true

                if (isSuccess) {
                    // As in the delete branch, preferences are updated first so FavFlatAddSuccess
                    // reports the new counts.
                    preferences.addNewFav(item.id?.toInt())
                    val finalOldType = viewState.type as State.Type.Data
                    val newFlats = finalOldType.flats
                        .filterIsInstance<FlatItem>()
                        .map {
                            if (it.id == item.id) {
                                it.copy(isInFavorite = !it.isInFavorite, isAnimated = true)
                            } else {
                                it
                            }
                        }
                    viewState = viewState.copy(type = finalOldType.copy(flats = newFlats))
                    sendAction(
                        Action.FavFlatAddSuccess(
                            isLoggedIn = preferences.isLoggedIn,
                            newFavCount = preferences.getNewFavCount(),
                            newSavedSearchCount = preferences.newSavedSearchesCount,
                            newBuildingComparisonCount = preferences.newBuildingComparisonsCount
                        )
                    )
                    sendAction(Action.ShowToast(ToastUi(resourcesProvider.getString(R.string.flat_list_added_to_fav), ToastUi.ToastType.NEUTRAL)))
                    // The analytics event carries the listing screen as its source parameter.
                    track(Analytics.AnalyticsEvent.ADD_TO_FAV_EVENT, mapOf("Откуда" to "Листинг квартир"))

                } else {
                    sendAction(Action.ShowToast(
                        ToastUi(resourcesProvider.getString(R.string.errors_common_title), ToastUi.ToastType.ERROR)))
                    sendStatisticError()
                }
            }
        }
    }

    /**
     * Full-screen error for failed loads; it keeps the building title so the header still shows it
     * and clears the subtitle.
     */
    private fun getCommonError(): State {
        return State(
            type = State.Type.ErrorCommon(
                title = resourcesProvider.getString(R.string.errors_oops),
                subtitle = resourcesProvider.getString(R.string.errors_common_title),
                buttonText = resourcesProvider.getString(R.string.errors_btn_retry),
                imageRes = R.drawable.ic_error_common
            ),
            title = initParams.title,
            subtitle = ""
        )
    }

    /**
     * Shown when page one comes back null or with a total of zero.
     */
    private fun getEmptyError(): State {
        return State(
            type = State.Type.ErrorEmpty(
                title = resourcesProvider.getString(R.string.errors_empty_title),
                subtitle = resourcesProvider.getString(R.string.errors_empty_subtitle),
                buttonText = resourcesProvider.getString(R.string.errors_btn_search),
                imageRes = R.drawable.ic_error_not_found
            ),
            title = initParams.title,
            subtitle = ""
        )
    }

    /**
     * Loads page one from scratch: it cancels any pending page load, shows PRELOAD_ITEMS_COUNT
     * skeletons, then swaps in data, the empty state or the common error state.
     */
    fun showFlatList() {
        launch(onError = {
            launch {
                sendStatisticError()
            }
            viewState = getCommonError()
        }) {
            loadFlatsJob?.cancel()
            loadFlatsJob = null
            val buildingTitle = initParams.title
            val loadingType = getLoadingState()
            viewState = State(type = loadingType, title = buildingTitle, subtitle = "")
            val flatsResponse = loadFlats()
            // The decision rests on total, not on the size of data; a null response counts as
            // zero.
            val flatsCount = flatsResponse?.total ?: 0

            if (flatsResponse != null && flatsCount > 0) {
                // The subtitle is built from the total and initParams.minPrice, not from the
                // number of items on this page.
                val subtitle = mapper.mapCountForSubtitle(flatsCount, initParams.minPrice)
                val items = mapper.map(flatsResponse.data, initParams.type ?: getCurrentSearchType())
                // Filters are hidden for commercial, pantry and parking; a null initParams.type
                // shows them.
                val type = State.Type.Data(
                    flats = items,
                    showFilters = initParams.type != CurrentSearchType.COMMERCIAL && initParams.type != CurrentSearchType.PANTRY && initParams.type != CurrentSearchType.PARKING,
                    paramsCount = getParamsCount()
                )
                viewState = State(type = type, title = buildingTitle, subtitle = subtitle)
            } else {
                // An empty result is also reported through the statistics use case before the
                // empty state is shown.
                sendStatisticError()
                viewState = getEmptyError()
            }
        }
    }

    /**
     * Placeholder state for a full reload; showFilters and paramsCount are computed as for loaded
     * data, so the header does not change when results arrive.
     */
    private fun getLoadingState(): State.Type.Data {
        return State.Type.Data(
            flats = buildList<FlatListItems> { repeat(PRELOAD_ITEMS_COUNT) { add(FlatSkeletonItem) } },
            showFilters = initParams.type != CurrentSearchType.COMMERCIAL && initParams.type != CurrentSearchType.PANTRY && initParams.type != CurrentSearchType.PARKING,
            paramsCount = getParamsCount()
        )
    }


    private fun getParamsCount(): Int {
        // Filters are chosen by the search type at call time, unlike init, which chooses once. If
        // the chosen flow holds null, the count is 0.
        val filters = when (searchRepository.getCurrentSearchType().value) {
            CurrentSearchType.FLATS -> searchRepository.getCurrentFlatFilters().value
            else -> searchRepository.getCurrentCommercialFilters().value
        } ?: return 0
        var count = 0
        // Rooms count only when no preset filter was passed. Example: filter null, rooms
        // non-empty, priceFrom and areaTo set and all else null gives 3.
        count += if (initParams.filter != null || filters.rooms.isNullOrEmpty()) 0 else 1
        count += if (filters.priceFrom != null) 1 else 0
        count += if (filters.priceTo != null) 1 else 0
        count += if (filters.mortgageFirstPay != null) 1 else 0
        count += if (filters.mortgagePerMonth != null) 1 else 0
        count += if (filters.areaFrom != null) 1 else 0
        count += if (filters.areaTo != null) 1 else 0
        count += if (filters.complete != null) 1 else 0
        count += if (filters.apartment != null) 1 else 0
        count += if (filters.floorFrom != null) 1 else 0
        count += if (filters.floorTo != null) 1 else 0
        // List-valued filters count once when non-empty, however many values they hold, while each
        // range bound counts on its own.
        count += if (filters.floor.isNullOrEmpty()) 0 else 1
        count += if (filters.areaKitchenFrom != null) 1 else 0
        count += if (filters.areaKitchenTo != null) 1 else 0
        count += if (filters.heightFrom != null) 1 else 0
        count += if (filters.heightTo != null) 1 else 0
        count += if (filters.bathroom.isNullOrEmpty()) 0 else 1
        count += if (filters.decoration.isNullOrEmpty()) 0 else 1
        count += if (filters.balcony.isNullOrEmpty()) 0 else 1
        count += if (filters.unique.isNullOrEmpty()) 0 else 1
        count += if (filters.concession != null) 1 else 0
        return count
    }

    /**
     * Every request carries the current sort and the init parameters; page defaults to 1.
     */
    private suspend fun loadFlats(page: Int = 1): FlatsSearch? {
        return getFlatListUseCase(
            needAllFlats = initParams.needAllFlats,
            page = page,
            sort = currentSort,
            buildingId = initParams.objectId,
            filter = initParams.filter,
            type = initParams.type
        )
    }

    /**
     * Non-null while a page load runs; loadNextFlats skips calls while it is set, and full reloads
     * cancel and clear it. onFinally clears it when the page load ends.
     */
    private var loadFlatsJob: Job? = null

    /**
     * Pagination entry point; it does nothing while the screen shows an error state.
     */
    fun loadNextFlats(page: Int = 0) {
        if (viewState.type !is State.Type.Data) {
            return
        }
        if (loadFlatsJob == null) {
            // On failure the trailing skeleton is removed, so only loaded rows remain, and the
            // error is reported.
            loadFlatsJob = launch(onError = {
                val currentType = viewState.type as State.Type.Data
                val prevFlats = buildList<FlatListItems> {
                    currentType.flats.filterNotTo(this) { it is FlatSkeletonItem }
                }
                viewState = viewState.copy(type = currentType.copy(flats = prevFlats))
                launch {
                    sendStatisticError()
                }
            }, onFinally = {
                loadFlatsJob = null
            }) {
                // The final state is built from the list as it is when the page arrives, with
                // skeletons removed, plus the new page.
                val oldType = viewState.type as State.Type.Data
                val oldFlats = oldType.flats
                // Show a single skeleton item at the end while the next page is loading
                val flatsWithoutSkeletons = buildList<FlatListItems> {
                    oldFlats.filterNotTo(this) { it is FlatSkeletonItem }
                    add(FlatSkeletonItem)
                }
                viewState = viewState.copy(type = oldType.copy(flats = flatsWithoutSkeletons))

                // A null response appends nothing, and the trailing skeleton is still removed
                // below.
                val newFlats = loadFlats(page)?.data
                    .orEmpty()
                    .run { mapper.map(this, initParams.type ?: getCurrentSearchType()) }

                // Skeletons are filtered from the current list, including the trailing one added
                // above; only real items are kept ahead of the new page.
                val currentType = viewState.type as State.Type.Data
                // State is re-read here, so changes made during the request, such as favourite
                // toggles, are kept.
                buildList<FlatListItems> {
                    currentType.flats.filterNotTo(this) { it is FlatSkeletonItem }
                    addAll(newFlats)
                }
                    .run { viewState = viewState.copy(type = currentType.copy(flats = this)) }
            }
        }
    }

    /**
     * title and subtitle show with every type; subtitle is empty except in the data state built by
     * showFlatList.
     */
    data class State(
        val type: Type,
        val title: String,
        val subtitle: String,
    ) {
        sealed class Type {
            /**
             * flats mixes real items and skeleton placeholders; paramsCount is the active filter
             * count from getParamsCount.
             */
            data class Data(
                val flats: List<FlatListItems>,
                val showFilters: Boolean,
                val paramsCount: Int,
            ) : Type()
            /**
             * Used for failed loads, with texts and image filled in by getCommonError.
             */
            data class ErrorCommon(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()
            /**
             * Used for an empty or null first page, with texts and image filled in by
             * getEmptyError.
             */
            data class ErrorEmpty(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()
        }
    }

    /**
     * One-off events for the screen, sent through sendAction rather than held in State.
     */
    sealed interface Action {
        object GoBack : Action
        /**
         * id is objectId as text, which reads "null" when objectId is null.
         */
        class OpenParams(
            val id: String,
            val buildingTitle: String,
            val filter: String?,
            val buildingSubtitle: String,
            val fixedRooms: Boolean,
            val minPrice: String,
        ) : Action
        class ShowSortParams(val selectedSort: String) : Action
        /**
         * Counters are read from preferences after the local favourite record has been updated.
         */
        class FavFlatAddSuccess(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int,
        ) : Action
        class FavFlatDeletionSuccess(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int,
        ) : Action
        class ShowToast(val data: ToastUi) : Action
        class OpenParking(val item: FlatItem) : Action
        class OpenPantry(val item: FlatItem) : Action
        class OpenCommercial(val item: FlatItem) : Action
        class OpenFlat(val item: FlatItem) : Action
        /**
         * Carries the viewLocation passed to onAddFavClick unchanged.
         */
        class ShowAddAnimation(val viewLocation: IntArray) : Action
    }

    /**
     * A null type lets the current search type decide item mapping and keeps filters shown; a
     * non-null filter marks rooms as fixed.
     */
    data class InitParams(
        val needAllFlats: Boolean,
        val title: String = "",
        val filter: String? = null,
        val objectId: String? = null,
        val type: CurrentSearchType? = null,
        val minPrice: String = "",
    )

    companion object {
        /**
         * Number of skeleton rows shown during a full reload.
         */
        private const val PRELOAD_ITEMS_COUNT = 9
    }
}
