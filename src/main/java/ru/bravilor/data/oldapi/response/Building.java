/*
 * Holds one residential complex from the old API response and turns its raw values into display
 * text and derived views. Every field has a default, so getters return non-null values unless a
 * setter stored null. Identity rests on the id alone: equals and hashCode both parse it as an
 * integer, so it must be an integer string. Some getters combine fields, such as picking the
 * cheapest program per bank from mortgage, or attaching each case's construction map to its
 * CaseItem in buildings. setWeb_cam and setConstructions also raise their matching has_ flag, so
 * those flags depend on which setter ran last.
 */
package ru.bravilor.data.oldapi.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.alneria.sdk.coordinates.GeoPoint;
import ru.alneria.sdk.coordinates.Latitude;
import ru.alneria.sdk.coordinates.Longitude;
import ru.bravilor.data.building.model.remote.response.PromoItem;

public class Building extends CardItem {

    /**
     * Attribute name that getIdAttribute returns for this card type.
     */
    public static String ID_ATTRIBUTE = "building_id";

    /**
     * The default "-1" parses to -1 in hashCode and getIdInt. Any value set here must be an
     * integer string, or those methods throw NumberFormatException.
     */
    private String id = "-1";
    private String dev_header = "";
    private String ext_object_id = "";
    private String title = "";
    private String area_name = "";
    private String subway_color_hex = "";
    private String subway_station_name = "";
    private String subway_distance = "";
    private String movement_item = "";
    private String movement_type_name = "";
    private String description = "";
    private Integer cnt = 0;
    private Integer parking_cnt = 0;
    private Integer pantry_cnt = 0;
    private Double price_max = 0.0;
    private Double price_min = 0.0;
    private Double area_all_max = 0.0;
    private Double area_all_min = 0.0;
    private String completion_type = "";

    private String address = "";
    /**
     * Coordinates kept as text. getLatDouble and getLonDouble parse them, so they must hold
     * numeric strings whenever those methods are called.
     */
    private String lat = "";
    private String lon = "";

    private Boolean elite = false;

    private List<String> advantages = new ArrayList<>();
    private Integer max_floors = 0;
    /**
     * Cases of this complex, keyed by case id. getCasesWithConstruction looks them up with the
     * outer keys of constructions.
     */
    private Map<String, CaseItem> buildings = new HashMap<>();
    private List<Image> photos = new ArrayList<>();

    /**
     * Flat statistics keyed by flat type. getFlatsWithTotalcost builds a filtered copy of this
     * map.
     */
    private Map<String, FlatStat> flats = new HashMap<>();

    // filtered
    private FlatStat filteredFlats = new FlatStat();

    /**
     * Mortgage programs keyed per program. getMortgageBanks regroups them by bank id.
     */
    private Map<String, EProgramItem> mortgage = new HashMap<>();
    private Double mortgage_min_rate = 0.0;
    private Double military_mortgage_min_rate = 0.0;

    private Boolean has_mortgage = false;
    private Boolean has_military_mortgage = false;
    private Boolean has_subsidy = false;
    private Boolean has_maternal = false;
    private Boolean has_assignment = false;
    private List<String> building_types = new ArrayList<>();
    private Boolean has_constructions = false;

    private Boolean has_web_cam = false;
    private Boolean has_panorama = false;
    private String panoramas = "";
    private String showroom = "";
    private Boolean has_video_review = false;
    private String video_review = "";
    private Boolean has_furnishings = false;
    private List<FurnishingItem> furnishings = new ArrayList<>();

    private Boolean has_finished = false;
    private String url_bravilor = "";

    private List<PromoItem> offers = new ArrayList<>();

    private List<DecorationItem> decoration = new ArrayList<>();
    private Integer view_count = 0;
    /**
     * Position kept apart from lat and lon: setPos does not touch those strings, and setLat or
     * setLon does not move it. It defaults to (0.0, 0.0).
     */
    private GeoPoint pos = new GeoPoint(new Latitude(0.0), new Longitude(0.0));

    private Map<String, WebCamItem> web_cam = new HashMap<>();
    /**
     * The outer key is a case id matching a key of buildings. The inner map holds that case's
     * construction items.
     */
    private Map<String, Map<String, ConstructionItem>> constructions = new HashMap<>();

