/*
 * Holds only the attributes object of a bot input, read from the "@attributes" key and typed with
 * the same class that buttons use.
 */
package ru.bravilor.data.oldapi.response.chat;

import com.google.gson.annotations.SerializedName;

public class ChatBotInput {
    //нет поля text
    @SerializedName("@attributes")
    ChatBotButtonAttributes attributes;


    public ChatBotButtonAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ChatBotButtonAttributes attributes) {
        this.attributes = attributes;
    }
}
