/*
 * Holds the data of a flat deal as a CardItem: flat and building details, contract and
 * registration numbers and dates, share and transfer status, installment amount and map
 * coordinates. Plain getters return the stored values, while the derived getters turn them into
 * display text, with numbers formatted in the Russian locale, dates passed through DateUtil, and
 * titles built from the room count and total area. getObjectParams, getTradeInfoParams and
 * getTransferParams take their labels from Android string resources and return ordered label/value
 * pairs, some of which replace empty values with a dash. The CardItem overrides take their
 * identifiers from the flat fields and return null for decoration and mortgage data.
 */
package ru.bravilor.data.oldapi.response;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.presentation.utils.DateUtil;

public class Trade extends CardItem {
    public static String ID_ATTRIBUTE = "trade_id";

    private String address;
    private String area;
    /**
     * Numeric total area, unlike the text area field; getArea_allFormatted renders it and getTitle
     * appends the square-metre sign.
     */
    private Double area_all;
    private String building_id;
    private String building_title;
    private String completion_type;
    private String contract;
    private String date_completion;

    private String description_bti;
    /**
     * Stored and returned by reference: the setter keeps the caller's list itself, so later
     * changes to it show through getDev_info.
     */
    private List<DevInfo> dev_info;
    private String share_date;
    private String share_status;
    private String share_status_id;
    private String subway;
    private String subway_distance;
    private String status_id;
    private String status;

    private String floor_image;
    private String trade_id;
    private String movement_type_name;
    private String dev_header;
    /**
     * Read only through getDateSignAppFormatted, which feeds the application-date row of
     * getTransferParams.
     */
    private Date date_sign_app;
    private Date date_contract;
    private String movement_item;
    private String keys_date;
    /**
     * Coordinates are kept as text and parsed again on each call to getLatDouble or getLonDouble,
     * so a malformed value fails only then.
     */
    private String latitude;
    private String longitude;
    private String subway_color;
    private String subway_color_hex;
    /**
     * Contract number shown by getTradeInfoParams, while getObjectParams shows the contract field
     * instead.
     */
    private String number;
    /**
     * Accessed through getDateFilling and setDateFilling, whose names spell it differently from
     * the field.
     */
    private Date date_filing;
    private String package_number;
    private Date date_contract_registration;
    private String registration_number;
    private String type;
    private String description;

    private String object_title;
    private String image;
    private String floor;
    private String floors;
    private String entrance;
    private String num_rooms;
    /**
     * Negative amounts are hidden by getInstallment_payFormatted, which returns null for them.
     */
    private Integer installment_pay;
    private Date installment_pay_date_to;
    /**
     * Three states: only TRUE makes getRoomsTitle return the studio title, and null counts the
     * same as false.
     */
    private Boolean studio;

    /**
     * Read by getExtId, which throws on null, and by getIdIk, which passes null through.
     */
    private String flat_ik_id;
    private String flat_id;
    private String object_id;
    /**
     * These flags are boxed and may be null, so unboxing them straight into boolean throws
     * NullPointerException.
     */
    private Boolean has_web_cam;
    private Boolean has_constructions;
    private Boolean has_payment_schedule;
    private Boolean has_payment_history;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public Double getArea_all() {
        return area_all;
    }

