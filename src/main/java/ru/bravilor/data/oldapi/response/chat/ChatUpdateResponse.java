/*
 * Holds a chat update reply: error text and error code, plus the list of messages it delivers,
 * each a MessageResponse ready for the ChatMessage constructor.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.List;

public class ChatUpdateResponse {

    private String error;
    private String error_code;
    private List<MessageResponse> result;

    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }

    public List<MessageResponse> getResult() {
        return result;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setResult(List<MessageResponse> result) {
        this.result = result;
    }
}
