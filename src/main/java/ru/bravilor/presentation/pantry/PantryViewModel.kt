/*
 * Loads one storeroom by id and exposes it through the parking screen's State and Action types, so
 * ParkingCard can draw it unchanged. Loading starts in init and runs again on every retry, and a
 * failure swaps the whole state for an error. The reserve dialog text is fetched on the first
 * reserve click and reused afterwards. The phone from that same data is dialed when the user
 * confirms, and every other click just becomes an Action for the screen.
 */
package ru.bravilor.presentation.pantry

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.pantry.PantryRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.pantry.model.PantryUiMapper
import ru.bravilor.presentation.parking.ParkingViewModel.Action
import ru.bravilor.presentation.parking.ParkingViewModel.State
import ru.bravilor.presentation.parking.model.ReserveDialogData

/**
 * The storeroom card: the same screen states and actions as the parking card, fed from the
 * storeroom repository.
 */
class PantryViewModel(
    private val params: InitParams,
    private val repository: PantryRepository,
    private val pantryUiMapper: PantryUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val preferencesHelper: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<State, Action>() {

    // Reservation info, loaded once on the first reserve click
    private var reserveData: PhoneReserved? = null

    /**
     * The initial State() must be set first, because getData builds its result with viewState.copy
     * and keeps the fields it does not replace.
     */
    init {
        setViewState(State())
        getData()
    }

    fun getData() {
        launch(onError = ::handleError) {
            val pantry = repository.getPantry(params.id)!!
            // The toolbar title is the storeroom's title, a space, then its area through the
            // flat_card_parameter_area_value_meters string. The reserve button gets the
            // flat_badge_reserve label.
            setViewState(
                viewState.copy(
                    toolbarTitle = pantry.title + " " + resourcesProvider.getString(R.string.flat_card_parameter_area_value_meters, pantry.area),
                    toolbarSubtitle = pantry.objectTitle,
                    type = State.Type.Data(
                        ui = pantryUiMapper.map(pantry, preferencesHelper.isLoggedIn),
                        reserveButtonState = ButtonState(resourcesProvider.getString(R.string.flat_badge_reserve)),
                    )
                )
            )
        }
    }

    private fun handleError(t: Throwable) {
        launch {
            t.printStackTrace()
            // Replaces the whole state, so the toolbar title and subtitle fall back to the
            // defaults of State() instead of keeping the loaded values.
            setViewState(commonError)
            sendStatisticError()
        }
    }

    private val commonError: State
        get() = State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.flat_error_title),
                subtitle = resourcesProvider.getString(R.string.flat_error_subtitle),
                buttonText = resourcesProvider.getString(R.string.flat_error_try_again),
                imageRes = R.drawable.flat_error
            )
        )

    fun onArrowClick() {
        sendAction(Action.Close)
    }

    fun onShareClick() {
        // The share button exists only in the Data layout, so the state is Data whenever this
        // runs. The shared text is the description, and the url is the slug set by the mapper.
        val data = viewState.type as State.Type.Data
        sendAction(Action.Share(data.ui.description, data.ui.shareUrl))
    }

    fun handleRequireCallResult(text: String) {
        sendAction(Action.ShowToast(ToastUi(text, ToastUi.ToastType.NEUTRAL)))
    }

    fun onReserveClick() {
        launch(
            onError = {
                sendAction(
                    Action.ShowToast(
                        ToastUi(
                            resourcesProvider.getString(R.string.flat_reserve_error),
                            ToastUi.ToastType.ERROR
                        )
                    )
                )
            }
        ) {
            // Fetched only while still null. A failed fetch leaves it null, so the next click
            // tries again, and the failure shows as the reserve error toast.
            if (reserveData == null)
                reserveData = repository.phoneReserved(params.id)

            // A missing title or text shows as an empty string in the dialog.
            val title = reserveData?.title ?: ""
            val text = reserveData?.text ?: ""

            sendAction(
                Action.ShowReserveDialog(
                    dialogUi = ReserveDialogData(
                        title,
                        text,
                        resourcesProvider.getString(R.string.carousel_yes),
                        resourcesProvider.getString(R.string.flat_no_text_bottom)
                    )
                )
            )
        }
    }

    fun onDialogDismiss() {
        sendAction(Action.HideReservationDialog)
    }

    fun onCallClick() {
        sendAction(Action.OpenCallDialog)
    }

    fun onReserveCallClick() {
        // Falls back to the flat_org_phone string when no reservation data was loaded or it has no
        // phone. The dialog is hidden only after the call action has been sent.
        sendAction(Action.Call(reserveData?.phone ?: resourcesProvider.getString(R.string.flat_org_phone)))
        sendAction(Action.HideReservationDialog)
    }

    fun onShowImagesClick(urls: List<String>, position: Int) {
        sendAction(Action.ShowImages(urls, position))
    }

    data class InitParams(val id: Long)
}
