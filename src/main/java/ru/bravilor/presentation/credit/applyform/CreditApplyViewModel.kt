/*
 * Drives a credit application form: on creation it fetches prefilled personal and passport data
 * from CreditRepository and turns it into an immutable State of per-field inputs. UI callbacks
 * then replace that State one field at a time, and each edit resets that field's error flag, so
 * error highlights from a failed send disappear as the user types. onSendClick checks all fields
 * together and either marks the invalid ones or disables the button and calls applyCredit.
 * applyCredit formats dates, masks and parses values, and submits them. Failures go through
 * handleLoadingError or handleSendError, which track analytics and report statistics, and outcomes
 * reach the screen as one-off Action events.
 */
package ru.bravilor.presentation.credit.applyform

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.HttpException

import ru.bravilor.R
import ru.bravilor.domain.credit.CreditRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics.AnalyticsEvent
import ru.bravilor.presentation.analytics.UxFeedbackCampaign.UxFeedbackEvent
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.input.getMaskedText
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.credit.ApplyCreditScreenDestination
import ru.bravilor.presentation.credit.applyform.CreditApplyViewModel.State.InputDateData
import ru.bravilor.presentation.credit.applyform.CreditApplyViewModel.State.InputTextData
import ru.bravilor.presentation.credit.applyform.CreditApplyViewModel.State.Type

/**
 * args is read only for isFirstCredit, which picks the analytics event when loading fails. The
 * repository both supplies the autocomplete data and receives the finished application.
 */
