/*
 * Holds a status-update reply: error text and error code, plus a list of per-message entries. Each
 * entry has a string status code that ChatMessage.convertStatus can translate.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.List;

public class ChatMessageStatusesResponse {

    private String error;
    private String error_code;
    private List<MessageStatusResponse> result;

    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }

    public List<MessageStatusResponse> getResult() {
        return result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setResult(List<MessageStatusResponse> result) {
        this.result = result;
    }
}
