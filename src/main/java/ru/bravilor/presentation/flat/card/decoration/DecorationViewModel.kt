/*
 * Loads the decoration details of one flat and exposes them as a single screen state that moves
 * from loading to either data or an error. Construction starts the first load, and calling
 * getDecoration again repeats it as a retry. Both a thrown failure and an incomplete response end
 * in the same error state plus a statistics report.
 */
package ru.bravilor.presentation.flat.card.decoration

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class DecorationViewModel(
    private val initParams: InitParams,
    private val repository: FlatRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<DecorationViewModel.State, DecorationViewModel.Action>() {

    init {
        getDecoration()
    }

    /**
     * Builds the error state fresh on each call, with texts read through resourcesProvider.
     */
    private fun getCommonError(): State {
        return State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.flat_card_error_title),
                subtitle = resourcesProvider.getString(R.string.error_data_not_found_body),
                buttonText = resourcesProvider.getString(R.string.retry_caption),
                imageRes = R.drawable.ill_error_404
            )
        )
    }

    private fun handleError(
        @Suppress("UNUSED_PARAMETER", "RedundantSuppression")
        error: Throwable?
    ) {
        // The error state is shown first, and the statistics report runs in its own coroutine.
        setViewState(getCommonError())

        launch { sendStatisticError() }
    }

    fun getDecoration() {
        // failures thrown inside the coroutine are routed to handleError
        launch(onError = ::handleError) {
            // Each call, retries included, resets the screen to Loading before the request.
            setViewState(state = State(type = State.Type.Loading))

            val response = repository.getDecorations(id = initParams.id)
            val result = response?.result
            val error = response?.error

            // A null response leaves result null, so it goes to the error path just like a present
            // error.
            if (result != null && error == null) {
                setViewState(
                    state = State(
                        type = State.Type.Data(
                            description = result.description.orEmpty(),
                            images = result.images.orEmpty()
                        )
                    )
                )
            } else handleError(null)
        }
    }

    fun onBackClick() {
        sendAction(action = Action.GoBack)
    }

    /**
     * This class reads only id.
     */
    data class InitParams(
        val id: Int,
        val title: String,
    )

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()

            data class Data(
                val description: String,
                val images: List<String>,
            ) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
    }
}
