/*
 * Declares the Retrofit calls for account, purchase, deposit, contract, favourites, message and
 * property-card data. Each method returns an unstarted Call, so no request is made until the
 * caller executes or enqueues it. Every path is relative (no leading slash), so Retrofit resolves
 * it against the base URL's own path. This differs from the "/api/..." paths in BravilorApi, which
 * replace that path. None of these methods takes a cookie or user-id argument, so whatever
 * identifies the session has to reach the request some other way.
 */
package ru.bravilor.data.oldapi;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.Retry;
import ru.bravilor.data.building.model.remote.response.BuildingCardResult;
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest;
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult;
import ru.bravilor.data.flat.commercial.model.remote.response.PhoneReservedDto;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.CartedFlatItem;
import ru.bravilor.data.oldapi.response.Concession;
import ru.bravilor.data.oldapi.response.ConfirmPushResult;
import ru.bravilor.data.oldapi.response.Counters;
import ru.bravilor.data.oldapi.response.Decoration;
import ru.bravilor.data.oldapi.response.DepositPayResult;
import ru.bravilor.data.oldapi.response.IntResponse;
import ru.bravilor.data.oldapi.response.OldReservedFlat;
import ru.bravilor.data.oldapi.response.PNMessage;
import ru.bravilor.data.oldapi.response.PaymentHistory;
import ru.bravilor.data.oldapi.response.PaymentSchedule;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.data.oldapi.response.StringResponse;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.data.oldapi.response.ViewedCountResponse;
import ru.bravilor.data.oldapi.response.WebCamResult;
import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData;
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData;
import ru.bravilor.data.registration.model.remote.response.RegistrationResult;

@SuppressWarnings("WeakerAccess")
public interface PNApi {

    // Авторизация
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("auth")
    Call<StringResponse> auth(@Body JsonObject params);

    // В процессе покупки
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getAtTheStageOfPurchase")
    Call<ApiResponse<ArrayList<Purchase>>> getAtTheStageOfPurchase();

    // Выйти
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("logout")
    Call<BoolResponse> logout();

    // Сделать новый депозит
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("createDeposit")
    Call<IntResponse> createDeposit(@Body JsonObject params);

    // Оплатить депозит
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("payDeposite")
    Call<ApiResponse<DepositPayResult>> payDeposite(@Body JsonObject params);

    // Подтвердить оплату депозита
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("payConfirm")
    Call<BoolResponse> payConfirm(@Body JsonObject params);

    // Отправить документы
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("sendDocuments")
    Call<BoolResponse> sendDocuments(@Body JsonObject params);

    // Проверить оплату депозита
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("checkPayDeposite")
    Call<BoolResponse> checkPayDeposite(@Body JsonObject params);

    // Отправить код подтверждения депозита
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("sendDepositeCode")
    Call<BoolResponse> sendDepositeCode(@Body JsonObject params);

    // Проверить код
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("acceptDepositeCode")
    Call<BoolResponse> acceptDepositeCode(@Body JsonObject params);

    // Счетчики
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getCounters")
    Call<ApiResponse<Counters>> getCounters();

    // Получить информацию о контракте
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFlatContract")
    Call<ApiResponse<Trade>> getFlatContract(@Body JsonObject params);

    // Уступки
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getConcessionNew")
    Call<ApiResponse<ArrayList<Concession>>> getConcession();

    // Запросить пользователя
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getUser")
    Call<ApiResponse<UserData>> getUser();

    // Получить паспортные данные
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getPassport")
    Call<ApiResponse<PassportData>> getPassport(@Body JsonObject params);

    // Сохранение паспортных данных
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("setPassportData")
    Call<BoolResponse> setPassportData(@Body JsonObject params);

    // Отправить метрики
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("setMetrics")
    Call<BoolResponse> setMetrics(@Header("X-USER-ID") String oldMetric);

    // Резервации
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getReserve")
    Call<ApiResponse<OldReservedFlat>> getReserve(@Body JsonObject params);

    // Отменить резервацию
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("cancelReservation")
    Call<BoolResponse> cancelReservation(@Body JsonObject params);

    // Отправить код подтверждения на телефон
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("phoneReserved")
    Call<ApiResponse<PhoneReservedDto>> phoneReserved(@Body PhoneReservedRequest params);

    // Запросить регистрацию
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("registration")
    Call<ApiResponse<RegistrationResult>> registration(@Body JsonObject params);

    // Выборки
    @Headers({"Content-Type: application/json; charset=utf-8", "X-Test: 1"})
    @POST("getFavoriteFlats")
    Call<ApiResponse<ArrayList<CartedFlatItem>>> getCartedFlats();

    // Счетчик просмотров
    @GET("v1/viewed/counter")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<ApiResponse<ViewedCountResponse>> getViewedCount();

    // Удалить из Выборок
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("deleteFavoriteFlat")
    Call<BoolResponse> deleteFavoriteFlat(@Body JsonObject params);

    // Подтвердить получение сообщения
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("confirmPush")
    @Retry
    Call<ApiResponse<ConfirmPushResult>> confirmPush(@Body JsonObject params);

    // Получить текстовую ссылку для скачивания файла Депозита
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFileDeposit")
    Call<StringResponse> getFileDeposit(@Body JsonObject params);

    // Запросить график оплат
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getContractPaymentSchedule")
    Call<ApiResponse<PaymentSchedule>> getContractPaymentSchedule(@Body JsonObject params);

    // Запросить историю оплат
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getContractPaymentHistory")
    Call<ApiResponse<PaymentHistory>> getContractPaymentHistory(@Body JsonObject params);

    // Запросить отделку квартиры
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFlatFinish")
    Call<ApiResponse<List<Decoration>>> getFlatFinish(@Body JsonObject params);

    // Запросить отделку объекта
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getObjectFinish")
    Call<ApiResponse<List<Decoration>>> getObjectFinish(@Body JsonObject params);

    // Запросить сообщения
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getMessages")
    Call<ApiResponse<ArrayList<PNMessage>>> getMessages();

    // Запросить простой квартирный объект
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFlatSimple")
    Call<ApiResponse<FlatCardResult>> getFlatSimple(@Body JsonObject params);

    // Запросить простой квартирный объект по ID
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFlatSimpleLkId")
    Call<ApiResponse<FlatCardResult>> getFlatSimpleLkId(@Body JsonObject params);

    // Запросить WEB-камеры для квартиры
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFlatWebcam")
    Call<ApiResponse<WebCamResult>> getFlatWebcam(@Body JsonObject params);

    // Получить ID объекта по параметрам
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getObjectByParam")
    Call<IntResponse> fetchObjectIdByPath(@Body JsonObject params);

    // Запросить простой объект
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getObjectSimple")
    Call<ApiResponse<BuildingCardResult>> getBuildingSimple(@Body JsonObject params);

    // Запросить WEB-камеры для объекта
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getObjectWebcam")
    Call<ApiResponse<WebCamResult>> getBuildingWebcam(@Body JsonObject params);
}
