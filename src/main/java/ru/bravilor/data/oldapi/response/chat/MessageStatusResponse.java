/*
 * One entry of a status-update reply: it ties a message id in a chat to a new status code.
 * ChatMessage.setStatusFromMessStatusId can turn that code into a status string, for example "2"
 * into "read".
 */
package ru.bravilor.data.oldapi.response.chat;

public class MessageStatusResponse {

    private String user_id;
    private String mess_id;
    /**
     * Raw server code "0" to "3"; any other value, or null, maps to a null status.
     */
    private String messStatus_id;
    private String chat_id;

    public String getChat_id() {
        return chat_id;
    }

    public String getMessStatus_id() {
        return messStatus_id;
    }

    public String getMess_id() {
        return mess_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setMessStatus_id(String messStatus_id) {
        this.messStatus_id = messStatus_id;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
