package ru.bravilor.presentation.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import ru.bravilor.data.oldapi.response.FlatStat;

/**
 * Turns a JSON object keyed by id into a map and copies each key into its FlatStat value, so a
 * value still knows its key after it leaves the map.
 */
public class FlatStatsMapDeserializer implements JsonDeserializer<Map<String, FlatStat>> {
    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create
     * objects for any non-trivial field of the returned object. However, you should never invoke it on
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     */
    @Override
    public Map<String, FlatStat> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject o = json.getAsJsonObject();

        // Uses a fresh Gson rather than the context, because the context would call this
        // deserializer again for the same type and loop forever. Adapters registered elsewhere are
        // not applied here.
        Map<String, FlatStat> map =
                new Gson().fromJson(o, new TypeToken<Map<String, FlatStat>>() {
                }.getType());

        // Every value must be non-null here, because setKey is called on each one.
        for(Map.Entry<String, FlatStat> entry: map.entrySet())
            entry.getValue().setKey(entry.getKey());

        return map;
    }
}
