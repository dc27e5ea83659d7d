/*
 * Returns the product of an NpsLabel's fontSize and value each time it is invoked.
 */
package feedback.ui


class DimensionArea(private val dimensions: NpsLabel) :
    () -> Int {

    override fun invoke(): Int {
        return dimensions.fontSize * dimensions.value
    }
}
