/*
 * Converts HTML to styled text and swaps every occurrence of map keys for their values in one
 * pass.
 */
package ru.bravilor.presentation.ext

import android.text.Html
import android.text.Spanned
import java.util.regex.Pattern

public fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

public fun String.replaceAll(replaces: Map<String, String>) : String {
    // Keys join into one alternation, so at any position the key earlier in map order wins; "a-b"
    // with a→x, b→y gives "x-y".
    val pattern = Pattern.compile("(${replaces.keys.joinToString("|")})")
    val matcher = pattern.matcher(this)
    val stringBuffer = StringBuffer()

    while (matcher.find()) {
        val text = matcher.group(FIRST) ?: ""
        matcher.appendReplacement(stringBuffer, replaces[text] ?: "")
    }
    matcher.appendTail(stringBuffer)
    return stringBuffer.toString()
}
private const val FIRST = 1
