/*
 * Runs one shared 120-second SMS countdown and publishes the remaining whole seconds through a
 * StateFlow. Because it is an object, every collector sees the same timer.
 */
package ru.bravilor.presentation.returndeposit

import android.os.CountDownTimer

import kotlinx.coroutines.flow.MutableStateFlow

object SmsConfirmTimer {

    /**
     * Null means no timer is set and 0 means it has finished.
     */
    val smsCountDownTime = MutableStateFlow<Long?>(null)

    private var smsTimer: CountDownTimer? = null

    /**
     * If reinit is false, a timer that is already running keeps counting.
     */
    fun setUpSmsTimer(reinit: Boolean) {
        if (smsTimer != null && reinit) {
            destroySmsTimer()
        }
        if (smsTimer == null) {
            smsTimer = object : CountDownTimer(SMS_SECONDS * ONE_SECOND, ONE_SECOND) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 119500 ms left gives 119.
                    smsCountDownTime.value = millisUntilFinished / ONE_SECOND
                }

                override fun onFinish() {
                    smsCountDownTime.value = DONE
                }
            }
            smsTimer?.start()
        }
    }


    fun destroySmsTimer() {
        smsTimer?.cancel()
        smsCountDownTime.value = null
        smsTimer = null
    }

    private const val ONE_SECOND = 1000L
    private const val DONE = 0L
    private const val SMS_SECONDS = 120L
}