class CreditApplyViewModel(
    private val args: ApplyCreditScreenDestination.ApplyCreditScreenArgs,
    private val creditPotentialRepository: CreditRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<CreditApplyViewModel.State, CreditApplyViewModel.Action>() {
    /**
     * Whole screen state. It is replaced through copy and never mutated. Type chooses between
     * form, loading and error screen. Field values survive a Type change only where code copies
     * them, and loadData builds a fresh State, which drops everything entered before.
     */
    data class State(
        val type: Type,
        val firstName: InputTextData = InputTextData(),
        val lastName: InputTextData = InputTextData(),
        val middleName: InputTextData = InputTextData(),
        val birthDate: InputDateData = InputDateData(),
        val birthPlace: InputTextData = InputTextData(),
        val inn: InputTextData = InputTextData(),
        val snils: InputTextData = InputTextData(),
        val confirmedIncome: InputTextData = InputTextData(),
        val passportSerial: InputTextData = InputTextData(),
        val passportNumber: InputTextData = InputTextData(),
        val passportUnitCode: InputTextData = InputTextData(),
        val passportUnitName: InputTextData = InputTextData(),
        val passportObtainedAt: InputDateData = InputDateData(),
        val regAddress: InputTextData = InputTextData(),
        val livingAddress: InputTextData = InputTextData(),
        val sex: Int = 0,
        val isRussia: Boolean = true,
        val confirm: Boolean = false,
        val buttonState: ButtonState = ButtonState()
    ) {
        /**
         * Holds a text input's value, whether it is shown as erroneous, and whether it accepts
         * input. enabled also decides whether the field is required: onSendClick checks middleName
         * and livingAddress only while they are enabled.
         */
        data class InputTextData(
            val currentValue: String = "",
            val error: Boolean = false,
            val enabled: Boolean = true
        )

        /**
         * Same shape as InputTextData but holds epoch milliseconds. Null means no date is chosen,
         * and onSendClick treats that as invalid.
         */
        data class InputDateData(
            val currentValue: Long? = null,
            val error: Boolean = false,
            val enabled: Boolean = true
        )

        sealed class Type {
            data object Data : Type()
            data object Loading : Type()
            /**
             * Carries the texts and the image for the full-screen error; in this class it is built
             * only by commonError.
             */
            data class Error(val title: String, val subtitle: String, val buttonText: String, val imageRes: Int) : Type()
        }
    }

    /**
     * This is a getter, so every access builds a new Error and reads the strings from
     * resourcesProvider at that moment.
     */
    private val commonError: Type.Error
        get() = Type.Error(
            title = resourcesProvider.getString(R.string.error_on_client),
            subtitle = resourcesProvider.getString(R.string.server_error),
            buttonText = resourcesProvider.getString(R.string.refresh),
            imageRes = R.drawable.img_cloud_storm
        )

    /**
     * One-off events for the screen, sent through sendAction rather than stored in State.
     */
    sealed interface Action {
        data object GoBack : Action
        class ShowToast(val message: String) : Action
        data object ShowSuccess : Action
    }

    /**
     * Loading starts as soon as the ViewModel is constructed; onErrorRefresh repeats the same
     * call.
     */
    init {
        loadData()
    }

    /**
     * Handles a failed autocomplete load. It logs the error event for a first or a repeat credit,
     * switches the screen to commonError, and calls sendStatisticError only when a throwable was
     * given.
     */
    private fun handleLoadingError(throwable: Throwable?) {
        // Only an HttpException yields a code, for example a 500 response gives "500"; any other
        // throwable, or null, gives a null code.
        val errorCode = (throwable as? HttpException)?.code()?.toString()

        if (args.isFirstCredit) {
            trackError(AnalyticsEvent.CREDIT_FILL_REQUEST_ERROR, errorCode)
        } else {
            trackError(AnalyticsEvent.CREDIT_RATING_FILL_REQUEST_AGAIN_ERROR, errorCode)
        }

        viewState = viewState.copy(type = commonError)

        if (throwable != null) {
            launch {
                sendStatisticError()
            }
        }
    }

    /**
     * Handles a failed submission. Only the type and the button are restored and the typed values
     * are kept, so the user can correct them and send again.
     */
    private fun handleSendError(throwable: Throwable?) {
        viewState = viewState.copy(
            type = Type.Data,
            buttonState = viewState.buttonState.copy(enabled = true)
        )
        // The toast is sent before the error is tracked; the state change above has already
        // re-enabled the button.
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.credit_apply_error)))
        val errorCode = (throwable as? HttpException)?.code()?.toString()
        trackError(AnalyticsEvent.CREDIT_SEND_REQUEST_ERROR, errorCode)

        if (throwable != null) {
            launch {
                sendStatisticError()
            }
        }
    }

    /**
     * Each call starts from State(Type.Loading), so a retry also resets isRussia, confirm and both
     * switch-driven enabled flags before the fields are refilled from the response.
     */
    private fun loadData() {
        launch(
            onError = ::handleLoadingError
        ) {
            viewState = State(Type.Loading)
            val response = creditPotentialRepository.getCreditAutocomplete()
            // A null response or a null result leaves every text empty, both dates null and sex
            // set to SEX_MALE.
            val result = response?.result
            // Server dates are parsed as yyyy-MM-dd in the default locale and time zone. For
            // example, "1990-05-17" becomes that day's local-midnight millis. Each parse sits in
            // runCatching, so a malformed date becomes null instead of failing the whole load.
            val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            // INN, SNILS and unit code keep only their digits, so "123-456-789 01" becomes
            // "12345678901"; SNILS and unit code are masked again in applyCredit. Income is left
            // empty when the value equals BigDecimal.ZERO, so the field shows nothing rather than
            // 0.
            viewState = State(
                type = Type.Data,
                firstName = InputTextData(currentValue = result?.firstName.orEmpty()),
                lastName = InputTextData(currentValue = result?.lastName.orEmpty()),
                middleName = InputTextData(currentValue = result?.middleName.orEmpty()),
                birthDate = InputDateData(currentValue = kotlin.runCatching { result?.birthDate?.let { format.parse(it) }?.time }.getOrNull()),
                birthPlace = InputTextData(currentValue = result?.birthPlace.orEmpty()),
                inn = InputTextData(currentValue = result?.inn.orEmpty().filter { it.isDigit() }.toString()),
                snils = InputTextData(currentValue = result?.snils.orEmpty().filter { it.isDigit() }.toString()),
                confirmedIncome = InputTextData(currentValue = result?.confirmedIncome?.takeUnless { it == BigDecimal.ZERO }?.toString().orEmpty()),
                passportSerial = InputTextData(currentValue = result?.passportSerial.orEmpty()),
                passportNumber = InputTextData(currentValue = result?.passportNumber.orEmpty()),
                passportUnitCode = InputTextData(currentValue = result?.passportUnitCode.orEmpty().filter { it.isDigit() }.toString()),
                passportUnitName = InputTextData(currentValue = result?.passportUnitName.orEmpty()),
                passportObtainedAt = InputDateData(currentValue = kotlin.runCatching { result?.passportObtainedAt?.let { format.parse(it) }?.time }.getOrNull()),
                regAddress = InputTextData(currentValue = result?.regAddress.orEmpty()),
                livingAddress = InputTextData(currentValue = result?.livingAddress.orEmpty()),
                sex = result?.sex ?: SEX_MALE,
                buttonState = ButtonState(text = resourcesProvider.getString(R.string.send))
            )
        }
    }

    fun onFirstNameChange(text: String) {
        viewState = viewState.copy(firstName = viewState.firstName.copy(currentValue = text, error = false))
    }

    /**
     * Clearing goes through the change handler, so it resets the error flag too; every other Clear
     * method below works the same way.
     */
    fun onFirstNameClear() {
        onFirstNameChange("")
    }

    fun onLastNameChange(text: String) {
        viewState = viewState.copy(lastName = viewState.lastName.copy(currentValue = text, error = false))
    }

    fun onLastNameClear() {
        onLastNameChange("")
    }

    fun onMiddleNameChange(text: String) {
        viewState = viewState.copy(middleName = viewState.middleName.copy(currentValue = text, error = false))
    }

    fun onMiddleNameClear() {
        onMiddleNameChange("")
    }

    /**
     * time is epoch millis or null. A null value makes the date fail the next send's validation.
     */
    fun onBirthDateChange(time: Long?) {
        viewState = viewState.copy(birthDate = viewState.birthDate.copy(currentValue = time, error = false))
    }

    fun onBirthDateClear() {
        onBirthDateChange(null)
    }

    fun onBirthPlaceChange(text: String) {
        viewState = viewState.copy(birthPlace = viewState.birthPlace.copy(currentValue = text, error = false))
    }

    fun onBirthPlaceClear() {
        onBirthPlaceChange("")
    }

    fun onInnChange(text: String) {
        viewState = viewState.copy(inn = viewState.inn.copy(currentValue = text, error = false))
    }

    fun onInnClear() {
        onInnChange("")
    }

    fun onSnilsChange(text: String) {
        viewState = viewState.copy(snils = viewState.snils.copy(currentValue = text, error = false))
    }

    fun onSnilsClear() {
        onSnilsChange("")
    }

    fun onIncomeChange(text: String) {
        viewState = viewState.copy(confirmedIncome = viewState.confirmedIncome.copy(currentValue = text, error = false))
    }

    fun onIncomeClear() {
        onIncomeChange("")
    }

    /**
     * Re-enables the series input and empties the passport number. Series text, unit code and unit
     * name are left as they were, and with isRussia true those three become required again.
     */
    fun onRussiaSelected() {
        viewState = viewState.copy(
            passportSerial = viewState.passportSerial.copy(enabled = true),
            passportNumber = viewState.passportNumber.copy(currentValue = ""),
            isRussia = true
        )
    }

    /**
     * Disables the series input without clearing its text. With isRussia false, series, unit code
     * and unit name are no longer required, but applyCredit still sends their current values.
     */
    fun onOtherCountrySelected() {
        viewState = viewState.copy(passportSerial = viewState.passportSerial.copy(enabled = false), isRussia = false)
    }

    fun onPassportSerialChange(text: String) {
        viewState = viewState.copy(passportSerial = viewState.passportSerial.copy(currentValue = text, error = false))
    }

    fun onPassportSerialClear() {
        onPassportSerialChange("")
    }

    fun onPassportNumberChange(text: String) {
        viewState = viewState.copy(passportNumber = viewState.passportNumber.copy(currentValue = text, error = false))
    }

    fun onPassportNumberClear() {
        onPassportNumberChange("")
    }

    fun onUnitCodeChange(text: String) {
        viewState = viewState.copy(passportUnitCode = viewState.passportUnitCode.copy(currentValue = text, error = false))
    }

    fun onUnitCodeClear() {
        onUnitCodeChange("")
    }

    fun onUnitNameChange(text: String) {
        viewState = viewState.copy(passportUnitName = viewState.passportUnitName.copy(currentValue = text, error = false))
    }

    fun onUnitNameClear() {
        onUnitNameChange("")
    }

    fun onObtainDateChange(time: Long?) {
        viewState = viewState.copy(passportObtainedAt = viewState.passportObtainedAt.copy(currentValue = time, error = false))
    }

    fun onObtainDateClear() {
        onObtainDateChange(null)
    }

    fun onRegAddressChange(text: String) {
        viewState = viewState.copy(regAddress = viewState.regAddress.copy(currentValue = text, error = false))
    }

    fun onRegAddressClear() {
        onRegAddressChange("")
    }

    /**
     * A checked switch disables middle name and removes it from validation. The text is kept, and
     * applyCredit still sends it.
     */
    fun onMiddleNameSwitchChange(isChecked: Boolean) {
        viewState = viewState.copy(middleName = viewState.middleName.copy(enabled = !isChecked, error = false))
    }

    /**
     * A checked switch disables the living address. It is then not validated, and regAddress is
     * sent in its place.
     */
    fun onAddressSwitchChange(isChecked: Boolean) {
        viewState = viewState.copy(livingAddress = viewState.livingAddress.copy(enabled = !isChecked, error = false))
    }

    fun onLivingAddressChange(text: String) {
        viewState = viewState.copy(livingAddress = viewState.livingAddress.copy(currentValue = text, error = false))
    }

    fun onLivingAddressClear() {
        onLivingAddressChange("")
    }

    /**
     * Sex is kept and sent as the companion's integer constants, 1 or 2.
     */
    fun onMaleSelected() {
        viewState = viewState.copy(sex = SEX_MALE)
    }

    fun onFemaleSelected() {
        viewState = viewState.copy(sex = SEX_FEMALE)
    }

    fun onConfirmCheck(isChecked: Boolean) {
        viewState = viewState.copy(confirm = isChecked)
    }

    /**
     * Reloads from scratch through loadData, which discards any typed values.
     */
    fun onErrorRefresh() {
        loadData()
    }

    /**
     * The click is tracked before validation, so invalid attempts count as well. When any of the
     * fifteen checks fails, every field's error flag is rewritten at once, which also clears flags
     * on fields fixed since the last try.
     */
    fun onSendClick() {
        track(AnalyticsEvent.CREDIT_SEND_REQUEST_CLICK)

        // isBlank treats whitespace-only text as missing, so "   " fails while " A" passes.
        val firstNameError = viewState.firstName.currentValue.isBlank()
        val firstNameIsValid = firstNameError.not()
        val lastNameError = viewState.lastName.currentValue.isBlank()
        val lastNameIsValid = lastNameError.not()
        // Required only while enabled. For example, with the middle-name switch checked, a blank
        // value gives middleNameError false.
        val middleNameError = viewState.middleName.enabled && viewState.middleName.currentValue.isBlank()
        val middleNameIsValid = middleNameError.not()
        // Dates have no separate error variable; their flag is written as the negated IsValid in
        // the invalid branch below.
        val birthDateIsValid = viewState.birthDate.currentValue != null
        val birthPlaceError = viewState.birthPlace.currentValue.isBlank()
        val birthPlaceIsValid = birthPlaceError.not()
        val innError = viewState.inn.currentValue.isBlank()
        val innIsValid = innError.not()
        val snilsError = viewState.snils.currentValue.isBlank()
        val snilsIsValid = snilsError.not()
        // isBlank is checked first so an empty field short-circuits before parsing. A non-blank
        // value that isn't a number counts as invalid, since onSendClick runs outside any launch
        // error handler.
        val confirmedIncomeError = viewState.confirmedIncome.currentValue.isBlank() || (viewState.confirmedIncome.currentValue.toBigDecimalOrNull()?.signum() ?: 0) <= 0
        val confirmedIncomeIsValid = confirmedIncomeError.not()
        // Series, unit code and unit name are required only for a Russian passport. For example, a
        // foreign passport with a blank series gives passportSerialError false, while the number
        // stays required either way.
        val passportSerialError = viewState.isRussia && viewState.passportSerial.currentValue.isBlank()
        val passportSerialIsValid = passportSerialError.not()
        val passportNumberError = viewState.passportNumber.currentValue.isBlank()
        val passportNumberIsValid = passportNumberError.not()
        val passportUnitCodeError = viewState.isRussia && viewState.passportUnitCode.currentValue.isBlank()
        val passportUnitCodeIsValid = passportUnitCodeError.not()
        val passportUnitNameError = viewState.isRussia && viewState.passportUnitName.currentValue.isBlank()
        val passportUnitNameIsValid = passportUnitNameError.not()
        val passportObtainedAtIsValid = viewState.passportObtainedAt.currentValue != null
        val regAddressError = viewState.regAddress.currentValue.isBlank()
        val regAddressIsValid = regAddressError.not()
        val livingAddressError = viewState.livingAddress.enabled && viewState.livingAddress.currentValue.isBlank()
        val livingAddressIsValid = livingAddressError.not()

        // The list is built eagerly, so every check above is computed even when an earlier one has
        // already failed.
        val isValid = listOf(
            firstNameIsValid,
            lastNameIsValid,
            middleNameIsValid,
            birthDateIsValid,
            birthPlaceIsValid,
            innIsValid,
            snilsIsValid,
            confirmedIncomeIsValid,
            passportSerialIsValid,
            passportNumberIsValid,
            passportUnitCodeIsValid,
            passportUnitNameIsValid,
            passportObtainedAtIsValid,
            regAddressIsValid,
            livingAddressIsValid
        ).all { validInfo -> validInfo }

        if (!isValid) {
            viewState = viewState.copy(
                firstName = viewState.firstName.copy(error = firstNameError),
                lastName = viewState.lastName.copy(error = lastNameError),
                middleName = viewState.middleName.copy(error = !middleNameIsValid),
                birthDate = viewState.birthDate.copy(error = !birthDateIsValid),
                birthPlace = viewState.birthPlace.copy(error = birthPlaceError),
                inn = viewState.inn.copy(error = innError),
                snils = viewState.snils.copy(error = snilsError),
                confirmedIncome = viewState.confirmedIncome.copy(error = !confirmedIncomeIsValid),
                passportSerial = viewState.passportSerial.copy(error = !passportSerialIsValid),
                passportNumber = viewState.passportNumber.copy(error = passportNumberError),
                passportUnitCode = viewState.passportUnitCode.copy(error = !passportUnitCodeIsValid),
                passportUnitName = viewState.passportUnitName.copy(error = !passportUnitNameIsValid),
                passportObtainedAt = viewState.passportObtainedAt.copy(error = !passportObtainedAtIsValid),
                regAddress = viewState.regAddress.copy(error = regAddressError),
                livingAddress = viewState.livingAddress.copy(error = !livingAddressIsValid),
            )
        } else {
            // The button is set disabled here; handleSendError sets it enabled, so after a
            // failure the user can send again.
            viewState = viewState.copy(buttonState = viewState.buttonState.copy(enabled = false))
            applyCredit()
        }
    }

    /**
     * handleSendError is passed as onError for this block, and it restores the button that
     * onSendClick disabled.
     */
    private fun applyCredit() {
        launch(
            onError = ::handleSendError
        ) {
            val format = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            // onSendClick calls this only after both dates were non-null, so 0L is a fallback for
            // the nullable type. The millis are formatted back with the same pattern, so the
            // millis parsed from "1990-05-17" give "1990-05-17" again.
            val birthDate = format.format(Date(viewState.birthDate.currentValue ?: 0L))
            // SNILS and unit code are sent as the output of getMaskedText applied to the stored
            // digits with these patterns, not as bare digits; INN is sent as stored.
            val snils = getMaskedText(viewState.snils.currentValue, "###-###-### ##")
            // The BigDecimal constructor gets text that already passed toBigDecimalOrNull with a
            // positive sign in onSendClick, for example "50000.50".
            val income = BigDecimal(viewState.confirmedIncome.currentValue)
            val unitCode = getMaskedText(viewState.passportUnitCode.currentValue, "###-###")
            val obtainedAt = format.format(Date(viewState.passportObtainedAt.currentValue ?: 0L))
            // Without a separate living address the registration address is sent in its place
            val address = if (viewState.livingAddress.enabled) viewState.livingAddress.currentValue else viewState.regAddress.currentValue

            // regAddress is always sent as typed, and livingAddress gets the address chosen above.
            // Both dates go as yyyy-MM-dd strings.
            creditPotentialRepository.applyCredit(
                firstName = viewState.firstName.currentValue,
                lastName = viewState.lastName.currentValue,
                middleName = viewState.middleName.currentValue,
                birthDate = birthDate,
                birthPlace = viewState.birthPlace.currentValue,
                inn = viewState.inn.currentValue,
                snils = snils,
                confirmedIncome = income,
                passportSerial = viewState.passportSerial.currentValue,
                passportNumber = viewState.passportNumber.currentValue,
                passportUnitCode = unitCode,
                passportUnitName = viewState.passportUnitName.currentValue,
                passportObtainedAt = obtainedAt,
                regAddress = viewState.regAddress.currentValue,
                livingAddress = address,
                sex = viewState.sex
            )

            // The success event, the feedback campaign and ShowSuccess are reached only after
            // applyCredit returns without throwing. On success the button stays disabled.
            track(AnalyticsEvent.CREDIT_SEND_REQUEST_SUCCESS)
            startCampaign(UxFeedbackEvent.CREDIT_SEND_REQUEST)
            sendAction(Action.ShowSuccess)
        }
    }

    /**
     * Navigation is left to the screen, which receives GoBack as an action.
     */
    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * DATE_FORMAT is used both for parsing in loadData and for formatting in applyCredit, so both
     * directions use one pattern. SEX_MALE is the default when the server sends no sex, and
     * State's own default of 0 matches neither constant.
     */
    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
        const val SEX_MALE = 1
        const val SEX_FEMALE = 2
    }
}
