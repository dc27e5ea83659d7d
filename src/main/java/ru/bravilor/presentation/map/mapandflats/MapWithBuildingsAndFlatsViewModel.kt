/*
 * Backs a map screen with two tabs. It builds its view state once, at construction, from the
 * current search type, the found counts held in SearchRepository and the login flag in
 * preferences. After that, the state changes only when a tab is selected, which rewrites
 * selectedTab. Taps and save results go to the screen as one-off Actions through sendAction. A
 * save result also carries the new-item counters, read from preferences at the moment it is sent.
 */
package ru.bravilor.presentation.map.mapandflats

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class MapWithBuildingsAndFlatsViewModel(
    private val initParams: InitParams,
    private val preferences: SharedPreferencesHelper,
    private val searchRepository: SearchRepository,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<MapWithBuildingsAndFlatsViewModel.State, MapWithBuildingsAndFlatsViewModel.Action>() {
    data class State(
        val type: Type = Type.Data()
    ) {
        sealed class Type {
            /**
             * Data is the only subclass of Type, so every state this class produces has this
             * shape.
             */
            data class Data(
                val title: String = "",
                val needShowTabs: Boolean = false,
                val firstTabTitle: String = "",
                val secondTabTitle: String = "",
                val isSaveSearchEnabled: Boolean = false,
                val selectedTab: Int = 0,
            ) : Type()
        }
    }

    sealed interface Action {
        data object GoBack : Action
        data object ShowSaveDialog : Action
        class ShowSaveSuccess(
            val toast: String,
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action
    }

    data class InitParams(
        val title: String?
    )

    /**
     * This is a getter, so it reads the string resource again on each access rather than caching
     * it.
     */
    private val secondTabTitle: String
        get() = resourcesProvider.getString(R.string.buildings)

    init {
        // The title shows the found counts only for flats and commercial searches
        val title =
            when (searchRepository.currentSearchType.value) {
                CurrentSearchType.FLATS -> {
                    // Any count result other than Success leaves the title empty instead of
                    // showing partial numbers.
                    when (val count = searchRepository.flatsCount.value) {
                        is BuildingResult.Success -> {
                            resourcesProvider.getString(
                                R.string.flats_buildings_count,
                                count.count.flats.toString(),
                                count.count.objects.toString()
                            )
                        }
                        else -> ""
                    }
                }
                CurrentSearchType.COMMERCIAL -> when (val count = searchRepository.commercialsCount.value) {
                    is BuildingResult.Success -> {
                        resourcesProvider.getString(
                            R.string.commercial_and_rentals_buildings_count,
                            count.count.flats.toString(),
                            count.count.objects.toString()
                        )
                    }
                    else -> ""
                }
                // These types have no count source, and listing them keeps the when exhaustive
                // over CurrentSearchType.
                CurrentSearchType.PARKING,
                CurrentSearchType.PANTRY -> ""
            }
        // isSaveSearchEnabled is fixed here from the login flag at construction, and no other
        // method in this class updates it.
        viewState = State(
            type = State.Type.Data(
                title = title,
                needShowTabs = true,
                firstTabTitle = resourcesProvider.getString(R.string.all_objects),
                secondTabTitle = secondTabTitle,
                isSaveSearchEnabled = preferences.isLoggedIn,
                selectedTab = 0
            )
        )
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onSaveSearchTap() {
        sendAction(Action.ShowSaveDialog)
    }

    fun onTabSelected(position: Int) {
        // The cast holds because the only Type ever stored is Data; only selectedTab changes, and
        // the other fields are kept.
        viewState = viewState.let { state ->
            state.copy(
                type = (state.type as State.Type.Data).copy(selectedTab = position)
            )
        }
    }

    fun resolveSaveAction(text: String) {
        // An empty text sends nothing, so no success message appears and the counters are not
        // refreshed.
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
}
