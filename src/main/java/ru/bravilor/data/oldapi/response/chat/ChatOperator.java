/*
 * Plain holder for the operator fields of a start-chat reply: department, dolgn, fioFull, phone,
 * avatar, and the user, operator and chat ids. Two constants mark the bot when it stands in for a
 * person.
 */
package ru.bravilor.data.oldapi.response.chat;

public class ChatOperator {

    /**
     * Operator id that marks the chat bot rather than a person; compare it as a string against
     * operator_Id.
     */
    public static final String CHAT_BOT_OPERATOR_ID = "-1";
    /**
     * Display name shown for the bot, which is Russian for "chat bot".
     */
    public static final String CHAT_BOT_NAME = "Чат-бот";

    private String department;
    private String dolgn;
    private String fioFull;
    private String phone;
    private String user_id;
    private String ava;
    private String operator_Id;
    private String chat_id;
    private String chat_bot;

    public String getAva() {
        return ava;
    }

    public String getChat_bot() {
        return chat_bot;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getDepartment() {
        return department;
    }

    public String getDolgn() {
        return dolgn;
    }

    public String getFioFull() {
        return fioFull;
    }

    public String getOperator_Id() {
        return operator_Id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public void setChat_bot(String chat_bot) {
        this.chat_bot = chat_bot;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDolgn(String dolgn) {
        this.dolgn = dolgn;
    }

    public void setFioFull(String fioFull) {
        this.fioFull = fioFull;
    }

    public void setOperator_Id(String operator_Id) {
        this.operator_Id = operator_Id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
