/*
 * Minimal purchase entry: id, deposit id and its allowed action as text.
 */
package ru.bravilor.data.oldapi.base;

public interface PurchaseItem {
    public Integer getId();
    public Integer getDepositId();
    public String allowedAction();
}
