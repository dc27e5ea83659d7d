/*
 * Shows the confirmation screen for a flat mortgage booking, built from the flat and payment data
 * passed in as InitParams. Creating the view model fills the State with formatted display text and
 * marks the flat as a favourite, both remotely and in the local counter; it then sends the new
 * count so the bottom bar updates. goBack reverses that marking, and reserve books the flat. On
 * success reserve ends in the Data state with ShowSuccessReservation; on failure it shows a common
 * error and records a statistic.
 */
package ru.bravilor.presentation.flat.mortgage.confirmation

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ConfirmMortgageViewModel(
    private val initParams: InitParams,
    private val repository: FlatRepository,
    private val userDataRepository: UserDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val preferences: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ConfirmMortgageViewModel.State, ConfirmMortgageViewModel.Action>() {

    /**
     * flatId and firstPay must be decimal integer strings, because later code calls toInt on them
     * and that throws otherwise.
     */
    data class InitParams(
        val flatId: String,
        val flatTitle: String,
        val flatPrice: Int,
        val eBooking: Boolean?,
        val firstPay: String,
        val monthlyPay: String,
        val mortgageType: String,
    ) : Parcelable {
        /**
         * Fields are written in a fixed order that createFromParcel reads back in the same order,
         * so a reordering on one side only would shift every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(flatId)
                writeString(flatTitle)
                writeInt(flatPrice)
                // Nullable flag: 0 for null, otherwise a presence marker followed by the value
                writeInt(eBooking?.let {
                    writeInt(1)
                    if (it) 1 else 0
                } ?: 0)
                writeString(firstPay)
                writeString(monthlyPay)
                writeString(mortgageType)
            }

        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<InitParams> {
            override fun createFromParcel(parcel: Parcel): InitParams =
                with(parcel) {
                    // The nullable Boolean is read as one int when it is 0, which gives null;
                    // otherwise a second int is read, and any non-zero value gives true.
                    InitParams(
                        readString()!!,
                        readString()!!,
                        readInt(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                    )

                }

            override fun newArray(size: Int): Array<InitParams?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * Exposes CREATOR as a static field, which the Android Parcelable mechanism looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<InitParams> = Creator()
        }
    }

    data class State(
        val type: Type,
        val title: String,
        val mortgageType: String,
        val firstPay: String,
        val monthlyPay: String,
        val fullPrice: String
    ) {
        /**
         * Only the screen mode changes during a reservation; the display text fields keep their
         * values through copy.
         */
        sealed class Type {
            object Data : Type()

            object Loading : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action

        object ShowSuccessReservation : Action

        class UpdateBottomBarCounters(val newFavCount: Int) : Action
    }

    /**
     * Starts building the state as soon as the view model exists, so no separate load call is
     * needed.
     */
    init {
        getConditions()
    }

    /**
     * Replaces only type, so the text built earlier is kept for when the state later returns to
     * Data.
     */
    private fun getCommonError() {
        viewState = viewState.copy(
            type = State.Type.Error(
                resourcesProvider.getString(R.string.error_common_title),
                resourcesProvider.getString(R.string.error_common_message),
                resourcesProvider.getString(R.string.error_common_button),
                R.drawable.ic_common_error,
            )
        )
    }

    private fun getConditions() {
        launch {
            viewState = State(
                type = State.Type.Data,
                title = initParams.flatTitle,
                mortgageType = resourcesProvider.getString(
                    R.string.flat_mortgage_n_certificates_title_2,
                    initParams.mortgageType
                ),
                firstPay = resourcesProvider.getString(
                    R.string.money_text,
                    getPriceFormatted(price = initParams.firstPay.toInt())
                ),
                monthlyPay = initParams.monthlyPay,
                fullPrice = resourcesProvider.getString(
                    R.string.money_text,
                    getPriceFormatted(price = initParams.flatPrice)
                ),
            )
            // The local counter is read only after addNewFav, so the count sent includes this
            // flat.
            userDataRepository.addFavoriteFlat(initParams.flatId)
            preferences.addNewFav(initParams.flatId.toInt())
            sendAction(Action.UpdateBottomBarCounters(preferences.getNewFavCount()))
        }
    }

    /**
     * Groups thousands with the Russian locale's separator, e.g. 1234567 gives 1 234 567 with that
     * separator; a negative price gives null.
     */
    private fun getPriceFormatted(price: Int): String? {
        if (price >= 0) {
            return String.format(Locale("ru", "RU"), "%,d", price)
        }
        return null

    }

    /**
     * Undoes what getConditions added. The local counter is updated and sent before GoBack so the
     * bar reflects the removal. The remote delete runs in processScope, so closing the screen does
     * not cancel it.
     */
    fun goBack() {
        launch {
            preferences.removeNewFav(initParams.flatId.toInt())
            sendAction(Action.UpdateBottomBarCounters(preferences.getNewFavCount()))
            sendAction(Action.GoBack)
        }
        launch(scope = processScope) { userDataRepository.deleteFavoriteFlat(initParams.flatId) }
    }

    /**
     * Errors from reserveFlat go to onError, which swaps in the common error state and sends the
     * statistic in its own launch.
     */
    fun reserve() {
        launch(
            onError = {
                getCommonError()
                launch { sendStatisticError() }
            }
        ) {
            // Loading is set before the network call so the screen shows progress while
            // reserveFlat suspends.
            viewState = viewState.copy(type = State.Type.Loading)
            // A null eBooking is sent as false, i.e. a non-electronic booking.
            repository.reserveFlat(
                flatId = initParams.flatId.toInt(),
                electronic = initParams.eBooking ?: false,
            )
            // Returns to Data before ShowSuccessReservation so the screen is no longer loading
            // when the success action arrives.
            viewState = viewState.copy(type = State.Type.Data)
            sendAction(Action.ShowSuccessReservation)
        }
    }
}
