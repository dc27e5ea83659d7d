package feedback.ui


class DimensionArea(private val dimensions: NpsLabel) :
    () -> Any {

    /**
     * Returns the product of font size and value; a zero in either gives zero.
     */
    override fun invoke(): Any {
        return dimensions.fontSize * dimensions.value
    }
}
