/*
 * Returns a label's center, paddedSize plus half of fontSize, minus computeOffset at that point.
 */
package feedback.ui

class ThumbOffsetLambda(private val npsLabel: NpsLabel) : () -> Int {

    override fun invoke(): Int = npsLabel.paddedSize + npsLabel.fontSize / 2 -
        npsLabel.computeOffset(npsLabel.paddedSize + npsLabel.fontSize / 2)
}
