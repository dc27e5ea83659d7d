/*
 * Runs a multi-step flat reservation screen by passing user actions to a ReservationController and
 * exposing the controller's LiveData to the view. The actions are deposit creation, passport
 * entry, SMS signing and payment. Two MediatorLiveData merge several sources: loadFailed turns
 * true when any of three loading statuses is STATE_FAILED, and mediatorStep recomputes the current
 * step whenever the reserved flat, its loading status, a local deposit flag, a finish flag or
 * payStatus emits. Form field holders are built lazily and seeded with the flat id, so setFlatId
 * must run before they are first requested. Two CountDownTimers publish remaining seconds for the
 * booking timeout and the SMS resend delay, and onCleared cancels both.
 */
package ru.bravilor.presentation.reservation

import android.app.Application
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.yandex.metrica.YandexMetrica
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravilor.R
import ru.bravilor.data.oldapi.response.DepositPayResult
import ru.bravilor.data.oldapi.response.FailedApiResponse
import ru.bravilor.data.oldapi.response.Flat
import ru.bravilor.data.oldapi.response.OldReservedFlat
import ru.bravilor.data.oldapi.response.PassportFields
import ru.bravilor.data.oldapi.response.ReservationFields
import ru.bravilor.domain.banner.ParkingBannerRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.reservation.ReservationController
import ru.bravilor.presentation.base.viewmodel.TempBaseViewModel
import ru.bravilor.presentation.myobjects.InfoViewModel
import ru.bravilor.presentation.utils.Constants
import ru.bravilor.presentation.utils.CustomMutableLiveData

class ReservationViewModel : TempBaseViewModel, InfoViewModel {

    /**
     * Kept here as well as in the controller so lazily built field holders can be seeded with it;
     * it stays null after the one-argument constructor until setFlatId is called.
     */
    private var flatId: Int? = null

    /**
     * Null until getReservationFieldsLiveData first runs; while it is null, createDeposit and
     * createDepositLocal do nothing.
     */
    private var reservationFieldsLiveData: CustomMutableLiveData<ReservationFields>? = null
    private var passportFieldsLiveData: CustomMutableLiveData<PassportFields>? = null

    private var controller: ReservationController

    /**
     * Marks that the user confirmed the first step before any deposit exists on the server;
     * combineStepLiveData uses it to move from STEP_PAY_TYPE to STEP_PASSPORT.
     */
    private val depositCreatedLocalLiveData = MutableLiveData(false)
    /**
     * Set once by signDepositStep1 to stop the SMS code being sent twice; nothing in this class
     * resets it.
     */
    val depositFileRead = MutableLiveData(false)
    val smsCode = MutableLiveData("")
    /**
     * Holds one of the PAY_ constants or null; any non-null value other than PAY_SUCCESS forces
     * STEP_RESULT whatever the server state.
     */
    val payStatus = MutableLiveData<Int?>(null)

    private var timer: CountDownTimer? = null
    val countDownTime = MutableLiveData<Long?>(null)
    private var smsTimer: CountDownTimer? = null
    val smsCountDownTime = MutableLiveData<Long?>(null)
    /**
     * Only finishReservation sets this; true yields STEP_EXIT, which outranks every other step
     * rule.
     */
    private val finish = MutableLiveData(false)

    /**
     * These getters read through to the controller on every access, and the map-based ones build a
     * new derived LiveData each time they are read, so a view should read each one once and keep
     * it.
     */
    val flatLiveData: LiveData<Flat> get() = controller.flatLiveData

    val createDepositLiveData: LiveData<Boolean> get() = controller.createDepositLiveData
    val depositPayUrlLiveData: LiveData<DepositPayResult> get() = controller.depositPayUrlLiveData
    val setPassportLiveData: LiveData<Boolean> get() = controller.setPassportLiveData
    val acceptDepositCodeLiveData get() = controller.acceptDepositCodeLiveData

