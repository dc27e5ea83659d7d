/*
 * Gson deserializer for a JSON object whose keys are numeric ids and whose values are EProgramItem
 * objects. The object is parsed into a map with a new Gson instance, and each item then gets its
 * id from its key, because the id appears only as the key. Any input that is not a JSON object
 * yields an empty ArrayMap.
 */
package ru.bravilor.presentation.utils;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import ru.bravilor.data.oldapi.response.EProgramItem;

public class EProgramItemMapDeserializer implements JsonDeserializer<Map<String, EProgramItem>> {

    @Override
    public Map<String, EProgramItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        Map<String, EProgramItem> hashMap = new ArrayMap<>();

        if (json instanceof JsonObject) {
            JsonObject obj = json.getAsJsonObject();
            java.lang.reflect.Type eProgramListType = new TypeToken<Map<String, EProgramItem>>(){}.getType();
            // The map Gson returns replaces the empty ArrayMap, and Gson decides its concrete
            // type.
            hashMap = new Gson().fromJson(obj, eProgramListType);
            // Add ids back to each item from map key
            for (Map.Entry<String, EProgramItem> entry : hashMap.entrySet()) {
                // A non-numeric key makes parseInt throw NumberFormatException, which fails the
                // whole deserialization.
                Integer key = Integer.parseInt(entry.getKey());
                EProgramItem eProgramItem = entry.getValue();
                eProgramItem.setId(key);
            }
        }
        return hashMap;
    }
}
