/*
 * Builds the map list screen's state once, in the constructor, and never changes it afterwards.
 * The state comes from the repository's current search type and matching count, the login flag and
 * the passed InitParams. After that, the tap handlers only emit one-shot Actions: going back,
 * opening the save dialog and, after a non-empty save result, a success action carrying current
 * counters from preferences.
 */
package ru.bravilor.presentation.map.maplist

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.map.MapState

class MapListViewModel(
    private val initParams: InitParams,
    private val searchRepository: SearchRepository,
    private val preferences: SharedPreferencesHelper,
    resourcesProvider: ResourcesProvider
) : BaseViewModel<MapListViewModel.State, MapListViewModel.Action>(), ResourcesProvider by resourcesProvider {
    init {
        // The when expression must be exhaustive, so a new CurrentSearchType value will not
        // compile until it gets a branch. Example: FLATS with a Success count of 12 flats in 3
        // objects formats good_search_result with "12" and "3"; zero flats or any non-Success
        // result shows error_flat_not_found.
        val toolbar = when (searchRepository.currentSearchType.value) {
            CurrentSearchType.FLATS -> {
                when (val result = searchRepository.flatsCount.value) {
                    is BuildingResult.Success -> {
                        if (result.count.flats > 0) {
                            resourcesProvider.getString(
                                R.string.good_search_result,
                                result.count.flats.toString(),
                                result.count.objects.toString()
                            )
                        } else {
                            resourcesProvider.getString(R.string.error_flat_not_found)
                        }
                    }
                    else -> resourcesProvider.getString(R.string.error_flat_not_found)
                }
            }
            // Commercial search uses the same flats > 0 test on commercialsCount and differs only
            // in the success string.
            CurrentSearchType.COMMERCIAL -> {
                when (val result = searchRepository.commercialsCount.value) {
                    is BuildingResult.Success -> {
                        if (result.count.flats > 0) {
                            resourcesProvider.getString(
                                R.string.good_search_result_commerce,
                                result.count.flats.toString(),
                                result.count.objects.toString()
                            )
                        } else {
                            resourcesProvider.getString(R.string.error_flat_not_found)
                        }
                    }
                    else -> resourcesProvider.getString(R.string.error_flat_not_found)
                }
            }
            // Parking and pantry searches get an empty toolbar title.
            CurrentSearchType.PARKING -> {
                ""
            }
            CurrentSearchType.PANTRY -> {
                ""
            }
        }

        // Repository values and the login flag are read only here, so later changes to them do not
        // update this state. Saving is offered only to logged-in users searching flats.
        val initState = State(
            toolbar = toolbar,
            mapState = initParams.mapState,
            isSaveSearchEnabled = preferences.isLoggedIn && searchRepository.currentSearchType.value == CurrentSearchType.FLATS,
            objectsIds = initParams.objectsIds
        )

        setViewState(initState)
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onSaveSearchTap() {
        sendAction(Action.ShowSaveDialog)
    }

    /**
     * An empty text sends nothing. Otherwise the counters are read from preferences at the moment
     * of the call and travel with the toast text.
     */
    fun resolveSaveAction(text: String) {
        if (text.isNotEmpty()) {
            sendAction(
                Action.ShowSaveSuccess(
                    toast = text,
                    isLoggedIn = preferences.isLoggedIn,
                    newFavCount = preferences.getNewFavCount(),
                    newSavedSearchCount = preferences.newSavedSearchesCount,
                    newBuildingComparisonCount = preferences.newBuildingComparisonsCount
                )
            )
        }
    }

    /**
     * Both values are copied into State as they are, and either may be null.
     */
    data class InitParams(
        val mapState: MapState?,
        val objectsIds: List<Int>?
    )

    data class State(
        val toolbar: String = "",
        val mapState: MapState? = null,
        val isSaveSearchEnabled: Boolean = false,
        val objectsIds: List<Int>? = null
    )

    sealed interface Action {
        object GoBack : Action
        object ShowSaveDialog : Action
        class ShowSaveSuccess(
            val toast: String,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action
    }
}
