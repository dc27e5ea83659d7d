/*
 * init shows Loading and calls loadData, which fetches filters and, if available, stories and
 * banners, then maps them with the repository's current flat and commercial values into a Data
 * state. After the first success, observeFilters ties the screen to the repository. Any change of
 * either filter set or of the type remaps the UI and disables the button. Once edits pause, it
 * asks the repository to recount, and the count streams then re-enable the button with the result
 * text. Input callbacks never touch the state directly; the screen changes only when the
 * repository flows emit.
 */
package ru.bravilor.presentation.search

import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.GetSearchFiltersUseCase
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.domain.stories.GetStoriesAndBannersUseCase
import ru.bravilor.domain.stories.model.SearchBanner
import ru.bravilor.domain.stories.model.Story
import ru.bravilor.presentation.analytics.UxFeedbackCampaign
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.model.RoomVariantUi
import ru.bravilor.presentation.search.model.SearchScreenUiMapper
import ru.bravilor.presentation.search.model.SearchScreenUiModel
import ru.bravilor.presentation.search.model.TAB_COMMERCIAL

/**
 * Search tab: loads the filter set, stories and banners, keeps the screen in step with the current
 * filter values of the selected search type, and recounts the results after each change.
 */
class SearchScreenViewModel(
    private val getSearchFilters: GetSearchFiltersUseCase,
    private val getStoriesAndBanners: GetStoriesAndBannersUseCase,
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor,
    private val uiMapper: SearchScreenUiMapper,
    private val resourcesProvider: ResourcesProvider,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val sendStatisticError: SendStatisticErrorUseCase,
) : BaseViewModel<SearchScreenViewModel.State, SearchScreenViewModel.Action>() {

    /**
     * Set only by a successful filter load. mapUi reads it with !!, so mapUi must never run before
     * that.
     */
    private var filters: SearchFilters? = null
    /**
     * Stories and banners stay null when their load fails. A later retry that fails keeps the
     * values from an earlier success, since nothing resets them.
     */
    private var stories: List<Story>? = null
    private var banners: List<SearchBanner>? = null
    /**
     * Guards the one-time steps in loadData: restoring cached values, starting the observers,
     * asking for notifications and starting the feedback campaign. A retry through onErrorRefresh
     * skips all of them after the first success.
     */
    private var observing = false

    init {
        // Set before loadData, so the screen shows Loading while the first request runs.
        viewState = State(State.Type.Loading)
        loadData()
    }

    private fun loadData() {
        // handleError is passed as onError for thrown failures. It is also called directly for an
        // Error result, and a missing cause is replaced by an IllegalStateException; return@launch
        // then stops the load.
        launch(onError = ::handleError) {
            when (val result = getSearchFilters()) {
                is GetSearchFiltersUseCase.SearchFiltersResult.Success -> filters = result.filters
                is GetSearchFiltersUseCase.SearchFiltersResult.Error -> {
                    handleError(result.error ?: IllegalStateException())
                    return@launch
                }
            }
            // Stories and banners are optional: the filters show without them.
            (getStoriesAndBanners() as? GetStoriesAndBannersUseCase.StoriesAndBannersResult.Success)?.let {
                stories = it.stories
                banners = it.banners
            }
            // The repository's current filter values start empty: they are restored here, before
            // the screen maps, edits or counts them.
            if (!observing) searchRepository.getCachedFilterValues()
            // The button starts disabled and without a count; only onCount enables it, after a
            // successful count.
            viewState = State(State.Type.Data(ui = mapUi(), buttonState = ButtonState(enabled = false)))
            if (!observing) {
                observing = true
                // Must start after the Data state above exists, because updateData ignores every
                // other state and the first combine emission would be lost.
                observeFilters()
                // Asked once, after the first load, when the screen already collects actions.
                sendAction(Action.RequestNotificationPermission)
                startCampaign(UxFeedbackCampaign.UxFeedbackEvent.MAIN_SCREEN_OPEN)
            }
        }
    }

    /**
     * Built from the cached load results plus the repository's live values. A null filter set maps
     * as an empty FiltersValues().
     */
    private fun mapUi(): SearchScreenUiModel = uiMapper.map(
        stories = stories,
        filters = filters!!,
        banners = banners,
        currentFlatFilters = searchRepository.currentFlatFilters.value ?: FiltersValues(),
        currentCommercialFilters = searchRepository.currentCommercialFilters.value ?: FiltersValues(),
        currentSearchType = searchRepository.currentSearchType.value,
    )

    private fun observeFilters() {
        // combine emits once all three flows have a value and then on any change, passing only the
        // type downstream. The whole chain, mapUi and updateData included, is launched in ioScope.
        combine(
            searchRepository.currentFlatFilters,
            searchRepository.currentCommercialFilters,
            searchRepository.currentSearchType,
        ) { _, _, type -> type }
            .onEach {
                // Runs on every emission before the debounce. The screen shows each edit at once,
                // and the button stays disabled until the recount answers.
                updateData { data ->
                    data.copy(ui = mapUi(), buttonState = data.buttonState.copy(enabled = false))
                }
            }
            .debounce(INPUT_DELAY)
            .onEach { type ->
                if (type == CurrentSearchType.COMMERCIAL) {
                    // Reached only after INPUT_DELAY passes with no new emission. Typing a price
                    // digit by digit, 1, 12 and then 120, triggers one count for 120, not three.
                    searchRepository.countCommercial()
                } else {
                    // Every type except COMMERCIAL, FLATS included, uses the flat count.
                    searchRepository.count()
                }
            }
            .launchIn(ioScope)

        // Each count stream only updates the button while its search type is selected.
        searchRepository.flatsCount
            .onEach { if (searchRepository.currentSearchType.value != CurrentSearchType.COMMERCIAL) onCount(it) }
            .launchIn(viewModelScope)
        searchRepository.commercialsCount
            .onEach { if (searchRepository.currentSearchType.value == CurrentSearchType.COMMERCIAL) onCount(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Only results for the selected type arrive here. On success, the mapper's flag is true for
     * any type but FLATS and the button is enabled with the count text. Any other result shows a
     * generic error toast and disables the button with a fallback text.
     */
    private fun onCount(result: BuildingResult) {
        if (result is BuildingResult.Success) {
            updateData { data ->
                data.copy(
                    buttonState = ButtonState(
                        text = uiMapper.mapCount(
                            searchRepository.currentSearchType.value != CurrentSearchType.FLATS,
                            result.count
                        ),
                        enabled = true
                    )
                )
            }
        } else {
            sendAction(Action.ShowErrorToast(resourcesProvider.getString(R.string.unknown_error)))
            updateData { data ->
                data.copy(
                    buttonState = ButtonState(
                        text = resourcesProvider.getString(R.string.take_apart),
                        enabled = false
                    )
                )
            }
        }
    }

    /**
     * Changes the loaded screen only; while loading or on the error screen nothing happens.
     */
    private fun updateData(block: (State.Type.Data) -> State.Type.Data) {
        val data = viewState.type as? State.Type.Data ?: return
        viewState = State(block(data))
    }

    private fun handleError(t: Throwable) {
        // Any failure in loadData ends here and replaces the current state with the error screen.
        // The stack trace is printed and the error statistic is sent in the same coroutine.
        launch {
            t.printStackTrace()
            viewState = State(
                State.Type.Error(
                    title = resourcesProvider.getString(R.string.somethings_went_wrong),
                    subtitle = resourcesProvider.getString(R.string.check_your_connection),
                    buttonText = resourcesProvider.getString(R.string.try_again),
                    imageRes = R.drawable.img_cat2
                )
            )
            sendStatisticError()
        }
    }

    fun onErrorRefresh() {
        // Returns to Loading first. Because observing is already true after a first success, a
        // retry only reloads and remaps.
        viewState = State(State.Type.Loading)
        loadData()
    }

    fun onTabClick(index: Int) {
        // Any index other than TAB_COMMERCIAL selects FLATS. The write reaches the screen through
        // the type flow that observeFilters combines.
        searchRepository.currentSearchType.value =
            if (index == TAB_COMMERCIAL) CurrentSearchType.COMMERCIAL else CurrentSearchType.FLATS
    }

    fun onStoryClick(id: Int) {
        sendAction(Action.OpenStory(id))
    }

    fun onCallClick() {
        sendAction(Action.ShowCallDialog)
    }

    fun handleRequireCallResult(text: String) {
        sendAction(Action.ShowNeutralToast(text))
    }

    fun onSavedSearchesClick() {
        // Saved searches need a login, so a guest is sent to auth instead.
        sendAction(if (sharedPreferencesHelper.isLoggedIn) Action.OpenSavedSearches else Action.OpenAuth)
    }

    fun onResetClick() {
        searchFiltersInteractor.clear()
    }

    fun onPlaceFiledClick() {
        sendAction(Action.OpenMultiSearch)
    }

    fun onClearPlaceClick() {
        searchFiltersInteractor.removeAllPlaces()
    }

    fun onRoomClick(room: RoomVariantUi) {
        val data = viewState.type as? State.Type.Data ?: return
        // Toggles the clicked room in the list as shown and sends the whole selected set. For
        // example, with 1 and 2 selected, a click on 2 sends [1]. Nothing happens outside the Data
        // state.
        searchFiltersInteractor.setRooms(data.ui.flatsFilters.roomsValues
            .map { if (room.value == it.value) it.copy(isSelected = !it.isSelected) else it }
            .filter { it.isSelected }
            .map { it.value })
    }

    fun onPriceFromChange(newValue: String) {
        // Blank text clears the bound to null; any other text is parsed with toLong.
        searchFiltersInteractor.setPriceFrom(if (newValue.isNotBlank()) newValue.toLong() else null)
    }

    fun onPriceToChange(newValue: String) {
        searchFiltersInteractor.setPriceTo(if (newValue.isNotBlank()) newValue.toLong() else null)
    }

    fun onMortgageBasePriceChange(newValue: String) {
        // toIntOrNull is used here, so blank and unparsable text both clear the value to null.
        searchFiltersInteractor.setMortgageFirstPay(if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    fun onMortgageMonthlyPriceChanged(newValue: String) {
        searchFiltersInteractor.setMortgageMonthlyPay(if (newValue.isNotBlank()) newValue.toIntOrNull() else null)
    }

    fun onAreaFromChanged(newValue: String) {
        // Blank clears the bound; other text is parsed with toInt.
        searchFiltersInteractor.setAreaFrom(if (newValue.isNotBlank()) newValue.toInt() else null)
    }

    fun onAreaToChanged(newValue: String) {
        searchFiltersInteractor.setAreaTo(if (newValue.isNotBlank()) newValue.toInt() else null)
    }

    /**
     * Bounds of the selected tab as shown: price from, price to, area from, area to.
     */
    private fun currentBounds(): List<String>? {
        // Returns null outside the Data state. The focus handlers take values by position, so this
        // order must be kept. The mapped UI holds the type as a tab index, which is compared with
        // TAB_COMMERCIAL.
        val ui = (viewState.type as? State.Type.Data)?.ui ?: return null
        return if (ui.currentSearchType == TAB_COMMERCIAL) {
            with(ui.commercialFilters) { listOf(priceFrom, priceTo, areaFrom, areaTo) }
        } else {
            with(ui.flatsFilters) { listOf(priceFrom, priceTo, areaFrom, areaTo) }
        }
    }

    // A "to" bound below the "from" bound is raised to it when the edited field loses focus, and
    // the other way round.
    fun onPriceFromFocusChanged() {
        // Destructuring takes the first two entries, price from and price to. For example, with
        // from 5000000 and to 3000000, leaving the from field raises to to 5000000.
        val (priceFrom, priceTo) = currentBounds() ?: return
        if (priceTo.isNotBlank() && priceFrom.isNotBlank() && priceTo.toLong() < priceFrom.toLong()) {
            onPriceToChange(priceFrom)
        }
    }

    fun onPriceToFocusChanged() {
        val (priceFrom, priceTo) = currentBounds() ?: return
        // Leaving the to field lowers from instead: a to of 3000000 under a from of 5000000 makes
        // from 3000000.
        if (priceTo.isNotBlank() && priceFrom.isNotBlank() && priceTo.toLong() < priceFrom.toLong()) {
            onPriceFromChange(priceTo)
        }
    }

    fun onAreaFromFocusChanged() {
        val bounds = currentBounds() ?: return
        // Positions 2 and 3 are area from and area to, in the order currentBounds lists them.
        val (areaFrom, areaTo) = bounds[2] to bounds[3]
        // The check compares the values as Long, while onAreaToChanged parses the copied text with
        // toInt.
        if (areaTo.isNotBlank() && areaFrom.isNotBlank() && areaTo.toLong() < areaFrom.toLong()) {
            onAreaToChanged(areaFrom)
        }
    }

    fun onAreaToFocusChanged() {
        val bounds = currentBounds() ?: return
        val (areaFrom, areaTo) = bounds[2] to bounds[3]
        if (areaTo.isNotBlank() && areaFrom.isNotBlank() && areaTo.toLong() < areaFrom.toLong()) {
            onAreaFromChanged(areaTo)
        }
    }

    fun onMultiSelectionItemClick(type: MultiplySelectionFilterData.ItemType) {
        // Each multi-selection item opens its own bottom sheet. The when is an expression, so a
        // new ItemType needs an action here.
        sendAction(
            when (type) {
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
        )
    }

    fun onMultiSelectionItemClear(type: MultiplySelectionFilterData.ItemType) {
        // Each clear sets every interactor value behind that item to null. Floor, for example,
        // resets the floor choice and both floor bounds.
        with(searchFiltersInteractor) {
            when (type) {
                MultiplySelectionFilterData.ItemType.CompleteFilter -> setComplete(null)
                MultiplySelectionFilterData.ItemType.TimeToSubways -> setToSubway(null)
                MultiplySelectionFilterData.ItemType.Cities -> setCities(null)
                MultiplySelectionFilterData.ItemType.Apartments -> setApartment(null)
                MultiplySelectionFilterData.ItemType.Floor -> {
                    setFloor(null)
                    setFloorTo(null)
                    setFloorFrom(null)
                }
                MultiplySelectionFilterData.ItemType.Kitchen -> {
                    setAreaKitchenTo(null)
                    setAreaKitchenFrom(null)
                }
                MultiplySelectionFilterData.ItemType.Ceilings -> {
                    setHeightFrom(null)
                    setHeightTo(null)
                }
                MultiplySelectionFilterData.ItemType.Bathroom -> setBathroom(null)
                MultiplySelectionFilterData.ItemType.Decoration -> setDecoration(null)
                MultiplySelectionFilterData.ItemType.Balcony -> setBalcony(null)
                MultiplySelectionFilterData.ItemType.Unique -> setUnique(null)
                MultiplySelectionFilterData.ItemType.Concession -> setConcession(null)
            }
        }
    }

    fun onExpandButtonClick() {
        // The flag lives only in Data, not in the repository. Remaps keep it because they copy
        // Data, but loadData builds a new Data with it back at false.
        updateData { it.copy(showExtensionFilter = !it.showExtensionFilter) }
    }

    fun onEliteSwitch(checked: Boolean) {
        searchFiltersInteractor.setElite(checked)
    }

    fun onParkingSwitch(checked: Boolean) {
        searchFiltersInteractor.setParking(checked)
    }

    fun onPantrySwitch(checked: Boolean) {
        searchFiltersInteractor.setPantry(checked)
    }

    fun onBannerClick(objectIds: List<Int>) {
        // The banner's object ids are passed on unchanged for the predefined search.
        sendAction(Action.OpenPredefinedSearch(objectIds))
    }

    /**
     * Flats open on the map with buildings and flats; the other search types open the map list.
     * Both get the count text of the button as their title.
     */
    fun onShowResultClick() {
        // The title falls back to an empty string when there is no Data state or no button text.
        // After a failed count it is the fallback text.
        val countText = (viewState.type as? State.Type.Data)?.buttonState?.text ?: ""
        startCampaign(UxFeedbackCampaign.UxFeedbackEvent.MAIN_SEARCH_CLICK)
        sendAction(
            if (searchRepository.currentSearchType.value == CurrentSearchType.FLATS) {
                Action.OpenMapWithBuildings(countText)
            } else {
                Action.OpenMap(countText)
            }
        )
    }

    /**
     * Every change creates a new State holding exactly one Type.
     */
    data class State(val type: Type) {
        sealed interface Type {
            data object Loading : Type
            /**
             * showExtensionFilter and buttonState survive remaps only because updates copy Data
             * instead of rebuilding it.
             */
            data class Data(
                val ui: SearchScreenUiModel,
                val showExtensionFilter: Boolean = false,
                val buttonState: ButtonState = ButtonState(),
            ) : Type

            /**
             * Filled from string resources in handleError.
             */
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type
        }
    }

    /**
     * One-off events sent with sendAction. Actions that carry values are plain classes, so two of
     * them with equal values are not equal.
     */
    sealed interface Action {
        class OpenStory(val id: Int) : Action
        data object ShowCallDialog : Action
        data object OpenAuth : Action
        data object OpenSavedSearches : Action
        data object OpenMultiSearch : Action
        class ShowNeutralToast(val text: String) : Action
        class ShowErrorToast(val text: String) : Action
        data object OpenApartmentBottomSheet : Action
        data object OpenBalconyBottomSheet : Action
        data object OpenBathroomBottomSheet : Action
        data object OpenCeilingsBottomSheet : Action
        data object OpenCitiesBottomSheet : Action
        data object OpenCompletionBottomSheet : Action
        data object OpenConcessionBottomSheet : Action
        data object OpenDecorationBottomSheet : Action
        data object OpenFloorBottomSheet : Action
        data object OpenKitchenBottomSheet : Action
        data object OpenTimeToSubwaysBottomSheet : Action
        data object OpenUniqueBottomSheet : Action
        class OpenPredefinedSearch(val objectIds: List<Int>) : Action
        /**
         * Sent once, after the first successful load.
         */
        data object RequestNotificationPermission : Action
        class OpenMap(val countText: String) : Action
        class OpenMapWithBuildings(val countText: String) : Action
    }

    companion object {
        /**
         * Delay in milliseconds before filter edits trigger a recount.
         */
        private const val INPUT_DELAY = 1000L
    }
}