    /**
     * Two Buildings are equal when their parsed integer ids match, whatever their other fields
     * hold. Any object that is not a Building is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Building)) return false;

        Building temp = (Building) o;
        // The ids are compared through hashCode, which parses them, so "7" and "007" count as
        // equal here.
        if (temp.hashCode() != this.hashCode()) return false;

        return true;
    }

    @Override
    public int hashCode () {
        // Parses the id on every call. The default "-1" gives -1, and a non-integer id throws
        // NumberFormatException.
        return Integer.parseInt(this.id);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getId() { return this.id; }

    @Override
    public String getIdAttribute() { return ID_ATTRIBUTE; }

    /**
     * Always empty for this type.
     */
    @Override
    public String getIdIk() { return ""; }

    @Override
    public String getObjectId() {
        return this.id;
    }

    @Override
    public String getObject_title() {
        return this.title;
    }

    /**
     * Returns the first photo as the cover, or null when the list is empty. photos must be
     * non-null here.
     */
    public Image getImage() {
        if (photos.size() > 0) {
            return photos.get(0);
        }

        return null;
    }

    public String getCompletion_type() {
        return this.completion_type;
    }

    public String getAddress() {
        return this.address;
    }

    public String getLat() {
        return this.lat;
    }

    public Double getLatDouble() {
        // Only null is ruled out. Any other value must parse as a double: "55.75" gives 55.75, and
        // non-numeric text throws NumberFormatException.
        if (this.lat != null) {
            return Double.parseDouble(this.lat);
        }

        return null;
    }

    public String getLon() {
        return this.lon;
    }
    public Double getLonDouble () {
        // Same rule as getLatDouble, applied to lon.
        if (this.lon != null) {
            return Double.parseDouble(this.lon);
        }

        return null;
    }

    public Boolean getElite () {
        return this.elite;
    }
    public String getEliteString () {
        // A null flag counts as false. "Да" means yes and "Нет" means no.
        return (this.elite != null && this.elite) ? "Да" : "Нет";
    }

    public List<String> getAdvantages () {
        return this.advantages;
    }
    public String getAdvantagesString () {
        // A HashSet removes duplicates, and the sort makes the output independent of set order:
        // ["pool", "gym", "pool"] gives "gym, pool". advantages must be non-null.
        ArrayList listWithoutDuplicates = new ArrayList(new HashSet(this.advantages));
        Collections.sort(listWithoutDuplicates);
        return TextUtils.join(", ", listWithoutDuplicates);
    }

    public Integer getMax_floors() {
        return this.max_floors;
    }

    public Map<String, CaseItem> getBuildings() {
        return this.buildings;
    }

    public List<CaseItem> getCasesWithConstruction(){
        // Returns null rather than an empty list in two cases: constructions is null or empty, or
        // none of its keys matches a case.
        if (constructions == null || constructions.size() <= 0) return null;

        List<CaseItem> result = new ArrayList<>();

        for (Map.Entry<String, Map<String, ConstructionItem>> entry : constructions.entrySet()) {
            String caseId = entry.getKey();
            Map<String, ConstructionItem> caseConstructions = entry.getValue();

            // Construction entries whose case id has no CaseItem in buildings are skipped.
            CaseItem caseItem = buildings.get(caseId);

            if (caseItem != null) {
                // Writes into the CaseItem held inside buildings, so getBuildings shows the change
                // too. Each call passes a new list copied from the inner map's values.
                caseItem.setConstructions(new ArrayList<>(caseConstructions.values()));
                result.add(caseItem);
            }
        }

        if (result.size() > 0) {
            return result;
        } else {
            return null;
        }
    }

    @Override
    public List<Image> getPhotos() {
        return this.photos;
    }

