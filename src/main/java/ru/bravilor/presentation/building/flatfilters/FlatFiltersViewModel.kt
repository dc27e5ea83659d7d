/*
 * Drives the flat-filter screen for one building. It builds the first state from the repository's
 * current flat filters, narrowed to a single preset room when one is given. After that it mirrors
 * every filter change into the UI and recounts flats for the building once input settles. Most
 * edits go through SearchFiltersInteractor, and the state only changes when the repository's
 * filter flow emits. The count flow sets the result button's text and enabled flag, and navigation
 * and toasts leave as Action values.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.BuildingsCount
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.model.FlatFiltersUi
import ru.bravilor.presentation.search.model.RoomVariantUi
import ru.bravilor.presentation.search.model.SearchScreenUiMapper

class FlatFiltersViewModel(
    private val initParams: InitParams,
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor,
    private val resourcesProvider: ResourcesProvider,
    private val uiMapper: SearchScreenUiMapper
) : BaseViewModel<FlatFiltersViewModel.State, FlatFiltersViewModel.Action>() {

    /**
     * Stays false until the user taps a room. While false, every filter emission has its rooms
     * replaced by the preset initParams.filter, so the preset room keeps showing even if the
     * repository holds other rooms. Nothing resets it.
     */
    private var roomsWasChanged = false
    /**
     * Holds the latest count result. It is seeded with a zero Success so that init can cast value
     * to Success and show a zero count before the first real count arrives.
     */
    private val flatsCountForBuilding = MutableStateFlow<BuildingResult>(
        BuildingResult.Success(BuildingsCount(0, 0, System.currentTimeMillis()))
    )

    init {
        launch {
            // A null or empty filter takes the current filters, or defaults if there are none. A
            // non-empty filter keeps the current filters but replaces rooms with a one-element
            // list. For example, a preset of 2 over current rooms 1 and 3 gives rooms [2].
            val params = initParams.filter?.let { singleRoom ->
                if (singleRoom.isEmpty()) {
                    searchRepository.currentFlatFilters.value ?: FiltersValues()
                } else {
                    (searchRepository.currentFlatFilters.value ?: FiltersValues())
                        .copy(rooms = listOf(singleRoom))
                }
            } ?: searchRepository.currentFlatFilters.value ?: FiltersValues()
            // The cached filter options must already be present here, because the !! throws when
            // getCachedFilters returns null.
            viewState = State(
                flatsFilters = uiMapper.mapFlatsFilters(searchRepository.getCachedFilters()!!, params),
                buttonState = ButtonState(
                    text = uiMapper.mapCount(
                        false,
                        (flatsCountForBuilding.value as BuildingResult.Success).count
                    )
                )
            )
            // Runs only after viewState is set, because both collectors it starts copy the
            // existing viewState.
            onInitComplete()
        }
    }

    private fun onInitComplete() {
        // Update the filters UI on every change, then recount flats once input settles
        searchRepository.currentFlatFilters
            .onEach { filters ->
                filters?.let {
                    var currentFilters = filters
                    // The preset room wins over the emitted rooms until the first room tap, and
                    // only when a non-empty preset exists.
                    if (!roomsWasChanged && !initParams.filter.isNullOrEmpty()) {
                        currentFilters = currentFilters.copy(rooms = listOf(initParams.filter ?: ""))
                    }
                    // Any filter change re-enables the button; a new count keeps it enabled, an
                    // error disables it.
                    viewState = viewState.copy(
                        flatsFilters = uiMapper.mapFlatsFilters(
                            searchRepository.getCachedFilters()!!,
                            currentFilters
                        ),
                        buttonState = viewState.buttonState.copy(enabled = true)
                    )
                }
            }
            .debounce(INPUT_DELAY)
            .onEach { filters ->
                filters?.let {
                    // With the one-second debounce, a burst of edits less than a second apart
                    // triggers a single count request for the last value. A null filter emission
                    // skips both the UI update and the recount. This chain runs on ioScope.
                    flatsCountForBuilding.emit(
                        searchRepository.countForBuilding(initParams.buildingId)
                    )
                }
            }
            .launchIn(ioScope)

        // Collected on viewModelScope, so the button updates apply there and not on the IO scope.
        flatsCountForBuilding
            .onEach {
                // Any result that is not a Success counts as zero flats.
                val count = ((it as? BuildingResult.Success ?: null)?.count
                    ?: BuildingsCount(0, 0, System.currentTimeMillis()))
                // Takes the Error's error field, or responseError when that is null.
                val error = (it as? BuildingResult.Error ?: null)?.error
                    ?: (it as? BuildingResult.Error ?: null)?.responseError
                // An Error whose fields are both null goes to the else branch, so it shows a zero
                // count with the button enabled.
                if (error != null) {
                    sendAction(
                        Action.ShowToast(
                            ToastUi(
                                resourcesProvider.getString(R.string.unknown_error),
                                ToastUi.ToastType.ERROR
                            )
                        )
                    )
                    // The button stays disabled with the take_apart text until the next filter
                    // emission re-enables it.
                    viewState = viewState.copy(
                        buttonState = viewState.buttonState.copy(
                            text = resourcesProvider.getString(R.string.take_apart),
                            enabled = false
                        )
                    )
                } else {
                    viewState = viewState.copy(
                        buttonState = viewState.buttonState.copy(
                            text = uiMapper.mapCount(false, count),
                            enabled = true
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun onAreaFromChanged(newValue: String) {
        // A blank field clears the bound. Input that is not an integer, or is too big for Int,
        // clears it too.
        searchFiltersInteractor.setAreaFrom(if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    /**
     * When focus leaves the lower area field, an upper bound below the lower bound is raised to
     * match it. For example, from 80 and to 50 sets to 80. The strings shown in the state are
     * compared as Long values.
     */
    fun onAreaFromFocusChanged() {
        with(viewState.flatsFilters) {
            if (areaTo.isNotBlank() && areaFrom.isNotBlank() && (areaTo.toLong() < areaFrom.toLong())) {
                onAreaToChanged(areaFrom)
            }
        }
    }

    fun onAreaToChanged(newValue: String) {
        searchFiltersInteractor.setAreaTo(if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    /**
     * The mirror case: an inverted range lowers the lower bound to the upper one. For example,
     * from 80 and to 50 sets from 50.
     */
    fun onAreaToFocusChanged() {
        with(viewState.flatsFilters) {
            if (areaTo.isNotBlank() && areaFrom.isNotBlank() && (areaTo.toLong() < areaFrom.toLong())) {
                onAreaFromChanged(areaTo)
            }
        }
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onClearClick() {
        // Writes defaults straight into the repository, so the filter flow emits and redraws the
        // UI. If no room was tapped yet, the preset room is still shown afterwards.
        searchRepository.currentFlatFilters.value = FiltersValues()
    }

    /**
     * Mortgage input follows the same parsing as area: blank or non-integer input becomes null.
     */
    fun onMortgageBasePriceChanged(newValue: String) {
        searchFiltersInteractor.setMortgageFirstPay(
            if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    fun onMortgageMonthlyPriceChanged(newValue: String) {
        searchFiltersInteractor.setMortgageMonthlyPay(
            if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    /**
     * Each item type clears its own field or fields by passing null.
     */
    fun onMultiSelectionItemClear(type: MultiplySelectionFilterData.ItemType) {
        when (type) {
            MultiplySelectionFilterData.ItemType.CompleteFilter -> clearCompletion()
            MultiplySelectionFilterData.ItemType.TimeToSubways -> clearToSubways()
            MultiplySelectionFilterData.ItemType.Cities -> clearCities()
            MultiplySelectionFilterData.ItemType.Apartments -> clearApartments()
            MultiplySelectionFilterData.ItemType.Floor -> clearFloor()
            MultiplySelectionFilterData.ItemType.Kitchen -> clearKitchen()
            MultiplySelectionFilterData.ItemType.Ceilings -> clearCeilings()
            MultiplySelectionFilterData.ItemType.Bathroom -> clearBathroom()
            MultiplySelectionFilterData.ItemType.Decoration -> clearDecorations()
            MultiplySelectionFilterData.ItemType.Balcony -> clearBalcony()
            MultiplySelectionFilterData.ItemType.Unique -> clearUnique()
            MultiplySelectionFilterData.ItemType.Concession -> clearConcession()
        }
    }

    fun onMultiSelectionItemClick(type: MultiplySelectionFilterData.ItemType) {
        val action = when (type) {
            MultiplySelectionFilterData.ItemType.CompleteFilter -> Action.OpenCompletionBottomSheet
            MultiplySelectionFilterData.ItemType.TimeToSubways -> Action.OpenTimeToSubwaysBottomSheet
            MultiplySelectionFilterData.ItemType.Cities -> Action.OpenCitiesBottomSheet
            MultiplySelectionFilterData.ItemType.Apartments -> Action.OpenApartmentBottomSheet
            MultiplySelectionFilterData.ItemType.Floor -> Action.OpenFloorBottomSheet
            MultiplySelectionFilterData.ItemType.Kitchen -> Action.OpenKitchenBottomSheet
            MultiplySelectionFilterData.ItemType.Ceilings -> Action.OpenCeilingsBottomSheet
            MultiplySelectionFilterData.ItemType.Bathroom -> Action.OpenBathroomBottomSheet
            MultiplySelectionFilterData.ItemType.Decoration -> Action.OpenDecorationBottomSheet
            MultiplySelectionFilterData.ItemType.Balcony -> Action.OpenBalconyBottomSheet
            MultiplySelectionFilterData.ItemType.Unique -> Action.OpenUniqueBottomSheet
            MultiplySelectionFilterData.ItemType.Concession -> Action.OpenConcessionBottomSheet
        }
        sendAction(action)
    }

    /**
     * Price input is parsed with toLong instead of toLongOrNull, so non-blank text that is not a
     * number throws NumberFormatException.
     */
    fun onPriceFromChanged(newValue: String) {
        searchFiltersInteractor.setPriceFrom(if (newValue.isNotBlank()) newValue.toLong() else null)
    }

    /**
     * Same fix for inverted ranges as with area: the upper price is raised to the lower one.
     */
    fun onPriceFromFocusChanged() {
        with(viewState.flatsFilters) {
            if (priceTo.isNotBlank() && priceFrom.isNotBlank() && (priceTo.toLong() < priceFrom.toLong())) {
                onPriceToChanged(priceFrom)
            }
        }
    }

    fun onPriceToChanged(newValue: String) {
        searchFiltersInteractor.setPriceTo(if (newValue.isNotBlank()) newValue.toLong() else null)
    }

    /**
     * Lowers the lower price to the upper one when the range is inverted.
     */
    fun onPriceToFocusChanged() {
        with(viewState.flatsFilters) {
            if (priceTo.isNotBlank() && priceFrom.isNotBlank() && (priceTo.toLong() < priceFrom.toLong())) {
                onPriceFromChanged(priceTo)
            }
        }
    }

    fun onRoomClick(room: RoomVariantUi) {
        // The flag is set before setRooms, so the filters this emits are no longer overridden by
        // the preset room.
        roomsWasChanged = true
        // Toggles the tapped room in the current UI list, then sends only the selected values. For
        // example, with 1 selected and 2 not, tapping 2 sends [1, 2], and tapping 1 after that
        // sends [2].
        searchFiltersInteractor.setRooms(viewState.flatsFilters.roomsValues
            .map {
                if (room.value == it.value) {
                    it.copy(isSelected = !it.isSelected)
                } else {
                    it
                }
            }
            .filter { it.isSelected }
            .map { it.value })
    }

    fun onShowResultClick() {
        // What the result button does depends on the screen that opened these filters.
        when (initParams.startScreenRoute) {
            BuildingScreenDestination.route -> {
                sendAction(
                    Action.OpenFlatList(
                        id = initParams.buildingId,
                        title = initParams.buildingTitle,
                        subtitle = initParams.buildingSubtitle,
                        type = searchRepository.currentSearchType.value,
                        minPrice = initParams.minPrice
                    )
                )
            }

            // From the flat list, a new list opens only when the room filter is fixed and the
            // chosen rooms differ from the preset. In every other case the screen just goes back.
            FlatListScreenDestination.route -> {
                val rooms = searchRepository.currentFlatFilters.value?.rooms ?: emptyList()
                val hasSeveralRooms = rooms.size > 1
                // With preset 2: rooms [2, 3] or [3] refresh, while [2] or an empty list go back.
                val hasSingleNonMatching =
                    rooms.size == 1 && rooms.first() != initParams.filter
                val shouldRefresh = initParams.fixedRoomFilter &&
                        (hasSeveralRooms || hasSingleNonMatching)

                if (shouldRefresh) {
                    sendAction(
                        Action.OpenFlatList(
                            id = initParams.buildingId,
                            title = initParams.buildingTitle,
                            subtitle = initParams.buildingSubtitle,
                            type = searchRepository.currentSearchType.value,
                            minPrice = initParams.minPrice
                        )
                    )
                } else {
                    sendAction(Action.GoBack)
                }
            }

            else -> {
                // Any other start route only closes the screen.
                sendAction(Action.GoBack)
            }
        }
    }

    private fun clearCompletion() {
        searchFiltersInteractor.setComplete(null)
    }

    private fun clearToSubways() {
        searchFiltersInteractor.setToSubway(null)
    }

    private fun clearCities() {
        searchFiltersInteractor.setCities(null)
    }

    private fun clearApartments() {
        searchFiltersInteractor.setApartment(null)
    }

    /**
     * Floor clearing resets the single floor value and both range bounds.
     */
    private fun clearFloor() {
        searchFiltersInteractor.setFloor(null)
        searchFiltersInteractor.setFloorTo(null)
        searchFiltersInteractor.setFloorFrom(null)
    }

    /**
     * Clears both kitchen area bounds.
     */
    private fun clearKitchen() {
        searchFiltersInteractor.setAreaKitchenTo(null)
        searchFiltersInteractor.setAreaKitchenFrom(null)
    }

    /**
     * Clears both ceiling height bounds.
     */
    private fun clearCeilings() {
        searchFiltersInteractor.setHeightFrom(null)
        searchFiltersInteractor.setHeightTo(null)
    }

    private fun clearBathroom() {
        searchFiltersInteractor.setBathroom(null)
    }

    private fun clearDecorations() {
        searchFiltersInteractor.setDecoration(null)
    }

    private fun clearBalcony() {
        searchFiltersInteractor.setBalcony(null)
    }

    private fun clearUnique() {
        searchFiltersInteractor.setUnique(null)
    }

    private fun clearConcession() {
        searchFiltersInteractor.setConcession(null)
    }

    /**
     * flatsFilters is rebuilt from the cached options and the current values on each emission.
     * buttonState carries the count text and the enabled flag.
     */
    data class State(
        val flatsFilters: FlatFiltersUi,
        val buttonState: ButtonState = ButtonState()
    )

    /**
     * One-time events for the screen. Each Open…BottomSheet matches one ItemType from
     * onMultiSelectionItemClick.
     */
    sealed interface Action {
        data object GoBack : Action
        data object OpenCitiesBottomSheet : Action
        data object OpenCompletionBottomSheet : Action
        data object OpenTimeToSubwaysBottomSheet : Action
        data object OpenApartmentBottomSheet : Action
        data object OpenFloorBottomSheet : Action
        data object OpenKitchenBottomSheet : Action
        data object OpenCeilingsBottomSheet : Action
        data object OpenBathroomBottomSheet : Action
        data object OpenDecorationBottomSheet : Action
        data object OpenBalconyBottomSheet : Action
        data object OpenUniqueBottomSheet : Action
        data object OpenConcessionBottomSheet : Action
        /**
         * ShowToast and OpenFlatList are plain classes, so two instances with the same data are
         * not equal.
         */
        class ShowToast(val model: ToastUi) : Action
        class OpenFlatList(
            val id: String,
            val title: String,
            val subtitle: String,
            val type: CurrentSearchType?,
            val minPrice: String
        ) : Action
    }

    /**
     * filter is the preset room value, which may be null or empty for none. fixedRoomFilter and
     * startScreenRoute decide whether the result button opens a new flat list.
     */
    data class InitParams(
        val buildingId: String,
        val filter: String?,
        val fixedRoomFilter: Boolean,
        val buildingTitle: String,
        val buildingSubtitle: String,
        val startScreenRoute: String,
        val minPrice: String,
    )

    companion object {
        /**
         * Debounce window in milliseconds before filter changes trigger a recount.
         */
        private const val INPUT_DELAY = 1000L
    }
}
