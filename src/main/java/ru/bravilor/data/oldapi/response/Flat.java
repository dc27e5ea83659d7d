/*
 * Holds one flat listing whose fields, mostly strings, are filled through setters, and turns them
 * into numbers, Russian-formatted text, parameter rows, a photo list and per-bank mortgage
 * programs when read. Numeric values stay as text and are parsed again on every getter call, so a
 * malformed value only fails, with NumberFormatException, when it is read. Most display getters
 * build on the parsing getters: for example getTitle and getMessageData use getRoomsTitle and
 * getArea_allFormatted, and getParams uses nearly all of them. Identity is the id parsed as an
 * int, which drives both hashCode and equals. Two setters also switch on a has_* flag as a side
 * effect.
 */
package ru.bravilor.data.oldapi.response;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.bravilor.R;
import ru.bravilor.data.building.model.remote.response.PromoItem;
import ru.bravilor.data.oldapi.base.ReservedStateInterface;

public class Flat extends CardItem implements ReservedStateInterface {
    /**
     * Returned by getIdAttribute; it is a public static field that is not final, so any code can
     * reassign it for every instance.
     */
    public static String ID_ATTRIBUTE = "flat_id";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_SUBTITLE = "subtitle";
    public static String EXTRA_IMAGE = "image";
    public static String EXTRA_IS_COMMERCIAL = "isCommercial";

    /**
     * The status_id value that isAssignment treats as an assignment; it is compared as a string,
     * so "04" or " 4" does not match.
     */
    public static final String ASSIGNMENT_STATUS = "4";

    private String id;

    /**
     * The area values below are kept as text and parsed by the Double getters; only area has no
     * parsing getter.
     */
    private String area;
    private String area_all;
    private String area_kitchen;
    private String area_living;
    private String area_hall;
    private String address;
    private String entrance;
    private String balcony;

    private List<String> images;

    private String building_title;
    private String building_id;
    private String building_type;
    private String completion_type;
    private String object_id;
    private String object_title;
    private String dev_header;

    private String floor;
    private String floors;
    private String floor_image;
    private String finished;
    private String type_bathroom;

    private String image;
    private String panoramas;
    private String pano3d;
    private String osi;
    private String ceiling_height;

    /**
     * setWeb_cam and setConstructions also raise the matching has_* flag when these maps are
     * non-empty.
     */
    private Map<String, WebCamItem> web_cam;
    private Map<String, ConstructionItem> constructions;
    private List<DecorationItem> decoration;
    private List<String> advantages;
    private String view_window;
    private Map<String, EProgramItem> mortgage;

    private String latitude;
    private String longitude;

    private String mortgage_min_rate;
    private String military_mortgage_min_rate;
    private String totalcost;
    /**
     * Unlike the other money fields this is already numeric; getMinMonthPay rounds it up and
     * getMortgage_min_payText rounds it to the nearest unit, so the two can differ by one.
     */
    private Double min_month_pay;
    private String totalcost_base;

    private String commission;
    private String num_rooms;

    private String subway;
    private String subway_distance;
    private String subway_color_hex;
    private String movement_type_name;
    private String movement_item;

    private String number;
    private String ext_object_id;
    private String flat_id_ik;

    private Integer max_floors;

    private List<PromoItem> offers;

    private Boolean has_assignment;

    /**
     * These four flags and in_cart start as false, while the flags declared after them start as
     * null; the Yes/No text getters treat null as false.
     */
    private Boolean has_web_cam = false;
    private Boolean has_constructions = false;
    private Boolean has_panorama = false;
    private Boolean has_finished = false;
    private Boolean has_furnishings = false;
    private Boolean has_maternal;
    private Boolean has_subsidy;
    private Boolean has_mortgage;
    private Boolean has_military_mortgage;

    private Boolean studio, isEBooking;
    private Boolean in_cart = false;

    private String url_bravilor;

    private Boolean elite;
    private Boolean isCommercial;

    /**
     * Starts as STATE_UNDEFINED; getState maps only a null, set through setState, to
     * STATE_ALLOWED_TO_BUY.
     */
    private Integer state = ReservedStateInterface.STATE_UNDEFINED;
    private String status_id;
    private String state_description;

