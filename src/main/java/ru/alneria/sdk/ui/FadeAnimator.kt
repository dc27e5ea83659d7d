/*
 * Fades a view in and out in response to the visible property, using the view's
 * ViewPropertyAnimator. A four-value state and the time that state was entered decide what
 * updateAnimation does. It either leaves a running fade alone, cancels one still waiting out its
 * start delay, or starts a new fade. Each fade's end action settles the state and calls
 * updateAnimation again, so a request made mid-fade is applied afterwards.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.view.ViewPropertyAnimator

import ru.alneria.sdk.Duration
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.max
import ru.alneria.sdk.milliseconds

internal class FadeAnimator(
    private val view: View,
    private val animationDuration: Duration = 300.milliseconds,
    private val showDelay: Duration = Duration.ZERO,
    private val hideDelay: Duration = 100.milliseconds,
    private val minVisibleDuration: Duration = Duration.ZERO,
) {
    private var animator: ViewPropertyAnimator? = null
    private var state: State = if (view.visibility == View.VISIBLE) {
        State.VISIBLE
    } else {
        State.INVISIBLE
    }
    private var stateChangeTimePoint: TimePoint = TimePoint.now()

    private val currentStateDuration: Duration
        get() = max(Duration.ZERO, TimePoint.now() - stateChangeTimePoint)

    /**
     * The requested visibility, which can differ from state until the fades catch up; setting the
     * same value again does nothing.
     */
    var visible: Boolean = (state == State.VISIBLE)
        set(value) {
            if (field == value) {
                return
            }

            field = value

            updateAnimation()
        }

    /**
     * The timer restarts only on a real change, so repeated calls keep the elapsed time that the
     * delays are measured against.
     */
    private fun setState(value: State) {
        if (state == value) {
            return
        }

        stateChangeTimePoint = TimePoint.now()

        state = value
    }

    private fun updateAnimation() {
        // An animation that has already passed its start delay is left to run to its end.
        if (state == State.SHOW_ANIMATION && currentStateDuration > showDelay) {
            return
        }

        if (state == State.HIDE_ANIMATION && currentStateDuration > hideDelay) {
            return
        }

        // A cancelled animator does not run its end action, so the branches below set the state
        // themselves.
        animator?.cancel()
        animator = null

        val currentState = state

        val currentVisible = currentState == State.VISIBLE || currentState == State.SHOW_ANIMATION
        if (currentVisible == visible) {
            return
        }

        if (visible) {
            // The hide fade is still in its start delay, so the view is still fully shown and can
            // simply be marked VISIBLE.
            if (currentState == State.HIDE_ANIMATION) {
                setState(State.VISIBLE)

                return
            }

            view.alpha = 0f
            view.visibility = View.VISIBLE

            setState(State.SHOW_ANIMATION)

            animator = view.animate().apply {
                duration = animationDuration.inMilliseconds
                alpha(1f)
                startDelay = showDelay.inMilliseconds
                // Re-running updateAnimation applies any visible change made after this fade got
                // past its delay.
                withEndAction {
                    animator = null

                    setState(State.VISIBLE)
                    updateAnimation()
                }
                start()
            }
        } else {
            // The show fade never began, so the view stays VISIBLE at alpha 0 and is marked
            // INVISIBLE with no fade.
            if (currentState == State.SHOW_ANIMATION) {
                setState(State.INVISIBLE)

                return
            }

            // Keeps the view up for at least minVisibleDuration after it became VISIBLE: with a
            // 500 ms minimum, 200 ms elapsed and a 100 ms hideDelay, the delay is max(300, 100) =
            // 300 ms.
            val startDelay = max(minVisibleDuration - currentStateDuration, hideDelay)

            setState(State.HIDE_ANIMATION)

            animator = view.animate().apply {
                duration = animationDuration.inMilliseconds
                alpha(0f)
                this.startDelay = startDelay.inMilliseconds
                withEndAction {
                    animator = null

                    setState(State.INVISIBLE)
                    view.visibility = View.INVISIBLE
                    updateAnimation()
                }
                start()
            }
        }
    }

    private enum class State {
        VISIBLE,
        INVISIBLE,
        SHOW_ANIMATION,
        HIDE_ANIMATION,
    }
}
