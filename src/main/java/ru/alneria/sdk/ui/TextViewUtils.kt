/*
 * Null or empty text clears the view and sets GONE; any other text is shown with VISIBLE.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.widget.TextView

internal fun TextView.setTextAndVisibility(text: String?) {
    if (text.isNullOrEmpty()) {
        setText("")
        visibility = View.GONE
    } else {
        setText(text)
        visibility = View.VISIBLE
    }
}
