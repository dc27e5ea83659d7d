package feedback.ui

import C8.a_2

class DimensionArea(private val dimensions: NpsLabel) :
    a_2<Any> {

    /**
     * Returns the product of font size and value; a zero in either gives zero.
     */
    override fun invoke(): Any {
        return dimensions.fontSize * dimensions.value
    }
}
