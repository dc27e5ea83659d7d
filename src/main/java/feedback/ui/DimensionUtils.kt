/*
 * toInt() drops the fraction toward zero, so 2.7 px becomes 2.
 */
package feedback.ui

/** Converts dp to whole pixels of the device's screen. */
object DimensionUtils {
    fun dpToPx(dp: Float): Int = dp.dpToPx().toInt()
}
