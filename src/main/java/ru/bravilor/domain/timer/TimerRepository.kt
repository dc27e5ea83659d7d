package ru.bravilor.domain.timer

import ea.f_2

/**
 * Timer contract; the current value may be absent, so getCurrentTimerValue returns null.
 */
interface TimerRepository {
    fun startTimer(reInit: Boolean)
    fun getTimerAsFlow(): f_2<Long>
    fun getCurrentTimerValue(): Long?
    fun destroyTimer()
}
