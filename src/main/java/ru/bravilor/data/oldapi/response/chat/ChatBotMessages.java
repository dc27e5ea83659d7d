/*
 * Wraps the bot's message list in the field Mess; StartChatResponse returns this list in
 * preference to its own when it is present.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.List;

public class ChatBotMessages {
    //нет поля text
    List<MessageResponse> Mess;

    public List<MessageResponse> getMess() {
        return Mess;
    }

    public void setMess(List<MessageResponse> mess) {
        Mess = mess;
    }
}
