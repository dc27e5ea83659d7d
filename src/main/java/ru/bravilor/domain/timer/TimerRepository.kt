/*
 * Declares a timer contract: start, observe as a nullable-Long Flow, read current value, destroy.
 */
package ru.bravilor.domain.timer

import kotlinx.coroutines.flow.Flow

interface TimerRepository {
    fun startTimer(reInit: Boolean)
    fun getTimerAsFlow(): Flow<Long?>
    fun getCurrentTimerValue(): Long?
    fun destroyTimer()
}
