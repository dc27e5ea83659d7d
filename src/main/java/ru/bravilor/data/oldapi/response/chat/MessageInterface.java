/*
 * Common view of a server chat message, using string codes for the sender ("1" user, "2" operator,
 * "3" bot) and for the status ("0" to "3"), which ChatMessage translates.
 */
package ru.bravilor.data.oldapi.response.chat;

import java.util.Date;

public interface MessageInterface {

    String FROM_USER = "1";
    String FROM_OPERATOR = "2";
    String FROM_BOT = "3";

    String STATUS_IN_PROGRESS = "0";
    String STATUS_SENT = "1";
    String STATUS_READ = "2";
    String STATUS_RECEIVED = "3";


    String getChat_id();

    Boolean getIs_tech();

    String getMess();

    Date getMessDate();

    String getMessFrom();

    String getMessStatus_id();

    String getMess_id();

    String getUser_id();
}
