/*
 * Wraps a UxFbFont to turn its size into pixels and its family and style into a Typeface.
 */
package feedback.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import feedback.api.UxFbFont

/** One font of the theme, as the views use it: its size in pixels and its typeface. */
class FontStyle(val font: UxFbFont) {
    /**
     * Recomputed on each read from system-wide display metrics; for example, size 16 at a scaled
     * density of 2 gives 32 px.
     */
    val size: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font.size, Resources.getSystem().displayMetrics)

    /** The font's family when it names one, else [base], in the font's style. */
    fun applyTo(base: Typeface?): Typeface =
        Typeface.create(font.family?.let { Typeface.create(it, Typeface.NORMAL) } ?: base, font.style)
}
