/*
 * Wraps a UxFbDimen and exposes its value as a Float through getUxDimenValue.
 */
package feedback.ui

import feedback.api.UxFbDimen

class UxDimenHolder(val uxDimen: UxFbDimen) {

    fun getUxDimenValue(): Float {
        return uxDimen.value()
    }
}
