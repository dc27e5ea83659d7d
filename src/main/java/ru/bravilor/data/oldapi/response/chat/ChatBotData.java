/*
 * Holder for the bot part of a chat reply: chat id, error text, buttons, scenario id, label, an
 * input, new-chat data and a message block. No field carries @SerializedName, so a name-based
 * mapper matches the JSON keys to these field names exactly as spelled.
 * StartChatResponse.getMessages reads the message block to decide which list to return.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.List;

public class ChatBotData {
    String chat_id;
    String error;
    List<ChatBotButton> button;
    String scenario_id;
    String label;
    ChatBotInput input;
    ChatBotNewChatData new_chat;
    /**
     * The field name is spelled with a capital M and as it stands, and that exact spelling is the
     * key a name-based mapper looks for. Renaming it changes which data gets read.
     */
    ChatBotMessages Mesages;

    public List<ChatBotButton> getButton() {
        return button;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getError() {
        return error;
    }

    public ChatBotInput getInput() {
        return input;
    }

    public String getLabel() {
        return label;
    }

    public ChatBotMessages getMesages() {
        return Mesages;
    }

    public ChatBotNewChatData getNew_chat() {
        return new_chat;
    }

    public String getScenario_id() {
        return scenario_id;
    }

    public void setButton(List<ChatBotButton> button) {
        this.button = button;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setInput(ChatBotInput input) {
        this.input = input;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMesages(ChatBotMessages mesages) {
        Mesages = mesages;
    }

    public void setNew_chat(ChatBotNewChatData new_chat) {
        this.new_chat = new_chat;
    }

    public void setScenario_id(String scenario_id) {
        this.scenario_id = scenario_id;
    }
}
