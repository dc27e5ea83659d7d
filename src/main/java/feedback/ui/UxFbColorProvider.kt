/*
 * Adapts a ColorProvider to CountProvider by returning its value.
 */
package feedback.ui

import feedback.api.ColorProvider

class UxFbColorProvider(val uxFbColor: ColorProvider) : CountProvider {

    override fun getCount(): Int {
        return uxFbColor.value()
    }
}
