/*
 * Drives a screen for a concession flat that is on sale. On creation it maps the flat parameters
 * from InitParams into a UI model and exposes it through State, whose type moves from Loading to
 * Data, or to Error if mapping throws. The error path shows a localized error card, sends a
 * statistic error and tracks analytics, and onErrorRefresh reruns the same load. User taps become
 * one-off Action events for going back, opening documents or opening an external listing link, and
 * they leave the state unchanged.
 */
package ru.bravilor.presentation.myobjects.concession.onsale

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.ConcessionAnalytics
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiMapper
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiModel

class ConcessionFlatOnSaleViewModel(
    private val initParams: InitParams,
    private val mapper: ConcessionOnSaleUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ConcessionFlatOnSaleViewModel.State, ConcessionFlatOnSaleViewModel.Action>() {

    /**
     * viewState is set before loadStatus runs because loadStatus builds each new state by copying
     * the current one.
     */
    init {
        viewState = State()
        loadStatus()
    }

    /**
     * This is a getter with no backing field, so it can be used from init, and it reads the
     * strings from resourcesProvider on every access.
     */
    private val commonError: State.Type.Error
        get() =
            State.Type.Error(
                resourcesProvider.getString(R.string.error_alert_title),
                resourcesProvider.getString(R.string.text_no_internet),
                resourcesProvider.getString(R.string.text_update),
                R.drawable.ic_oops
            )

    /**
     * Runs from init and again on every retry, so the open analytics event is tracked once per
     * attempt rather than once per screen.
     */
    private fun loadStatus() {
        viewState = viewState.copy(State.Type.Loading)
        launch(onError = ::handleError) {
            viewState = viewState.copy(
                State.Type.Data(
                    mapper.map(initParams.concessionFlatParams)
                )
            )
        }
        ConcessionAnalytics.trackConcessionOpen(initParams.concessionFlatParams.concessionInfo)
    }

    /**
     * The error state is set before the statistic call is launched in its own coroutine.
     */
    private fun handleError(error: Throwable) {
        viewState = viewState.copy(commonError)
        launch { sendStatisticError() }
        ConcessionAnalytics.trackConcessionOpenError(error, initParams.concessionFlatParams.concessionInfo)
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onErrorRefresh() {
        loadStatus()
    }

    fun onOpenDocumentsClick() {
        sendAction(
            Action.ShowDocuments(
                initParams.concessionFlatParams.flatId,
                initParams.concessionFlatParams.depositId
            )
        )
    }

    /**
     * The Avito and Cian handlers track the same event and differ only in the destination value,
     * and the url is forwarded unchanged.
     */
    fun openLinkAvito(url: String) {
        track(Analytics.AnalyticsEvent.CONCESSION_ON_SALE_LINK_TAP, mapOf("Переход на" to "Авито"))
        sendAction(Action.OpenLink(url))
    }

    fun openLinkCian(url: String) {
        track(Analytics.AnalyticsEvent.CONCESSION_ON_SALE_LINK_TAP, mapOf("Переход на" to "Циан"))
        sendAction(Action.OpenLink(url))
    }

    interface Action {
        class OpenLink(val url: String) : Action

        class ShowToast(val message: String) : Action

        data object GoBack : Action

        /**
         * Both ids may be null because they are copied straight from the flat params.
         */
        class ShowDocuments(val flatId: Int?, val depositId: Int?) : Action
    }

    @Parcelize
    data class InitParams(val concessionFlatParams: ConcessionFlatParams) : Parcelable

    data class State(val type: Type = Type.Loading) {

        sealed interface Type {

            data object Loading : Type

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type

            data class Data(val ui: ConcessionOnSaleUiModel) : Type
        }
    }
}
