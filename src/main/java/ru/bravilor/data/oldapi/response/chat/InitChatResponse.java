/*
 * Wraps a single ChatOperator, which stays null unless filled in; getOperator returns it
 * unchanged.
 */
package ru.bravilor.data.oldapi.response.chat;

/**
 * Answer to opening a chat session: the operator the chat is assigned to.
 */
public class InitChatResponse {
    private ChatOperator operator;

    public ChatOperator getOperator() {
        return operator;
    }
}
