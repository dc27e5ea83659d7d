/*
 * Holds the chat id and operator id carried in the new_chat block of a bot reply; it has only
 * getters and setters.
 */
package ru.bravilor.data.oldapi.response.chat;

public class ChatBotNewChatData {
    String chat_id;
    String operator_id;

    public String getChat_id() {
        return chat_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