    public void setFlats(Map<String, FlatStat> flats) {
        this.flats = flats;
    }
    public Map<String, FlatStat> getFlats() {
        return this.flats;
    }
    public Map<String, FlatStat> getFlatsWithTotalcost() {
        // The LinkedHashMap keeps entries in the order this.flats iterates them.
        Map<String, FlatStat> flats = new LinkedHashMap<>();

        for (Map.Entry<String, FlatStat> entry : this.flats.entrySet()) {
            String key = entry.getKey();
            FlatStat flatItem = entry.getValue();

            // Keeps only non-null stats whose max price is non-null and has an int value above
            // zero, so flat types without a price drop out.
            if (flatItem != null && flatItem.getPrice_max() != null && flatItem.getPrice_max().intValue() > 0) {
                flats.put(key, flatItem);
            }
        }

        return flats;
    }

    @Override
    public Map<String, EProgramItem> getMortgage () {
        return this.mortgage;
    }
    @Override
    public Map<String, EProgramItem> getMortgageBanks () {
        // Result is keyed by bank id as a string and holds one program per bank.
        Map<String, EProgramItem> result = new HashMap<>();

        if (this.mortgage != null) {
            for (Map.Entry<String, EProgramItem> entry : this.mortgage.entrySet()) {
                EProgramItem programItem = entry.getValue();

                // The bank id must be non-null, since toString is called on it directly.
                String b_id = programItem.getBank_id().toString();

                EProgramItem buffItem = result.get(b_id);
                // Keeps the program with the lowest min rate for each bank. If bank "3" shows 9.1
                // and then 8.4, the 8.4 program stays. On equal rates the program seen first
                // stays, so iteration order of mortgage decides ties.
                if (buffItem == null || buffItem.getMin_rate() > programItem.getMin_rate()) {
                    result.put(b_id, programItem);
                }
            }
        }

        return result;
    }

    public Double getMortgage_min_rate () {
        return this.mortgage_min_rate;
    }
    public String getMortgage_min_rateText () {
        // Shows "от " (from) plus the rate and a percent sign only when has_mortgage is true and
        // the rate is non-null: 7.5 gives "от 7.5%". In every other case it shows "Нет". With the
        // flag true and the default rate, the text reads "от 0.0%".
        return (has_mortgage != null && has_mortgage && mortgage_min_rate != null) ? "от " + mortgage_min_rate.toString() + "%" : "Нет";
    }

    public Double getMilitary_mortgage_min_rate () {
        return this.military_mortgage_min_rate;
    }
    public String getMilitary_mortgage_min_rateText () {
        // Same rule as getMortgage_min_rateText, using the military flag and rate.
        return (has_military_mortgage != null && has_military_mortgage && military_mortgage_min_rate != null) ? "от " + military_mortgage_min_rate.toString() + "%" : "Нет";
    }

    public String getSubway_station_name() {
        return this.subway_station_name;
    }

    public String getSubway_color_hex() {
        return this.subway_color_hex;
    }
    public String getSubway_distance() {
        return this.subway_distance;
    }
    public String getSubway_distanceMed() {
        // Joins the distance and the lower-cased movement item with a space: "10" and "Min" give
        // "10 min". movement_item must be non-null.
        return this.subway_distance + " " + this.movement_item.toLowerCase();
    }
    public String getSubway_distanceFull() {
        // Appends movement_type_name, unchanged, after one more space.
        return this.subway_distance + " " + this.movement_item.toLowerCase() + " " + this.movement_type_name;
    }
    public String getMovement_item() {
        return this.movement_item;
    }
    public String getMovement_type_name() {
        return this.movement_type_name;
    }

    public String getExt_object_id() {
        return this.ext_object_id;
    }

    @Override
    public String getExtId() {
        return this.ext_object_id;
    }

    public String getDev_header() {
        return this.dev_header;
    }

    public Integer getIdInt () {
        // Parses the id the same way hashCode does, with the same NumberFormatException on
        // non-integer text.
        return Integer.parseInt(this.id);
    }
    public String getArea_name () {
        return this.area_name;
    }
    public String getDescription () {
        return this.description;
    }

