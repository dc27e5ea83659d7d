/*
 * Holds a process-wide singleton for analytics data: a bounded queue of recent event names, a
 * preferences helper fetched from Koin, string constants used as parameter labels and values, and
 * an enum that maps each tracked user action to its event-name string. The queue is capped at
 * MAX_EVENT_COUNT, so once 200 entries are held, Guava's EvictingQueue drops the oldest entry on
 * each add. The helper is resolved once, when the object is first initialized, so Koin must
 * already be started by then. The constants and the enum need no such setup.
 */
package ru.bravilor.presentation.analytics

import com.google.common.collect.EvictingQueue
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.bravilor.data.local.preferences.SharedPreferencesHelper

/**
 * KoinComponent lets the object call get() on the global Koin context without being injected
 * itself.
 */
object Analytics : KoinComponent {

    // Keeps only the most recent event names
    val latestEvents: EvictingQueue<String> = EvictingQueue.create(MAX_EVENT_COUNT)

    /**
     * This is resolved eagerly in the object's initializer. The first non-const access to
     * Analytics therefore throws if Koin is not started or has no SharedPreferencesHelper
     * definition. Internal visibility limits its use to this module.
     */
    internal val preferences: SharedPreferencesHelper = get()

    /**
     * These are compile-time constants, so each read is inlined at the call site. Reading one does
     * not trigger the object's initialization or the Koin lookup.
     */
    const val FROM_LABEL = "Откуда"
    const val BUILDING_ID_LABEL = "ID ЖК из ИК"
    const val FLAT_ID_LABEL = "ID квартиры из ИК"
    const val ERROR_LABEL = "Код ошибки"
    const val STORY_SLIDE_LABEL = "Номер слайда"
    const val STORY_ID_LABEL = "ID Истории"
    const val FLAT_TYPE_LABEL = "Комнатность"
    const val BANKS_LABEL = "Banks"
    const val LABEL_SEARCH = "Поиск по"
    const val VALUE_SEARCH_FLAT = "Новостройки"
    const val VALUE_SEARCH_COMMERCIAL = "Коммерческие"
    /**
     * Five status strings follow this label. They are plain strings, so nothing in the type system
     * limits a status to these five.
     */
    const val CONCESSION_STATUS_LABEL = "Статус переуступки"
    const val CONCESSION_STATUS_CAN_START = "Выставить на продажу"
    const val CONCESSION_STATUS_UPLOAD_DOCS = "Загрузить документы"
    const val CONCESSION_STATUS_SIGN = "Подписать соглашение"
    const val CONCESSION_STATUS_ALREADY_SEND = "Заявка на продажу отправлена"
    const val CONCESSION_STATUS_ON_SALE = "Выставлена на продажу"
    /**
     * CONCESSION_LINK_AVITO and CONCESSION_LINK_CIAN, named after the listing services, are
     * declared beside this label. Like the other values, they are ordinary strings.
     */
    const val CONCESSION_LINK_IN = "Переход на"
    const val CONCESSION_LINK_AVITO = "Авито"
    const val CONCESSION_LINK_CIAN = "Циан"


    /**
     * This is private, yet latestEvents can use it even though it is declared above it. A const
     * val is inlined at compile time, so declaration order does not matter. As a plain val it
     * would still read 0 there, and EvictingQueue.create(0) would build a queue that keeps
     * nothing.
     */
    private const val MAX_EVENT_COUNT = 200

    /**
     * A public tag string. Like the other consts, it can be read without initializing the object.
     */
    const val LOG_TAG = "pn_analytics"


    /**
     * The FROM_ prefix matches FROM_LABEL. These are ordinary string constants, declared apart
     * from the other values.
     */
    const val FROM_FLAT_LIST = "Листинг квартир"
    const val FROM_FLAT_CARD = "Карточка квартиры"
    const val FROM_FAVORITE = "Избранное"


