/*
 * Reply to starting a chat. It holds the operator, optional bot data and a plain message list, and
 * getMessages chooses which list the caller sees.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.List;

public class StartChatResponse {

    private List<MessageResponse> messages = null;

    private ChatOperator operator = null;

    private ChatBotData bot = null;

    // bot messages take precedence over the plain message list
    public List<MessageResponse> getMessages() {
        // The bot list is used only when bot, its message block and its list are all non-null, and
        // an empty bot list still beats messages. Otherwise messages is returned, and it may
        // itself be null.
        if (bot != null && bot.getMesages() != null && bot.getMesages().getMess() != null) {
            return bot.getMesages().getMess();
        } else if (messages != null) {
            return messages;
        } else {
            return null;
        }
    }

    public ChatBotData getBot() {
        return bot;
    }

    public ChatOperator getOperator() {
        return operator;
    }

    public void setBot(ChatBotData bot) {
        this.bot = bot;
    }

    public void setMessages(List<MessageResponse> messages) {
        this.messages = messages;
    }

    public void setOperator(ChatOperator operator) {
        this.operator = operator;
    }
}