    val reservedFlatLiveData: LiveData<OldReservedFlat?> get() = controller.reservedFlatLiveData
    val sendDepositCodeLoading get() = controller.sendDepositCodeLoadingStatus.map { it == Constants.STATE_LOADING }
    val postLoading get() = controller.postLoadingStatus.map { it == Constants.STATE_LOADING }
    val failedApiResponseLiveData: LiveData<FailedApiResponse> get() = controller.failedApiResponse
    val loadFailed = MediatorLiveData<Boolean>()
    val reservedFlatLoading get() = controller.reservedFlatLoadingStatus.map { it == Constants.STATE_LOADING }
    val depositFileLiveData: LiveData<String> get() = controller.depositFileLiveData

    /**
     * True once passport loading has ended, whether it succeeded or failed.
     */
    val passportDataLoaded: MutableLiveData<Boolean>
        get() = controller.passportDataLoadingStatus
            .map { it == Constants.STATE_FAILED || it == Constants.STATE_LOADED } as MutableLiveData<Boolean>

    private val passportDataLiveData get() = controller.passportLiveData

    /**
     * Null while the reservation status is loading or unknown, otherwise one of the STEP_
     * constants.
     */
    val mediatorStep = MediatorLiveData<Int?>()

    /**
     * Compared with ACTION_ADDITIONAL_AGREEMENT to force a successful payment and skip the parking
     * banner; any other value means the normal booking flow.
     */
    var action: String = ""

    /**
     * The controller must exist before the mediators are set up, because the property getters they
     * read go through it.
     */
    constructor(application: Application, flatId: Int?) : super(application) {
        controller = ReservationController(application)
        setFlatId(flatId)
        setUpLoadFailed()
        setUpStep()
    }

    /**
     * Leaves flatId null; setFlatId must be called before the field holders are first requested,
     * or they are seeded with null.
     */
    constructor(application: Application) : super(application) {
        controller = ReservationController(application)
        setUpLoadFailed()
        setUpStep()
    }

    fun clearSetPassportLiveData() {
        controller.clearSetPassportLiveData()
    }

    /**
     * Does nothing if the reservation holder was never created or its fields are invalid, so no
     * error reaches the view from here.
     */
    fun createDeposit() {
        val fields = reservationFieldsLiveData?.value
        if (fields != null && fields.isValid()) controller.createDeposit(fields)
    }

    fun clearAcceptDepositCodeLiveData() {
        controller.clearAcceptDepositCodeLiveData()
    }

    fun clearCreateDepositLiveData() {
        controller.clearCreateDepositLiveData()
    }

    fun checkDeposit() {
        controller.checkDepositPay()
    }


    /**
     * Each source re-evaluates all three statuses rather than only the one that changed, so
     * loadFailed drops back to false as soon as none of them is STATE_FAILED.
     */
    private fun setUpLoadFailed() {

        val flatLoadingStatus = controller.flatLoadingStatus

        val reservedFlatLoadingStatus = controller.reservedFlatLoadingStatus

        val depositFileLoadingStatus = controller.depositFileLoadingStatus

        loadFailed.addSource(flatLoadingStatus) {
            loadFailed.value =
                combineLoadFailedLiveData(flatLoadingStatus, reservedFlatLoadingStatus, depositFileLoadingStatus)
        }
        loadFailed.addSource(reservedFlatLoadingStatus) {
            loadFailed.value =
                combineLoadFailedLiveData(flatLoadingStatus, reservedFlatLoadingStatus, depositFileLoadingStatus)
        }
        loadFailed.addSource(depositFileLoadingStatus) {
            loadFailed.value =
                combineLoadFailedLiveData(flatLoadingStatus, reservedFlatLoadingStatus, depositFileLoadingStatus)
        }
    }


