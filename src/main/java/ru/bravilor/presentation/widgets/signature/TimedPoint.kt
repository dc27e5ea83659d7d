/*
 * Holds a screen position and the wall-clock time it was set, and gives speed between two points
 * in pixels per millisecond.
 */
package ru.bravilor.presentation.widgets.signature

import kotlin.math.pow
import kotlin.math.sqrt

internal class TimedPoint {

    var x = 0f
    var y = 0f

    private var timestamp: Long = 0

    private fun distanceTo(point: TimedPoint) =
        sqrt((point.x - x).toDouble().pow(2).toFloat() + (point.y - y).toDouble()
            .pow(2).toFloat())

    fun set(x: Float, y: Float) = this.apply {
        this.x = x
        this.y = y
        timestamp = System.currentTimeMillis()
    }

    /**
     * Example: 20 px apart and 10 ms later gives 2.0. An elapsed time of zero or less counts as 1
     * ms, and a non-finite result becomes 0.
     */
    fun velocityFrom(start: TimedPoint): Float {
        val timeElapsedSinceStartPoint = timestamp - start.timestamp
        val actualIntervalSinceStartPoint =
            if (timeElapsedSinceStartPoint <= 0) 1L else timeElapsedSinceStartPoint
        val velocity = distanceTo(start) / actualIntervalSinceStartPoint
        return if (velocity.isInfinite() || velocity.isNaN()) 0f else velocity
    }
}
