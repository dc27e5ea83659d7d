/*
 * Purchase status codes 0 to 5, each paired with a description string, and the getters an
 * implementation uses to report its current status.
 */
package ru.bravilor.data.oldapi.base;

public interface PurchaseInterface {
    /**
     * The codes are boxed Integer constants, so compare getStatus() against them with equals; code
     * 3 here means processing, not reserved.
     */
    Integer STATUS_UNDEFINED = 0;
    Integer STATUS_UNDER_CONSIDERATION = 1;
    Integer STATUS_REQUIRES_DEPOSIT = 2;
    Integer STATUS_PROCESSING = 3;
    Integer STATUS_RESERVED = 4;
    Integer STATUS_RESERVED_BY_OTHER = 5;

    String STATUS_UNDEFINED_DESCRIPTION = "Квартира не забронирована";
    String STATUS_UNDER_CONSIDERATION_DESCRIPTION = "На рассмотрении";
    String STATUS_REQUIRES_DEPOSIT_DESCRIPTION = "Оплатите залог";
    String STATUS_PROCESSING_DESCRIPTION = "Залоговое соглашение формируется";
    String STATUS_RESERVED_DESCRIPTION = "Квартира забронирована";
    String STATUS_RESERVED_BY_OTHER_DESCRIPTION = "Забронирована другим клиентом";

    Integer getStatus();
    String getStatus_description();
}