    /**
     * Each constant holds its exact event-name string in eventName, separate from the Kotlin name.
     * Constants can therefore be renamed or reordered without changing the string. The strings
     * follow a page or event prefix, then screen, control type and control name, as in
     * page_login_btn_Logon.
     */
    enum class AnalyticsEvent(val eventName: String) {

        //registration
        REGISTRATION_GET_CODE("page_registration_btn_GetCode"),

        REGISTRATION_CONTINUE_CLICK("page_registration_entercode_btn_Continue"),
        REGISTRATION_GET_CODE_AGAIN_CLICK("page_registration_entercode_btn_GetCodeAgain"),

        REGISTRATION_REGISTER_CLICK("page_registration_personaldata_btn_Register"),
        REGISTRATION_BACK_CLICK("page_registration_personaldata_btn_GoBack"),

        REGISTRATION_ENDED_SUCCESSFULLY("page_registration_msg_Successful"),


        //login
        AUTH_SUCCESS_EVENT("event_authorization_Successful"),
        /**
         * The string is ENTER_BUTTON_CLICK's page_login_btn_Logon with _Error appended. Most error
         * entries below follow this pattern and reuse their action's string plus _Error.
         */
        AUTH_ERROR_EVENT("page_login_btn_Logon_Error"),


        ENTER_BUTTON_CLICK("page_login_btn_Logon"),
        FORGOT_PASSWORD_CLICK("page_login_btn_LostPasword"),
        REGISTRATION_BUTTON_CLICK("page_login_btn_Registration"),
        SKIP_LOGIN_CLICK("page_login_btn_SkipLogin"),
        BAD_LOGIN("page_login_msg_BadLoginPassword"),
        GET_NEW_PASSWORD_CLICK("page_login_form_LostPassword_btn_GetNewPassword"),

        //Building
        BUILDING_OPEN("event_descBuilding_Open"),
        BUILDING_RENDER_CLICK("page_descBuilding_image_render"),

        BUILDING_COMPARE_CLICK("page_descBuilding_icon_Compare"),
        BUILDING_PROMO_CLICK("page_descBuilding_btn_PromoTerms"),
        BUILDING_BANNER_CLICK("page_descBuilding_adbanner"),
        BUILDING_DESCRIPTION_CLICK("page_descBuilding_btn_Description"),
        BUILDING_LOCATION_CLICK("page_descBuilding_icon_Location"),
        BUILDING_PROGRESS_CLICK("page_descBuilding_icon_TimeLineBuilding"),
        BUILDING_FURNISHING_CLICK("page_descBuilding_icon_Furniture"),
        BUILDING_PANORAMA_CLICK("page_descBuilding_icon_Panorama"),
        BUILDING_BANK_CLICK("page_descBuilding_icon_BankLogo"),
        BUILDING_SHARE_CLICK("page_descBuilding_btn_Share"),
        BUILDING_FLAT_CLICK("page_descBuilding_btn_Flats"),


        /**
         * Like the error entries, this appends _Error to BUILDING_OPEN's string,
         * event_descBuilding_Open.
         */
        BUILDING_OPEN_ERROR("event_descBuilding_Open_Error"),

        //profile
        PROFILE_SETTINGS_CLICK("page_profile_btn_Settings"),
        PROFILE_SETTINGS_ERROR("page_profile_btn_Settings_Error"),

        PROFILE_PRIVILEGES_CLICK("page_profile_btn_Club"),
        PROFILE_PRIVILEGES_ERROR("page_profile_btn_Club_Error"),

        PROFILE_DISCOUNTS_CLICK("page_profile_btn_Promokodes"),
        PROFILE_DISCOUNTS_ERROR("page_profile_btn_Promokodes_Error"),

        PROFILE_RECOMMEND_CLICK("page_profile_btn_Recommend"),
        PROFILE_RECOMMEND_ERROR("page_profile_btn_Recommend_Error"),

        PROFILE_FURNITURE_CLICK("page_profile_btn_Furniture"),

        PROFILE_INVESTMENTS_CLICK("page_profile_btn_Investments"),