    /**
     * Uses grouping and two decimals in the Russian locale, which puts a comma before the decimals
     * and a space-like character between digit groups, so 1234.5 becomes "1 234,50". A null area
     * gives null, which getTitle then prints as the text "null".
     */
    public String getArea_allFormatted() {
        Double areaAllVal = getArea_all();
        if (areaAllVal != null) {
            return String.format(new Locale("ru", "RU"), "%,.2f", areaAllVal);
        } else {
            return null;
        }
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_title() {
        return building_title;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public String getContract() {
        return contract;
    }

    public Date getDateContract() {
        return date_contract;
    }

    public String getDateContractFormatted() {
        return DateUtil.getDateFormatted(date_contract);
    }

    public String getDateContractRegistrationFormatted() {
        return DateUtil.getDateFormatted(date_contract_registration);
    }

    /**
     * The field read here is date_filing; the formatted form is used by getTradeInfoParams.
     */
    public Date getDateFilling() {
        return date_filing;
    }

    public String getDateFillingFormatted() {
        return DateUtil.getDateFormatted(date_filing);
    }

    public String getDateSignAppFormatted() {
        return DateUtil.getDateFormatted(date_sign_app);
    }

    public String getDate_completion() {
        return date_completion;
    }

    public String getDev_header() {
        return dev_header;
    }

    public List<DevInfo> getDev_info() {
        return dev_info;
    }

    /**
     * Returns null rather than an empty list, so callers using a Trade through CardItem must
     * handle null.
     */
    @Override
    public List<DecorationItem> getDecoration() {
        return null;
    }

    public String getEntrance() {
        return entrance;
    }

    /**
     * Calls toString on a String field, so a null flat_ik_id throws NullPointerException here.
     */
    @Override
    public String getExtId() {
        return flat_ik_id.toString();
    }

    public String getFlat_id() {
        return flat_id;
    }

    public String getFlat_ik_id() {
        return flat_ik_id;
    }

    public String getFloor() {
        return floor;
    }

    public String getFloor_image() {
        return floor_image;
    }

    public String getFloors() {
        return floors;
    }

    public Boolean getHas_constructions() {
        return has_constructions;
    }

    public Boolean getHas_payment_history() {
        return has_payment_history;
    }

    public Boolean getHas_payment_schedule() {
        return has_payment_schedule;
    }

    public Boolean getHas_web_cam() {
        return has_web_cam;
    }

    /**
     * The item id comes from flat_id, not trade_id; a null flat_id throws NullPointerException
     * through toString.
     */
    @Override
    public String getId() {
        return flat_id.toString();
    }

    /**
     * Returns Flat's attribute key rather than this class's ID_ATTRIBUTE, which goes with getId
     * reporting flat_id.
     */
    @Override
    public String getIdAttribute() {
        return Flat.ID_ATTRIBUTE;
    }

    @Override
    public String getIdIk() {
        return this.getFlat_ik_id();
    }

    public String getImage() {
        return image;
    }

    public Integer getInstallment_pay() {
        return installment_pay;
    }

    /**
     * Formats only amounts of zero or more, with Russian digit grouping, so 1500000 becomes "1 500
     * 000"; null or negative values give null.
     */
    public String getInstallment_payFormatted() {
        Integer instalmentVal = getInstallment_pay();
        if (instalmentVal != null && instalmentVal >= 0) {
            return String.format(new Locale("ru", "RU"), "%,d", instalmentVal);
        } else {
            return null;
        }
    }

    public Date getInstallment_pay_date_to() {
        return installment_pay_date_to;
    }

    public String getInstallment_pay_date_toFormatted() {
        return DateUtil.getDateFormatted(installment_pay_date_to);
    }

    public String getKeys_date() {
        return keys_date;
    }

    /**
     * Like getMortgageBanks below, this returns null instead of an empty map.
     */
    @Override
    public Map<String, EProgramItem> getMortgage() {
        return null;
    }

    @Override
    public Map<String, EProgramItem> getMortgageBanks() {
        return null;
    }

    /**
     * Only null gives null; an empty or non-numeric string makes Double.parseDouble throw
     * NumberFormatException.
     */
    public Double getLatDouble() {
        if (latitude != null) {
            return Double.parseDouble(latitude);
        } else {
            return null;
        }
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Parses and fails the same way as getLatDouble, but for longitude.
     */
    public Double getLonDouble() {
        if (longitude != null) {
            return Double.parseDouble(longitude);
        } else {
            return null;
        }
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMovement_item() {
        return movement_item;
    }

    public String getMovement_type_name() {
        return movement_type_name;
    }

    public String getNum_rooms() {
        return num_rooms;
    }

    public String getNumber() {
        return number;
    }

    /**
     * A null object_id throws NullPointerException through toString, while getObject_id returns it
     * unchecked.
     */
    @Override
    public String getObjectId() {
        return object_id.toString();
    }

    /**
     * Builds the object rows in a fixed order: complex title, address, optional BTI description,
     * contract, share date, keys date and status. Title, address, share date and keys date fall
     * back to a dash when null or empty. The BTI row appears whenever description_bti is non-null,
     * even if it is empty, and status is added as is, possibly null.
     */
    public ArrayList<Pair<String, String>> getObjectParams(Resources r) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();

        String unknownVal = "—";

        params.add(new Pair<String, String>(r.getString(R.string.data_key_jk), !TextUtils.isEmpty(getObject_title()) ? getObject_title() : unknownVal));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_address), !TextUtils.isEmpty(getAddress()) ? getAddress() : unknownVal));

        if (description_bti != null) {
            params.add(new Pair<String, String>(r.getString(R.string.data_key_description_bti), description_bti));
        }

        // The value is the number text built from the contract field; ", " and the formatted
        // contract date are added only when date_contract is set, otherwise the number text stands
        // alone.
        params.add(new Pair<String, String>(r.getString(R.string.main_complex_construction),
                r.getString(R.string.data_key_contract_number, contract) +
                        ((getDateContract() != null) ? ", " + r.getString(R.string.data_key_contract_date, getDateContractFormatted()) : "")));

        params.add(new Pair<String, String>(r.getString(R.string.data_key_status_info), !TextUtils.isEmpty(getShare_date()) ? getShare_date() : unknownVal));

        params.add(new Pair<String, String>(r.getString(R.string.data_key_keys_date), !TextUtils.isEmpty(getKeys_date()) ? getKeys_date() : unknownVal));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_flat_status_status), status));

        return params;
    }

    public String getObject_id() {
        return object_id;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    public String getPackage_number() {
        return package_number;
    }

    /**
     * Builds a new list on each call and never returns null: the floor plan comes first and the
     * floor image second, so the list holds two, one or no entries.
     */
    @Override
    public List<Image> getPhotos() {
        List<Image> photos = new ArrayList<>();
        // A null or empty image field simply omits that photo.
        if (!TextUtils.isEmpty(image)) {

            Image image1 = new Image();
            image1.setImage(image);
            image1.setTitle("Планировка");
            photos.add(image1);
        }
        if (!TextUtils.isEmpty(floor_image)) {

            Image image2 = new Image();
            image2.setImage(floor_image);
            image2.setTitle("На этаже");
            photos.add(image2);
        }
        return photos;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public String getRoomsTitle() {
        // A null studio flag counts as not a studio; the room count is concatenated as given, so a
        // null count gives "null-комнатная".
        return Boolean.TRUE.equals(getStudio()) ? "Студия" : getNum_rooms() + "-комнатная";
    }

    public String getShare_date() {
        return share_date;
    }

    public String getShare_status() {
        return share_status;
    }

    public String getShare_status_id() {
        return share_status_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_id() {
        return status_id;
    }

    public Boolean getStudio() {
        return studio;
    }

    public String getSubway() {
        return subway;
    }

    public String getSubway_color() {
        return subway_color;
    }

    public String getSubway_color_hex() {
        return subway_color_hex;
    }

    public String getSubway_distance() {
        return subway_distance;
    }

    /**
     * Joins the room title and the formatted area: a studio with area_all 45.5 gives "Студия,
     * 45,50 м²", and num_rooms "2" with the same area gives "2-комнатная, 45,50 м²".
     */
    @Override
    public String getTitle() {
        return getRoomsTitle() + ", " + getArea_allFormatted() + " м²";
    }

    /**
     * Contract registration rows in a fixed order: number, filing date, package number,
     * registration date and registration number. Unlike getObjectParams, no value is replaced by a
     * dash, so rows may carry null.
     */
    public ArrayList<Pair<String, String>> getTradeInfoParams(Resources r) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();

        params.add(new Pair<String, String>(r.getString(R.string.main_complex_construction), r.getString(R.string.data_key_contract_number, getNumber())));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_contract_filing), getDateFillingFormatted()));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_package_number), getPackage_number()));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_contract_registration_date), getDateContractRegistrationFormatted()));
        params.add(new Pair<String, String>(r.getString(R.string.data_key_contract_registration_number), getRegistration_number()));

        return params;
    }

    public String getTrade_id() {
        return trade_id;
    }

    /**
     * Two rows, transfer status then application date; each falls back to a dash when its text is
     * null or empty, and the date is formatted twice to check and then use it.
     */
    public ArrayList<Pair<String, String>> getTransferParams(Resources r) {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<String, String>(r.getString(R.string.data_key_transfer_status), !TextUtils.isEmpty(getShare_status()) ? getShare_status() : "—"));
        // label for the application signing date
        params.add(new Pair<String, String>(r.getString(R.string.app_date), !TextUtils.isEmpty(getDateSignAppFormatted()) ? getDateSignAppFormatted() : "—"));

        return params;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_all(Double area_all) {
        this.area_all = area_all;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_title(String building_title) {
        this.building_title = building_title;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDateContractRegistration(Date date_contract_registration) {
        this.date_contract_registration = date_contract_registration;
    }

    public void setDateFilling(Date date_filing) {
        this.date_filing = date_filing;
    }

    public void setDate_completion(String date_completion) {
        this.date_completion = date_completion;
    }

    public void setDev_header(String dev_header) {
        this.dev_header = dev_header;
    }

    public void setDev_info(List<DevInfo> dev_info) {
        this.dev_info = dev_info;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFlat_id(String flat_id) {
        this.flat_id = flat_id;
    }

    public void setFlat_ik_id(String flat_ik_id) {
        this.flat_ik_id = flat_ik_id;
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

    public void setHas_constructions(Boolean has_constructions) {
        this.has_constructions = has_constructions;
    }

    public void setHas_payment_history(Boolean has_payment_history) {
        this.has_payment_history = has_payment_history;
    }

    public void setHas_payment_schedule(Boolean has_payment_schedule) {
        this.has_payment_schedule = has_payment_schedule;
    }

    public void setHas_web_cam(Boolean has_web_cam) {
        this.has_web_cam = has_web_cam;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstallment_pay(Integer installment_pay) {
        this.installment_pay = installment_pay;
    }

    public void setInstallment_pay_date_to(Date installment_pay_date_to) {
        this.installment_pay_date_to = installment_pay_date_to;
    }

    public void setKeys_date(String keys_date) {
        this.keys_date = keys_date;
    }

    /**
     * Stored unparsed; getLatDouble converts it when called.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setMovement_item(String movement_item) {
        this.movement_item = movement_item;
    }

    public void setMovement_type_name(String movement_type_name) {
        this.movement_type_name = movement_type_name;
    }

    /**
     * Kept as text and put into getRoomsTitle exactly as given.
     */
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

    public void setPackage_number(String package_number) {
        this.package_number = package_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public void setShare_date(String share_date) {
        this.share_date = share_date;
    }

    /**
     * When empty, getTransferParams shows a dash instead of this value.
     */
    public void setShare_status(String share_status) {
        this.share_status = share_status;
    }

    public void setShare_status_id(String share_status_id) {
        this.share_status_id = share_status_id;
    }

    /**
     * Shown raw in the last row of getObjectParams, with no dash fallback.
     */
    public void setStatus(String status) {
        this.status = status;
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

    public void setSubway_color(String subway_color) {
        this.subway_color = subway_color;
    }

    public void setSubway_color_hex(String subway_color_hex) {
        this.subway_color_hex = subway_color_hex;
    }

    public void setSubway_distance(String subway_distance) {
        this.subway_distance = subway_distance;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public void setType(String type) {
        this.type = type;
    }

}
