/*
 * Holds a building list response: a count, a count_flats value and a list of BuildingItem objects,
 * each with a plain getter and setter that do no checks or defaults, so any of them may be null.
 */
package ru.bravilor.data.oldapi.response;

import java.util.List;

public class BuildingListResult {
    private Integer count;
    private Integer count_flats;
    private List<BuildingItem> objects;

    public Integer getCount() {
        return count;
    }

    public Integer getCount_flats() {
        return count_flats;
    }

    public List<BuildingItem> getObjects() {
        return objects;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCount_flats(Integer count_flats) {
        this.count_flats = count_flats;
    }

    public void setObjects(List<BuildingItem> objects) {
        this.objects = objects;
    }
}
