/*
 * A Gson hook for Date fields. The text is passed to FlexibleDateParser with a fixed, ordered list
 * of patterns.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;

/**
 * Reads a date sent as text in any of the API's formats, the first that fits winning. Anything
 * else, or text in no known format, reads as null.
 */
public class DateJsonDeserializer implements JsonDeserializer<Date> {

    /**
     * Since the first pattern that fits wins, the forms with a time come before the date-only form
     * in each style, and the forms with a fraction or zone come before the plain one.
     */
    private static final FlexibleDateParser PARSER = new FlexibleDateParser(Arrays.asList(
            "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            "dd.MM.yyyy, HH:mm:ss",
            "dd.MM.yyyy HH:mm",
            "dd.MM.yyyy"
    ));

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A number, object or array is not read as a timestamp. It yields null instead of an
        // error.
        if (!(json instanceof JsonPrimitive)) {
            return null;
        }
        return PARSER.parseDate(json.getAsString());
    }
}