    /**
     * Two flats are equal when their ids parse to the same int, so "7" and "007" compare equal;
     * both sides must hold a numeric id or hashCode throws.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Flat)) {
            return false;
        }
        Flat otherFlat = (Flat) other;
        // This compares the parsed ids, because hashCode returns Integer.parseInt(id) itself
        // rather than a mixed hash.
        return otherFlat.hashCode() == hashCode();
    }

    public String getAddress() {
        return address;
    }

    public List<String> getAdvantages() {
        return advantages;
    }

    /**
     * Removes duplicates, sorts them in natural String order and joins them with ", ", so
     * ["b","a","b"] becomes "a, b". advantages must be non-null, because the HashSet constructor
     * throws on a null collection.
     */
    public String getAdvantagesString() {
        Set<String> hashSet = new HashSet(advantages);
        ArrayList<String> listWithoutDuplicates = new ArrayList(hashSet);
        Collections.sort(listWithoutDuplicates);
        return TextUtils.join(", ", listWithoutDuplicates);
    }

    public String getArea() {
        return area;
    }

    /**
     * Parses the stored text; null stays null, but an empty or non-numeric string throws
     * NumberFormatException.
     */
    public Double getArea_all() {
        return area_all != null
                ? Double.parseDouble(area_all)
                : null;
    }

    /**
     * Formats with the ru-RU locale, two decimals and grouping, so a decimal comma is used: 54.3
     * becomes "54,30". The same pattern is used by the other *Formatted area and height getters.
     */
    public String getArea_allFormatted() {
        Double area = getArea_all();
        return area != null
                ? String.format(new Locale("ru", "RU"), "%,.2f", area)
                : null;
    }

    public Double getArea_hall() {
        return area_hall != null
                ? Double.parseDouble(area_hall)
                : null;
    }

    public String getArea_hallFormatted() {
        Double area = getArea_hall();
        return area != null
                ? String.format(new Locale("ru", "RU"), "%,.2f", area)
                : null;
    }

    public Double getArea_kitchen() {
        return area_kitchen != null
                ? Double.parseDouble(area_kitchen)
                : null;
    }

    public String getArea_kitchenFormatted() {
        Double area = getArea_kitchen();
        return area != null
                ? String.format(new Locale("ru", "RU"), "%,.2f", area)
                : null;
    }

    public Double getArea_living() {
        return area_living != null
                ? Double.parseDouble(area_living)
                : null;
    }

    public String getArea_livingFormatted() {
        Double area = getArea_living();
        return area != null
                ? String.format(new Locale("ru", "RU"), "%,.2f", area)
                : null;
    }

    public String getBalcony() {
        return balcony;
    }

