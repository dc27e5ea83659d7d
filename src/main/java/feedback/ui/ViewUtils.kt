/*
 * Builds a drawable with rounded top corners in a given color, and hides the keyboard for an
 * EditText.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

object ViewUtils {

    fun createCornerDrawable(design: ServiceLocator, color: Int): GradientDrawable =
        GradientDrawable().apply {
            // cornerRadii holds x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded, by the theme value
            // converted from dp to px.
            cornerRadii =
                floatArrayOf(
                    design.dispatcher.getUxDimenValue().dpToPx(),
                    design.dispatcher.getUxDimenValue().dpToPx(),
                    design.dispatcher.getUxDimenValue().dpToPx(),
                    design.dispatcher.getUxDimenValue().dpToPx(),
                    0f,
                    0f,
                    0f,
                    0f,
                )

            setColor(ColorStateList.valueOf(color))
        }

    /**
     * Uses the EditText's own window token, so no activity is needed. It does nothing if no
     * InputMethodManager is available.
     */
    fun hideKeyboard(editText: EditText) {
        val inputMethodManager =
            ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
