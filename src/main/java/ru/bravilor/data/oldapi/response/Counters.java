/*
 * Carries per-user counters for the cart, reserved and concession items, messages, saved searches
 * and viewed items as nullable Integers, so a missing value stays null rather than 0. Only
 * getViewedAll combines fields.
 */
package ru.bravilor.data.oldapi.response;

public class Counters {

    private Integer in_cart;
    private Integer in_reserved;
    private Integer in_concession;
    private Integer new_messages;
    private Integer saved_searches;
    private Integer viewed_objects;
    private Integer viewed_flats;

    public Integer getInConcession() {
        return in_concession;
    }

    public Integer getInReserved() {
        return in_reserved;
    }

    public Integer getIn_cart() {
        return in_cart;
    }

    public Integer getNew_messages() {
        return new_messages;
    }

    public Integer getSaved_searches() {
        return saved_searches;
    }

    /**
     * Treats a missing count as 0 before adding, so 3 viewed objects with viewed_flats null give
     * 3, and both null give 0, never null.
     */
    public Integer getViewedAll() {
        int objects = viewed_objects != null ? viewed_objects : 0;
        int flats = viewed_flats != null ? viewed_flats : 0;
        return objects + flats;
    }

    /**
     * Returns the raw value, which may be null, unlike getViewedAll.
     */
    public Integer getViewedFlats() {
        return viewed_flats;
    }

    public Integer getViewed_objects() {
        return viewed_objects;
    }

    public void setInConcession(Integer in_concession) {
        this.in_concession = in_concession;
    }

    public void setInReserved(Integer in_reserved) {
        this.in_reserved = in_reserved;
    }

    public void setIn_cart(Integer in_cart) {
        this.in_cart = in_cart;
    }

    public void setNew_messages(Integer new_messages) {
        this.new_messages = new_messages;
    }

    public void setSaved_searches(Integer saved_searches) {
        this.saved_searches = saved_searches;
    }

    public void setViewedFlats(Integer viewed_flats) {
        this.viewed_flats = viewed_flats;
    }

    public void setViewed_objects(Integer viewed_objects) {
        this.viewed_objects = viewed_objects;
    }

}
