/*
 * Reply to sending a message, adapted to MessageInterface so it can become a ChatMessage just like
 * a received message. Fixed answers fill the gaps: the sender is always the user, the status is
 * always STATUS_SENT, and the message is never tech. The text comes from sendmess. error and
 * error_code sit beside the message data and are not part of the interface view.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.Date;

public class ChatSendMessageResponse implements MessageInterface {

    private String sendmess;
    private String error;
    private String error_code;
    private String user_id;
    private String operator_id;
    private Date messDate;
    private String mess_id;
    private String chat_id;

    @Override
    public String getChat_id() {
        return chat_id;
    }

    public String getError() {
        return error;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Always false, so a ChatMessage built from this reply gets TYPE_COMMON.
     */
    @Override
    public Boolean getIs_tech() {
        return false;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public String getSendmess() {
        return sendmess;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setMessDate(Date messDate) {
        this.messDate = messDate;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setSendmess(String sendmess) {
        this.sendmess = sendmess;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * sendmess doubles as the message text; if it is null, the ChatMessage constructor substitutes
     * "".
     */
    @Override
    public String getMess() {
        return sendmess;
    }

    @Override
    public Date getMessDate() {
        return messDate;
    }

    /**
     * Always FROM_USER, so the ChatMessage constructor picks the local user, not the bot.
     */
    @Override
    public String getMessFrom() {
        return MessageInterface.FROM_USER;
    }

    /**
     * Always STATUS_SENT ("1"), which convertStatus maps to "sent".
     */
    @Override
    public String getMessStatus_id() {
        return STATUS_SENT;
    }

    /**
     * If this id is null, the ChatMessage constructor falls back to a random UUID.
     */
    @Override
    public String getMess_id() {
        return mess_id;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }
}
