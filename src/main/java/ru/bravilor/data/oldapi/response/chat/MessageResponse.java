/*
 * One message as delivered by the server, with every code kept as text and interpreted only when
 * read. It implements MessageInterface so ChatMessage can be built from it, and it adds helpers
 * that test the sender and status codes. The files field is typed Object and holds whatever value
 * the mapper builds.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.Date;

public class MessageResponse implements MessageInterface {

    private String is_tech;
    private Date messDate;
    private String mess;
    private String messFrom;
    private String messStatus_id;
    private String mess_id;
    private Object files;
    private String user_id;
    private String operator_id;
    private String chat_id;

    @Override
    public String getChat_id() {
        return chat_id;
    }

    public Object getFiles() {
        return files;
    }

    @Override
    public Boolean getIs_tech() {
        // is_tech arrives as a numeric string: "0" gives false and any other integer gives true,
        // so "1" gives true. Null or non-numeric text throws NumberFormatException.
        return Integer.parseInt(is_tech) != 0 ? true : false;
    }

    public String getOperator_id() {
        return operator_id;
    }

    /**
     * Both sender tests compare against the string constants, so a null messFrom gives false
     * rather than throwing.
     */
    public boolean isFromOperator() {
        return MessageInterface.FROM_OPERATOR.equals(messFrom);
    }

    public boolean isFromUser() {
        return MessageInterface.FROM_USER.equals(messFrom);
    }

    /**
     * Returns true only when messStatus_id equals STATUS_RECEIVED ("3"); a null status gives
     * false.
     */
    public boolean isNotReceived() {
        return MessageInterface.STATUS_RECEIVED.equals(messStatus_id);
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setFiles(Object files) {
        this.files = files;
    }

    public void setIs_tech(String is_Tech) {
        this.is_tech = is_Tech;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setMessDate(Date messDate) {
        this.messDate = messDate;
    }

    public void setMessFrom(String messFrom) {
        this.messFrom = messFrom;
    }

    public void setMessStatus_id(String messStatus_id) {
        this.messStatus_id = messStatus_id;
    }

    public void setMess_id(String mess_id) {
        this.mess_id = mess_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getMess() {
        return mess;
    }

    @Override
    public Date getMessDate() {
        return messDate;
    }

    @Override
    public String getMessFrom() {
        return messFrom;
    }

    @Override
    public String getMessStatus_id() {
        return messStatus_id;
    }

    @Override
    public String getMess_id() {
        return mess_id;
    }

    @Override
    public String getUser_id() {
        return user_id;
    }
}
