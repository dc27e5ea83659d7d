/*
 * Builds a StartChatResponse field by field from a JSON object. It reads "messages", "operator"
 * and "bot" and skips any that are missing or of the wrong JSON kind. Nested values go through the
 * context, so adapters registered on the calling Gson apply to them.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.bravilor.data.oldapi.response.chat.ChatBotData;
import ru.bravilor.data.oldapi.response.chat.ChatOperator;
import ru.bravilor.data.oldapi.response.chat.MessageResponse;
import ru.bravilor.data.oldapi.response.chat.StartChatResponse;

public class StartChatResponseDeserializer implements JsonDeserializer<StartChatResponse> {
    @Override
    public StartChatResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        StartChatResponse response = new StartChatResponse();
        // Messages default to an empty list when the key is absent, null or not an array.
        List<MessageResponse> messageResponses = new ArrayList<>();

        // Throws IllegalStateException if the root itself is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement messagesElement = jsonObject.get("messages");
        if (messagesElement instanceof JsonArray) {
            messageResponses = context.deserialize(messagesElement, new TypeToken<List<MessageResponse>>(){}.getType());
        }
        response.setMessages(messageResponses);

        JsonElement operatorElement = jsonObject.get("operator");
        // Operator and bot keep whatever StartChatResponse's constructor gives them when their
        // value is not an object.
        if (operatorElement instanceof JsonObject) {
            ChatOperator operator = context.deserialize(operatorElement, new TypeToken<ChatOperator>(){}.getType());
            response.setOperator(operator);
        }

        JsonElement botElement = jsonObject.get("bot");
        if (botElement instanceof JsonObject) {
            ChatBotData bot = context.deserialize(botElement, new TypeToken<ChatBotData>(){}.getType());
            response.setBot(bot);
        }

        return response;
    }
}
