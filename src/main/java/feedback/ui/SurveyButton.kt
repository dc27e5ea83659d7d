/*
 * Wraps a campaign Button model for its view. The view only reacts after bindView runs, which
 * stores it as root, sets the model's value as its text and routes clicks to the presenter. Until
 * then root is null and setErrorState does nothing.
 */
package feedback.ui

import android.view.View
import android.widget.TextView
import feedback.shared.sdk.api.network.entities.Button
import ru.bravilor.R

/**
 * A button of a campaign page: it shows the model's text and, when pressed, hands itself to the
 * page's controller, which moves on (or marks the page's errors).
 */
class SurveyButton(val model: Button, val di: SdkComponent) {
    val button: Button get() = model

    /** The layout of the button in a popup campaign. */
    val currentStyle: Int = R.layout.layout_feedback_button_popup

    /** The layout of the button in a bottom-sheet campaign. */
    val defaultStyle: Int = R.layout.layout_feedback_button_sheet

    var root: View? = null

    fun bindView(view: View) {
        root = view
        (view as TextView).text = model.value
        // The presenter is fetched from the provider on each click rather than once at bind time.
        view.setOnClickListener { di.presenterProvider.get().onUpdateFromButton(this) }
    }

    /** An error shows as a disabled-looking button until the page is valid again. */
    fun setErrorState(isError: Boolean) {
        root?.alpha = if (isError) 0.5f else 1f
    }
}