        PROFILE_QA_CLICK("page_profile_btn_QA"),

        //Mortgage
        CREDIT_QA_CLICK("page_mortgage_CreditPotential_btn_QA"),

        CREDIT_FILL_REQUEST_CLICK("page_mortgage_CreditPotential_btn_FillRequest"),
        CREDIT_FILL_REQUEST_ERROR("page_mortgage_CreditPotential_btn_FillRequest_Error"),

        CREDIT_SEND_REQUEST_CLICK("page_mortgage_CreditPotential_btn_SendRequest"),
        CREDIT_SEND_REQUEST_ERROR("page_mortgage_CreditPotential_btn_SendRequest_Error"),

        CREDIT_SEND_REQUEST_SUCCESS("page_mortgage_CreditPotential_SendRequestDone"),

        CREDIT_RATING_ERROR("page_mortgage_CreditPotential_Error"),
        CREDIT_RATING_SUCCESS("page_mortgage_CreditPotential_Successful"),

        CREDIT_RATING_FILL_REQUEST_AGAIN("page_mortgage_CreditPotential_btn_FillRequestAgain"),
        CREDIT_RATING_FILL_REQUEST_AGAIN_ERROR("page_mortgage_CreditPotential_btn_FillRequestAgain_Error"),

        //SEARCH
        SEARCH_BUTTON_CLICK("page_main_btn_ShowSearchResults"),
        SEARCH_BUTTON_ERROR("page_search_btn_Search_Error"),
        RESET_BUTTON_CLICK("page_main_btn_ClearAllFilters"),

        PLACES_FIELD_CLICK("page_main_field_Search"),
        /**
         * There is one constant per room-count option, and the suffix after RoomQuantity_ is the
         * option code. The caller picks the constant matching the chosen option.
         */
        ROOM_FIELD_CLICK_S("page_main_btn_RoomQuantity_S"),
        ROOM_FIELD_CLICK_1("page_main_btn_RoomQuantity_1"),
        ROOM_FIELD_CLICK_2("page_main_btn_RoomQuantity_2"),
        ROOM_FIELD_CLICK_3("page_main_btn_RoomQuantity_3"),
        ROOM_FIELD_CLICK_4("page_main_btn_RoomQuantity_4"),
        /**
         * This string contains a plus sign, so anything storing event names must accept characters
         * beyond letters, digits and underscores.
         */
        ROOM_FIELD_CLICK_4_PLUS("page_main_btn_RoomQuantity_4+"),
        ROOM_FIELD_CLICK_2E("page_main_btn_RoomQuantity_2E"),
        ROOM_FIELD_CLICK_3E("page_main_btn_RoomQuantity_3E"),
        ROOM_FIELD_CLICK_4E("page_main_btn_RoomQuantity_4E"),

        PRICE_FIELD_FILL("page_main_field_Price"),
        DOWN_PAYMENT_FIELD_FILL("page_main_field_DownPayment"),
        MONTH_PAYMENT_FIELD_FILL("page_main_field_MounthPayment"),
        FLAT_AREA_FIELD_FILL("page_main_field_FlatAreaM2"),

        COMPLETION_FIELD_FILL("page_main_btn_ResidentialCompleteDate"),
        MORE_FILTERS_CLICK("page_main_btn_MoreFilters"),

        TIME_TO_SUBWAY_FILL("page_main_btn_TimeMetro"),
        AREA_FILL("page_main_btn_Area"),
        APARTMENTS_FILL("page_main_btn_Apartments"),
        FLOOR_FILL("page_main_field_Floor"),
        KITCHEN_AREA_FILL("page_main_field_KitchenM2"),
        CEILINGS_FILL("page_main_field_CeilingHeight"),
        BATHROOM_FILL("page_main_btn_Bathroom"),
        DECORATION_FILL("page_main_btn_Trim"),
        BALCONY_FILL("page_main_btn_Balcony"),
        UNIQUE_FILL("page_main_btn_UniqueAdvantages"),
        CONCESSION_FILL("page_main_btn_Concession"),
        ELITE_CHOSEN("page_main_btn_Elite"),
        PARKING_CHOSEN("page_main_btn_Parking"),
        PANTRY_CHOSEN("page_main_btn_Storeroom"),
        /**
         * Unlike the other search entries, this name has no page_ prefix.
         */
        EMPTY_SEARCH("msg_EmptySearchResult"),