    public Boolean getHas_mortgage () {
        return this.has_mortgage;
    }
    public Boolean getHas_maternal () {
        return this.has_maternal;
    }
    public String getHas_maternalText () {
        // A null flag is shown as "Нет"; the same pattern is used by the subsidy and assignment
        // text getters below.
        return (this.has_maternal != null && this.has_maternal) ? "Да" : "Нет";
    }
    public Boolean getHas_subsidy () {
        return this.has_subsidy;
    }
    public String getHas_subsidyText () {
        return (this.has_subsidy != null && this.has_subsidy) ? "Да" : "Нет";
    }
    public Boolean getHas_assignment () {
        return this.has_assignment;
    }
    public String getHas_assignmentText () {
        return (this.has_assignment != null && this.has_assignment) ? "Да" : "Нет";
    }
    public Boolean getHas_military_mortgage () {
        return this.has_military_mortgage;
    }
    public List<String> getBuilding_types() {
        return this.building_types;
    }
    public String getBuilding_typesString() {
        // A null list gives "". Otherwise the values are deduplicated, sorted and joined exactly
        // as in getAdvantagesString.
        if (building_types != null) {
            ArrayList listWithoutDuplicates = new ArrayList(new HashSet(this.building_types));
            Collections.sort(listWithoutDuplicates);
            return TextUtils.join(", ", listWithoutDuplicates);
        }

        return "";
    }
    public Boolean getHas_constructions () {
        return this.has_constructions;
    }

    public Boolean getHas_web_cam () {
        return this.has_web_cam;
    }
    public Map<String, WebCamItem> getWeb_cam() {
        return this.web_cam;
    }

    public Integer getPantry_cnt() {
        return pantry_cnt;
    }

    public Integer getParking_cnt() {
        return parking_cnt;
    }

    public Integer getCnt() {
        return cnt;
    }

    public Integer getPrice_max() {
        // Rounds up: 4999999.2 gives 5000000. The cast clamps values beyond int range to
        // Integer.MAX_VALUE.
        return this.price_max != null ? (int) Math.ceil(this.price_max) : null;
    }

    public Integer getPrice_min() {
        // Rounds down: 3100000.8 gives 3100000. Together with getPrice_max, the rounded range
        // never comes out narrower than the raw one.
        return this.price_min != null ? (int) Math.floor(this.price_min) : null;
    }

    public String getPriceMinFormatted() {
        Integer price = this.getPrice_min();

        if (price != null) {
            // The Russian locale groups thousands, so 3100000 becomes "3 100 000" with that
            // locale's grouping character.
            return String.format(new Locale("ru", "RU"), "%,d", price);
        }

        return null;
    }

    public Double getArea_all_max() {
        return this.area_all_max;
    }

    public Double getArea_all_min() {
        return this.area_all_min;
    }

    public String getUrl_bravilor() {
        return this.url_bravilor;
    }
    @Override
    public List<DecorationItem> getDecoration() {
        return this.decoration;
    }
    public Integer getView_count () {
        return this.view_count;
    }

    public GeoPoint getPos() {
        return this.pos;
    }

    public Boolean getHas_finished () {
        return this.has_finished;
    }

    public Boolean getHas_panorama () {
        return this.has_panorama;
    }
    public Boolean getHas_furnishings () {
        return this.has_furnishings;
    }
    public String getPanoramas() {
        return this.panoramas;
    }
    public String getShowroom() {
        return this.showroom;
    }
    public Boolean getHas_video_review () {
        return this.has_video_review;
    }
    public String getVideo_review() {
        return this.video_review;
    }
    public List<FurnishingItem> getFurnishings() {
        return this.furnishings;
    }
    public Map<String, Map<String, ConstructionItem>> getConstructions() {
        return this.constructions;
    }

    public FlatStat getFilteredFlats() {
        return this.filteredFlats;
    }

