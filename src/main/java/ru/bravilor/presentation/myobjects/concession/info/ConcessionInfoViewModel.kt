/*
 * Drives a concession info screen. On creation it loads the status and documents for the
 * concession id in the init params, maps them into a UI model, and moves the screen from Loading
 * to Data, or to Error on failure. The loaded documents and info letter are kept in State beside
 * the screen type, so later clicks can pass them on in navigation actions. A failure shows a
 * shared error state, reports a statistic error and tracks analytics, and retry reruns the same
 * load.
 */
package ru.bravilor.presentation.myobjects.concession.info

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.Parcelize
import ru.bravilor.R.drawable as interface_icons
import ru.bravilor.R.string as strings
import ru.bravilor.data.concession.model.response.ConcessionStatusResponse
import ru.bravilor.data.concession.model.response.mapToDomain
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.concession.model.InfoLetterDomain
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.ConcessionAnalytics
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiMapper
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiModel

class ConcessionInfoViewModel(
    private val initParams: InitParams,
    private val concessionInteractor: ConcessionInteractor,
    private val mapper: ConcessionInfoUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ConcessionInfoViewModel.State, ConcessionInfoViewModel.Action>() {

    init {
        // State must be set before loadStatus, because loadStatus builds the next state by copying
        // viewState.
        viewState = State()
        loadStatus()
    }

    /**
     * Sets Loading first, so a retry from Error shows progress again. Any throw inside the
     * launched block goes to handleError instead of producing Data.
     */
    private fun loadStatus() {
        viewState = viewState.copy(type = State.Type.Loading)
        launch(onError = ::handleError) {
            val response = concessionInteractor.getConcessionStatusAndDocs(concessionId)
            // A null response or result still reaches the mapper as a null status. In that case
            // docs become an empty list and infoLetter becomes null.
            val data = response?.result

            val ui = mapper.map(
                flatParams = initParams,
                status = data
            )

            viewState = viewState.copy(
                type = State.Type.Data(
                    ui = ui,
                    loadDocumentsButtonState = ButtonState(
                        text = resourcesProvider.getString(strings.text_upload_documents)
                    )
                ),
                docs = data?.docs?.map(ConcessionStatusResponse.Document::mapToDomain).orEmpty().toImmutableList(),
                infoLetter = data?.infoLetter?.mapToDomain()
            )
            // Tracking the open event runs only once the Data state has been published.
            ConcessionAnalytics.trackConcessionOpen(initParams.concessionFlatParams.concessionInfo)
        }
    }

    /**
     * A getter, so each access builds a new Error with strings read at that moment.
     */
    private val commonError: State.Type.Error
        get() = State.Type.Error(
            title = resourcesProvider.getString(strings.text_error_title),
            subtitle = resourcesProvider.getString(strings.text_error_subtitle),
            buttonText = resourcesProvider.getString(strings.text_error_retry_button),
            imageRes = interface_icons.img_technical
        )

    private val concessionId: String
        get() = initParams.concessionFlatParams.concessionIdIk

    private fun handleError(throwable: Throwable) {
        viewState = viewState.copy(type = commonError)
        launch { sendStatisticError() }
        ConcessionAnalytics.trackConcessionOpenError(throwable, initParams.concessionFlatParams.concessionInfo)
    }

    fun onBackPressed() = sendAction(Action.GoBack)

    fun onErrorRefresh() = loadStatus()

    fun onLoadDocumentsClick() {
        // Precondition: the state must be Data, since the cast throws for Loading or Error.
        val priceString = (viewState.type as State.Type.Data).ui.concessionPrice
        // keep only the digits of the formatted price
        val price = try {
            // Only digits are kept, so "1 250 000 ₽" becomes 1250000. A string with no digits
            // gives "", which BigDecimal rejects, so the price falls back to ZERO.
            BigDecimal(priceString.filter { it.isDigit() })
        } catch (e: Throwable) {
            BigDecimal.ZERO
        }
        Analytics.AnalyticsEvent.CONCESSION_REPEAT_UPLOAD_DOCS.track()
        sendAction(
            Action.OpenLoadDocuments(
                documents = viewState.docs,
                infoLetter = viewState.infoLetter,
                flatParams = initParams.concessionFlatParams,
                selectedPrice = price
            )
        )
    }

    /**
     * Both ids are nullable and are forwarded as they are, without any check.
     */
    fun onOpenDocumentsClick() {
        sendAction(
            Action.ShowDocuments(
                flatId = initParams.concessionFlatParams.flatId,
                depositId = initParams.concessionFlatParams.depositId
            )
        )
    }

    /**
     * Parcelable, so these params can be passed between screens. concessionFlatParams supplies the
     * concession id, the flat and deposit ids, and the analytics info.
     */
    @Parcelize
    data class InitParams(
        val concessionFlatParams: ConcessionFlatParams,
        val selectedPrice: BigDecimal
    ) : Parcelable

    /**
     * docs and infoLetter sit outside Type, so across a reload they keep their previous values
     * until the next successful load replaces them.
     */
    data class State(
        val type: Type = Type.Loading,
        val docs: ImmutableList<ConcessionDocument> = persistentListOf(),
        val infoLetter: InfoLetterDomain? = null
    ) {
        sealed interface Type {
            data object Loading : Type

            data class Data(
                val ui: ConcessionInfoUiModel,
                val loadDocumentsButtonState: ButtonState
            ) : Type

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type
        }
    }

    sealed interface Action {
        class ShowToast(val message: String) : Action

        class ShowDocuments(
            val flatId: Int?,
            val depositId: Int?
        ) : Action

        data object GoBack : Action

        /**
         * selectedPrice here is the value parsed from the displayed price string, not
         * InitParams.selectedPrice.
         */
        class OpenLoadDocuments(
            val documents: ImmutableList<ConcessionDocument>,
            val infoLetter: InfoLetterDomain?,
            val flatParams: ConcessionFlatParams,
            val selectedPrice: BigDecimal
        ) : Action
    }
}
