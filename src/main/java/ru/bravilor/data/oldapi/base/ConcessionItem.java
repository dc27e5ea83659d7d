/*
 * Read-only view of a concession entry: its ids, image, title, trade id and contract price as a
 * number and as formatted text.
 */
package ru.bravilor.data.oldapi.base;

public interface ConcessionItem {
    public Integer getDepositId();
    public Integer getId();
    public String getCompletion_type();
    public String getImage();
    public String getObject_title();
    public String getTrade_id();
    public String getContract_priceFormatted();
    public Double getContract_price();
}
