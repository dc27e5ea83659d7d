/*
 * Models a flat as a set of string fields filled by setters, by one of two constructors, or from a
 * Parcel. It returns them as raw strings, as parsed numbers and as display text in Russian
 * formatting. Numeric getters parse the stored string on every call: a null field gives null (for
 * most of them), and text that is not a number throws NumberFormatException. Identity rests on
 * flat_id alone, which equals, hashCode, getId, getStringId and getIdInt all read. Parcelling
 * writes and reads every field in one fixed sequence.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.bravilor.data.oldapi.base.FlatCardInterface;
import ru.bravilor.data.oldapi.base.ReservedStateInterface;
import ru.bravilor.presentation.myobjects.comparison.ComparisonItem;

public class CartedFlatItem implements FlatCardInterface, ComparisonItem, Parcelable, ReservedStateInterface {
    /**
     * Every value, numbers and coordinates included, is kept as the raw string; getters such as
     * getFloorInt or getArea_all convert it when called.
     */
    private String flat_id, image, floor_image, object_title, entrance, floor, floors, num_rooms, totalcost, totalcost_base, area, subway, address, latitude,
            longitude, area_all, area_living, area_kitchen, area_hall, date_completion, completion_type;


    private String status, status_color_rgb, status_id, ceiling_height,
            balcony,
            number, flat_id_ik,
            building_id, building_title, object_id, dev_header, osi;
    /**
     * Boxed Booleans, so either can be null; getKey, getRoomsTitle, getRoomsTitleShort and
     * writeToParcel unbox studio and throw NullPointerException when it is null.
     */
    private Boolean studio, isEBooking;
    private String subway_color, subway_color_hex, subway_distance, movement_item;
    private String description;
    private String source;
    /**
     * Boxed, so an unset value stays null, and writeValue carries that null through the Parcel.
     */
    private Integer DepositeSum;
    private Integer state;
    private String state_description;
    private String finished;

    /**
     * Two items are equal when they are the same class and their flat_id strings match exactly, so
     * "7" and "07" differ; no other field counts, and a null flat_id on this side throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        CartedFlatItem finishFlat = (CartedFlatItem) o;
        if (!getId().equals(finishFlat.getId())) {
            return false;
        }
        return true;
    }

    public String getArea() {
        return area;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public String getDate_completion() {
        return date_completion;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getFloor() {
        return floor;
    }

    public String getFloors() {
        return floors;
    }

    /**
     * Parses through double and truncates toward zero, so "12" and "12.0" both give 12 and "3.7"
     * gives 3; a null floors gives null.
     */
    public Integer getFloorsInt() {
        if (floors!=null)return ((int)Double.parseDouble(floors));
        return null;
    }

    public String getAddress() {
        return address;
    }

    public String getFlat_id() {
        return flat_id;
    }

    /**
     * Null when no latitude is stored, otherwise the parsed value; getLongitude below follows the
     * same rule for longitude.
     */
    public Double getLatitude() {
        if (latitude!=null) return Double.parseDouble(latitude);
        else return null;
    }

    public Double getLongitude() {
        if (longitude!=null)return Double.parseDouble(longitude);
        else return null;
    }

    public String getBuilding_id() {
        return building_id;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    public String getSubway() {
        return subway;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public Double getArea_all() {
        if (area_all!=null) return Double.parseDouble(area_all);
        else return null;
    }

    /**
     * The same truncating parse as getFloorsInt, applied to floor.
     */
    public Integer getFloorInt() {
        if (floor!=null)return ((int)Double.parseDouble(floor));
        return null;
    }

    /**
     * Builds a new list with the layout image first, captioned Планировка, then the floor image,
     * captioned На этаже; each is added only when its string is non-empty. Both fields must be
     * non-null, because isEmpty is called on them directly.
     */
    @Override
    public List<Image> getPhotos(){
        List<Image> out=new ArrayList<>();
        if (!getImage().isEmpty())  out.add(new Image(getImage(),"Планировка"));
        if (!floor_image.isEmpty())out.add(new Image(floor_image,"На этаже"));
        return out;
    }

    /**
     * Joins the long rooms title with the formatted total area. For example, 2 rooms and area_all
     * "54.3" give "2-комнатная, 54,30 м²"; a null area_all shows up as the text null.
     */
    public String getCardTitle() {
        return getRoomsTitle()+", "+getArea_allFormatted()+" м²";
    }

    /**
     * The same truncating parse as getFloorInt. getKey and the title methods unbox this value, so
     * it must be non-null whenever studio is false.
     */
    public Integer getNum_rooms() {
        if (num_rooms!=null)return ((int)Double.parseDouble(num_rooms));
        return null;
    }

    public String getSource() {
        return source;
    }

    public void setEBooking(Boolean EBooking) {
        isEBooking = EBooking;
    }

    @Override
    public String getImage() {
        return image;
    }

    public String getFloor_image() {
        return floor_image;
    }

    public String getArea_kitchen() {
        return area_kitchen;
    }

    public String getArea_hall() {
        return area_hall;
    }

    /**
     * Formats with two decimals, the Russian decimal comma and the locale's digit grouping, so
     * "1234.5" becomes "1 234,50"; a null field gives null rather than throwing.
     */
    public String getArea_livingFormatted() {
        return area_living!=null? String.format(new Locale("ru", "RU"), "%,." + 2 + "f",Double.valueOf(area_living)):null;
    }

    /**
     * The same formatting as getArea_livingFormatted, applied to area_all; getCardTitle and
     * getTitle use it.
     */
    public String getArea_allFormatted() {
        return area_all!=null? String.format(new Locale("ru", "RU"), "%,." + 2 + "f",Double.valueOf(area_all)):null;
    }

    public Double getArea_living() {
        if (area_living!=null)return Double.parseDouble(area_living);
        else return null;
    }

    /**
     * Parses flat_id as an int, so items equal under equals share a hash; a null id, a non-integer
     * id or one outside int range throws NumberFormatException.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(getId());
    }

    @Override
    public String getStringId() {
        return flat_id;
    }

    /**
     * The same int parse as hashCode, reached through getStringId.
     */
    @Override
    public Integer getIdInt() {
        return Integer.parseInt(getStringId());
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getDepositeSum() {
        return DepositeSum;
    }

    @Override
    public Integer getState() {
        return state;
    }

    public void setDepositeSum(Integer depositeSum) {
        DepositeSum = depositeSum;
    }

    @Override
    public String getState_description() {
        return state_description;
    }

    /**
     * True only when state equals STATE_ALLOWED_TO_BUY, a constant this class gets from an
     * implemented interface; an unset state throws NullPointerException here.
     */
    public boolean getIsReservationAvailable() {
        return state.equals(STATE_ALLOWED_TO_BUY);
    }

    @Override
    public boolean isCommercial() {
        return false;
    }

    /**
     * Rounds totalcost_base up to a whole number through getTotalcost_baseInt, then groups the
     * digits for the Russian locale; for example "4500000.2" becomes 4500001, shown as "4 500
     * 001".
     */
    public String getTotalcost_baseFormatted() {
        Integer itemp = getTotalcost_baseInt();
        return itemp != null ? String.format(new Locale("ru", "RU"), "%,d", itemp) : null;
    }

    public String getTotalcostFormatted() {
        Integer itemp = getTotalcostInt();
        return itemp != null ? String.format(new Locale("ru", "RU"), "%,d", itemp) : null;
    }

    /**
     * Math.ceil rounds any fraction up before the int cast, so "999.01" gives 1000. Values above
     * Integer.MAX_VALUE are clamped to it by the cast, and a null totalcost makes parseDouble
     * throw NullPointerException.
     */
    public Integer getTotalcostInt() {
        return (int) Math.ceil(Double.parseDouble(getTotalcost()));
    }

    /**
     * The same round-up as getTotalcostInt, applied to totalcost_base.
     */
    public Integer getTotalcost_baseInt() {
        return (int) Math.ceil(Double.parseDouble(getTotalcost_base()));
    }

    public String getTotalcost_base() {
        return totalcost_base;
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

    public String getCeiling_height() {
        return ceiling_height;
    }

    public String getBalcony() {
        return balcony;
    }

    public String getNumber() {
        return number;
    }

    public String getFlat_id_ik() {
        return flat_id_ik;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getDev_header() {
        return dev_header;
    }

    public String getDescription() {
        return description;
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

    public String getMovement_item() {
        return movement_item;
    }

    public Boolean getIsEBooking() {
        return isEBooking;
    }

    public Boolean getStudio() {
        return studio;
    }

    public String getBuilding_title() {
        return building_title;
    }

    public String getOsi(){
        return osi;
    }

    /**
     * Returns flat_id, as getFlat_id and getStringId do; equals and hashCode both go through this
     * method.
     */
    @Override
    public String getId() {
        return flat_id;
    }

    /**
     * Sorts the flat into a rooms bucket: a studio gives "studio", more than four rooms give "4p",
     * and otherwise the room count as text; for example 6 rooms give "4p" and 3 give "3".
     */
    public String getKey() {
        return getStudio()? "studio":(getNum_rooms()>4?"4p":getNum_rooms().toString());
    }

    public String getFinished() {
        return finished;
    }

    /**
     * The long form used by getCardTitle. A studio gets Студия whatever num_rooms holds;
     * otherwise, for example, 3 rooms give "3-комнатная".
     */
    public String getRoomsTitle() {
        return getStudio()? "Студия":(getNum_rooms()+"-комнатная");
    }


    /**
     * The short form used by getTitle; for example, 2 rooms give "2 комн. кв".
     */
    public String getRoomsTitleShort() {
        return getStudio()?"Студия":getNum_rooms()+" комн. кв";
    }

    /**
     * For example, 1 room and area_all "38" give "1 комн. кв, 38,00 кв.м.".
     */
    @Override
    public String getTitle() {
        return getRoomsTitleShort() + ", " + getArea_allFormatted() + " кв.м.";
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

    public void setDate_completion(String date_completion) {
        this.date_completion = date_completion;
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

    public void setState(Integer state) {
        this.state = state;
    }

    public void setState_description(String state_description) {
        this.state_description = state_description;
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
     * Zero, because the parcelled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field; every field travels.
     * studio must be non-null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flat_id);
        dest.writeString(this.image);
        dest.writeString(this.floor_image);
        dest.writeString(this.object_title);
        dest.writeString(this.entrance);
        // The reader turns any non-zero byte back into true, so studio always comes out of a
        // Parcel as a non-null Boolean.
        dest.writeByte(this.studio ? (byte) 1 : (byte) 0);
        dest.writeString(this.floor);
        dest.writeString(this.num_rooms);
        dest.writeString(this.floors);
        dest.writeString(this.totalcost);
        dest.writeString(this.totalcost_base);
        dest.writeString(this.area);
        dest.writeString(this.subway);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.area_all);
        dest.writeString(this.area_living);
        dest.writeString(this.area_kitchen);
        dest.writeString(this.area_hall);
        dest.writeString(this.date_completion);
        dest.writeString(this.completion_type);
        dest.writeString(this.status);
        dest.writeString(this.status_color_rgb);
        dest.writeString(this.status_id);
        dest.writeString(this.ceiling_height);
        dest.writeString(this.balcony);
        dest.writeString(this.number);
        dest.writeString(this.flat_id_ik);
        dest.writeString(this.building_id);
        dest.writeString(this.building_title);
        dest.writeString(this.object_id);
        dest.writeString(this.dev_header);
        dest.writeString(this.osi);
        // writeValue records the value's type along with it, so a null isEBooking survives the
        // round trip, which the single byte used for studio cannot do.
        dest.writeValue(this.isEBooking);
        dest.writeString(this.subway_color);
        dest.writeString(this.subway_color_hex);
        dest.writeString(this.subway_distance);
        dest.writeString(this.movement_item);
        dest.writeString(this.description);
        dest.writeString(this.source);
        // DepositeSum and state go through writeValue for the same reason: either may be null.
        dest.writeValue(this.DepositeSum);
        dest.writeValue(this.state);
        dest.writeString(this.state_description);
        dest.writeString(this.finished);
    }

    /**
     * Sets only flat_id and leaves every other field null, so methods that parse or unbox fields,
     * such as getPhotos, getKey or getTotalcostInt, throw until the setters fill them.
     */
    public CartedFlatItem(String flat_id) {
        this.flat_id = flat_id;
    }

    /**
     * Fills the listed identity, location, room and price fields. Image, floor_image, address, the
     * coordinates, the area_ breakdown, status, state, source and the other unlisted fields stay
     * null.
     */
    public CartedFlatItem(String flat_id, String flat_id_ik, String building_id, String building_title,
                          String object_id, String object_title, String dev_header, String entrance,
                          String floor, String floors, Boolean studio, String num_rooms, String number,
                          String totalcost, String totalcost_base, String description,
                          String area, String subway, String subway_color, String subway_color_hex,
                          String subway_distance, String movement_item) {
        this.flat_id = flat_id;
        this.flat_id_ik = flat_id_ik;
        this.building_id = building_id;
        this.building_title = building_title;
        this.object_id = object_id;
        this.object_title = object_title;
        this.dev_header = dev_header;
        this.entrance = entrance;
        this.floor = floor;
        this.floors = floors;
        this.studio = studio;
        this.num_rooms = num_rooms;
        this.number = number;
        this.totalcost = totalcost;
        this.totalcost_base = totalcost_base;
        this.description = description;
        this.area = area;
        this.subway = subway;
        this.subway_color = subway_color;
        this.subway_color_hex = subway_color_hex;
        this.subway_distance = subway_distance;
        this.movement_item = movement_item;
    }

    /**
     * Rebuilds the item by reading values in exactly the order writeToParcel wrote them; any
     * mismatch would shift every later value onto the wrong field.
     */
    protected CartedFlatItem(Parcel in) {
        this.flat_id = in.readString();
        this.image = in.readString();
        this.floor_image = in.readString();
        this.object_title = in.readString();
        this.entrance = in.readString();
        this.studio = in.readByte() != 0;
        this.floor = in.readString();
        this.num_rooms = in.readString();
        this.floors = in.readString();
        this.totalcost = in.readString();
        this.totalcost_base = in.readString();
        this.area = in.readString();
        this.subway = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.area_all = in.readString();
        this.area_living = in.readString();
        this.area_kitchen = in.readString();
        this.area_hall = in.readString();
        this.date_completion = in.readString();
        this.completion_type = in.readString();
        this.status = in.readString();
        this.status_color_rgb = in.readString();
        this.status_id = in.readString();
        this.ceiling_height = in.readString();
        this.balcony = in.readString();
        this.number = in.readString();
        this.flat_id_ik = in.readString();
        this.building_id = in.readString();
        this.building_title = in.readString();
        this.object_id = in.readString();
        this.dev_header = in.readString();
        this.osi = in.readString();
        // readValue returns Object, so the result is cast back to its type; the class loader
        // passed in is what Parcel uses to resolve the recorded type.
        this.isEBooking = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.subway_color = in.readString();
        this.subway_color_hex = in.readString();
        this.subway_distance = in.readString();
        this.movement_item = in.readString();
        this.description = in.readString();
        this.source = in.readString();
        this.DepositeSum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.state = (Integer) in.readValue(Integer.class.getClassLoader());
        this.state_description = in.readString();
        this.finished = in.readString();
    }

    /**
     * The factory Android requires for Parcelable types: createFromParcel hands off to the Parcel
     * constructor, and newArray allocates typed arrays.
     */
    public static final Creator<CartedFlatItem> CREATOR = new Creator<CartedFlatItem>() {
        @Override
        public CartedFlatItem createFromParcel(Parcel source) {
            return new CartedFlatItem(source);
        }

        @Override
        public CartedFlatItem[] newArray(int size) {
            return new CartedFlatItem[size];
        }
    };
}
