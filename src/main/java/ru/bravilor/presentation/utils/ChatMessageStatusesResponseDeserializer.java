/*
 * Reads a message-statuses response by hand, field by field. A field with an unexpected shape is
 * skipped and does not fail the whole response. The statuses themselves still go through the
 * context as a List<MessageStatusResponse>.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.bravilor.data.oldapi.response.chat.ChatMessageStatusesResponse;
import ru.bravilor.data.oldapi.response.chat.MessageStatusResponse;

/**
 * result is read only when it is an array (the server sends something else when there are no
 * statuses), and is then never null; error and error_code only when they are plain values.
 */
public class ChatMessageStatusesResponseDeserializer implements JsonDeserializer<ChatMessageStatusesResponse> {
    @Override
    public ChatMessageStatusesResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ChatMessageStatusesResponse response = new ChatMessageStatusesResponse();
        // A top-level array or plain value gives an empty response, with result, error and
        // error_code left at the class's defaults.
        if (!(json instanceof JsonObject)) {
            return response;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        List<MessageStatusResponse> statuses = new ArrayList<>();
        JsonElement result = jsonObject.get("result");
        if (result instanceof JsonArray) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // MessageStatusResponse objects and not maps.
            statuses = context.deserialize(result, new TypeToken<List<MessageStatusResponse>>(){}.getType());
        }
        // Always set. A missing result, an object, or a JSON null all give an empty list.
        response.setResult(statuses);
        JsonElement error = jsonObject.get("error");
        if (error instanceof JsonPrimitive) {
            // getAsString turns a number or boolean into text as well, so "error": 500 gives
            // "500". A JSON null or a nested object leaves error unset.
            response.setError(error.getAsString());
        }
        JsonElement errorCode = jsonObject.get("error_code");
        if (errorCode instanceof JsonPrimitive) {
            // The same rule applies: "error_code": 12 becomes "12".
            response.setError_code(errorCode.getAsString());
        }
        return response;
    }
}
