/*
 * Flat statistics map pre-filled in insertion order with empty entries for the keys studio, 1, 2,
 * 3, 4 and 4p.
 */
package ru.bravilor.data.oldapi.response;

import java.util.LinkedHashMap;

public class BuildingFlatStats extends LinkedHashMap<String, FlatStat> {

    public BuildingFlatStats () {
        this.put("studio", new FlatStat());
        this.put("1", new FlatStat());
        this.put("2", new FlatStat());
        this.put("3", new FlatStat());
        this.put("4", new FlatStat());
        this.put("4p", new FlatStat());
    }
}
