/*
 * Formats a date as two-digit day and month and four-digit year, separated by dots, in a Russian
 * locale; a null date yields null.
 */
package ru.bravilor.presentation.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getDateFormatted(Date date) {
        if (date != null) {
            Locale locale = new Locale("ru", "RU");
            return new SimpleDateFormat("dd.MM.yyyy", locale).format(date);
        } else return null;
    }
}
