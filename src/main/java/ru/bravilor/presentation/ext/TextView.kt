package ru.bravilor.presentation.ext

import android.widget.TextView
import sa.HtmlTextParser

/**
 * Null clears the view to an empty string rather than leaving the old text.
 */
public fun TextView.setHtmlText(text: String?) {
    this.text = if (text != null) HtmlTextParser().parse(text) else ""
}
