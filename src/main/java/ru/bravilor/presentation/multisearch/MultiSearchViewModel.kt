/*
 * Drives a screen where the user picks several places (subway, object and area entries) for the
 * current flat or commercial search and sees a live result count on the confirm button. At start
 * it shows Loading and pushes the cached filters into filtersFlow. A combine of those filters with
 * the repository's count flow builds the item lists and then refreshes the button text on every
 * new count. Edits to the repository's flat and commercial filter flows are debounced for one
 * second before a recount is requested, and the button shows loading meanwhile. The selection
 * handlers flip isSelected in allItems, keep selectedItems in step and forward each added or
 * removed place to SearchFiltersInteractor; they and onShowResultsClick cast viewState.type to
 * Data with as, so they can only run once data is shown.
 */
package ru.bravilor.presentation.multisearch

import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.BuildingsCount
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.multisearch.MultiSearchViewModel.State.Type
import ru.bravilor.presentation.multisearch.model.MultiSearchUiMapper
import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel
import ru.bravilor.presentation.search.model.SearchScreenUiMapper

/**
 * Every change replaces viewState with a copy. tabs and allItems are built from the first non-null
 * filters after a Loading state, and after that only the selection handlers below change them.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class MultiSearchViewModel(
    private val repository: SearchRepository,
    private val multiSearchItemMapper: MultiSearchUiMapper,
    private val searchMapper: SearchScreenUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<MultiSearchViewModel.State, MultiSearchViewModel.Action>() {

    /**
     * Stays null until getMultiSearch emits the cached filters; the combine below ignores null, so
     * the screen stays on Loading until then.
     */
    private val filtersFlow = MutableStateFlow<SearchFilters?>(null)

    init {
        viewState = State(Type.Loading)

        // With a 1000 ms debounce, a burst of edits within one second leads to a single count
        // request for the last value. The loading flag set here is cleared only by the combine
        // below.
        repository
            .currentFlatFilters
            .debounce(1000)
            .onEach {
                viewState = viewState.copy(buttonState = viewState.buttonState.copy(loading = true))
                repository.count()
            }
            .launchIn(ioScope)

        // Same debounce and loading flag as above, but for the commercial filters and their own
        // count request.
        repository
            .currentCommercialFilters
            .debounce(1000)
            .onEach {
                viewState = viewState.copy(buttonState = viewState.buttonState.copy(loading = true))
                repository.countCommercial()
            }
            .launchIn(ioScope)

        // Read once, so the count flow and place list chosen here stay fixed for this view model's
        // life; onShowResultsClick reads the type again at click time.
        val filterType = repository.currentSearchType.value
        combine(
            filtersFlow,
            when (filterType) {
                CurrentSearchType.FLATS -> repository.flatsCount
                CurrentSearchType.COMMERCIAL -> repository.commercialsCount
                CurrentSearchType.PARKING,
                CurrentSearchType.PANTRY -> flowOf<BuildingResult>()
            },
        ) { searchFilters, buildingsCount ->
            if (searchFilters != null) {

                val places = when (filterType) {
                    CurrentSearchType.FLATS -> searchFilters.flats.place
                    CurrentSearchType.COMMERCIAL -> searchFilters.commercials.place
                    CurrentSearchType.PARKING,
                    CurrentSearchType.PANTRY -> searchFilters.flats.place
                }
                // A missing place filter gives an empty variant list, so the mapper gets no
                // variants to turn into items.
                val values = places?.variants ?: listOf()
                // Values currently chosen in the repository; their place list decides which items
                // start out selected.
                val curFilters = when (filterType) {
                    CurrentSearchType.FLATS -> repository.currentFlatFilters.value
                    CurrentSearchType.COMMERCIAL -> repository.currentCommercialFilters.value
                    CurrentSearchType.PARKING,
                    CurrentSearchType.PANTRY -> FiltersValues()
                }
                // A count that is not a Success shows as zero flats and zero objects, stamped with
                // the current time.
                val count  = if (buildingsCount is BuildingResult.Success) {
                    buildingsCount.count
                } else {
                    BuildingsCount(flats = 0, objects = 0, time = System.currentTimeMillis())
                }
                // Once Data exists, its tabs and lists are reused, so a later count only updates
                // the button and does not undo the user's toggles. After getMultiSearch resets the
                // type to Loading, the tabs and lists are rebuilt from the mapper.
                val uiData = viewState.type as? Type.Data
                val tabs = uiData?.tabs ?: multiSearchItemMapper.getTabs(values)
                val allItems = uiData?.allItems ?: multiSearchItemMapper.map(
                    variants = values,
                    filters = curFilters
                )
                // A null curFilters leaves this empty, so no item is preselected.
                val selectedPlaces = curFilters?.place ?: listOf()
                viewState = viewState.copy(
                    type = Type.Data(
                        currentSearchText = uiData?.currentSearchText ?: "",
                        // keep the current selection, otherwise select the items matching the saved place filter
                        selectedItems = (uiData?.selectedItems?.takeIf { it.isNotEmpty() }
                            ?: allItems.flatten().filter { it.variant in selectedPlaces }).toSet(),
                        tabs = tabs,
                        allItems = allItems,
                        filtered = uiData?.filtered ?: listOf(),
                    ),
                    buttonState = viewState.buttonState.copy(
                        text = searchMapper.mapCount(
                            nonFlat = filterType == CurrentSearchType.COMMERCIAL,
                            count = count
                        ),
                        loading = false
                    )
                )
            }
        }.launchIn(viewModelScope)

        // Starts the first load; onErrorRefresh calls the same method to retry.
        getMultiSearch()
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onTextInput(text: String) {
        val uiData = viewState.type as? Type.Data
        // Does nothing until Data is shown. The search runs over all groups flattened, so it
        // ignores which tab is open.
        val oldValues = uiData?.allItems ?: return
        viewState = this.viewState.copy(
            type = (this.viewState.type as Type.Data).copy(
                currentSearchText = text,
                filtered = filterByPhrase(
                    items = oldValues.flatten(),
                    text = text,
                ),
            )
        )
    }

    fun onClearTextClick() {
        onTextInput("")
    }

    fun onErrorRefresh() {
        getMultiSearch()
    }

    /**
     * Case-insensitive substring match on titles, returned as subways, then objects, then areas,
     * whatever the input order. An empty text matches every title, since contains("") is always
     * true. Example: "park" on [area "North Park", subway "Park Street", object "Tower"] gives
     * [subway "Park Street", area "North Park"].
     */
    private fun filterByPhrase(
        items: List<MultiSearchUiModel>,
        text: String,
    ): List<MultiSearchUiModel> {
        val result = mutableListOf<MultiSearchUiModel>()

        items
            .filterIsInstance<MultiSearchUiModel.MultiSearchSubway>()
            .filter { it.title.contains(text, ignoreCase = true) }
            .let(result::addAll)

        items
            .filterIsInstance<MultiSearchUiModel.MultiSearchObject>()
            .filter { it.title.contains(text, ignoreCase = true) }
            .let(result::addAll)

        items
            .filterIsInstance<MultiSearchUiModel.MultiSearchArea>()
            .filter { it.title.contains(text, ignoreCase = true) }
            .let(result::addAll)

        return result.toList()
    }

    /**
     * Builds the generic error screen from string resources with the no-connection picture; it is
     * used for any load failure.
     */
    private fun getCommonError(): Type.Error = Type.Error(
        title = resourcesProvider.getString(R.string.error_title),
        subtitle = resourcesProvider.getString(R.string.error_subtitle),
        buttonText = resourcesProvider.getString(R.string.error_button),
        imageRes = R.drawable.no_connection
    )

    /**
     * Sets Loading first, then pushes the cached filters into filtersFlow; a failure is passed to
     * handleGetSearchItemsError as onError.
     */
    private fun getMultiSearch() {
        launch(
            onError = ::handleGetSearchItemsError
        ) {
            // show loading screen until data loaded
            viewState = this@MultiSearchViewModel.viewState.copy(type = Type.Loading)
            // filtersFlow is a StateFlow, so emitting a value equal to the current one does not
            // reach the combine.
            filtersFlow.emit(repository.getCachedFilters())
        }
    }

    fun onShowResultsClick() {
        val uiData = viewState.type as Type.Data
        val selectedItems = uiData.selectedItems
        // Exactly one selected object opens that building directly. Any other selection, including
        // none or a single subway or area, opens the map titled with the current button text.
        if (selectedItems.count() == 1) {
            selectedItems.filterIsInstance<MultiSearchUiModel.MultiSearchObject>().let { objects ->
                if (objects.isNotEmpty()) {
                    objects.first().variant.let { variant ->
                        when (repository.currentSearchType.value) {
                            // The id keeps only the digits of the variant value, in order; for
                            // example, "b-12a3" gives "123".
                            CurrentSearchType.FLATS -> sendAction(
                                Action.OpenSingleBuilding(
                                    id = variant.value.filter { it.isDigit() }.toString(),
                                    title = variant.title
                                )
                            )
                            CurrentSearchType.COMMERCIAL -> sendAction(
                                Action.OpenSingleCommercialBuilding(
                                    id = variant.value.filter { it.isDigit() }.toString(),
                                    title = variant.title
                                )
                            )
                            // For parking and pantry, a single selected object sends no action at
                            // all.
                            CurrentSearchType.PARKING,
                            CurrentSearchType.PANTRY -> Unit
                        }
                    }
                } else {
                    sendAction(Action.OpenMap(title = viewState.buttonState.text))
                }
            }
        } else {
            sendAction(Action.OpenMap(title = viewState.buttonState.text))
        }
    }

    /**
     * Always switches to the error screen. A statistic is sent only when a throwable is present,
     * in its own launch.
     */
    private fun handleGetSearchItemsError(t: Throwable?) {
        this.viewState = this.viewState.copy(type = getCommonError())

        t?.let {
            launch {
                sendStatisticError.invoke()
            }
        }
    }

    /**
     * Handles a tap in the search results. item.isSelected is the state before the tap: the equal
     * entry in allItems is flipped, and the place is removed if it was selected and added
     * otherwise.
     */
    fun onFilteredItemSelected(item: MultiSearchUiModel) {
        val isSelected = item.isSelected
        val uiData = viewState.type as Type.Data
        val oldValues = uiData.allItems.flatten()

        val newValues = oldValues.map { oldItem ->
            if (oldItem == item) {
                when (oldItem) {
                    is MultiSearchUiModel.MultiSearchSubway -> oldItem.copy(isSelected = !item.isSelected)
                    is MultiSearchUiModel.MultiSearchArea -> oldItem.copy(isSelected = !item.isSelected)
                    is MultiSearchUiModel.MultiSearchObject -> oldItem.copy(isSelected = !item.isSelected)
                }
            } else {
                oldItem
            }
        }.toList()

        // Regrouping keeps the subway, object, area order and drops empty groups.
        val processed = listOf(
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchSubway>(),
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchObject>(),
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchArea>(),
        ).filter { it.isNotEmpty() }

        // The selection is matched by title, not equality. An item is stored as tapped, with
        // isSelected false, but a later tap passes the flipped copy with isSelected true, so
        // equality would miss it while the title still matches.
        val selectedItems = (viewState.type as Type.Data).selectedItems.toMutableSet()
        val currentLabels = selectedItems.map { it.title }

        if (isSelected) {
            if (currentLabels.contains(item.title)) {
                selectedItems.find { it.title == item.title }?.let { selectedItems.remove(it) }
                searchFiltersInteractor.removePlace(item.variant)
            }
        } else {
            if (!currentLabels.contains(item.title)) {
                selectedItems.add(item)
            }
            // addPlace runs even when the title was already in the selection.
            searchFiltersInteractor.addPlace(item.variant)
        }

        // Unlike onItemSelected, a pick from the results clears the search text and the result
        // list.
        viewState = this@MultiSearchViewModel.viewState.copy(
            type = (viewState.type as Type.Data).copy(
                currentSearchText = "",
                allItems = processed,
                filtered = listOf(),
                selectedItems = selectedItems
            )
        )
    }

    /**
     * Same toggle and selection bookkeeping as onFilteredItemSelected, for a tap in the tab lists,
     * but the search text and filtered results are left as they are.
     */
    fun onItemSelected(item: MultiSearchUiModel) {
        val isSelected = item.isSelected
        val uiData = viewState.type as Type.Data
        val oldValues = uiData.allItems.flatten()

        val newValues = oldValues.map { oldItem ->
            if (oldItem == item) {
                when (oldItem) {
                    is MultiSearchUiModel.MultiSearchSubway -> oldItem.copy(isSelected = !item.isSelected)
                    is MultiSearchUiModel.MultiSearchArea -> oldItem.copy(isSelected = !item.isSelected)
                    is MultiSearchUiModel.MultiSearchObject -> oldItem.copy(isSelected = !item.isSelected)
                }
            } else {
                oldItem
            }
        }.toList()

        val processed = listOf(
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchSubway>(),
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchObject>(),
            newValues.filterIsInstance<MultiSearchUiModel.MultiSearchArea>(),
        ).filter { it.isNotEmpty() }

        val selectedItems = (viewState.type as Type.Data).selectedItems.toMutableSet()
        val currentLabels = selectedItems.map { it.title }

        if (isSelected) {
            if (currentLabels.contains(item.title)) {
                selectedItems.find { it.title == item.title }?.let { selectedItems.remove(it) }
                searchFiltersInteractor.removePlace(item.variant)
            }
        } else {
            if (!currentLabels.contains(item.title)) {
                selectedItems.add(item)
            }
            searchFiltersInteractor.addPlace(item.variant)
        }

        viewState = this@MultiSearchViewModel.viewState.copy(
            type = (viewState.type as Type.Data).copy(
                allItems = processed,
                selectedItems = selectedItems
            )
        )
    }

    /**
     * Unselects every item, removes all places from the interactor, and empties the results and
     * the selection; the search text is kept.
     */
    fun clearAll() {
        val uiData = viewState.type as Type.Data
        val oldValues = uiData.allItems.flatten()

        val list = oldValues.map { oldItem ->
            when (oldItem) {
                is MultiSearchUiModel.MultiSearchSubway -> oldItem.copy(isSelected = false)
                is MultiSearchUiModel.MultiSearchArea -> oldItem.copy(isSelected = false)
                is MultiSearchUiModel.MultiSearchObject -> oldItem.copy(isSelected = false)
            }
        }.toList()

        val processed = listOf(
            list.filterIsInstance<MultiSearchUiModel.MultiSearchSubway>(),
            list.filterIsInstance<MultiSearchUiModel.MultiSearchObject>(),
            list.filterIsInstance<MultiSearchUiModel.MultiSearchArea>(),
        ).filter { it.isNotEmpty() }

        searchFiltersInteractor.removeAllPlaces()
        viewState = this@MultiSearchViewModel.viewState.copy(
            type = (viewState.type as Type.Data).copy(
                allItems = processed,
                filtered = listOf(),
                selectedItems = setOf()
            )
        )
    }

    /**
     * Removes one chosen place. An entry is unselected when both its subtype and its title match,
     * so every entry of that kind with that title is cleared, whatever its isSelected value was.
     */
    fun onItemRemoved(item: MultiSearchUiModel) {

        val uiData = viewState.type as Type.Data

        val list = uiData.allItems.flatten().map { value ->
            when (value) {
                is MultiSearchUiModel.MultiSearchSubway -> {
                    if (item is MultiSearchUiModel.MultiSearchSubway && value.title == item.title) {
                        value.copy(isSelected = false)
                    } else {
                        value
                    }
                }

                is MultiSearchUiModel.MultiSearchArea -> {
                    if (item is MultiSearchUiModel.MultiSearchArea && value.title == item.title) {
                        value.copy(isSelected = false)
                    } else {
                        value
                    }
                }

                is MultiSearchUiModel.MultiSearchObject -> {
                    if (item is MultiSearchUiModel.MultiSearchObject && value.title == item.title) {
                        value.copy(isSelected = false)
                    } else {
                        value
                    }
                }
            }
        }.toList()

        val processed = listOf(
            list.filterIsInstance<MultiSearchUiModel.MultiSearchSubway>(),
            list.filterIsInstance<MultiSearchUiModel.MultiSearchObject>(),
            list.filterIsInstance<MultiSearchUiModel.MultiSearchArea>(),
        ).filter { it.isNotEmpty() }

        val selectedItems = (viewState.type as Type.Data).selectedItems.toMutableSet()
        val currentLabels = selectedItems.map { it.title }

        if (currentLabels.contains(item.title)) {
            selectedItems.remove(item)
        }
        // removePlace runs whether or not the title was in the selection.
        searchFiltersInteractor.removePlace(item.variant)


        viewState = this@MultiSearchViewModel.viewState.copy(
            type = (viewState.type as Type.Data).copy(
                allItems = processed,
                selectedItems = selectedItems,
                filtered = listOf()
            )
        )
    }

    /**
     * The button keeps its count text and loading flag apart from the screen type, so the
     * debounced collectors can mark it loading without touching the lists.
     */
    data class State(
        val type: Type = Type.Loading,
        val buttonState: ButtonState = ButtonState()
    ) {
        sealed class Type {
            data object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()

            /**
             * allItems holds one list for each tab (one empty list when there is no tab), in
             * subway, object, area order; the selection handlers rebuild it leaving out empty
             * lists too.
             */
            data class Data(
                val currentSearchText: String,
                val selectedItems: Set<MultiSearchUiModel>,
                val tabs: List<String>,
                val allItems: List<List<MultiSearchUiModel>>,
                val filtered: List<MultiSearchUiModel>,
            ) : Type()
        }
    }

    /**
     * One-off navigation events sent through sendAction. OpenMap carries the button text as its
     * title, and both building actions carry a digits-only id.
     */
    interface Action {
        data object GoBack : Action
        class OpenMap(val title: String) : Action
        class OpenSingleCommercialBuilding(val id: String, val title: String) : Action
        class OpenSingleBuilding(val id: String, val title: String) : Action
    }
}
