/*
 * Places three children in a FrameLayout by gravity alone: the arrow at the start, the text column
 * centred over the full width, and the right button at the end. Because of this the title stays
 * centred whichever side buttons show. Callers fill the bar after construction through the
 * setters, and the right button appears only once an icon is given.
 */
package ru.bravilor.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ru.bravilor.R

/**
 * The toolbar of the View screens: a back arrow on the left, the title (and a subtitle when set)
 * in the middle, and an optional button on the right.
 */
class SimpleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_arrow_back_grey)
        scaleType = ImageView.ScaleType.CENTER
    }
    private val title = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        gravity = Gravity.CENTER
        maxLines = 1
    }
    private val subtitle = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        gravity = Gravity.CENTER
        maxLines = 1
        isVisible = false
    }
    private val rightButton = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        isVisible = false
    }

    init {
        // 56dp in pixels, used as the bar's minimum height and as the side of both square buttons;
        // at density 3.0 that is 168px.
        val side = (56 * resources.displayMetrics.density).toInt()
        minimumHeight = side
        addView(backArrow, LayoutParams(side, side, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(subtitle)
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        addView(rightButton, LayoutParams(side, side, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setToolbarTitle(text: String) {
        title.text = text
    }

    fun setToolbarSubtitle(text: String) {
        subtitle.text = text
        // An empty string hides the subtitle, so the column shrinks to the title alone and stays
        // centred.
        subtitle.isVisible = text.isNotEmpty()
    }

    fun setOnBackArrowTap(action: () -> Unit) {
        backArrow.setOnClickListener { action() }
    }

    fun hideNavArrow() {
        // INVISIBLE hides the arrow and stops its taps; a later setOnBackArrowTap does not show it
        // again.
        backArrow.visibility = View.INVISIBLE
    }

    fun hideArrow() {
        hideNavArrow()
    }

    fun setRightButton(@DrawableRes icon: Int) {
        rightButton.setImageResource(icon)
        rightButton.isVisible = true
    }

    fun setOnRightButtonTap(action: () -> Unit) {
        rightButton.setOnClickListener { action() }
    }
}
