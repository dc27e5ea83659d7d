/*
 * Holds one score label. Construction writes the value as its text and applies the notifier
 * typeface, and size properties are computed lazily by helper function objects on first read.
 */
package feedback.ui

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

class NpsLabel(
    val textView: AppCompatTextView,
    val value: Int,
    private val container: LinearLayout,
    val design: ServiceLocator
) {

    init {
        textView.text = value.toString()
        textView.typeface = design.notifier.applyTo(textView.typeface)
    }

    /**
     * baseSize and scrollOffset are plain Lazy values, not delegates, so callers read them through
     * .value.
     */
    val baseSize = lazy(BaseSizeLambda(this))

    val fontSize: Int by lazy(MeasuredWidthGetter(this))

    val paddedSize: Int by lazy(SlotOffsetCalculator(this))

    val scaledSize: Int by lazy(DimensionArea(this))

    val scrollOffset = lazy(ThumbOffsetLambda(this))

    // Offset proportional to the distance of xCoordinate from the container's center
    fun computeOffset(
        xCoordinate: Int
    ): Int {
        val maxItemWidth = 48.dpToPxInt()
        val itemWidth = (if (fontSize < maxItemWidth) fontSize else maxItemWidth).toDouble()
        val rads = 1.75
        val side = itemWidth / rads
        // Example: a container 1000 wide, x 250 and itemWidth 35 give side 20 and (250/500 - 1) *
        // 20 = -10, so the method returns 10. An x of 750 returns -10, and the center returns 0.
        val kathetos = ((xCoordinate.toFloat() / (container.measuredWidth / 2)) - 1) * side
        return if (kathetos.toInt() < 0) abs(kathetos).toInt() else (-kathetos).toInt()
    }
}