    /**
     * Builds a fresh CaseItem on each call from the three building fields, so changes to the
     * returned object do not reach this flat.
     */
    public CaseItem getBuilding() {
        CaseItem building = new CaseItem();
        building.setId(building_id);
        building.setCompletion_type(completion_type);
        building.setTitle(building_title);
        return building;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_title() {
        return building_title;
    }

    public String getBuilding_type() {
        return building_type;
    }

    /**
     * Returns a one-element list holding getBuilding() with all construction values attached, or
     * null when the map is empty. constructions must be non-null, because size() is called on it
     * directly.
     */
    public List<CaseItem> getCasesWithConstruction() {
        if (constructions.size() > 0) {
            List<CaseItem> cases = new ArrayList<>();
            CaseItem item = getBuilding();
            // Copies the map values into a new list, whose order follows the map's iteration
            // order.
            item.setConstructions(new ArrayList<>(constructions.values()));
            cases.add(item);
            return cases;
        }
        return null;
    }

    public Double getCeiling_height() {
        return ceiling_height != null
                ? Double.parseDouble(ceiling_height)
                : null;
    }

    public String getCeiling_heightFormatted() {
        Double height = getCeiling_height();
        return height != null
                ? String.format(new Locale("ru", "RU"), "%,.2f", height)
                : null;
    }

    /**
     * A null flag counts as not commercial, which getRoomsTitle and getRoomsTitleShort rely on
     * when they unbox the result.
     */
    public Boolean getCommercial() {
        return isCommercial != null ? isCommercial : false;
    }

    public String getCommission() {
        return commission;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public Map<String, ConstructionItem> getConstructions() {
        return constructions;
    }

    @Override
    public List<DecorationItem> getDecoration() {
        return decoration;
    }

    public String getDev_header() {
        return dev_header;
    }

    public Boolean getEBooking() {
        return isEBooking;
    }

    public Boolean getElite() {
        return elite;
    }

    /**
     * Gives the Russian "Yes" only when elite is TRUE; both null and false give "No". The other
     * *Text flag getters follow the same rule.
     */
    public String getEliteString() {
        return elite != null && elite ? "Да" : "Нет";
    }

    public String getEntrance() {
        return entrance;
    }

    /**
     * Gives the same value as getExt_object_id, exposed under the inherited name.
     */
    @Override
    public String getExtId() {
        return ext_object_id;
    }

    public String getExt_object_id() {
        return ext_object_id;
    }

    public String getFinished() {
        return finished;
    }

    public String getFlat_id_ik() {
        return flat_id_ik;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * Parses as double and then truncates to int, so "5.0" gives 5 and "5.9" gives 5; values that
     * are not numeric throw.
     */
    public Integer getFloorInt() {
        return floor != null
                ? (int) Double.parseDouble(floor)
                : null;
    }

    public String getFloor_image() {
        return floor_image;
    }

    public String getFloors() {
        return floors;
    }

    public Integer getFloorsInt() {
        return floors != null
                ? (int) Double.parseDouble(floors)
                : null;
    }

    public Boolean getHas_assignment() {
        return has_assignment;
    }

    public String getHas_assignmentText() {
        return has_assignment != null && has_assignment ? "Да" : "Нет";
    }

    public Boolean getHas_constructions() {
        return has_constructions;
    }

    public Boolean getHas_finished() {
        return has_finished;
    }

    public Boolean getHas_furnishings() {
        return has_furnishings;
    }

    public Boolean getHas_maternal() {
        return has_maternal;
    }

    public String getHas_maternalText() {
        return has_maternal != null && has_maternal ? "Да" : "Нет";
    }

    public Boolean getHas_military_mortgage() {
        return has_military_mortgage;
    }

    public Boolean getHas_panorama() {
        return has_panorama;
    }

    public Boolean getHas_subsidy() {
        return has_subsidy;
    }

    public String getHas_subsidyText() {
        return has_subsidy != null && has_subsidy ? "Да" : "Нет";
    }

    public Boolean getHas_web_cam() {
        return has_web_cam;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdAttribute() {
        return ID_ATTRIBUTE;
    }

    /**
     * Delegates to getFlat_id_ik, so the inherited id name and the field stay in step.
     */
    @Override
    public String getIdIk() {
        return getFlat_id_ik();
    }

    /**
     * Uses strict int parsing, unlike the floor and room getters: "12.0" throws here.
     */
    public Integer getIdInt() {
        return Integer.parseInt(id);
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public Boolean getIn_cart() {
        return in_cart;
    }

    /**
     * Null stays null; any other text must be a valid double.
     */
    public Double getLatDouble() {
        return latitude != null
                ? Double.parseDouble(latitude)
                : null;
    }

    public String getLatitude() {
        return latitude;
    }

    public Double getLonDouble() {
        return longitude != null
                ? Double.parseDouble(longitude)
                : null;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getMax_floors() {
        return max_floors;
    }

    /**
     * Joins six parts with ", ", for example "id 15, <object>, <building>, 3 этаж, 2-комнатная,
     * 54,30 м²". A null part is written as the text null by string concatenation, and
     * getRoomsTitle can throw if num_rooms is not numeric.
     */
    public String getMessageData() {
        return TextUtils.join(", ", new String[] {
                ("id " + flat_id_ik),
                getObject_title(),
                getBuilding_title(),
                getFloor() + " этаж",
                getRoomsTitle(),
                getArea_allFormatted() + " м\u00B2",
        });
    }

    public String getMilitary_mortgage_min_rate() {
        return military_mortgage_min_rate;
    }

    /**
     * Shows "от <rate>%" only when the military mortgage flag is TRUE and a rate is present, so a
     * rate without the flag still shows "No".
     */
    public String getMilitary_mortgage_min_rateText() {
        return has_military_mortgage != null && has_military_mortgage && military_mortgage_min_rate != null
                ? "от " + military_mortgage_min_rate + "%"
                : "Нет";
    }

    /**
     * Rounds up, so 12345.2 gives 12346. Values beyond int range are clamped to Integer.MAX_VALUE
     * or MIN_VALUE by the double-to-int cast.
     */
    public Integer getMinMonthPay() {
        return min_month_pay != null
                ? (int) Math.ceil(min_month_pay)
                : null;
    }

    /**
     * Returns null for negative values; otherwise grouping uses the ru-RU separator, with no
     * decimals.
     */
    public String getMinMonthPayFormatted() {
        Integer price = getMinMonthPay();
        return price != null && price >= 0
                ? String.format(new Locale("ru", "RU"), "%,d", price)
                : null;
    }

    @Override
    public Map<String, EProgramItem> getMortgage() {
        return mortgage;
    }

    /**
     * Reduces all programs to one per bank, keyed by the bank id's string form, keeping the
     * program with the lowest min rate. For example, bank 1 at 6.0 and 5.5 with bank 2 at 7.0
     * gives {1: 5.5, 2: 7.0}. A null mortgage map gives an empty map.
     */
    @Override
    public Map<String, EProgramItem> getMortgageBanks() {
        Map<String, EProgramItem> banksMortgageMap = new HashMap<>();
        if (mortgage != null) {
            for (Map.Entry<String, EProgramItem> mortgageMapEntry: mortgage.entrySet()) {
                EProgramItem mortgageProgram = mortgageMapEntry.getValue();
                // Every program must carry a non-null bank id, because toString() is called on it.
                String bankProgramId = mortgageProgram.getBank_id().toString();
                EProgramItem bankMortgageProgram = banksMortgageMap.get(bankProgramId);
                // A strict comparison means a tie keeps the program met first in the source map's
                // iteration order.
                if (bankMortgageProgram == null
                        || bankMortgageProgram.getMin_rate() > mortgageProgram.getMin_rate()) {
                    // if a program of this bank is already stored, replace it only with one that has a lower rate
                    banksMortgageMap.put(bankProgramId, mortgageProgram);
                }
            }
        }
        return banksMortgageMap;
    }

    public Double getMortgage_min_pay() {
        return min_month_pay;
    }

    /**
     * Uses Math.round, a half-up rounding to long, so 12345.5 gives "12 346" with the ru-RU
     * grouping separator, while 12345.2 gives "12 345".
     */
    public String getMortgage_min_payText() {
        Double payment = getMortgage_min_pay();
        return payment != null
                ? String.format(new Locale("ru", "RU"), "%,d", Math.round(payment))
                : null;
    }

    public String getMortgage_min_rate() {
        return mortgage_min_rate;
    }

    /**
     * Returns a value only when has_mortgage is TRUE and a rate exists; otherwise null, even if a
     * rate string is stored.
     */
    public Double getMortgage_min_rateDouble() {
        return (has_mortgage != null && has_mortgage)
                && mortgage_min_rate != null
                ? Double.parseDouble(mortgage_min_rate)
                : null;
    }

    public String getMortgage_min_rateText() {
        return has_mortgage != null && has_mortgage && mortgage_min_rate != null
                ? "от " + mortgage_min_rate + "%"
                : "Нет";
    }

    public String getMovement_item() {
        return movement_item;
    }

    public String getMovement_type_name() {
        return movement_type_name;
    }

    /**
     * Parses as double and truncates, so "2.0" gives 2; null stays null.
     */
    public Integer getNum_rooms() {
        return num_rooms != null
                ? (int) Double.parseDouble(num_rooms)
                : null;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String getObjectId() {
        return object_id;
    }

    public String getObject_id() {
        return object_id;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    public List<PromoItem> getOffers() {
        return offers;
    }

    public String getOsi() {
        return osi;
    }

    public String getPano3d() {
        return pano3d;
    }

    public String getPanoramas() {
        return panoramas;
    }

    /**
     * Builds ordered label/value rows for display. With hasDecoration true it gives five rows:
     * completion, complex, floor, number and total area. Otherwise it appends living area,
     * kitchen, ceiling height, balcony, renovation and bathroom for eleven rows. hasDecoration
     * must be non-null, because it is unboxed.
     */
    public ArrayList<Pair<String, String>> getParams(Resources resources, Boolean hasDecoration) {
        ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        String noData = "—";

        // Empty or null text falls back to the dash placeholder in most rows.
        params.add(new Pair(resources.getString(R.string.card_item_field_EndBuild), !TextUtils.isEmpty(getCompletion_type()) ? getCompletion_type() : noData));
        params.add(new Pair(resources.getString(R.string.flat_fragment_complex), !TextUtils.isEmpty(getBuilding_title()) ? getBuilding_title() : noData));

        // A floor of "0" counts as no data. Both values are read through double parsing here, so
        // values such as "5.0" are accepted and truncated to 5.
        if (getFloor() != null && !getFloor().equals("0") && getFloors() != null && !getFloors().equals("0")) {
            // Both counts go into the actionbar_floors template, so floor "3" of "12" gives the
            // formatted pair 3 and 12.
            params.add(new Pair(resources.getString(R.string.card_item_field_Floor), resources.getString(R.string.actionbar_floors, getFloorInt(), getFloorsInt())));
        } else if (getFloor() != null && !getFloor().equals("0")) {
            // Only the floor is known here, so its raw text is shown under the single-floor label
            // without parsing.
            params.add(new Pair(resources.getString(R.string.card_item_field_Floor_one), getFloor()));
        } else {
            params.add(new Pair(resources.getString(R.string.card_item_field_Floor), noData));
        }

        // The label depends on hasDecoration, but the value is always the number field.
        String howIsExpositionString = hasDecoration ? resources.getString(R.string.how_is_exposition) : resources.getString(R.string.card_item_field_Furniture);
        String furniture = !TextUtils.isEmpty(getNumber()) ? getNumber() : noData;
        params.add(new Pair(howIsExpositionString, furniture));

        params.add(new Pair(resources.getString(R.string.card_item_field_Square), getArea_all() != null ? resources.getString(R.string.card_item_field_Square_sq_meters, getArea_allFormatted()) : noData));
        if (!hasDecoration) {
            params.add(new Pair(resources.getString(R.string.card_item_field_LivingSquare), getArea_living() != null ? resources.getString(R.string.card_item_field_Square_sq_meters, getArea_livingFormatted()) : noData));
            params.add(new Pair(resources.getString(R.string.card_item_field_KitchenSquare), getArea_kitchen() != null ? resources.getString(R.string.card_item_field_Square_sq_meters, getArea_kitchenFormatted()) : noData));
            params.add(new Pair(resources.getString(R.string.card_item_field_CeillingHeight), getCeiling_height() != null ? resources.getString(R.string.actionbar_ceiling_height_meters, getCeiling_heightFormatted()) : noData));
            params.add(new Pair(resources.getString(R.string.card_item_field_Balcony), !TextUtils.isEmpty(getBalcony()) ? getBalcony() : noData));
            // Renovation shows the finished text only when has_finished is TRUE, and uses an empty
            // string instead of the dash otherwise. A null has_finished set through its setter
            // throws on unboxing when finished is non-null.
            params.add(new Pair(resources.getString(R.string.card_item_field_Renovation), getFinished() != null && getHas_finished() ? getFinished() : ""));
            params.add(new Pair(resources.getString(R.string.card_item_field_Bathrooms), !TextUtils.isEmpty(getType_bathroom()) ? getType_bathroom() : noData));
        }
        return params;
    }

    /**
     * Collects photos in a fixed order: layout image, floor image, every non-empty entry of
     * images, and the window view, which is marked with setFromWindow. Null or empty single values
     * are skipped.
     */
    @Override
    public List<Image> getPhotos() {
        List<Image> photos = new ArrayList<>();

        if (image != null && !image.isEmpty()) {
            Image photo = new Image();
            photo.setImage(image);
            photo.setTitle("Планировка");
            photos.add(photo);
        }

        if (floor_image != null && !floor_image.isEmpty()) {
            Image photo = new Image();
            photo.setImage(floor_image);
            photo.setTitle("На этаже");
            photos.add(photo);
        }

        if (images != null) {
            for (int i=0; i< images.size(); i++) {
                String imageURL = images.get(i);
                // Each list entry must be non-null, because isEmpty() is called on it directly.
                if (!imageURL.isEmpty()) {
                    Image photo = new Image();
                    photo.setImage(imageURL);
                    photo.setTitle("Фото коммерции");
                    photos.add(photo);
                }
            }

        }

        if (view_window != null && !view_window.isEmpty()) {
            Image photo = new Image();
            photo.setImage(view_window);
            photo.setTitle("Вид из окна");
            photo.setFromWindow(true);
            photos.add(photo);
        }

        return photos;
    }

    /**
     * Uses getTotalcost, so a fractional price is rounded up before formatting; a negative price
     * gives null.
     */
    public String getPriceFormatted() {
        Integer price = getTotalcost();
        return price != null && price >= 0
                ? String.format(new Locale("ru", "RU"), "%,d", price)
                : null;
    }

    /**
     * Studio takes precedence over commercial; otherwise the room count is prefixed, so "2.0"
     * gives "2-комнатная". A null num_rooms gives "null-комнатная".
     */
    public String getRoomsTitle() {
        return getStudio()
                ? "Студия"
                : getCommercial()
                  ? "Помещение"
                  : getNum_rooms() + "-комнатная";
    }

    /**
     * Same precedence as getRoomsTitle, with the short room suffix.
     */
    public String getRoomsTitleShort() {
        return getStudio()
                ? "Студия"
                : getCommercial()
                ? "Помещение"
                : getNum_rooms() + " комн. кв";
    }

    /**
     * A null state is reported as STATE_ALLOWED_TO_BUY rather than STATE_UNDEFINED.
     */
    @Override
    public Integer getState() {
        return state != null
                ? state
                : STATE_ALLOWED_TO_BUY;
    }

    @Override
    public String getState_description() {
        return state_description;
    }

    public String getStatus_id() {
        return status_id;
    }

    public Boolean getStudio() {
        return studio != null ? studio : false;
    }

    public String getSubway() {
        return subway;
    }

    public String getSubway_color_hex() {
        return subway_color_hex;
    }

    public String getSubway_distance() {
        return subway_distance;
    }

    /**
     * Joins the distance, the lower-cased movement item and the movement type name with spaces.
     * movement_item must be non-null, because toLowerCase() is called on it.
     */
    public String getSubway_distanceFull() {
        return subway_distance + " " + movement_item.toLowerCase() + " " + movement_type_name;
    }

    /**
     * For example "Студия, 25,40 м²"; a missing total area is written as "null м²".
     */
    @Override
    public String getTitle() {
        return getRoomsTitle() + ", " + getArea_allFormatted() + " м\u00B2";
    }

    /**
     * Rounds up after parsing, so "4500000.4" gives 4500001; values beyond int range are clamped
     * by the cast.
     */
    public Integer getTotalcost() {
        return totalcost != null
                ? (int) Math.ceil(Double.parseDouble(totalcost))
                : null;
    }

    public String getTotalcost_base() {
        return totalcost_base;
    }

    public String getType_bathroom() {
        return type_bathroom;
    }

    public String getUrl_bravilor() {
        return url_bravilor;
    }

    public String getView_window() {
        return view_window;
    }

    public Map<String, WebCamItem> getWeb_cam() {
        return web_cam;
    }

    /**
     * Treats a null flag as false.
     */
    public Boolean hasMortgage() {
        return has_mortgage != null ? has_mortgage : false;
    }

    @Override
    public int hashCode() {
        // Throws NumberFormatException for a null or non-numeric id, so any flat placed in a
        // hash-based collection must have a numeric id.
        return Integer.parseInt(id);
    }

    public boolean isAssignment() {
        // The constant is the receiver of equals, so a null status_id gives false instead of
        // throwing.
        return ASSIGNMENT_STATUS.equals(status_id);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvantages(List<String> advantages) {
        this.advantages = advantages;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_all(String area_all) {
        this.area_all = area_all;
    }

    public void setArea_hall(String area_hall) {
        this.area_hall = area_hall;
    }

    public void setArea_kitchen(String area_kitchen) {
        this.area_kitchen = area_kitchen;
    }

    public void setArea_living(String area_living) {
        this.area_living = area_living;
    }

    public void setBalcony(String balcony) {
        this.balcony = balcony;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_title(String building_title) {
        this.building_title = building_title;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public void setCeiling_height(String ceiling_height) {
        this.ceiling_height = ceiling_height;
    }

    public void setCommercial(Boolean commercial) {
        isCommercial = commercial;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    /**
     * The flag is only ever raised here: setting a null or empty map later leaves a previous true
     * in place.
     */
    public void setConstructions(Map<String, ConstructionItem> constructions) {
        this.constructions = constructions;
        if (constructions != null && constructions.size() > 0) {
            has_constructions = true;
        }
    }

    public void setDecoration(List<DecorationItem> decoration) {
        this.decoration = decoration;
    }

    public void setDev_header(String dev_header) {
        this.dev_header = dev_header;
    }

    public void setEBooking(Boolean EBooking) {
        isEBooking = EBooking;
    }

    public void setElite(Boolean elite) {
        this.elite = elite;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setExt_object_id(String ext_object_id) {
        this.ext_object_id = ext_object_id;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setFlat_id_ik(String flat_id_ik) {
        this.flat_id_ik = flat_id_ik;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloor_image(String floor_image) {
        this.floor_image = floor_image;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public void setHas_assignment(Boolean has_assignment) {
        this.has_assignment = has_assignment;
    }

    public void setHas_constructions(Boolean has_constructions) {
        this.has_constructions = has_constructions;
    }

    public void setHas_finished(Boolean has_finished) {
        this.has_finished = has_finished;
    }

    public void setHas_furnishings(Boolean has_furnishings) {
        this.has_furnishings = has_furnishings;
    }

    public void setHas_maternal(Boolean has_maternal) {
        this.has_maternal = has_maternal;
    }

    public void setHas_military_mortgage(Boolean has_military_mortgage) {
        this.has_military_mortgage = has_military_mortgage;
    }

    public void setHas_mortgage(Boolean has_mortgage) {
        this.has_mortgage = has_mortgage;
    }

    public void setHas_panorama(Boolean has_panorama) {
        this.has_panorama = has_panorama;
    }

    public void setHas_subsidy(Boolean has_subsidy) {
        this.has_subsidy = has_subsidy;
    }

    public void setHas_web_cam(Boolean has_web_cam) {
        this.has_web_cam = has_web_cam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIn_cart(Boolean in_cart) {
        this.in_cart = in_cart;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMax_floors(Integer max_floors) {
        this.max_floors = max_floors;
    }

    public void setMilitary_mortgage_min_rate(String military_mortgage_min_rate) {
        this.military_mortgage_min_rate = military_mortgage_min_rate;
    }

    public void setMortgage(Map<String, EProgramItem> mortgage) {
        this.mortgage = mortgage;
    }

    public void setMortgage_min_rate(String mortgage_min_rate) {
        this.mortgage_min_rate = mortgage_min_rate;
    }

    public void setMovement_item(String movement_item) {
        this.movement_item = movement_item;
    }

    public void setMovement_type_name(String movement_type_name) {
        this.movement_type_name = movement_type_name;
    }

    public void setNum_rooms(String num_rooms) {
        this.num_rooms = num_rooms;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setOffers(List<PromoItem> offers) {
        this.offers = offers;
    }

    public void setOsi(String osi) {
        this.osi = osi;
    }

    public void setPano3d(String pano3d) {
        this.pano3d = pano3d;
    }

    public void setPanoramas(String panoramas) {
        this.panoramas = panoramas;
    }

    /**
     * Passing null here makes getState report STATE_ALLOWED_TO_BUY.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setState_description(String state_description) {
        this.state_description = state_description;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public void setStudio(Boolean studio) {
        this.studio = studio;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public void setSubway_color_hex(String subway_color_hex) {
        this.subway_color_hex = subway_color_hex;
    }

    public void setSubway_distance(String subway_distance) {
        this.subway_distance = subway_distance;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public void setTotalcost_base(String totalcost_base) {
        this.totalcost_base = totalcost_base;
    }

    public void setType_bathroom(String type_bathroom) {
        this.type_bathroom = type_bathroom;
    }

    public void setUrl_bravilor(String url_bravilor) {
        this.url_bravilor = url_bravilor;
    }

    /**
     * Like setConstructions, this raises has_web_cam for a non-empty map but never lowers it.
     */
    public void setWeb_cam(Map<String, WebCamItem> web_cam) {
        this.web_cam = web_cam;
        if (web_cam != null && web_cam.size() > 0) {
            has_web_cam = true;
        }
    }

}
