/*
 * Drives a screen listing mortgage variants for one flat. It loads terms from the repository,
 * shows placeholder loaders while it waits, and publishes a State whose Type is either Data (list
 * items plus reserve-button state) or Error. Changing the first pay or the term reloads the list
 * but keeps the current input rows. Selecting a variant marks it and activates the reserve button.
 * Most handlers expect the state to already hold Data, and confirmParams collects the entered
 * first pay and the chosen variant for the result, confirm and login actions.
 */
package ru.bravilor.presentation.flat.mortgage.variants

import android.os.Parcel
import android.os.Parcelable
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.State.ReserveButtonState.ACTIVE
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.State.ReserveButtonState.INACTIVE
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.State.Type
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageItemMapper
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.InputItem
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.InputItem.InputType
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.Loader
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.MortgageVariantItem

class FlatMortgageViewModel(
    private val initParams: InitParams,
    private val repository: FlatRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: MortgageItemMapper,
    private val preferences: SharedPreferencesHelper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<FlatMortgageViewModel.State, FlatMortgageViewModel.Action>() {

    /**
     * Built anew from string resources on each read, and keeps isReserveAllowed from the init
     * params so the error state still carries that flag.
     */
    private val commonError: State
        get() = State(
            isReserveAllowed = initParams.isReserveAllowed,
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.flat_mortgage_payment_error_title),
                subtitle = resourcesProvider.getString(R.string.flat_mortgage_error_placeholder_subtitle),
                buttonText = resourcesProvider.getString(R.string.load_error_default_action),
                imageRes = R.drawable.ic_placeholder_nothing_found
            )
        )

    private val confirmParams: ConfirmParams
        get() {
            // Reads the current Data items. The first pay falls back to 0 when no FIRST_PAY input
            // exists, and monthlyPay becomes empty when no variant is selected.
            val params = (viewState.type as Type.Data).items
            val firstPay = params.filterIsInstance<InputItem>()
                .find { it.type == InputType.FIRST_PAY }?.value ?: 0
            val mortgage = params.filterIsInstance<MortgageVariantItem>()
                .find { it.isSelected }
            return ConfirmParams(
                flatId = initParams.flatId,
                flatTitle = initParams.flatTitle,
                flatPrice = initParams.flatPrice,
                eBooking = initParams.eBooking,
                firstPay = firstPay.toString(),
                monthlyPay = mortgage?.monthlyPrice.orEmpty(),
                mortgageType = mortgage?.title.toString()
            )
        }

    /**
     * The first load runs as soon as the view model is created, with first pay and period both
     * null.
     */
    init {
        loadMortgages()
    }

    fun goBack() = sendAction(Action.GoBack)

    /**
     * Shows loader rows with an INACTIVE button, then replaces them with mapped variants, or with
     * commonError if the response is unusable.
     */
    fun loadMortgages(firstPay: Int? = null, period: Int? = null, isUpdate: Boolean = false) {
        launch(
            onError = {
                viewState = commonError
                launch(block = { sendStatisticError.invoke() })
            }
        ) {
            val reserveButtonState = initParams.isReserveAllowed
            val data = buildList {
                // On an update the existing input rows stay above the loaders, so two inputs give
                // [input, input, Loader, Loader, Loader]; this step requires the current state to
                // be Data.
                if (isUpdate) addAll((viewState.type as Type.Data).items.filterIsInstance<InputItem>())
                add(Loader)
                add(Loader)
                add(Loader)
            }
            viewState = State(
                reserveButtonState,
                Type.Data(data, INACTIVE)
            )
            repository.getMortgageTerms(initParams.flatId, firstPay, period).let { resp ->
                val error = resp?.error
                val mortgages = resp?.result
                val terms = mortgages?.terms
                // An error field, a missing result, or null or empty terms all count as a failure.
                if (error != null || mortgages == null || terms.isNullOrEmpty()) {
                    sendStatisticError.invoke()
                    viewState = commonError
                } else {
                    viewState = State(
                        initParams.isReserveAllowed,
                        Type.Data(
                            mapper.map(initParams.flatPrice, period, mortgages),
                            INACTIVE
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the current term (0 if there is none) and reloads with the new first pay. For example,
     * "500000" with term 20 calls loadMortgages(500000, 20, true). Non-numeric text makes toInt
     * throw.
     */
    fun onFirstPayChanged(newValue: String?) {
        val params = (viewState.type as Type.Data).items
        val terms = params.filterIsInstance<InputItem>()
            .find { it.type == InputType.TERMS }?.value ?: 0
        loadMortgages(firstPay = newValue?.toInt(), period = terms, isUpdate = true)
    }

    /**
     * Opens the matching input prefilled with its current value, or with an empty string if that
     * input or its value is missing.
     */
    fun onInputClick(inputType: InputType) {
        val params = (viewState.type as Type.Data).items
        val value = params.filterIsInstance<InputItem>()
            .find { it.type == inputType }?.value?.toString().orEmpty()
        sendAction(
            when (inputType) {
                InputType.FIRST_PAY -> Action.OpenFirstPayInput(value)
                InputType.TERMS -> Action.OpenTimeInput(value)
            }
        )
    }

    /**
     * Every variant is copied with isSelected set only where it equals selectedItem. Other rows
     * pass through unchanged and the order is kept.
     */
    fun onMortgageSelected(selectedItem: MortgageVariantItem) {
        val currentItems = (viewState.type as Type.Data).items
        val newItems = buildList {
            currentItems.forEach { rate ->
                add(
                    if (rate is MortgageVariantItem) rate.copy(isSelected = selectedItem == rate)
                    else rate
                )
            }
        }
        viewState = viewState.copy(
            type = (viewState.type as Type.Data).copy(
                items = newItems,
                reserveButtonState = ACTIVE
            )
        )
        // confirmParams is read after the new state is written, so it sees the new selection.
        sendAction(Action.Result(confirmParams))
    }

    // Сброс состояния (перезагрузка списка и сброс скролла)
    fun onResetClick() {
        loadMortgages()
        sendAction(Action.ResetScroll)
    }

    /**
     * Mirrors onFirstPayChanged: it keeps the current first pay (0 if missing) and sends the
     * parsed term as the period.
     */
    fun onTermsChanged(newValue: String?) {
        val params = (viewState.type as Type.Data).items
        val firstPay = params.filterIsInstance<InputItem>()
            .find { it.type == InputType.FIRST_PAY }?.value ?: 0
        loadMortgages(firstPay = firstPay, period = newValue?.toInt(), isUpdate = true)
    }

    /**
     * Both branches carry the same params; the login screen is chosen only when preferences report
     * that no user is logged in.
     */
    fun reserve() {
        if (preferences.isLoggedIn) {
            sendAction(Action.OpenConfirmScreen(confirmParams))
        } else {
            sendAction(Action.OpenLoginScreen(confirmParams))
        }
    }

    /**
     * Parcelable written by hand, so the order of writes in writeToParcel must match the order of
     * reads in createFromParcel.
     */
    data class InitParams(
        val flatId: String,
        val flatPrice: Int,
        val flatTitle: String,
        val eBooking: Boolean?,
        val isReserveAllowed: Boolean
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(flatId)
            writeInt(flatPrice)
            writeString(flatTitle)
            // The nullable Boolean is stored as a presence flag followed by its value: null writes
            // [0], true writes [1, 1] and false writes [1, 0].
            if (eBooking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (eBooking) 1 else 0)
            }
            writeInt(if (isReserveAllowed) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<InitParams> {
            /**
             * Kotlin evaluates arguments left to right, so the presence flag is read before the
             * value, matching the write order. A null string read back throws at !!.
             */
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                InitParams(
                    readString()!!, readInt(), readString()!!,
                    if (readInt() == 0) null else readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<InitParams?> = arrayOfNulls(size)
        }
    }

    /**
     * One-off events sent through sendAction for the screen to handle.
     */
    sealed interface Action {
        class Result(val params: ConfirmParams) : Action
        class OpenLoginScreen(val params: ConfirmParams) : Action
        class OpenTimeInput(val currentValue: String) : Action
        class OpenFirstPayInput(val currentValue: String) : Action
        class OpenConfirmScreen(val params: ConfirmParams) : Action
        object ResetScroll : Action
        object GoBack : Action
    }

    data class State(
        val isReserveAllowed: Boolean,
        val type: Type
    ) {
        /**
         * ACTIVE pairs the accent background with a clickable button; INACTIVE uses the stroke
         * colour and is not clickable.
         */
        enum class ReserveButtonState(val colorRes: Int, val isClickable: Boolean) {
            ACTIVE(R.color.backgroundAccent, true),
            INACTIVE(R.color.strokeAccent, false)
        }

        sealed class Type {
            data class Data(
                val items: List<MortgageListItems>,
                val reserveButtonState: ReserveButtonState
            ) :
                Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }
}
