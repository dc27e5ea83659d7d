/*
 * Reservation status codes 0 to 4, ending in canceled, each with a description string and getters
 * for the current status.
 */
package ru.bravilor.data.oldapi.base;

public interface ReservedStatusInterface {
    Integer STATUS_UNDEFINED = 0;
    Integer STATUS_UNDER_CONSIDERATION = 1;
    Integer STATUS_REQUIRES_DEPOSIT = 2;
    /**
     * Here 3 means reserved and 4 canceled, while PurchaseInterface uses 3 for processing and 4
     * for reserved, so codes are not interchangeable.
     */
    Integer STATUS_RESERVED = 3;
    Integer STATUS_CANCELED = 4;

    String STATUS_UNDEFINED_DESCRIPTION = "Квартира не забронирована";
    String STATUS_UNDER_CONSIDERATION_DESCRIPTION = "На рассмотрении";
    String STATUS_REQUIRES_DEPOSIT_DESCRIPTION = "Оплатите залог";
    String STATUS_RESERVED_DESCRIPTION = "Квартира забронирована";
    String STATUS_CANCELED_DESCRIPTION = "Бронь отменена";

    Integer getStatus();
    String getStatus_description();
}
