/*
 * Drives the parking card screen. On creation it sets a Loading state and fetches the parking by
 * id. It then replaces that state with Data or, on any failure, a generic Error. One-shot effects
 * such as closing, sharing, toasts, dialogs, calls and image viewing are sent as Action values,
 * separate from State. Reservation info is fetched on the first reserve click and cached in
 * reserveData, which onReserveCallClick later reads for the phone number.
 */
package ru.bravilor.presentation.parking

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.parking.ParkingRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.parking.model.ParkingUiMapper
import ru.bravilor.presentation.parking.model.ParkingUiModel
import ru.bravilor.presentation.parking.model.ReserveDialogData

class ParkingViewModel(
    private val params: InitParams,
    private val repository: ParkingRepository,
    private val parkingUiMapper: ParkingUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val preferencesHelper: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ParkingViewModel.State, ParkingViewModel.Action>() {

    // Reservation info, loaded once on the first reserve click
    private var reserveData: PhoneReserved? = null

    /**
     * The default State (Loading) is set before getData, because getData's success path builds the
     * new state by copying viewState.
     */
    init {
        setViewState(State())
        getData()
    }

    /**
     * The !! turns a null parking into an exception, so it reaches handleError just like a failed
     * request. The toolbar title joins the parking title and its area formatted through a string
     * resource, and the mapper receives the current login flag.
     */
    fun getData() {
        launch(onError = ::handleError) {
            val parking = repository.getParking(params.id)!!
            setViewState(
                viewState.copy(
                    toolbarTitle = parking.title + " " + resourcesProvider.getString(R.string.flat_card_parameter_area_value_meters, parking.area),
                    toolbarSubtitle = parking.objectTitle,
                    type = State.Type.Data(
                        ui = parkingUiMapper.map(parking, preferencesHelper.isLoggedIn),
                        reserveButtonState = ButtonState(resourcesProvider.getString(R.string.flat_badge_reserve)),
                    )
                )
            )
        }
    }

    /**
     * Replaces the whole state with commonError, which also clears both toolbar texts back to
     * empty, then reports the failure through the statistics use case inside its own launch.
     */
    private fun handleError(t: Throwable){
        launch {
            t.printStackTrace()
            setViewState(commonError)
            sendStatisticError()
        }
    }

    /**
     * Computed on each access, so every error builds a fresh State with resource strings and the
     * error image.
     */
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

    /**
     * Reads the UI model from the Data state and passes its description as the share title,
     * together with the share URL.
     */
    fun onShareClick() {
        val data = viewState.type as State.Type.Data
        sendAction(Action.Share(data.ui.description, data.ui.shareUrl))
    }

    /**
     * Echoes the given text back to the screen as a neutral toast.
     */
    fun handleRequireCallResult(text: String){
        sendAction(
            Action.ShowToast(
                ToastUi(
                    text,
                    ToastUi.ToastType.NEUTRAL
                )
            )
        )
    }

    /**
     * If the fetch fails, an error toast is shown and reserveData stays null, so the next click
     * tries the request again.
     */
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
            // Fetches only once per view model. Later clicks reuse the cached reservation data.
            if (reserveData == null)
                reserveData = repository.phoneReserved(params.id)

            // A missing title or text shows as an empty string instead of blocking the dialog.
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

    /**
     * Uses the organisation phone resource when no reservation data was loaded or it has no phone.
     * It then hides the reservation dialog.
     */
    fun onReserveCallClick() {
        sendAction(Action.Call(reserveData?.phone ?: resourcesProvider.getString(R.string.flat_org_phone)))
        sendAction(Action.HideReservationDialog)
    }

    fun onShowImagesClick(urls: List<String>, position: Int) {
        sendAction(Action.ShowImages(urls, position))
    }

    data class InitParams(val id: Long)

    /**
     * Toolbar texts stay empty until data loads. type selects which of the Loading, Data and Error
     * screens is shown.
     */
    data class State(
        val toolbarTitle: String = "",
        val toolbarSubtitle: String = "",
        val type: Type = Type.Loading
    ) {
        sealed interface Type {
            data object Loading : Type
            data class Data(
                val ui: ParkingUiModel,
                val reserveButtonState: ButtonState
            ) : Type

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type
        }
    }

    /**
     * One-shot events for the screen to consume, kept separate from the persistent State.
     */
    sealed interface Action {
        data object Close : Action
        class Share(val title: String, val url: String) : Action
        data object OpenCallDialog : Action
        class Call(val phone: String) : Action
        class ShowReserveDialog(val dialogUi: ReserveDialogData) : Action
        data object HideReservationDialog : Action
        class ShowToast(val data: ToastUi) : Action
        class ShowImages(val urls: List<String>, val position: Int) : Action
    }
}
