/*
 * Parses a date string by trying a list of patterns in order and returns null when none of them
 * match. Each pattern gets its own strict SimpleDateFormat per thread.
 */
package ru.bravilor.presentation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlexibleDateParser {

    private List<ThreadLocal<SimpleDateFormat>> threadLocals = new ArrayList<>();

    public FlexibleDateParser(List<String> dates) {
        threadLocals.clear();
        for (String format : dates) {
            // SimpleDateFormat keeps mutable parse state, so each thread gets its own instance
            // from this ThreadLocal.
            threadLocals.add(new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat df = new SimpleDateFormat(format, new Locale("ru", "RU"));
                    // Strict mode rejects out-of-range fields such as day 32 instead of rolling
                    // them over.
                    df.setLenient(false);
                    return df;
                }
            });
        }
    }

    public Date parseDate(String date) {
        for (ThreadLocal<SimpleDateFormat> threadLocal : threadLocals) {
            SimpleDateFormat df = threadLocal.get();
            if (df != null) {
                try {
                    return df.parse(date);
                } catch (ParseException e) {

                }
            }
        }
        return null;
    }
}
