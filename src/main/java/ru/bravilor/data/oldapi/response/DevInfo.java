/*
 * Pairs a date with a text note and can render the date as text.
 */
package ru.bravilor.data.oldapi.response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DevInfo {
    public Date date;
    public String info;

    public Date getDate() {
        return date;
    }

    /**
     * Gives a two-digit day and month and a four-digit year separated by dots, in the default time
     * zone since none is set; a null date gives null.
     */
    public String getDateFormatted() {
        if (date != null) {
            Locale locale = new Locale("ru", "RU");
            SimpleDateFormat dateFormatGmt = new SimpleDateFormat("dd.MM.yyyy", locale);
            return dateFormatGmt.format(date);
        } else
            return null;
    }

    public String getInfo() {
        return info;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
