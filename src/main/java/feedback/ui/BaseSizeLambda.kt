/*
 * Reads both sizes on every call. until excludes the end, so 10 and 20 give the range 10..19.
 */
package feedback.ui

/** The span of the seek bar that a label's value covers: from its slot's start to its end. */
class BaseSizeLambda(private val label: NpsLabel) : () -> IntRange {
    override fun invoke(): IntRange = label.paddedSize until label.scaledSize
}
