/*
 * Holds the counts of viewed objects and flats, and each getter reports 0 when its count is null.
 */
package ru.bravilor.data.oldapi.response;

public class ViewedCountResponse {
    private Integer objects;
    private Integer flats;

    public Integer getFlats() {
        return flats == null ? 0 : flats;
    }

    public Integer getObjects() {
        return objects == null ? 0 : objects;
    }
}