    private fun combineLoadFailedLiveData(
        flatLoading: LiveData<Int?>, reserveLoading: LiveData<Int?>,
        depositLoading: LiveData<Int?>
    ): Boolean {

        val flatLoadingValue = flatLoading.value
        val reserveLoadingValue = reserveLoading.value
        val depositLoadingValue = depositLoading.value

        // A null status counts as not failed. For example, flat STATE_LOADED, reservation null and
        // deposit file STATE_FAILED gives true.
        return (flatLoadingValue != null && flatLoadingValue == Constants.STATE_FAILED)
                || (reserveLoadingValue != null && reserveLoadingValue == Constants.STATE_FAILED)
                || (depositLoadingValue != null && depositLoadingValue == Constants.STATE_FAILED)

    }

    fun updateReservedFlatLiveData() {
        controller.updateReservedFlatLiveData()
    }

    /**
     * The locals capture each LiveData instance once, so every lambda reads the same objects that
     * the mediator observes.
     */
    private fun setUpStep() {
        val reservedFlatLiveData = reservedFlatLiveData
        val reservedFlatLoadingStatus = controller.reservedFlatLoadingStatus
        val depositCreatedLocalLiveData = depositCreatedLocalLiveData
        val finish = finish
        val payStatus = payStatus

        // Every source calls the same combiner with all five values, so the step depends only on
        // their latest values and not on which source emitted.
        mediatorStep.addSource(reservedFlatLiveData) {
            mediatorStep.value = combineStepLiveData(
                reservedFlatLiveData,
                reservedFlatLoadingStatus,
                depositCreatedLocalLiveData,
                finish,
                payStatus
            )
        }
        mediatorStep.addSource(reservedFlatLoadingStatus) {
            mediatorStep.value = combineStepLiveData(
                reservedFlatLiveData,
                reservedFlatLoadingStatus,
                depositCreatedLocalLiveData,
                finish,
                payStatus
            )
        }
        mediatorStep.addSource(depositCreatedLocalLiveData) {
            mediatorStep.value = combineStepLiveData(
                reservedFlatLiveData,
                reservedFlatLoadingStatus,
                depositCreatedLocalLiveData,
                finish,
                payStatus
            )
        }
        mediatorStep.addSource(finish) {
            mediatorStep.value = combineStepLiveData(
                reservedFlatLiveData,
                reservedFlatLoadingStatus,
                depositCreatedLocalLiveData,
                finish,
                payStatus
            )
        }
        mediatorStep.addSource(payStatus) {
            mediatorStep.value = combineStepLiveData(
                reservedFlatLiveData,
                reservedFlatLoadingStatus,
                depositCreatedLocalLiveData,
                finish,
                payStatus
            )
        }
    }

    /**
     * Uses postValue, so it may be called off the main thread; the step becomes STEP_EXIT on the
     * next main-thread dispatch.
     */
    private fun finishReservation() {
        finish.postValue(true)
    }

    private fun combineStepLiveData(
        reservedFlatLiveData: LiveData<OldReservedFlat?>,
        reservedFlatStatusLiveData: LiveData<Int?>,
        localDepositCreatedLiveData: LiveData<Boolean>,
        finishLiveData: LiveData<Boolean>,
        payStatusLiveData: LiveData<Int?>,
    ): Int? {
        val valueReserve = reservedFlatLiveData.value
        val valueStatus = reservedFlatStatusLiveData.value
        val valueLocal = localDepositCreatedLiveData.value
        val valueFinish = finishLiveData.value
        val valuePayStatus = payStatusLiveData.value
        // The rules are checked in order. Example: status loaded, is_booking true, deposit_id null
        // and local flag false gives STEP_PAY_TYPE. After createDepositLocal it gives
        // STEP_PASSPORT. With a deposit_id and no accepted agreement it gives STEP_SIGN, and with
        // the agreement accepted but unpaid it gives STEP_PAY.
        return when {
            valueFinish == true -> STEP_EXIT
            valuePayStatus != null && valuePayStatus != PAY_SUCCESS -> STEP_RESULT
            // Returns null to hide the step during a reload; finish and payStatus are checked
            // first, so exit or the result panel still show while loading.
            valueStatus == Constants.STATE_LOADING || valueStatus == null -> null
            valueStatus == Constants.STATE_FAILED -> STEP_IDLE
            // A reservation without is_booking, or a missing reservation after a successful load,
            // falls through to STEP_IDLE.
            valueReserve?.is_booking == true -> {
                when {
                    valueReserve.deposit_id == null && (valueLocal == null || valueLocal == false) -> STEP_PAY_TYPE
                    valueReserve.deposit_id == null -> STEP_PASSPORT
                    !valueReserve.agreement_accepted && !valueReserve.is_booking -> STEP_REVIEW
                    !valueReserve.agreement_accepted -> STEP_SIGN
                    !valueReserve.deposit_paid -> STEP_PAY
                    else -> STEP_RESULT
                }
            }
            else -> STEP_IDLE
        }
    }

