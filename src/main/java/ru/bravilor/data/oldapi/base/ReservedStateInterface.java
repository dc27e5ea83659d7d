/*
 * Flat availability state codes 0 to 5, covering undefined, open to buy, and reserved or bought by
 * another client or by me, with description strings.
 */
package ru.bravilor.data.oldapi.base;

public interface ReservedStateInterface {
    /**
     * These state codes are a separate scale from the status codes in ReservedStatusInterface and
     * PurchaseInterface.
     */
    Integer STATE_UNDEFINED = 0;
    Integer STATE_ALLOWED_TO_BUY = 1;
    Integer STATE_RESERVED_BY_ANOTHER = 2;
    Integer STATE_BOUGHT_BY_ANOTHER = 3;
    Integer STATE_RESERVED_BY_ME = 4;
    Integer STATE_BOUGHT_BY_ME = 5;

    String STATE_UNDEFINED_DESCRIPTION = "недоступна для покупки";
    String STATE_ALLOWED_TO_BUY_DESCRIPTION = "доступна к покупке";
    String STATE_RESERVED_BY_ANOTHER_DESCRIPTION = "забронирована другим клиентом";
    String STATE_BOUGHT_BY_ANOTHER_DESCRIPTION = "продана другому клиенту";
    String STATE_RESERVED_BY_ME_DESCRIPTION = "забронирована мной";

    Integer getState();
    String getState_description();
}
