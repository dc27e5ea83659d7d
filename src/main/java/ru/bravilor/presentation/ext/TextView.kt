/*
 * Sets a TextView's text from HTML, showing empty text for null input.
 */
package ru.bravilor.presentation.ext

import android.widget.TextView
import androidx.core.text.HtmlCompat

public fun TextView.setHtmlText(text: String?) {
    this.text = if (text != null) HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) else ""
}
