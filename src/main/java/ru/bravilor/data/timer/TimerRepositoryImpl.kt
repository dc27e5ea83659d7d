/*
 * Runs one 120-second countdown and publishes the whole seconds left through a state flow that
 * holds null while no timer exists and 0 once it ends. startTimer builds and starts the timer,
 * destroyTimer cancels it and clears the flow, and readers either poll the value or collect the
 * flow.
 */
package ru.bravilor.data.timer

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import ru.bravilor.domain.timer.TimerRepository

class TimerRepositoryImpl : TimerRepository {
    companion object {
        private const val SMS_SECONDS = 120L
        private const val ONE_SECOND = 1000L
        const val DONE = 0L
    }

    private var smsTimer: CountDownTimer? = null

    private val smsCountDownTime: MutableStateFlow<Long?> = MutableStateFlow(null)

    override fun startTimer(reInit: Boolean) {
        if (smsTimer != null && reInit) destroyTimer()

        // A finished timer stays assigned, so startTimer(false) does nothing until reInit or
        // destroyTimer clears it.
        if (smsTimer == null)
            smsTimer = object : CountDownTimer(SMS_SECONDS * ONE_SECOND, ONE_SECOND) {
                override fun onTick(millisUntilFinished: Long) {
                    smsCountDownTime.value = millisUntilFinished / ONE_SECOND
                }

                override fun onFinish() {
                    smsCountDownTime.value = DONE
                }
            }.apply { start() }
    }

    override fun destroyTimer() {
        smsTimer?.cancel()
        smsCountDownTime.value = null
        smsTimer = null
    }

    override fun getCurrentTimerValue(): Long? = smsCountDownTime.value

    override fun getTimerAsFlow(): Flow<Long?> = smsCountDownTime
}
