/*
 * Gson-mapped attribute pair shared by bot buttons and bot inputs. @SerializedName binds the
 * hyphenated JSON keys "answer-id" and "data-action" to the underscore fields, because hyphens are
 * not allowed in Java names.
 */
package ru.bravilor.data.oldapi.response.chat;

import com.google.gson.annotations.SerializedName;

public class ChatBotButtonAttributes {
    @SerializedName("answer-id")
    String answer_id;
    @SerializedName("data-action")
    String data_action;

    public String getAnswer_id() {
        return answer_id;
    }

    public String getData_action() {
        return data_action;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setData_action(String data_action) {
        this.data_action = data_action;
    }
}