    /**
     * Sets countDownTime with value rather than postValue, so it must be called on the main
     * thread.
     */
    fun destroyTimer() {
        timer?.cancel()
        countDownTime.value = null
        timer = null
    }

    /**
     * Formats e_booking_date_till as day.month.year in the device locale; any pay status not
     * listed here leaves successSubtitle unchanged.
     */
    fun formInfoSubTitle(payStatus: Int?) {
        if (payStatus == PAY_SUCCESS) {
            val date = reservedFlatLiveData.value
            successSubtitle.postValue(
                when {
                    date != null -> {
                        if (date.e_booking_date_till != null)
                            getString(
                                R.string.success_subtitle_date_define, SimpleDateFormat(
                                    "dd.MM.yyyy",
                                    Locale.getDefault()
                                ).format(date.e_booking_date_till)
                            )
                        else getString(R.string.success_subtitle_date_missing)
                    }
                    else -> getString(R.string.success_subtitle_date_missing)
                }
            )
        } else if (payStatus == PAY_DECLINE || payStatus == PAY_CANCEL || payStatus == PAY_ERROR) {
            successSubtitle.postValue(getString(R.string.if_exception_happened))
        }
    }

    /**
     * Returns without a timer when the reservation or its timeout is missing. With refresh true
     * the countdown restarts from the full timeout; otherwise a running timer is kept. Example:
     * e_booking_timeout 90 gives a 90000 ms timer that posts whole seconds left each tick and DONE
     * at the end.
     */
    fun setUpTimer(refresh: Boolean) {
        val bookingDate = reservedFlatLiveData.value
        if (bookingDate == null || bookingDate.e_booking_timeout == null) return
        if (timer != null && refresh) destroyTimer()
        if (timer == null)
            timer = object : CountDownTimer(bookingDate.e_booking_timeout * ONE_SECOND, ONE_SECOND) {
                override fun onFinish() {
                    countDownTime.postValue(DONE)
                }

                override fun onTick(millisUntilFinished: Long) {
                    countDownTime.postValue(millisUntilFinished / ONE_SECOND)
                }
            }.also { it.start() }
    }

    /**
     * Resetting the flag moves the step back to STEP_PAY_TYPE as long as the server reservation
     * still has no deposit.
     */
    fun clearDepositLocal() {
        depositCreatedLocalLiveData.value = false
    }

    fun clearDepositPayUrlLiveData() {
        controller.clearDepositPayUrlLiveData()
    }

    /**
     * In the additional agreement flow the payment counts as already successful, which brings up
     * the success result panel.
     */
    fun forcePaySuccessIfNeed() {
        if (action == ACTION_ADDITIONAL_AGREEMENT) setPayStatus(PAY_SUCCESS)
    }

    /**
     * Cancels both timers so they stop posting once the ViewModel is gone.
     */
    override fun onCleared() {
        destroyTimer()
        destroySmsTimer()
        super.onCleared()
    }

