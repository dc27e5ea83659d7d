package ru.bravilor.data.oldapi;

import com.google.gson.m_2;

import fc.a_2;
import fc.f_2;
import fc.i_2;
import fc.k_2;
import fc.o_2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.b_2;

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
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("auth")
    b_2<StringResponse> auth(@a_2 m_2 params);

    // В процессе покупки
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getAtTheStageOfPurchase")
    b_2<ApiResponse<ArrayList<Purchase>>> getAtTheStageOfPurchase();

    // Выйти
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("logout")
    b_2<BoolResponse> logout();

    // Сделать новый депозит
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("createDeposit")
    b_2<IntResponse> createDeposit(@a_2 m_2 params);

    // Оплатить депозит
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("payDeposite")
    b_2<ApiResponse<DepositPayResult>> payDeposite(@a_2 m_2 params);

    // Подтвердить оплату депозита
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("payConfirm")
    b_2<BoolResponse> payConfirm(@a_2 m_2 params);

    // Отправить документы
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("sendDocuments")
    b_2<BoolResponse> sendDocuments(@a_2 m_2 params);

    // Проверить оплату депозита
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("checkPayDeposite")
    b_2<BoolResponse> checkPayDeposite(@a_2 m_2 params);

    // Отправить код подтверждения депозита
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("sendDepositeCode")
    b_2<BoolResponse> sendDepositeCode(@a_2 m_2 params);

    // Проверить код
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("acceptDepositeCode")
    b_2<BoolResponse> acceptDepositeCode(@a_2 m_2 params);

    // Счетчики
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getCounters")
    b_2<ApiResponse<Counters>> getCounters();

    // Получить информацию о контракте
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFlatContract")
    b_2<ApiResponse<Trade>> getFlatContract(@a_2 m_2 params);

    // Уступки
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getConcessionNew")
    b_2<ApiResponse<ArrayList<Concession>>> getConcession();

    // Запросить пользователя
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getUser")
    b_2<ApiResponse<UserData>> getUser();

    // Получить паспортные данные
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getPassport")
    b_2<ApiResponse<PassportData>> getPassport(@a_2 m_2 params);

    // Сохранение паспортных данных
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("setPassportData")
    b_2<BoolResponse> setPassportData(@a_2 m_2 params);

    // Отправить метрики
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("setMetrics")
    b_2<BoolResponse> setMetrics(@i_2("X-USER-ID") String oldMetric);

    // Резервации
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getReserve")
    b_2<ApiResponse<OldReservedFlat>> getReserve(@a_2 m_2 params);

    // Отменить резервацию
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("cancelReservation")
    b_2<BoolResponse> cancelReservation(@a_2 m_2 params);

    // Отправить код подтверждения на телефон
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("phoneReserved")
    b_2<ApiResponse<PhoneReservedDto>> phoneReserved(@a_2 PhoneReservedRequest params);

    // Запросить регистрацию
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("registration")
    b_2<ApiResponse<RegistrationResult>> registration(@a_2 m_2 params);

    // Выборки
    @k_2({"Content-Type: application/json; charset=utf-8", "X-Test: 1"})
    @o_2("getFavoriteFlats")
    b_2<ApiResponse<ArrayList<CartedFlatItem>>> getCartedFlats();

    // Счетчик просмотров
    @f_2("v1/viewed/counter")
    @k_2("Content-Type: application/json; charset=utf-8")
    b_2<ApiResponse<ViewedCountResponse>> getViewedCount();

    // Удалить из Выборок
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("deleteFavoriteFlat")
    b_2<BoolResponse> deleteFavoriteFlat(@a_2 m_2 params);

    // Подтвердить получение сообщения
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("confirmPush")
    @Retry
    b_2<ApiResponse<ConfirmPushResult>> confirmPush(@a_2 m_2 params);

    // Получить текстовую ссылку для скачивания файла Депозита
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFileDeposit")
    b_2<StringResponse> getFileDeposit(@a_2 m_2 params);

    // Запросить график оплат
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getContractPaymentSchedule")
    b_2<ApiResponse<PaymentSchedule>> getContractPaymentSchedule(@a_2 m_2 params);

    // Запросить историю оплат
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getContractPaymentHistory")
    b_2<ApiResponse<PaymentHistory>> getContractPaymentHistory(@a_2 m_2 params);

    // Запросить отделку квартиры
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFlatFinish")
    b_2<ApiResponse<List<Decoration>>> getFlatFinish(@a_2 m_2 params);

    // Запросить отделку объекта
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getObjectFinish")
    b_2<ApiResponse<List<Decoration>>> getObjectFinish(@a_2 m_2 params);

    // Запросить сообщения
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getMessages")
    b_2<ApiResponse<ArrayList<PNMessage>>> getMessages();

    // Запросить простой квартирный объект
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFlatSimple")
    b_2<ApiResponse<FlatCardResult>> getFlatSimple(@a_2 m_2 params);

    // Запросить простой квартирный объект по ID
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFlatSimpleLkId")
    b_2<ApiResponse<FlatCardResult>> getFlatSimpleLkId(@a_2 m_2 params);

    // Запросить WEB-камеры для квартиры
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getFlatWebcam")
    b_2<ApiResponse<WebCamResult>> getFlatWebcam(@a_2 m_2 params);

    // Получить ID объекта по параметрам
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getObjectByParam")
    b_2<IntResponse> fetchObjectIdByPath(@a_2 m_2 params);

    // Запросить простой объект
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getObjectSimple")
    b_2<ApiResponse<BuildingCardResult>> getBuildingSimple(@a_2 m_2 params);

    // Запросить WEB-камеры для объекта
    @k_2("Content-Type: application/json; charset=utf-8")
    @o_2("getObjectWebcam")
    b_2<ApiResponse<WebCamResult>> getBuildingWebcam(@a_2 m_2 params);
}
