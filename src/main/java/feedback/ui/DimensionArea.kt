package feedback.ui

import kotlin.jvm.functions.Function0

class DimensionArea(private val dimensions: NpsLabel) :
    Function0<Any> {

    /**
     * Returns the product of font size and value; a zero in either gives zero.
     */
    override fun invoke(): Any {
        return dimensions.fontSize * dimensions.value
    }
}