    /**
     * Built once and cached, seeded with flatId and with any passport data already loaded; later
     * calls return the same holder even if flatId changes. Passport data that arrives later is
     * applied by updatePassportFields.
     */
    fun getPassportFieldsLiveData(): CustomMutableLiveData<PassportFields> {
        if (passportFieldsLiveData == null) {
            PassportFields()
                .apply {
                    setFlatId(this@ReservationViewModel.flatId)
                    if (passportDataLiveData.value != null) setViaPassportData(passportDataLiveData.value)
                }
                .also {
                    passportFieldsLiveData = CustomMutableLiveData()
                    passportFieldsLiveData?.value = it
                }
        }
        return passportFieldsLiveData!!
    }

    /**
     * Built once and cached with the current flatId; a later setFlatId does not update a holder
     * that already exists.
     */
    fun getReservationFieldsLiveData(): CustomMutableLiveData<ReservationFields> {
        if (reservationFieldsLiveData == null) {
            ReservationFields()
                .apply { setFlatId(this@ReservationViewModel.flatId) }
                .also {
                    reservationFieldsLiveData = CustomMutableLiveData()
                    reservationFieldsLiveData?.value = it
                }
        }
        return reservationFieldsLiveData!!
    }

    /**
     * Updates both this class and the controller; field holders that already exist keep the id
     * they were created with.
     */
    fun setFlatId(flatId: Int?) {
        this.flatId = flatId
        controller.setFlatId(flatId)
    }

    /**
     * Reports the analytics event on every call, but submits only when the passport holder exists
     * and is valid.
     */
    fun setPassportData() {
        YandexMetrica.reportEvent("page_booking_step-2_btn_Continue")
        passportFieldsLiveData?.value?.let {
            if (it.isValid()) controller.setPassportData(it)
        }
    }

    /**
     * Makes no server call: it only sets the local flag once the reservation fields are valid, and
     * a repeat call returns early so observers see no second change.
     */
    fun createDepositLocal() {
        YandexMetrica.reportEvent("page_booking_step-1_btn_Continue")
        reservationFieldsLiveData?.value?.let {
            if (it.isValid()) {
                if (depositCreatedLocalLiveData.value == true) return
                depositCreatedLocalLiveData.value = true
            }
        }
    }

    fun payConfirm() {
        controller.payConfirm()
    }

    fun payDeposit() {
        YandexMetrica.reportEvent("page_booking_step-4_btn_Payment")
        controller.payDeposit()
    }

    /**
     * Every send, including a resend, restarts the SMS countdown from the full delay.
     */
    fun sendDepositCode() {
        controller.sendDepositCode()
        setUpSmsTimer()
    }

