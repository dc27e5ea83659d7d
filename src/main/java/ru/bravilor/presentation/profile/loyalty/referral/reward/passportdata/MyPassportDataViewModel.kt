/*
 * Loads the user's passport data and exposes it as a single screen state (loading, data or error),
 * plus one-shot navigation actions. Construction calls getData, which sets Loading, asks the
 * repository for the passport and either turns the result into display strings or switches to a
 * shared error state. getData passes handleError to launch as its onError handler, and handleError
 * also reports the failure. A null response, or one carrying an error, shows the same error screen
 * without reporting. The button handlers emit actions carrying the id from InitParams.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.passport.PassportDataRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MyPassportDataViewModel(
    private val params: InitParams,
    private val repository: PassportDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<MyPassportDataViewModel.State, MyPassportDataViewModel.Action>() {

    data class InitParams(val id: Int)

    /**
     * The screen is always in exactly one of the three Type cases below.
     */
    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Data(
                val name: String,
                val serial: String,
                val date: String,
                val place: String
            ) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @param:DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        data class OpenPaymentData(val id: Int) : Action
        data class ChangeData(val id: Int) : Action
    }

    init {
        getData()
    }

    private fun getCommonError(): State {
        return State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.common_error_desc_title),
                subtitle = resourcesProvider.getString(R.string.common_error_desc_subtitle),
                buttonText = resourcesProvider.getString(R.string.common_error_desc_button),
                imageRes = R.drawable.img_error
            )
        )
    }

    /**
     * A null date gives null, which the caller turns into an empty string. Otherwise the pattern
     * zero-pads day and month, so 5 March 2014 becomes "05.03.2014".
     */
    private fun getDateFormatted(date: Date?): String? {
        return date?.let {
            val locale = Locale("ru", "RU")
            val sdf = SimpleDateFormat("dd.MM.yyyy", locale)
            sdf.format(it)
        }
    }

    /**
     * When called with a throwable, it also launches the statistics report. getData passes null
     * for a bad response, so that case only shows the error state.
     */
    private fun handleError(throwable: Throwable?) {
        throwable?.let { launch { sendStatisticError() } }
        setViewState(getCommonError())
    }

    fun getData() {
        launch(onError = ::handleError) {
            setViewState(State(type = State.Type.Loading))
            val response = repository.getPassport()
            val data = response?.result
            val error = response?.error
            // Data is shown only when a result is present and no error came with it. A null
            // response fails both checks.
            if (data != null && error == null) {
                // The name skips null parts and joins the rest with spaces. Series and number are
                // joined with no separator.
                setViewState(
                    State(
                        type = State.Type.Data(
                            name = listOfNotNull(data.name, data.patronymic, data.surname).joinToString(" "),
                            serial = listOf(data.passportSerial, data.passportNumber).joinToString(""),
                            date = getDateFormatted(data.dateOfIssue).orEmpty(),
                            place = data.issuingAuthority.orEmpty()
                        )
                    )
                )
            } else handleError(null)
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    /**
     * This handler and onContinueClick both send the id given at construction.
     */
    fun onChangeDataClick() {
        sendAction(Action.ChangeData(params.id))
    }

    fun onContinueClick() {
        sendAction(Action.OpenPaymentData(params.id))
    }

}
