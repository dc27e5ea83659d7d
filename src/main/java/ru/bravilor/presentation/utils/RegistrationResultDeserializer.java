/*
 * Turns a JSON object into a RegistrationResult and returns null for any other JSON, such as an
 * array or a string. A fresh Gson does the parsing, so this deserializer is not called again for
 * the same type.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import ru.bravilor.data.registration.model.remote.response.RegistrationResult;

public class RegistrationResultDeserializer implements JsonDeserializer<RegistrationResult> {
    @Override
    public RegistrationResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonObject) {
            JsonObject metaData = json.getAsJsonObject();
            return new Gson().fromJson(metaData, RegistrationResult.class);
        }

        return null;
    }
}