    /**
     * Example: SMS_SECONDS 120 gives a 120000 ms timer posting whole seconds left each tick and 0
     * when it ends.
     */
    private fun setUpSmsTimer() {
        if (smsTimer != null) destroySmsTimer()
        smsTimer = object : CountDownTimer(SMS_SECONDS * ONE_SECOND, ONE_SECOND) {
            override fun onFinish() {
                smsCountDownTime.postValue(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                smsCountDownTime.postValue(millisUntilFinished / ONE_SECOND)
            }
        }.also { it.start() }
    }

    /**
     * Uses value rather than postValue, so it must run on the main thread.
     */
    private fun destroySmsTimer() {
        smsTimer?.cancel()
        smsCountDownTime.value = null
        smsTimer = null
    }

    /**
     * Posts so it can be called from any thread; mediatorStep and the info panel mappings follow
     * the new value.
     */
    fun setPayStatus(status: Int?) {
        payStatus.postValue(status)
    }

    /**
     * The first call marks the document as read and sends the code; later calls report the event
     * and return.
     */
    fun signDepositStep1() {
        YandexMetrica.reportEvent("page_booking_step-3_btn_Continue")
        if (depositFileRead.value == true) return
        depositFileRead.value = true
        sendDepositCode()
    }

    /**
     * Loading while the banner check runs, BannerData to show it and Empty to hide it; error paths
     * also end in Empty.
     */
    val bannerState = MutableLiveData<ResultState>()
    /**
     * Written by formInfoSubTitle and extended by handleParkingAccept.
     */
    val successSubtitle = MutableLiveData<String>()

    /**
     * Maps every step value to false, so the loading indicator never shows once a step is emitted.
     */
    override fun getInfoLoadVisible(): LiveData<Boolean> {
        return mediatorStep.map { false }
    }

    /**
     * The result panel shows only at STEP_RESULT, which a failed payStatus or a fully paid
     * reservation produces.
     */
    override fun getInfoVisible(): LiveData<Boolean> {
        return mediatorStep.map { it == STEP_RESULT }
    }

    override fun getInfoImageResource(): LiveData<Int?> {
        return payStatus.map {
            when (it) {
                PAY_SUCCESS -> R.drawable.ic_info_success
                PAY_DECLINE, PAY_CANCEL, PAY_ERROR -> R.drawable.ic_info_error
                else -> null
            }
        }
    }

    override fun getInfoTitle(v: View): LiveData<String?> {
        return payStatus.map {
            when (it) {
                PAY_SUCCESS -> v.resources.getString(R.string.congratulations)
                PAY_DECLINE, PAY_CANCEL, PAY_ERROR -> v.resources.getString(R.string.error_occurred)
                else -> null
            }
        }
    }

    override fun getInfoSubTitle(v: View): LiveData<String?> {
        return payStatus.map {
            if (it == PAY_SUCCESS) {
                val date = reservedFlatLiveData.value
                when {
                    date != null -> {
                        if (date.e_booking_date_till != null)
                            v.resources.getString(R.string.success_subtitle_date_define, date.e_booking_date_till)
                        else v.resources.getString(R.string.success_subtitle_date_missing)
                    }
                    else -> v.resources.getString(R.string.success_subtitle_date_missing)
                }
            } else if (it == PAY_DECLINE || it == PAY_CANCEL || it == PAY_ERROR) {
                v.resources.getString(R.string.if_exception_happened)
            } else {
                null
            }
        }
    }

    override fun getInfoButtonText(v: View): LiveData<String?> {
        return payStatus.map {
            when (it) {
                PAY_SUCCESS -> v.resources.getString(R.string.go_to_my_reservations)
                PAY_DECLINE, PAY_CANCEL, PAY_ERROR -> v.resources.getString(R.string.retry)
                else -> null
            }
        }
    }

    override fun getInfoButtonVisible(): LiveData<Boolean> {
        return mediatorStep.map { true }
    }

    /**
     * On success the flow ends through finish. Any other status clears the pay URL and payStatus,
     * which lifts the forced STEP_RESULT and brings back the step derived from the reservation so
     * the user can retry.
     */
    override fun infoOnClick(view: View) {
        when (payStatus.value) {
            PAY_SUCCESS -> {
                finishReservation()
                return
            }
            else -> {
                controller.clearDepositPayUrlLiveData()
                payStatus.postValue(null)
            }
        }
    }

    /**
     * Returning null means the panel binds no cancel button.
     */
    override fun getInfoCancelButtonVisible(): LiveData<Boolean>? {
        return null
    }
    override fun getInfoCancelButtonText(view: View): LiveData<String?>? {
        return null
    }

    override fun infoCancelOnClick(view: View) {

    }

    /**
     * Values that bannerState takes to drive the parking banner.
     */
    sealed class ResultState {
        data class BannerData(
            val title: String,
            val subtitle: String,
            val terms: List<String>,
            val epilog: String
        ) : ResultState()

        object Empty : ResultState()

        object Loading : ResultState()
    }

    /**
     * Resolved from Koin when the ViewModel is constructed.
     */
    private val parkingBannerRepository = getKoin().get<ParkingBannerRepository>()

    /**
     * Shows Loading, sends the acceptance, then prepends the driver notification text to the
     * current subtitle with a blank line between and hides the banner. The onError handler hides
     * the banner and sends an error statistic.
     */
    fun handleParkingAccept() {
        launch(
            onError = {
                launch {
                    bannerState.postValue(ResultState.Empty)
                    getKoin().get<SendStatisticErrorUseCase>()()
                }
            }
        ) {
            bannerState.postValue(ResultState.Loading)
            // Falls back to -1 when there is no reservation or deposit id.
            val depositId = reservedFlatLiveData.value?.deposit_id ?: -1
            parkingBannerRepository.sendParkingAnswer(depositId)
            successSubtitle.postValue(
                getString(R.string.reservation_success_driver_notification) + "\n\n" + (successSubtitle.value ?: "")
            )
            bannerState.postValue(ResultState.Empty)
        }
    }

    fun handleParkingDecline() {
        bannerState.postValue(ResultState.Empty)
    }

    /**
     * The additional agreement flow never shows the banner. Otherwise the server check must return
     * result true before the banner content is fetched.
     */
    fun showParkingBannerIfNeed() {
        launch(
            onError = {
                launch {
                    bannerState.postValue(ResultState.Empty)
                    getKoin().get<SendStatisticErrorUseCase>()()
                }
            }
        ) {
            if (action == ACTION_ADDITIONAL_AGREEMENT) {
                bannerState.postValue(ResultState.Empty)
                return@launch
            }
            bannerState.postValue(ResultState.Loading)
            val depositID = reservedFlatLiveData.value?.deposit_id ?: -1
            val checkParkingBanner = parkingBannerRepository.checkParkingBanner(depositID)
            // A null response and a false result both hide the banner.
            if (checkParkingBanner?.result != true) {
                bannerState.postValue(ResultState.Empty)
                return@launch
            }
            // Missing fields become empty strings or an empty list, so the banner still renders.
            val bannerInfo = parkingBannerRepository.getBannerInfo()
            bannerState.postValue(
                ResultState.BannerData(
                    title = bannerInfo?.result?.subtitle ?: "",
                    subtitle = bannerInfo?.result?.description ?: "",
                    terms = bannerInfo?.result?.terms ?: listOf(),
                    epilog = bannerInfo?.result?.epilog ?: ""
                )
            )
        }
    }

    /**
     * Sends nothing when the code is null or empty; the analytics event is still reported.
     */
    fun signDepositStep2() {
        YandexMetrica.reportEvent("page_booking_step-3_btn_Sign")
        if (!TextUtils.isEmpty(smsCode.value)) controller.acceptDepositCode(smsCode.value)
    }

    /**
     * Copies loaded passport data into the existing holder. If either is missing it only makes
     * sure a holder exists, and getPassportFieldsLiveData seeds a new holder from data that is
     * already loaded.
     */
    fun updatePassportFields() {
        val fieldsLiveData = passportFieldsLiveData
        val passportData = passportDataLiveData.value
        if (fieldsLiveData != null && fieldsLiveData.value != null && passportData != null) {
            fieldsLiveData.value!!.setViaPassportData(passportData)
        } else {
            getPassportFieldsLiveData()
        }
    }

    companion object {
        const val ONE_SECOND = 1000L
        const val DONE = 0L
        const val SMS_SECONDS = 120L

        /**
         * The step values rise in the order of the booking flow; STEP_REVIEW is the only negative
         * one.
         */
        const val STEP_REVIEW = -1
        const val STEP_IDLE = 0
        const val STEP_PAY_TYPE = 1
        const val STEP_PASSPORT = 2
        const val STEP_SIGN = 3
        const val STEP_PAY = 4
        const val STEP_RESULT = 5
        const val STEP_EXIT = 6

        private const val ACTION_ADDITIONAL_AGREEMENT = "change_reservation"

        /**
         * Status codes stored in payStatus; any code other than PAY_SUCCESS forces the result
         * step.
         */
        const val PAY_ERROR = 0
        const val PAY_SUCCESS = 1
        const val PAY_CANCEL = 2
        const val PAY_DECLINE = 3
    }
}
