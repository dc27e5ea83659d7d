package ru.bravilor.data.oldapi;

import fc.k_2;
import fc.o_2;
import fc.t_2;

import java.util.ArrayList;

import retrofit2.b_2;

import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.OldStory;
import ru.bravilor.data.oldapi.response.PNText;
import ru.bravilor.data.oldapi.response.chat.ChatBotData;
import ru.bravilor.data.oldapi.response.chat.ChatMessageStatusesResponse;
import ru.bravilor.data.oldapi.response.chat.ChatOperator;
import ru.bravilor.data.oldapi.response.chat.ChatSendMessageResponse;
import ru.bravilor.data.oldapi.response.chat.ChatUpdateResponse;
import ru.bravilor.data.oldapi.response.chat.InitChatResponse;
import ru.bravilor.data.oldapi.response.chat.StartChatResponse;

/**
 * Chat and content endpoints. Each chat path carries "?referer=ru.bravilor.android" in the
 * literal string, and the t_2 values are added after it as further query parameters. getText and
 * getStories have no referer. Every chat call passes the session cookie and lk_id again on each
 * request rather than relying on client state. lk_id is a boxed Integer, so a caller may pass
 * null.
 */
@SuppressWarnings("WeakerAccess")
public interface BravilorApi {

    /**
     * Returns the raw body as a String under "Accept:text/plain" rather than parsed JSON. Nothing
     * here calls it, hence the suppression.
     */
    @SuppressWarnings("unused")
    @k_2("Accept:text/plain")
    @o_2("/api/getUserId?referer=ru.bravilor.android")
    b_2<String> getUserId();

    // Получить сообщения
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/GetUpdatesApp?referer=ru.bravilor.android")
    b_2<ChatUpdateResponse> getUpdates(
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Получить статус прочтения сообщения
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/GetMessStatus?referer=ru.bravilor.android")
    b_2<ChatMessageStatusesResponse> getMessStatus(
        @t_2("message_ids") String ids,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Получить оператора
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/getOperator?referer=ru.bravilor.android")
    b_2<ChatOperator> getOperator(
        @t_2("operatorId") String operatorId,
        @t_2("chatId") String chatId,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    /**
     * Opens a chat session with only the cookie and lk_id. Other chat calls here pass the same
     * pair.
     */
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/init?referer=ru.bravilor.android")
    b_2<InitChatResponse> initChat(
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    /**
     * Starts a chat under the given display name. The username travels as a query parameter, not
     * in a body.
     */
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/startChat?referer=ru.bravilor.android")
    b_2<StartChatResponse> startChat(
        @t_2("username") String username,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Отправить сообщение
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/sendMessage?referer=ru.bravilor.android")
    b_2<ChatSendMessageResponse> sendMessage(
        @t_2("message") String message,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Отправить статус прочтения сообщений
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/SetMessStatus?referer=ru.bravilor.android")
    b_2<BoolResponse> setMessStatus(
        @t_2("message_ids") String ids,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Отправить ответ чат-боту
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/sendBotMessage?referer=ru.bravilor.android")
    b_2<ChatBotData> sendBotMessage(
        @t_2("answer") String message,
        @t_2("answer_id") String answerId,
        @t_2("data_action") String dataAction,
        @t_2("cookie") String cookie,
        @t_2("lk_id") Integer userId
    );

    // Получить текст
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/getText")
    b_2<ApiResponse<PNText>> getText(@t_2("label") String labelName);

    // Запросить сторисы
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("/api/getStories")
    b_2<ApiResponse<ArrayList<OldStory>>> getStoriesList();
}
