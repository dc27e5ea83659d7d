package ru.bravilor.data.oldapi.response.chat;

import b6.c_2;

/**
 * Bot input carries only attributes, unlike a button, which also has text.
 */
public class ChatBotInput {
    //нет поля text
    @c_2("@attributes")
    ChatBotButtonAttributes attributes;


    public ChatBotButtonAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ChatBotButtonAttributes attributes) {
        this.attributes = attributes;
    }
}
