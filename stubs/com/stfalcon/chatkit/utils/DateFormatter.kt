// Stand-in for Stfalcon ChatKit's date formatter (com.stfalcon.chatkit.utils); it is NOT ChatKit.
package com.stfalcon.chatkit.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    enum class Template(val pattern: String) { TIME("HH:mm") }

    @JvmStatic
    fun format(date: Date?, template: Template): String =
        if (date == null) "" else SimpleDateFormat(template.pattern, Locale.getDefault()).format(date)
}
