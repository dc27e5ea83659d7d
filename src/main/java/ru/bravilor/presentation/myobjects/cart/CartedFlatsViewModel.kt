/*
 * Drives a screen that lists carted flats. On creation it shows loading placeholders, fetches the
 * flats from the user data repository and replaces the placeholders with mapped UI items; a load
 * failure turns the whole screen into an error state. User taps produce one-shot Actions for
 * navigation, dialogs, toasts and counters. Removal and reservation each take two steps: the click
 * only asks for a dialog, and the matching confirm method does the repository call.
 */
package ru.bravilor.presentation.myobjects.cart

import ru.bravilor.R
import ru.bravilor.domain.compatibility.GetOldIdForFlatUseCase
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemMapper
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi

class CartedFlatsViewModel(
    private val repository: UserDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val mapper: CartedFlatItemMapper,
    private val getOldIdForFlat: GetOldIdForFlatUseCase,
    private val flatRepository: FlatRepository
) : BaseViewModel<CartedFlatsViewModel.State, CartedFlatsViewModel.Action>() {

    companion object {
        /**
         * Number of LoadingItem placeholders shown while the list is fetched, so the first frame
         * renders nine skeleton rows.
         */
        private const val PRELOAD_ITEMS_COUNT = 9
    }

    data class State(
        val type: Type
    ) {
        sealed class Type {
            data class Data(val flats: List<CartedFlatItemUi>) : Type()
            data class Error(
                val title: String, val subtitle: String, val buttonText: String, val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        data object GoBack : Action
        class OpenFlat(val id: Int) : Action
        class ShowRemoveDialog(val item: CartedFlatItemUi.DataItem) : Action
        class ShowReserveDialog(val item: CartedFlatItemUi.DataItem) : Action
        class ShowToast(val data: ToastUi) : Action
        class UpdateCounters(
            val isLoggedIn: Boolean,
            val newFavCount: Int,
            val newSavedSearchCount: Int,
            val newBuildingComparisonCount: Int
        ) : Action
    }

    /**
     * This is a getter, so each access builds a new State with strings read from resources at that
     * moment.
     */
    private val commonError: State
        get() = State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.error_title),
                subtitle = resourcesProvider.getString(R.string.error_subtitle),
                buttonText = resourcesProvider.getString(R.string.error_button),
                imageRes = R.drawable.image_error
            )
        )

    /**
     * Loading starts as soon as the ViewModel is constructed, so no call from the screen is needed
     * for the first fetch.
     */
    init {
        getFlats()
    }

    /**
     * Only used for load failures: it swaps the list for the full-screen error. The throwable is
     * not passed on to the statistic use case.
     */
    internal fun handleError(t: Throwable) {
        viewState = commonError
        launch {
            sendStatisticError()
        }
    }

    /**
     * Shows a toast but leaves viewState alone, so the list stays visible. A non-null item means
     * the call came from the reservation path and adds an analytics event. The statistic is sent
     * only when a throwable exists, so a rejected reservation response (t is null) gives a toast
     * and analytics but no statistic.
     */
    private fun onError(t: Throwable?, item: CartedFlatItemUi.DataItem?) {
        sendAction(
            Action.ShowToast(
                ToastUi(
                    text = resourcesProvider.getString(R.string.something_wrong),
                    type = ToastUi.ToastType.ERROR
                )
            )
        )

        if (item != null) {
            Analytics.AnalyticsEvent.MY_OBJECTS_RESERVE_ERROR.track(
                mapOf("ID квартиры из ИК" to item.id.toString())
            )
        }

        t?.let {
            launch {
                sendStatisticError()
            }
        }
    }

    fun getFlats() {
        launch(onError = { t -> handleError(t) }) {
            // Placeholders are set before the request so the skeleton appears while it is running.
            viewState = State(
                type = State.Type.Data(
                    flats = buildList { repeat(PRELOAD_ITEMS_COUNT) { add(CartedFlatItemUi.LoadingItem) } }
                )
            )

            val flats = repository.getCartedFlats()
            // The cast holds because viewState was set to Data just above in this same coroutine.
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    flats = mapper.mapToUi(flats)
                )
            )
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onFlatClick(item: CartedFlatItemUi.DataItem) {
        sendAction(Action.OpenFlat(item.id))
    }

    fun onRemoveClick(item: CartedFlatItemUi.DataItem) {
        sendAction(Action.ShowRemoveDialog(item))
    }

    fun onRemoveConfirm(item: CartedFlatItemUi.DataItem) {
        launch(
            onError = { onError(it, null) }
        ) {
            // State changes only after the delete succeeds; on failure onError gets a null item,
            // so only the toast appears.
            repository.deleteFavoriteFlat(item.id.toString())

            // filterIsInstance also drops any LoadingItem placeholders. For example, items with
            // ids 1 and 2, minus id 2, leave only id 1. This cast needs the state to be Data.
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    flats = (viewState.type as State.Type.Data).flats
                        .filterIsInstance<CartedFlatItemUi.DataItem>()
                        .filter { it.id != item.id }
                )
            )
        }
    }

    /**
     * The click is tracked before the dialog opens, whether or not the user goes on to confirm.
     */
    fun onReserveClick(item: CartedFlatItemUi.DataItem) {
        Analytics.AnalyticsEvent.MY_OBJECTS_RESERVE_CLICK.track(
            mapOf("ID квартиры из ИК" to item.id.toString())
        )
        sendAction(Action.ShowReserveDialog(item))
    }

    fun onReserveConfirm(item: CartedFlatItemUi.DataItem) {
        launch(onError = { onError(it, item) }) {
            // When no old id is found, -1 is passed to reserveFlat.
            val id = getOldIdForFlat(item.id) ?: -1

            val result = flatRepository.reserveFlat(id, false)

            val action = result?.result
            val errorAction = result?.error

            // Success needs a non-null result and no error. True gives a neutral confirmation
            // toast plus a reservation event, and false gives an error toast suggesting contact
            // later. Any other response goes to onError as a failure without a throwable.
            if(action != null && errorAction == null) {
                when (action) {
                    true -> {
                        sendAction(
                            Action.ShowToast(
                                ToastUi(
                                    text = resourcesProvider.getString(R.string.positive_reserve_response),
                                    type = ToastUi.ToastType.NEUTRAL
                                )
                            )
                        )
                        Analytics.AnalyticsEvent.RESERVATION_EVENT.track(
                            mapOf(
                                "ID квартиры из ИК" to item.id.toString(),
                                "Откуда" to "Избранное"
                            )
                        )
                    }

                    false -> {
                        sendAction(
                            Action.ShowToast(
                                ToastUi(
                                    text = resourcesProvider.getString(R.string.try_contact_later),
                                    type = ToastUi.ToastType.ERROR
                                )
                            )
                        )
                    }
                }
            } else {
                onError(null, item)
            }
        }
    }
}
