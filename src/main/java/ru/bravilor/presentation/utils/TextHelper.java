/*
 * Small string and date helpers: capitalizing, null-safe comparing, Russian relative day labels,
 * joining while skipping nulls, and unwrapping a CDATA section.
 */
package ru.bravilor.presentation.utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TextHelper {

    public static String capitalize(final String line) {
        // line must be non-null and non-empty, since charAt(0) on an empty builder throws
        // StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(line);
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    public static boolean compare(Object a, Object b) {

        if (a == null) {
            return b == null;
        }

        // Requires the exact same runtime class, so an object and an instance of its subclass
        // compare false before equals is ever called.
        if (b == null || a.getClass() != b.getClass()) {
            return false;
        }

        return a.equals(b);
    }

    public static String formatToYesterdayOrToday(Date date){
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date);
        Calendar calendarNow = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across year boundaries. On 1 January, yesterday carries the previous
        // year, so the year check below still matches 31 December.
        yesterday.add(Calendar.DATE, -1);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("ru", "RU"));

        if ((calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) && (
                calendarDate.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)
        )) {
            return "Сегодня " + timeFormat.format(date);
        } else if ((calendarDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) && (
                calendarDate.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
        )) {
            return "Вчера " + timeFormat.format(date);
        } else if (calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)){
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", new Locale("ru", "RU"));
            return sdf.format(date);
         } else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm", new Locale("ru", "RU"));
            return sdf.format(date);
        }
    }

    public static String ignoreNullJoin(final String delim, final String... values){
        return ignoreNullJoinWithIterable(delim, Arrays.asList(values));
    }

    public static String ignoreNullJoinWithIterable(final String delim, final Iterable<String> values){
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        if (values != null)
        {
            for (final String value : values)
            {
                // For (",", "a", null, "b") the result is "a,b". The null appends the delimiter
                // after "a" but sets first, so "b" gets none. Values are trimmed, and a null or
                // empty iterable gives "".
                if (!first)
                    sb.append(delim);
                if (value!=null)
                    sb.append(value.trim());

                // a null value makes the next value start without a delimiter
                first = (null == value);
            }
        }
        return sb.toString();
    }

    public static String stripCDATA( String data )
    {
        data = data.trim();
        String cdata = "<![CDATA[";

        if ( data.startsWith( cdata ) )
        {
            int start = cdata.length();
            data = data.substring( start );

            // Cuts at the first "]]>", so "  <![CDATA[abc]]>  " gives "abc". Text without the
            // opening marker is only trimmed.
            int end = data.indexOf( "]]>" );
            if ( end == -1 )
            {
                throw new IllegalStateException( "argument starts with <![CDATA[ but cannot find pairing ]]>" );
            }
            data = data.substring( 0, end );
        }

        return data;
    }

}
