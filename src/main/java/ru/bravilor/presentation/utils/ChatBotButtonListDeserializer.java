/*
 * A Gson hook that reads the bot's button field as a List<ChatBotButton>. Each element is handed
 * back to the context, so every button goes through Gson's usual mapping for ChatBotButton.
 */
package ru.bravilor.presentation.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.bravilor.data.oldapi.response.chat.ChatBotButton;

/**
 * The bot sends its buttons as an array, but a single button as a bare object; both read as a
 * list. Any other shape reads as an empty list.
 */
public class ChatBotButtonListDeserializer implements JsonDeserializer<List<ChatBotButton>> {
    @Override
    public List<ChatBotButton> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<ChatBotButton> buttons = new ArrayList<>();
        if (json instanceof JsonArray) {
            for (JsonElement element : json.getAsJsonArray()) {
                // Elements that are not objects, such as strings or nulls inside the array, are
                // skipped instead of failing the whole list. [{...}, "x", {...}] yields two
                // buttons.
                if (element instanceof JsonObject) {
                    buttons.add(context.deserialize(element, ChatBotButton.class));
                }
            }
        } else if (json instanceof JsonObject) {
            buttons.add(context.deserialize(json, ChatBotButton.class));
        }
        // Never null. A string or number gives an empty list.
        return buttons;
    }
}
