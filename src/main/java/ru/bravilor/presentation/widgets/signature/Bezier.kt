/*
 * Holds the four points of one cubic curve and measures it. set stores the given objects
 * themselves, so length reads their coordinates as they are when it runs. ControlTimedPoints holds
 * two references the same way. Reading any property before set throws, since all are lateinit.
 */
package ru.bravilor.presentation.widgets.signature

import kotlin.math.sqrt

/**
 * A cubic Bezier segment of the signature; one instance is reused for every segment.
 */
internal class Bezier {

    lateinit var startPoint: TimedPoint
    lateinit var control1: TimedPoint
    lateinit var control2: TimedPoint
    lateinit var endPoint: TimedPoint

    fun set(startPoint: TimedPoint, control1: TimedPoint, control2: TimedPoint, endPoint: TimedPoint) = apply {
        this.startPoint = startPoint
        this.control1 = control1
        this.control2 = control2
        this.endPoint = endPoint
    }

    /**
     * Length of the curve, summed over [STEPS] straight pieces.
     */
    fun length(): Float {
        var length = 0f
        var previousX = startPoint.x
        var previousY = startPoint.y
        for (i in 1..STEPS) {
            // t runs 0.1, 0.2 and so on up to 1.0, and the chords between consecutive samples are
            // summed. For example, start (0,0), controls (1,0) and (2,0) and end (3,0) lie evenly
            // on a line and give exactly 3.
            val t = i.toFloat() / STEPS
            val x = point(t, startPoint.x, control1.x, control2.x, endPoint.x)
            val y = point(t, startPoint.y, control1.y, control2.y, endPoint.y)
            length += sqrt((x - previousX) * (x - previousX) + (y - previousY) * (y - previousY))
            previousX = x
            previousY = y
        }
        return length
    }

    private fun point(t: Float, start: Float, c1: Float, c2: Float, end: Float): Float {
        val u = 1 - t
        return u * u * u * start + 3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * end
    }

    private companion object {
        const val STEPS = 10
    }
}

/**
 * The two control points between three touch points; one instance is reused.
 */
internal class ControlTimedPoints {

    lateinit var c1: TimedPoint
    lateinit var c2: TimedPoint

    fun set(c1: TimedPoint, c2: TimedPoint) = apply {
        this.c1 = c1
        this.c2 = c2
    }
}
