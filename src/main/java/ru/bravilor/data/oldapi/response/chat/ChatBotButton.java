/*
 * Gson-mapped chat-bot button: the JSON key "@text" fills the label text, and the "@attributes"
 * object fills a nested ChatBotButtonAttributes; it has only getters and setters.
 */
package ru.bravilor.data.oldapi.response.chat;

import com.google.gson.annotations.SerializedName;

public class ChatBotButton {
    @SerializedName("@text")
    String text;
    @SerializedName("@attributes")
    ChatBotButtonAttributes attributes;

    public ChatBotButtonAttributes getAttributes() {
        return attributes;
    }

    public String getText() {
        return text;
    }

    public void setAttributes(ChatBotButtonAttributes attributes) {
        this.attributes = attributes;
    }

    public void setText(String text) {
        this.text = text;
    }
}
