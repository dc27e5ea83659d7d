/*
 * Holds aggregate figures for one group of units from the old API, named by key: a count, cost,
 * price and total-area ranges, parking and pantry counts, and optionally the FlatItem objects in
 * that group. Range bounds are kept as text and parsed on each getter call. Minimums are rounded
 * down and maximums rounded up, so the whole-number range never comes out narrower than the real
 * one. getTitle turns the key into a Russian label through getRoomsText.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.Locale;

public class FlatStat {
    private ArrayList<FlatItem> flats;
    private String key;
    private Integer cnt;
    private String completion_type;
    private String cost_max;
    private String cost_min;
    private String price_max;
    private String price_min;
    private String area_all_max;
    private String area_all_min;
    private Integer parking_cnt;
    private Integer pantry_cnt;

    /**
     * Получить название типа квартиры.
     *
     * @param key Ключ, по которому определяется конкретный тип.
     * @return Наименование типа. Например: "4 комнатные", "Студии".
     */
    public static String getRoomsText(String key) {
        // key must be non-null, since equals is called on it. The keys "studio" and "4p" match
        // those built by FlatItem.getKey, and any other key is used as is, so "2" gives "2
        // комнатные".
        if (key.equals("studio")) {
            return "Студии";
        }

        if (key.equals("4p")) {
            return "4+ комнатные";
        }

        if (key.equals("parking")) {
            return "Паркинги";
        }

        if (key.equals("pantry")) {
            return "Кладовые";
        }

        return key + " комнатные";
    }

    /**
     * Добавить квартиру.
     *
     * @param flat Информация о квартире.
     * @return Признак того, что квартира добавлена.
     */
    public boolean addFlat(FlatItem flat) {
        // The list is created on first use, so getFlats returns null until addFlat or setFlats is
        // called. ArrayList.add always returns true, so this method always returns true as well.
        if (this.flats == null) {
            this.flats = new ArrayList<>();
        }

        return this.flats.add(flat);
    }

    /**
     * Удалить всю информацию о квартирах, которая была ранее добавлена.
     */
    public void clearFlats() {
        // Empties the existing list in place, so a caller holding the list from getFlats sees it
        // empty too. With no list this does nothing.
        if (this.flats != null) {
            this.flats.clear();
        }
    }

    public Double getArea_all_max() {
        return (this.area_all_max != null)
                ? Double.parseDouble(this.area_all_max)
                : null;
    }

    public Double getArea_all_min() {
        return (this.area_all_min != null)
                ? Double.parseDouble(this.area_all_min)
                : null;
    }

    public Integer getCnt() {
        return this.cnt;
    }

    public String getCompletion_type() {
        return this.completion_type;
    }

    /**
     * Example: cost_min "3450000.9" is floored to 3450000 and shown as "3 450 000" with ru-RU
     * grouping.
     */
    public String getCostMinFormatted() {
        Integer cost = getCost_min();

        if (cost != null) {
            return String.format(new Locale("ru", "RU"), "%,d", cost);
        }

        return null;
    }

    /**
     * Maximums round up and minimums round down, so cost_max "5000000.1" gives 5000001 and the
     * displayed range still covers every value.
     */
    public Integer getCost_max() {
        return (this.cost_max != null)
                ? (int) Math.ceil(Double.parseDouble(this.cost_max))
                : null;
    }

    public Integer getCost_min() {
        return (this.cost_min != null)
                ? (int) Math.floor(Double.parseDouble(this.cost_min))
                : null;
    }

    public ArrayList<FlatItem> getFlats() {
        return this.flats;
    }

    public String getKey() {
        return key;
    }

    public Integer getPantryCnt() {
        return this.pantry_cnt;
    }

    public Integer getParkingCnt() {
        return this.parking_cnt;
    }

    public String getPriceMinFormatted() {
        Integer price = getPrice_min();

        if (price != null) {
            return String.format(new Locale("ru", "RU"), "%,d", price);
        }

        return null;
    }

    public Integer getPrice_max() {
        return (this.price_max != null)
                ? (int) Math.ceil(Double.parseDouble(this.price_max))
                : null;
    }

    public Integer getPrice_min() {
        return (this.price_min != null)
                ? (int) Math.floor(Double.parseDouble(this.price_min))
                : null;
    }

    public String getTitle() {
        return getRoomsText(key);
    }

    public void setArea_all_max(String area_all_max) {
        this.area_all_max = area_all_max;
    }

    public void setArea_all_min(String area_all_min) {
        this.area_all_min = area_all_min;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setCost_max(String cost_max) {
        this.cost_max = cost_max;
    }

    public void setCost_min(String cost_min) {
        this.cost_min = cost_min;
    }

    public void setFlats(ArrayList<FlatItem> flats) {
        this.flats = flats;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }
}
