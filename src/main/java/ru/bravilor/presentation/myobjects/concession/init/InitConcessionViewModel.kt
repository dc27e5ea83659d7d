/*
 * Drives a screen where the user picks a price for a flat concession, sees the expected profit for
 * that price and sends a request with a phone number. On creation it loads the min, middle and max
 * prices and the profit at the middle price, which turns the state from Loading into Data. Price
 * edits are checked against the shown range, and valid ones restart a debounce timer that reloads
 * the profit. Most handlers cast the state to Data, so they must run only after the first load has
 * succeeded.
 */
package ru.bravilor.presentation.myobjects.concession.init

import android.os.CountDownTimer
import android.os.Parcelable
import kotlinx.coroutines.Job
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.ConcessionAnalytics
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiMapper
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel
import ru.bravilor.presentation.myobjects.concession.init.model.CurrentPriceState
import ru.bravilor.presentation.myobjects.concession.init.model.ProfitState

class InitConcessionViewModel(
    private val initParams: InitParams,
    private val concessionInteractor: ConcessionInteractor,
    private val mapper: ConcessionUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<InitConcessionViewModel.State, InitConcessionViewModel.Action>() {
    /**
     * Last in-range price as digits only, set by onPriceChange and read by the debounce timer when
     * it finishes.
     */
    private var lastEnteredPrice: String? = null
    /**
     * Profit requests use this id, while the price and create requests use concessionId.
     */
    private val concessionId: String get() = initParams.concessionFlatParams.concessionIdIk

    // Loads the profit only after the user has stopped typing for DEBOUNCE_TIME
    private val inputDebounceTimer = object :
        CountDownTimer(DEBOUNCE_TIME, DEBOUNCE_TIME) {
        override fun onTick(millisUntilFinished: Long) {}

        // Each valid edit cancels and restarts the timer, so this runs only once input has been
        // idle for DEBOUNCE_TIME. If no valid price was entered yet, nothing loads.
        override fun onFinish() {
            lastEnteredPrice?.also {
                loadProfit(it)
            }
        }
    }

    init {
        // The state must exist before loadPrices, because loadPrices builds its update with copy
        // on the current state.
        viewState = State()
        loadPrices()
    }

    private fun loadPrices() {
        setViewState { copy(type = State.Type.Loading) }
        launch(onError = ::handleError) {
            val prices = concessionInteractor.getConcessionPrices(
                initParams.concessionFlatParams.concessionId
            )?.result
            // If the server returns no prices, the profit is still requested, at a price of zero.
            val middlePrice = prices?.middle?: BigDecimal.ZERO
            val profit = concessionInteractor.getConcessionProfit(
                concessionId = concessionId,
                price = middlePrice
            )?.result?: BigDecimal.ZERO

            setViewState { copy(
                type = State.Type.Data(
                    ui = mapper.map(
                        flatParams =  initParams,
                        minPrice = prices?.min,
                        middlePrice = prices?.middle,
                        maxPrice = prices?.max,
                        profit = profit
                    ),
                    sendButton = ButtonState(
                        text = resourcesProvider.getString(R.string.continue_btn)
                    )
                )
            )}

            // Tracked only when both requests succeed, because any thrown error goes to
            // handleError instead.
            ConcessionAnalytics.trackConcessionOpen(initParams.concessionFlatParams.concessionInfo)
        }
    }

    private fun loadProfit(price: String) {
        // Cancelling the previous request keeps a slower, older response from overwriting the
        // profit for a newer price.
        profitLoadingJob?.cancel()
        profitLoadingJob = launch(onError = ::handleProfitError) {
            updateData { copy(ui = ui.copy(profit = ui.profit.copy(isLoading = true))) }
            val profit = concessionInteractor.getConcessionProfit(
                concessionId = concessionId,
                price = BigDecimal(price)
            )?.result?: BigDecimal.ZERO
            updateData { copy(
                ui = ui.copy(profit = ui.profit.copy(
                    isLoading = false,
                    value = mapper.formatPriceWithRouble(profit)
                ))
            ) }
        }
    }

    private fun handleError(error: Throwable) {
        // Replaces the whole screen with the error view, and onErrorRefresh retries the full load.
        setViewState { copy(
            type = commonError
        ) }
        launch { sendStatisticError() }
        ConcessionAnalytics.trackConcessionOpenError(
            error = error,
            info = initParams.concessionFlatParams.concessionInfo
        )
    }

    private fun handleProfitError(error: Throwable) {
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_error)))
        launch { sendStatisticError() }
        // The previous profit value stays visible; only the loading flag is cleared.
        updateData { copy(
            ui = ui.copy(profit = ui.profit.copy(
                isLoading = false,
            ))
        ) }
    }

    /**
     * A null error means the server answered without a true result. In that case the logged code
     * is "null" and no statistic error is sent.
     */
    private fun handleCreateConcessionError(error: Throwable?) {
        val errorCode = (error as? HttpException)?.code()

        track(
            Analytics.AnalyticsEvent.SEND_CONCESSION_REQUEST_ERROR,
            mapOf(
                "Код ошибки" to "$errorCode",
                "ID квартиры из ИК" to "${initParams.concessionFlatParams.flatId}"
            )
        )

        // Clearing the button's loading flag lets the user press it again.
        setViewState { copy(
            type = type.asData().copy(
                sendButton = type.asData().sendButton.copy(loading = false)
            )
        ) }
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_error)))

        if (error != null)
            launch {
                sendStatisticError()
            }
    }

    fun onErrorRefresh() {
        loadPrices()
    }

    fun onPriceChange(price: String) {
        // An empty field is never an error, and it does not start the debounce timer.
        if (price.isEmpty()) {
            updateData { copy(ui = ui.copy(
                currentPrice = ui.currentPrice.copy(
                    price = "",
                    isError = false
                )
            )) }
        } else {
            val currentPriceLong = price.filter { it.isDigit() }.toLongOrNull() ?: Long.MAX_VALUE
            // Range check uses digits only, so formatted text works: with min "1 000 000 ₽" and
            // max "2 000 000 ₽", input "1 500 000" parses to 1500000 and passes. A digit string
            // longer than Long allows, or text without digits, is treated as too large here.
            val isError = !(viewState.ui.minPrice.filter { it.isDigit() }.toLong() <= currentPriceLong
                    && currentPriceLong <= viewState.ui.maxPrice.filter { it.isDigit() }.toLong())
            // Values above Int.MAX_VALUE are rejected without changing the text. For example,
            // "3000000000" exceeds 2147483647, so the previous price stays in the field and is
            // only marked as an error.
            if (currentPriceLong <= Int.MAX_VALUE) {
                updateData { copy(ui = ui.copy(
                    currentPrice = ui.currentPrice.copy(
                        price = price.filter { it.isDigit() },
                        isError = isError
                    )
                )) }
                // Out-of-range input neither updates lastEnteredPrice nor cancels the timer. A
                // timer started by an earlier valid edit still fires with that earlier price.
                if (!isError) {
                    lastEnteredPrice = price.filter { it.isDigit() }
                    inputDebounceTimer.cancel()
                    inputDebounceTimer.start()
                }
            } else
                updateData { copy(ui = ui.copy(
                    currentPrice = ui.currentPrice.copy(
                        isError = true
                    )
                )) }
        }
    }

    fun onMinPriceClick() {
        // Goes through onPriceChange so the chip click gets the same validation and profit reload
        // as typed input.
        onPriceChange(viewState.ui.minPrice.filter { it.isDigit() })
    }

    fun onMaxPriceClick() {
        onPriceChange(viewState.ui.maxPrice.filter { it.isDigit() })
    }

    fun onPhoneChanged(phone: String) {
        updateData { copy(ui = ui.copy(phoneNumber = phone))}
    }

    fun onSendButtonClick() {
        // The button shows loading before the request starts and stays loading on success, since
        // nothing resets it on that path.
        setViewState { copy(type = type.asData().copy(
            sendButton = type.asData().sendButton.copy(loading = true)
        )) }
        launch(onError = ::handleCreateConcessionError) {
            // The price is read inside the coroutine, so it is the value at send time. An empty
            // field makes BigDecimal throw, which reaches handleCreateConcessionError without an
            // HTTP code.
            val currentPrice = viewState.ui.currentPrice.price.filter { it.isDigit() }
            val result = concessionInteractor.createConcession(
                concessionId = initParams.concessionFlatParams.concessionId,
                price = BigDecimal(currentPrice),
                phone = viewState.ui.phoneNumber
            )?.result
            // Both a null and a false result take the same error path as a failed request.
            if (result == true) {
                track(
                    Analytics.AnalyticsEvent.SEND_CONCESSION_REQUEST,
                    mapOf("ID квартиры из ИК" to "${initParams.concessionFlatParams.flatId}")
                )
                sendAction(
                    Action.OpenNextScreen(
                        initParams = initParams,
                        selectedPrice = BigDecimal(viewState.ui.currentPrice.price.filter { it.isDigit() })
                    )
                )
            } else
                handleCreateConcessionError(null)
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * Built anew on each access from the current string resources.
     */
    private val commonError get() = State.Type.Error(
        title = resourcesProvider.getString(R.string.common_error_title),
        subtitle = resourcesProvider.getString(R.string.common_error_subtitle),
        buttonText = resourcesProvider.getString(R.string.refresh),
        imageRes = R.drawable.something_went_wrong
    )

    /**
     * Throws ClassCastException when the state is Loading or Error, so every caller depends on
     * Data being present.
     */
    private val State.ui get() = type.asData().ui

    // Updates the state, assuming it currently holds data
    private inline fun updateData(crossinline block: State.Type.Data.() -> State.Type.Data) {
        // The block receives the current Data and returns its replacement, which is then put back
        // into State.
        setViewState { copy(type = type.asData().block()) }
    }

    //<editor-fold desc="Model">
    private fun State.Type.asData() = this as State.Type.Data

    /**
     * Only one of the three Type variants is active at a time. The data actions touch state only
     * through Data.
     */
    data class State(
        val type: Type = Type.Loading
    ) {
        sealed interface Type {
            data object Loading: Type
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ): Type
            data class Data(
                val ui: ConcessionUiModel,
                val sendButton: ButtonState = ButtonState()
            ): Type
        }
    }

    sealed interface Action {
        class ShowToast(val message: String) : Action
        /**
         * Carries the original params and the price that was actually submitted to the next
         * screen.
         */
        class OpenNextScreen(
            val initParams: InitParams,
            val selectedPrice: BigDecimal
        ) : Action
        data object GoBack : Action
    }

    @Parcelize
    data class InitParams(val concessionFlatParams: ConcessionFlatParams) : Parcelable

    //</editor-fold>

    companion object {
        /**
         * Used as both the total time and the tick interval, so the timer acts only through
         * onFinish.
         */
        private const val DEBOUNCE_TIME: Long = 1000 //ms
    }

    /**
     * Holds the running profit request so that loadProfit can cancel it before starting another.
     */
    private var profitLoadingJob: Job? = null
}
