/*
 * Gson deserializer that passes the raw JSON object straight to EProgramItem's constructor, which
 * does all the field parsing. Input that is not a JSON object makes getAsJsonObject throw.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import ru.bravilor.data.oldapi.response.EProgramItem;

public class EProgramItemDeserializer  implements JsonDeserializer<EProgramItem> {
    @Override
    public EProgramItem deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final JsonObject jsonObject = json.getAsJsonObject();
        return new EProgramItem(jsonObject);
    }
}
