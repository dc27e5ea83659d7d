/*
 * Map control that shows traffic state from a TrafficControlModel and forwards button clicks to
 * it. attachToMap builds the model, subscribes to its state channel and sends each state to
 * update, which sets visibility, tints, the score label and a spinner; detachFromMap closes
 * everything registered and clears the model.
 */
package ru.alneria.sdk.traffic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import ru.bravilor.R
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl

/**
 * Кнопка для управления слоем Probki.
 */
public class TrafficControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    /**
     * Null outside attachment, so clicks made then are ignored.
     */
    private var model: TrafficControlModel? = null

    /**
     * Holds the model and its channel connection, which detachFromMap closes in insertion order.
     */
    private val closeables: ArrayList<AutoCloseable> = ArrayList()

    init {
        inflate(context, R.layout.dgis_traffic_control, this)

        findViewById<ImageButton>(R.id.dgisTrafficControlButton).setOnClickListener {
            model?.onClicked()
        }

        // Stays hidden until update receives a state other than HIDDEN.
        findViewById<View>(R.id.dgisTrafficControl).visibility = INVISIBLE
    }

    private fun update(state: TrafficControlState) {
        val control = findViewById<View>(R.id.dgisTrafficControl)
        val button = findViewById<ImageButton>(R.id.dgisTrafficControlButton)
        val circle = findViewById<View>(R.id.dgisTrafficControlCircle)
        val text = findViewById<TextView>(R.id.dgisTrafficControlText)
        val loadingIndicator = findViewById<View>(R.id.dgisTrafficControlLoadingIndicator)

        // HIDDEN returns early after hiding the control and stopping the spinner, so the inner
        // views keep their last look.
        if (state.status == TrafficControlStatus.HIDDEN) {
            control.visibility = INVISIBLE
            control.findViewById<View>(R.id.dgisTrafficControlLoadingIndicator).clearAnimation()

            return
        }

        control.visibility = VISIBLE

        val enabled = state.status == TrafficControlStatus.ENABLED

        // Uses the score colour only when DISABLED with a score: DISABLED with score 5 uses the
        // colour for 5, while ENABLED with 5 keeps the normal background.
        button.backgroundTintList = ContextCompat.getColorStateList(button.context, when {
            state.status == TrafficControlStatus.DISABLED && state.score != null ->
                state.score.toTrafficColor()

            else -> R.color.dgis_map_control_background_normal
        })

        // The icon is blue only when ENABLED with no score.
        ImageViewCompat.setImageTintList(button, ContextCompat.getColorStateList(button.context, when {
            enabled && state.score == null -> R.color.dgis_blue

            else -> R.color.dgis_map_control_foreground_normal
        }))

        if (state.score == null) {
            circle.visibility = GONE
        } else {
            circle.visibility = VISIBLE

            // When enabled, the circle takes the score colour and sits under white text; otherwise
            // both use the normal control colours.
            circle.backgroundTintList = ContextCompat.getColorStateList(circle.context, when {
                enabled -> state.score.toTrafficColor()

                else -> R.color.dgis_map_control_background_normal
            })
        }

        if (state.score == null) {
            text.visibility = GONE
        } else {
            text.visibility = VISIBLE

            text.text = state.score.toString()

            text.setTextColor(
                ContextCompat.getColor(text.context, when {
                    enabled -> android.R.color.white

                    else -> R.color.dgis_map_control_foreground_normal
                })
            )
        }

        // Loading spins the indicator around its centre, one turn per 2500 ms, endlessly and at
        // constant speed; other states hide it and stop the animation.
        if (state.status == TrafficControlStatus.LOADING) {
            loadingIndicator.visibility = VISIBLE

            val animation = RotateAnimation(
                0F, 360F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F
            )

            animation.duration = 2500
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = LinearInterpolator()

            loadingIndicator.startAnimation(animation)
        } else {
            loadingIndicator.visibility = GONE
            loadingIndicator.clearAnimation()
        }
    }

    override fun attachToMap(map: Map) {
        val model = TrafficControlModel(map)

        closeables.add(model)

        closeables.add(model.stateChannel.connect {
            update(it)
        })

        this.model = model
    }

    /**
     * Closes the model and subscription added in attachToMap, then empties the list so a later
     * attach starts fresh.
     */
    override fun detachFromMap(map: Map) {
        for (closeable in closeables) {
            closeable.close()
        }

        closeables.clear()

        this.model = null
    }
}
