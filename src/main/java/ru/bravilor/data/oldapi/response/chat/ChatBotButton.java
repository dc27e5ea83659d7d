package ru.bravilor.data.oldapi.response.chat;

import b6.c_2;

/**
 * One chat-bot button as parsed from the response; the text and attributes keys carry a leading
 * "@" in the payload.
 */
public class ChatBotButton {
    @c_2("@text")
    String text;
    @c_2("@attributes")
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
