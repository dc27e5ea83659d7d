package ru.bravilor.data.oldapi;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;

import retrofit2.Call;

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
 * literal string, and the @Query values are added after it as further query parameters. getText and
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
    @Headers("Accept:text/plain")
    @POST("/api/getUserId?referer=ru.bravilor.android")
    Call<String> getUserId();

    // Получить сообщения
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/GetUpdatesApp?referer=ru.bravilor.android")
    Call<ChatUpdateResponse> getUpdates(
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Получить статус прочтения сообщения
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/GetMessStatus?referer=ru.bravilor.android")
    Call<ChatMessageStatusesResponse> getMessStatus(
        @Query("message_ids") String ids,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Получить оператора
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/getOperator?referer=ru.bravilor.android")
    Call<ChatOperator> getOperator(
        @Query("operatorId") String operatorId,
        @Query("chatId") String chatId,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    /**
     * Opens a chat session with only the cookie and lk_id. Other chat calls here pass the same
     * pair.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/init?referer=ru.bravilor.android")
    Call<InitChatResponse> initChat(
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    /**
     * Starts a chat under the given display name. The username travels as a query parameter, not
     * in a body.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/startChat?referer=ru.bravilor.android")
    Call<StartChatResponse> startChat(
        @Query("username") String username,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Отправить сообщение
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/sendMessage?referer=ru.bravilor.android")
    Call<ChatSendMessageResponse> sendMessage(
        @Query("message") String message,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Отправить статус прочтения сообщений
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/SetMessStatus?referer=ru.bravilor.android")
    Call<BoolResponse> setMessStatus(
        @Query("message_ids") String ids,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Отправить ответ чат-боту
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/sendBotMessage?referer=ru.bravilor.android")
    Call<ChatBotData> sendBotMessage(
        @Query("answer") String message,
        @Query("answer_id") String answerId,
        @Query("data_action") String dataAction,
        @Query("cookie") String cookie,
        @Query("lk_id") Integer userId
    );

    // Получить текст
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/getText")
    Call<ApiResponse<PNText>> getText(@Query("label") String labelName);

    // Запросить сторисы
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/getStories")
    Call<ApiResponse<ArrayList<OldStory>>> getStoriesList();
}