        //STORY
        STORY_PREVIEW_CLICK("page_search_btn_StoryPreview"),
        STORY_SLIDE_WATCH("page_search_btn_StoryFull"),
        STORY_ACTION_BUTTON_CLICK("page_search_btn_StoryAction"),
        STORY_SHARE_CLICK("page_search_btn_StoryShare"),
        STORY_CHAT_CLICK("page_search_btn_StoryChat"),

        //DescFlat
        FLAT_RESERVE_CLICK("page_descFlat_btn_Booking"),
        FLAT_RESERVE_ERROR("page_descFlat_btn_Booking_Error"),

        MY_OBJECTS_RESERVE_CLICK("page_myObjects_Favorite_btn_Booking"),
        MY_OBJECTS_RESERVE_ERROR("page_myObjects_Favorite_btn_Booking_Error"),

        //tabbar
        SEARCH_TAP("tabbar_Search"),
        MY_OBJECTS_TAP("tabbar_MyFlats"),
        CHAT_TAP("tabbar_Messages"),
        CREDIT_TAP("tabbar_Mortgage"),
        PROFILE_TAP("tabbar_Profile"),
        /**
         * RESERVATION_EVENT and ADD_TO_FAV_EVENT sit among the tab-bar entries but use the event_
         * prefix rather than tabbar_.
         */
        RESERVATION_EVENT("event_Booking"),
        ADD_TO_FAV_EVENT("event_Favorite"),

        MY_CONTRACTS_TAP("page_myObjects_btn_Contracts"),
        MY_CONTRACTS_OPEN("event_myObjects_Contracts"),
        MY_CONTRACTS_OPEN_ERROR("event_myObjects_Contracts_Error"),

        CONCESSION_OPEN("event_myObjects_Contracts_Concession"),
        CONCESSION_OPEN_ERROR("event_myObjects_Contracts_Concession_Error"),

        START_CONCESSION_TAP("page_myObjects_Contracts_btn_NewConcession"),
        START_CONCESSION_EROR("page_myObjects_Contracts_btn_NewConcession_Error"),

        /**
         * Concession entries come in pairs: an action string and the same string with _Error, such
         * as page_concession_SignDocs and page_concession_SignDocs_Error.
         */
        SEND_CONCESSION_REQUEST("page_concession_SendRequest"),
        SEND_CONCESSION_REQUEST_ERROR("page_concession_SendRequest_Error"),

        CONCESSION_REPEAT_UPLOAD_DOCS("page_concession_UploadDocs"),
        CONCESSION_REPEAT_UPLOAD_DOCS_ERROR("page_concession_UploadDocs_Error"),

        CONCESSION_UPLOAD_DOCS("page_concession_UploadDocs_Upload"),
        CONCESSION_UPLOAD_DOCS_ERROR("page_concession_UploadDocs_Upload_Error"),

        CONCESSION_SIGN_DOCS("page_concession_SignDocs"),
        CONCESSION_SIGN_DOCS_ERROR("page_concession_SignDocs_Error"),

        CONCESSION_SIGN_DOCS_CONFIRM("page_concession_SignDocs_Confirm"),
        CONCESSION_SIGN_DOCS_CONFIRM_ERROR("page_concession_SignDocs_Confirm_Error"),

        /**
         * This entry has no _Error partner and is the last constant. Kotlin accepts the trailing
         * comma before the closing brace, so new entries can follow it directly.
         */
        CONCESSION_ON_SALE_LINK_TAP("page_concession_Link"),
    }
}
