/*
 * Loads construction progress for one object and turns it into a screen state that goes from
 * loading to either tabbed data or a generic retry error. The first load starts when the view
 * model is created, and getProgress can be called again to retry; each call first sets Loading.
 * Thrown failures and unusable responses both go through handleError, which shows the error state
 * and reports it. Back and item clicks become one-shot actions for navigation or for opening a
 * gallery.
 */
package ru.bravilor.presentation.building.constructionprogress

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.data.oldapi.response.Image
import ru.bravilor.domain.constructionprogress.GetConstructionProgressUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiMapper
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiModel

class ConstructionProgressViewModel(
    private val initParams: InitParams,
    private val getConstructionProgress: GetConstructionProgressUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: ConstructionUiMapper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ConstructionProgressViewModel.State, ConstructionProgressViewModel.Action>() {

    /**
     * Starting the load here means the screen gets data without any explicit call from the view.
     */
    init {
        getProgress()
    }

    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.error_general_title),
            subtitle = resourcesProvider.getString(R.string.error_general_subtitle),
            buttonText = resourcesProvider.getString(R.string.control_retry),
            imageRes = R.drawable.ic_cross_red
        )
    )

    /**
     * The Throwable is never inspected, so exceptions and rejected responses (passed as null) look
     * the same to the user; the statistics report runs in its own launch after the state is set.
     */
    private fun handleError(e: Throwable?) {
        viewState = getCommonError()
        launch { sendStatisticError() }
    }

    fun getProgress() {
        launch(onError = ::handleError) {
            viewState = State(State.Type.Loading)
            val response = getConstructionProgress(
                id = initParams.id,
                type = initParams.type
            )
            val data = response?.result
            val error = response?.error
            // A response is used only if it has a result, no error and at least one building; a
            // result with an empty buildings list still ends in the error state.
            if (data == null || error != null || data.buildings.isNullOrEmpty())
                // return@launch leaves the block right after handleError, so no Data state follows
                // the error.
                return@launch handleError(null)
            val tabs = mapper.getTabs(data)
            val tabsContent = mapper.map(data)
            viewState = State(State.Type.Data(tabs, tabsContent))
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onProgressClick(item: ConstructionUiModel) {
        sendAction(
            Action.OpenGallery(
                title = item.title,
                text = item.description,
                images = ArrayList(item.photos.map { Image(it) })
            )
        )
    }

    data class InitParams(
        val id: Int,
        val title: String,
        val type: ru.bravilor.domain.constructionprogress.Type
    )

    sealed interface Action {
        object GoBack : Action
        class OpenGallery(
            val title: String,
            val text: String,
            val images: ArrayList<Image>
        ) : Action
    }

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
            /**
             * tabs holds the titles from getTabs, and tabsContent holds one list of items per
             * entry, built from the same response data.
             */
            data class Data(
                val tabs: List<String>,
                val tabsContent: List<List<ConstructionUiModel>>
            ) : Type()
        }
    }
}
