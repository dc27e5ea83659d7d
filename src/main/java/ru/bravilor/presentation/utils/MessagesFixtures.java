/*
 * Builds ChatMessage and User objects for the chat screen: user-typed messages, operator and bot
 * messages, and a marker entry announcing new messages. Each message built here gets a random UUID
 * id, except the marker. Operator-sent messages use one fixed default operator user.
 */
package ru.bravilor.presentation.utils;

import android.text.Html;

import java.util.Date;
import java.util.UUID;

import ru.bravilor.data.oldapi.response.PNMessage;
import ru.bravilor.data.oldapi.response.chat.ChatMessage;
import ru.bravilor.data.oldapi.response.chat.MessageInterface;
import ru.bravilor.data.oldapi.response.chat.User;

public final class MessagesFixtures {
    /**
     * Throwing here blocks creation even through reflection, so the class stays a holder of static
     * factories only.
     */
    private MessagesFixtures() {
        throw new AssertionError();
    }

    /**
     * Fixed id that tells the marker message apart from the messages built here, which get random
     * UUIDs.
     */
    public static final String NEW_MESSAGES_TECH_MESSAGE_ID = "-1";
    public static final String NEW_MESSAGES_TECH_MESSAGE_TEXT = "Новые сообщения";

    public static ChatMessage getChatMessage(MessageInterface message, User senderOperator, User senderUser) {
            return new ChatMessage(message, senderOperator, senderUser);
    }

    public static ChatMessage getNewUserMessage(String text, User sender) {
        // Html.fromHtml(...).toString() drops markup so that only plain text is stored. The
        // strings "in_progress" and "common" are passed to ChatMessage as they are.
        ChatMessage message = new ChatMessage(UUID.randomUUID().toString(),
                sender,
                Html.fromHtml(text).toString(),
                new Date(),
                "in_progress",
                "common");

        return message;
    }

    public static ChatMessage getApiMessage(String textMessage) {
        ChatMessage message = new ChatMessage(UUID.randomUUID().toString(),
                MessagesFixtures.getDefaultOperator(),
                Html.fromHtml(textMessage).toString());

        return message;
    }

    public static ChatMessage getApiMessage(PNMessage message) {
        ChatMessage chatMessage = new ChatMessage(message, null, MessagesFixtures.getDefaultOperator());

        return chatMessage;
    }

    public static ChatMessage getBotMessage(String text, User bot) {
        // Unlike the other text factories, bot text is kept as given, with no HTML stripping.
        ChatMessage message = new ChatMessage(UUID.randomUUID().toString(),
                bot,
                text, new Date());

        return message;
    }

    public static ChatMessage getNewMessagesTechMessage() {
        ChatMessage message = new ChatMessage(NEW_MESSAGES_TECH_MESSAGE_ID,
                getDefaultOperator(),
                NEW_MESSAGES_TECH_MESSAGE_TEXT, "new");

        return message;
    }

    public static User getUser(String id, String name, String photoUrl, boolean online) {
        User user = new User(id, name, photoUrl, online);
        return user;
    }

    public static User getDefaultOperator() {
        User user = getUser("1", "Северный Дом",
                "https://www.northhouse.example/ico/android-chrome-144x144.png", false);
        return user;
    }
}
