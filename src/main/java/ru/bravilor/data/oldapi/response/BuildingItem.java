/*
 * Compact, parcelable summary of a building used as a comparison item. Prices arrive as text and
 * are parsed into rounded integers only when read. Instances move between Android components
 * through writeToParcel and the Parcel constructor, which mirror each other field by field;
 * CREATOR rebuilds instances from that parcel form. equals compares id strings while hashCode
 * parses the id, so ids must be integer strings.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import ru.bravilor.presentation.myobjects.comparison.ComparisonItem;

public class BuildingItem implements ComparisonItem, Parcelable {

    private String id;
    private Integer cnt;
    private String title;
    private String image;
    private String subway_station_name;
    private String subway_distance;
    private String movement_item;
    private String movement_type_name;
    private String subway_color_hex;
    private String dev_header;
    private String completion_type;
    private String price_max;
    private String price_min;

    public BuildingItem(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class must match, so a subclass instance is never equal to a plain
        // BuildingItem. This item's id must be non-null.
        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        // We can cast this safely
        BuildingItem otherContact = (BuildingItem) o;
        // Only the id is compared, as text: "7" and "007" are unequal here even though they
        // produce the same hash.
        if (!this.id.equals(otherContact.getId())) {
            return false;
        }

        return true;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Integer getIdInt() {
        // Parses the id on each call and throws NumberFormatException for non-integer text.
        return Integer.parseInt(this.id);
    }

    @Override
    public int hashCode () {
        // Equal id strings parse to the same number, so equal items always share a hash code, as
        // equals requires.
        return Integer.parseInt(this.id);
    }


    /**
     * Write order must stay identical to the reads in BuildingItem(Parcel); adding a field means
     * changing both in the same position. A null cnt is written as a null value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeValue(this.cnt);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.subway_station_name);
        dest.writeString(this.subway_distance);
        dest.writeString(this.movement_item);
        dest.writeString(this.movement_type_name);
        dest.writeString(this.subway_color_hex);
        dest.writeString(this.dev_header);
        dest.writeString(this.completion_type);
        dest.writeString(this.price_max);
        dest.writeString(this.price_min);
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getImage() {
        return this.image;
    }

    public String getCompletion_type() {
        return this.completion_type;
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
    public String getMovement_item() {
        return this.movement_item;
    }
    public String getMovement_type_name() {
        return this.movement_type_name;
    }
    public String getDev_header() {
        return this.dev_header;
    }

    public Integer getCnt() {
        return cnt;
    }
    public Integer getPrice_max() {
        // Parses the price text, then rounds up: "1250000.4" gives 1250001. A null price gives
        // null, and non-numeric text throws NumberFormatException.
        return this.price_max != null ? (int) Math.ceil(Double.parseDouble(this.price_max)) : null;
    }

    public Integer getPrice_min() {
        // Rounds down after parsing: "980000.9" gives 980000. The null and non-numeric cases
        // behave as in getPrice_max.
        return this.price_min != null ? (int) Math.floor(Double.parseDouble(this.price_min)) : null;
    }

    public String getPriceMinFormatted() {
        Integer price = this.getPrice_min();

        if (price != null) {
            // Groups thousands with the Russian locale's separator, so 980000 becomes "980 000".
            return String.format(new Locale("ru", "RU"), "%,d", price);
        }

        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDev_header(String dev_header) {
        this.dev_header = dev_header;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    /**
     * Stores the number as its decimal string. A null argument throws NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id.toString();
    }

    /**
     * Takes the fields in the same order the parcel uses. cnt may be null.
     */
    public BuildingItem(String id, Integer cnt, String title, String image, String subway_station_name, String subway_distance, String movement_item, String movement_type_name, String subway_color_hex, String dev_header, String completion_type, String price_max, String price_min) {
        this.id = id;
        this.cnt = cnt;
        this.title = title;
        this.image = image;
        this.subway_station_name = subway_station_name;
        this.subway_distance = subway_distance;
        this.movement_item = movement_item;
        this.movement_type_name = movement_type_name;
        this.subway_color_hex = subway_color_hex;
        this.dev_header = dev_header;
        this.completion_type = completion_type;
        this.price_max = price_max;
        this.price_min = price_min;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null cnt is read back as null.
     */
    protected BuildingItem(Parcel in) {
        this.id = in.readString();
        // Passing Integer's class loader lets readValue resolve the boxed type it finds in the
        // parcel.
        this.cnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.image = in.readString();
        this.subway_station_name = in.readString();
        this.subway_distance = in.readString();
        this.movement_item = in.readString();
        this.movement_type_name = in.readString();
        this.subway_color_hex = in.readString();
        this.dev_header = in.readString();
        this.completion_type = in.readString();
        this.price_max = in.readString();
        this.price_min = in.readString();
    }

    /**
     * The Android framework looks up this static field to recreate items from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<BuildingItem> CREATOR = new Parcelable.Creator<BuildingItem>() {
        @Override
        public BuildingItem createFromParcel(Parcel source) {
            return new BuildingItem(source);
        }

        @Override
        public BuildingItem[] newArray(int size) {
            return new BuildingItem[size];
        }
    };
}