    public List<PromoItem> getOffers () {
        return this.offers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDev_header(String dev_header) {
        this.dev_header = dev_header;
    }

    public void setExt_object_id(String ext_object_id) {
        this.ext_object_id = ext_object_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setSubway_color_hex(String subway_color_hex) {
        this.subway_color_hex = subway_color_hex;
    }

    public void setSubway_station_name(String subway_station_name) {
        this.subway_station_name = subway_station_name;
    }

    public void setSubway_distance(String subway_distance) {
        this.subway_distance = subway_distance;
    }

    public void setMovement_item(String movement_item) {
        this.movement_item = movement_item;
    }

    public void setMovement_type_name(String movement_type_name) {
        this.movement_type_name = movement_type_name;
    }

    public void setPhotos(List<Image> photos) {
        this.photos = photos;
    }

    public void setBuildings(Map<String, CaseItem> buildings) {
        this.buildings = buildings;
    }

    public void setMax_floors(Integer max_floors) {
        this.max_floors = max_floors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public void setParking_cnt(Integer parking_cnt) {
        this.parking_cnt = parking_cnt;
    }

    public void setPantry_cnt(Integer pantry_cnt) {
        this.pantry_cnt = pantry_cnt;
    }

    public void setPrice_max(Double price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(Double price_min) {
        this.price_min = price_min;
    }

    public void setArea_all_min(Double area_all_min) {
        this.area_all_min = area_all_min;
    }

    public void setArea_all_max(Double area_all_max) {
        this.area_all_max = area_all_max;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setElite(Boolean elite) {
        this.elite = elite;
    }

    public void setAdvantages(List<String> advantages) {
        this.advantages = advantages;
    }

    public void setMortgage(Map<String, EProgramItem> mortgage) {
        this.mortgage = mortgage;
    }

    public void setMortgage_min_rate(Double mortgage_min_rate) {
        this.mortgage_min_rate = mortgage_min_rate;
    }

    public void setMilitary_mortgage_min_rate(Double military_mortgage_min_rate) {
        this.military_mortgage_min_rate = military_mortgage_min_rate;
    }

    public void setHas_mortgage(Boolean has_mortgage) {
        this.has_mortgage = has_mortgage;
    }
    public void setHas_maternal(Boolean has_maternal) {
        this.has_maternal = has_maternal;
    }
    public void setHas_subsidy(Boolean has_subsidy) {
        this.has_subsidy = has_subsidy;
    }
    public void setHas_assignment(Boolean has_assignment) {
        this.has_assignment = has_assignment;
    }
    public void setHas_military_mortgage(Boolean has_military_mortgage) {
        this.has_military_mortgage = has_military_mortgage;
    }

    public void setBuilding_types(List<String> building_types) {
        this.building_types = building_types;
    }

    public void setHas_constructions(Boolean has_constructions) {
        this.has_constructions = has_constructions;
    }

    public void setHas_web_cam(Boolean has_web_cam) {
        this.has_web_cam = has_web_cam;
    }
    public void setHas_panorama(Boolean has_panorama) {
        this.has_panorama = has_panorama;
    }
    public void setPanoramas(String panoramas) {
        this.panoramas = panoramas;
    }
    public void setShowroom(String showroom) {
        this.showroom = showroom;
    }
    public void setHas_video_review(Boolean has_video_review) {
        this.has_video_review = has_video_review;
    }
    public void setVideo_review(String video_review) {
        this.video_review = video_review;
    }
    public void setHas_furnishings(Boolean has_furnishings) {
        this.has_furnishings = has_furnishings;
    }

    public void setFurnishings(List<FurnishingItem> furnishings) {
        this.furnishings = furnishings;
    }
    public void setFilteredFlats(FlatStat filteredFlats) {
        this.filteredFlats = filteredFlats;
    }

    public void setUrl_bravilor(String url_bravilor) {
        this.url_bravilor = url_bravilor;
    }
    public void setOffers(List<PromoItem> offers) {
        this.offers = offers;
    }

    public void setDecoration(List<DecorationItem> decoration) {
        this.decoration = decoration;
    }
    public void setPos(GeoPoint pos) {
        this.pos = pos;
    }
    public void setView_count(Integer view_count) {
        this.view_count = view_count;
    }
    public void setHas_finished(Boolean has_finished) {
        this.has_finished = has_finished;
    }

    public void setWeb_cam(Map<String, WebCamItem> web_cam) {
        this.web_cam = web_cam;
        // Only ever raises has_web_cam. A null or empty map leaves the earlier flag value in
        // place.
        if (web_cam != null && web_cam.size() > 0) this.has_web_cam = true;
    }

    public void setConstructions(Map<String, Map<String, ConstructionItem>> constructions) {
        this.constructions = constructions;

        // Same rule as setWeb_cam: a non-empty map sets has_constructions to true, and nothing
        // here clears it.
        if (constructions != null && constructions.size() > 0) this.has_constructions = true;
    }

}
