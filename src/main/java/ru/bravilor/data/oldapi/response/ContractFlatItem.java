/*
 * Models one apartment from a contract, with most values kept as the strings received and
 * converted to numbers only inside getters. Getters build display text from these fields: room
 * labels, areas with two decimals and prices with digit grouping, all in the Russian locale.
 * Identity rests on flat_id, which equals, hashCode and the id getters all read. The object
 * travels between Android components as a Parcelable, where writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and only that subset survives the
 * trip.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.bravilor.data.oldapi.base.FlatCardInterface;
import ru.bravilor.presentation.myobjects.comparison.ComparisonItem;

public class ContractFlatItem implements FlatCardInterface, ComparisonItem, Parcelable {

    /**
     * Lets Android rebuild items from a Parcel through the protected Parcel constructor, and size
     * arrays for batches.
     */
    public static final Creator<ContractFlatItem> CREATOR = new Creator<ContractFlatItem>() {
        @Override
        public ContractFlatItem createFromParcel(Parcel in) {
            return new ContractFlatItem(in);
        }

        @Override
        public ContractFlatItem[] newArray(int size) {
            return new ContractFlatItem[size];
        }
    };

    /**
     * Sets only the id; all other fields stay null, which is enough for equals and hashCode.
     */
    public ContractFlatItem(String flat_id) {
        this.flat_id = flat_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a
        // ContractFlatItem.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ContractFlatItem flatObject = (ContractFlatItem) obj;
        // Only flat_id is compared, so items with the same id are equal even when price, floor or
        // other fields differ.
        if (!getId().equals(flatObject.getId())) {
            return false;
        }

        return true;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    /**
     * Parses on every call; a null string stays null instead of becoming 0.
     */
    public Double getArea_all() {
        return area_all != null ? Double.parseDouble(area_all) : null;
    }

    /**
     * Formats with grouping and two decimals in the Russian locale, so 1234.5 becomes "1 234,50",
     * with the locale's group separator and a comma before the decimals.
     */
    public String getArea_allFormatted() {
        if (getArea_all() != null)
            return String.format(new Locale("ru", "RU"), "%,.2f", getArea_all());
        else
            return null;
    }

    public String getArea_hall() {
        return area_hall;
    }

    public String getArea_kitchen() {
        return area_kitchen;
    }

    public Double getArea_living() {
        return area_living != null ? Double.parseDouble(area_living) : null;
    }

    public String getArea_livingFormatted() {
        if (getArea_living() != null)
            return String.format(new Locale("ru", "RU"), "%,.2f", getArea_living());
        else
            return null;
    }

    public String getBalcony() {
        return balcony;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public String getBuilding_title() {
        return building_title;
    }

    /**
     * Joins the long room label with the formatted total area, e.g. two rooms and 54.5 give
     * "2-комнатная, 54,50 м²".
     */
    public String getCardTitle() {
        return getRoomsTitle() + ", " + getArea_allFormatted() + " м²";
    }

    public String getCeiling_height() {
        return ceiling_height;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public String getContract_price() {
        return contract_price;
    }

    /**
     * Formats the truncated integer from getContract_priceInt with grouping, so 1500000.99 is
     * shown as "1 500 000".
     */
    public String getContract_priceFormatted() {
        if (getContract_priceInt() != null)
            return String.format(new Locale("ru", "RU"), "%,d", getContract_priceInt());
        else
            return null;
    }

    public Integer getContract_priceInt() {
        // Truncates toward zero, so "1500000.99" gives 1500000. A null price gives null.
        return getContract_price() != null ? (int) Double.parseDouble(getContract_price()) : null;
    }

    public String getDate_completion() {
        return date_completion;
    }

    public Integer getDeposit_id() {
        return deposit_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDev_header() {
        return dev_header;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getFinished() {
        return finished;
    }

    public String getFlat_id() {
        return flat_id;
    }

    public String getFlat_id_ik() {
        return flat_id_ik;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * Parses through double so strings like "5.0" work, truncating toward zero: "5.9" gives 5;
     * null stays null.
     */
    public Integer getFloorInt() {
        return floor != null ? (int) Double.parseDouble(floor) : null;
    }

    public String getFloor_image() {
        return floor_image;
    }

    public String getFloors() {
        return floors;
    }

    /**
     * Same parsing and null rule as getFloorInt, applied to the building's floor count.
     */
    public Integer getFloorsInt() {
        return floors != null ? (int) Double.parseDouble(floors) : null;
    }

    /**
     * getId, getStringId and getFlat_id all return the same flat_id value.
     */
    @Override
    public String getId() {
        return flat_id;
    }

    @Override
    public Integer getIdInt() {
        // Parses with Integer.parseInt, so flat_id must be a plain integer string; unlike the
        // floor and room getters it does not go through double.
        return Integer.parseInt(getId());
    }

    @Override
    public String getImage() {
        return image;
    }

    /**
     * Maps the flat to a category: studios give "studio", five or more rooms give "4p", and
     * smaller counts give the number itself, e.g. 3 rooms give "3". studio must be non-null
     * because it is unboxed, and for non-studios num_rooms must be set as well.
     */
    public String getKey() {
        return getStudio() ? "studio" : getNum_rooms() > 4 ? "4p" : getNum_rooms().toString();
    }

    /**
     * Coordinates stay null when absent rather than defaulting to 0.
     */
    public Double getLatitude() {
        return latitude != null ? Double.parseDouble(latitude) : null;
    }

    public Double getLongitude() {
        return longitude != null ? Double.parseDouble(longitude) : null;
    }

    public String getMovement_item() {
        return movement_item;
    }

    /**
     * Truncates like the floor getters, so "2.0" gives 2; null stays null.
     */
    public Integer getNum_rooms() {
        return num_rooms != null ? (int) Double.parseDouble(num_rooms) : null;
    }

    public String getNumber() {
        return number;
    }

    public String getObject_id() {
        return object_id;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    public String getOsi() {
        return osi;
    }

    @Override
    public List<Image> getPhotos() {
        List<Image> out = new ArrayList<>();
        // Null or empty image fields are skipped, and the floor plan comes before the floor image.
        if (getImage() != null && !getImage().isEmpty())
            out.add(new Image(getImage(), "Планировка"));
        if (floor_image != null && !floor_image.isEmpty())
            out.add(new Image(floor_image, "На этаже"));
        return out;
    }

    /**
     * For a non-studio the room count is placed before a Russian suffix, e.g. 2 gives
     * "2-комнатная"; getKey's grouping of five or more rooms is not applied, so 6 gives
     * "6-комнатная".
     */
    public String getRoomsTitle() {
        return getStudio() ? "Студия" : getNum_rooms() + "-комнатная";
    }

    /**
     * Short form used by getTitle, e.g. 3 gives "3 комн. кв".
     */
    public String getRoomsTitleShort() {
        return getStudio() ? "Студия" : getNum_rooms() + " комн. кв";
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_color_rgb() {
        return status_color_rgb;
    }

    public String getStatus_id() {
        return status_id;
    }

    @Override
    public String getStringId() {
        return flat_id;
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
     * Pairs the short room label with a different area unit than getCardTitle, e.g. a studio of 28
     * gives "Студия, 28,00 кв.м.".
     */
    @Override
    public String getTitle() {
        return getRoomsTitleShort() + ", " + getArea_allFormatted() + " кв.м.";
    }

    public String getTotalcost() {
        return totalcost;
    }

    public String getTotalcostFormatted() {
        // Negative or null totals give null. Values above Integer.MAX_VALUE clamp to it when cast.
        if (getTotalcost() == null)
            return null;
        int price = (int) Double.parseDouble(getTotalcost());
        if (price >= 0)
            return String.format(new Locale("ru", "RU"), "%,d", price);
        else
            return null;
    }

    public String getTotalcost_base() {
        return totalcost_base;
    }

    /**
     * Follows the same null, truncation and negative rules as getTotalcostFormatted, applied to
     * the base cost.
     */
    public String getTotalcost_baseFormatted() {
        if (getTotalcost_base() == null)
            return null;
        int price = (int) Double.parseDouble(getTotalcost_base());
        if (price >= 0)
            return String.format(new Locale("ru", "RU"), "%,d", price);
        else
            return null;
    }

    /**
     * Consistent with equals, since equal flat_id strings parse to the same int; flat_id must be
     * numeric for hashing to succeed.
     */
    @Override
    public int hashCode() {

        return Integer.parseInt(getId());
    }

    /**
     * Always false for this type.
     */
    @Override
    public boolean isCommercial() {
        return false;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCeiling_height(String ceiling_height) {
        this.ceiling_height = ceiling_height;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setContract_price(String contract_price) {
        this.contract_price = contract_price;
    }

    public void setDate_completion(String date_completion) {
        this.date_completion = date_completion;
    }

    public void setDeposit_id(Integer deposit_id) {
        this.deposit_id = deposit_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDev_header(String dev_header) {
        this.dev_header = dev_header;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setFlat_id(String flat_id) {
        this.flat_id = flat_id;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMovement_item(String movement_item) {
        this.movement_item = movement_item;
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

    public void setOsi(String osi) {
        this.osi = osi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_color_rgb(String status_color_rgb) {
        this.status_color_rgb = status_color_rgb;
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

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public void setTotalcost_base(String totalcost_base) {
        this.totalcost_base = totalcost_base;
    }

    /**
     * Returns 0 because the parcel holds only strings, one byte and an Integer, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed subset of fields in a fixed order that the Parcel constructor reads back one
     * for one; adding, removing or reordering a write without the matching read shifts every later
     * value. Fields not written, such as building_id, description, status and the subway colour
     * fields, are null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flat_id);
        dest.writeString(image);
        dest.writeString(floor_image);
        dest.writeString(object_title);
        dest.writeString(entrance);
        // A Boolean is stored as one byte, so a null studio flag is written as false, and after a
        // read it always comes back non-null.
        dest.writeByte((byte) (Boolean.TRUE.equals(studio) ? 1 : 0));
        dest.writeString(floor);
        dest.writeString(num_rooms);
        dest.writeString(floors);
        dest.writeString(totalcost);
        dest.writeString(totalcost_base);
        dest.writeString(contract_price);
        dest.writeString(area);
        dest.writeString(subway);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(area_all);
        dest.writeString(area_living);
        dest.writeString(area_kitchen);
        dest.writeString(area_hall);
        dest.writeString(date_completion);
        dest.writeString(completion_type);
        // Written as a value, so a null deposit id is restored as null on the read side.
        dest.writeValue(deposit_id);
    }

    /**
     * Areas, floors, prices and coordinates are stored as the strings received and parsed only in
     * getters, so each getter call parses again.
     */
    private String address;
    private String area;
    private String area_all;
    private String area_hall;
    private String area_kitchen;
    private String area_living;
    private String balcony;
    private String building_id;
    private String building_title;
    private String ceiling_height;
    private String completion_type;
    private String contract_price;
    private String date_completion;
    /**
     * The only count kept as a number rather than a string, boxed so it can be null.
     */
    private Integer deposit_id;
    private String description;
    private String dev_header;
    private String entrance;
    private String finished;
    private String flat_id;
    private String flat_id_ik;
    private String floor;
    private String floor_image;
    private String floors;
    private String image;
    private String latitude;
    private String longitude;
    private String movement_item;
    private String num_rooms;
    private String number;
    private String object_id;
    private String object_title;
    private String osi;
    private String status;
    private String status_color_rgb;
    private String status_id;
    /**
     * Read unboxed by getKey, getRoomsTitle and getRoomsTitleShort, so it must be set before those
     * run.
     */
    private Boolean studio;
    private String subway;
    private String subway_color;
    private String subway_color_hex;
    private String subway_distance;
    private String totalcost;
    private String totalcost_base;

    /**
     * Fills 23 of the fields; others such as image, floor_image, address, the coordinates,
     * area_all and the other room areas, completion data and status fields stay null, so getPhotos
     * gives an empty list and the area getters give null until setters run.
     */
    public ContractFlatItem(String flat_id, String flat_id_ik, String building_id, String building_title
            , String object_id, String object_title, String dev_header, String entrance, String floor
            , String floors, Boolean studio, String num_rooms, String number, String totalcost
            , String totalcost_base, String contract_price, String description, String area, String subway
            , String subway_color, String subway_color_hex, String subway_distance
            , Integer deposit_id) {
        this.flat_id = flat_id;
        this.flat_id_ik = flat_id_ik;
        this.building_id = building_id;
        this.building_title = building_title;
        this.object_id = object_id;
        this.object_title = object_title;
        this.dev_header=dev_header;
        this.entrance = entrance;
        this.floor = floor;
        this.floors=floors;
        this.studio = studio;
        this.num_rooms = num_rooms;
        this.number = number;
        this.totalcost = totalcost;
        this.totalcost_base = totalcost_base;
        this.contract_price=contract_price;
        this.description = description;
        this.area = area;
        this.subway = subway;
        this.subway_color = subway_color;
        this.subway_color_hex = subway_color_hex;
        this.subway_distance = subway_distance;
        this.deposit_id = deposit_id;
    }

    /**
     * Must read in exactly the order writeToParcel writes. Fields that are not in the parcel,
     * including building_id, number and description, start as null here.
     */
    protected ContractFlatItem(Parcel in) {
        flat_id = in.readString();
        image = in.readString();
        floor_image = in.readString();
        object_title = in.readString();
        entrance = in.readString();
        studio = in.readByte() != 0;
        floor = in.readString();
        num_rooms = in.readString();
        floors = in.readString();
        totalcost = in.readString();
        totalcost_base = in.readString();
        contract_price = in.readString();
        area = in.readString();
        subway = in.readString();
        address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        area_all = in.readString();
        area_living = in.readString();
        area_kitchen = in.readString();
        area_hall = in.readString();
        date_completion = in.readString();
        completion_type = in.readString();
        deposit_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
