/*
 * Holds one purchased flat as a flat card. Its fields are filled by the setters or rebuilt from an
 * Android Parcel, and the getters return them either raw or formatted for the Russian locale. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, so a new
 * field has to go into both at the same position. The title and photo list are built from rooms,
 * studio, area and image, and allowed_action drives the three action checks.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.bravilor.data.oldapi.base.FlatCardInterface;
import ru.bravilor.data.oldapi.base.PurchaseItem;

/**
 * Purchase item's data.
 */
public class PurchaseFlatItem implements PurchaseItem, Parcelable, FlatCardInterface {

    /**
     * These three strings are the only values the isChangeReservation, isContinueReservation and
     * isReturnDeposit checks compare allowed_action against. Any other string, or null, makes all
     * three return false.
     */
    public static final String ALLOWED_ACTION_CHANGE_RESERVATION = "change_reservation";
    public static final String ALLOWED_ACTION_CONTINUE_RESERVATION = "continue_reservation";
    public static final String ALLOWED_ACTION_RETURN_DEPOSIT = "return_deposit";

    /**
     * All fields are boxed so that a missing value stays null. In the Parcel, each numeric field
     * is preceded by a presence byte.
     */
    Integer id;
    Integer deposit_id;
    String object_title;
    String image;
    Double area;
    Boolean studio;
    String address;
    Double totalcost;
    Double totalcost_base;
    String rooms;
    String completion_type;
    /**
     * Kept as received; getExpirationDate returns this value multiplied by 1000.
     */
    Long expiration_date;
    Integer floor;
    Integer floors;
    String allowed_action;
    Integer number;
    Integer ik_id;
    Boolean files;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Before each boxed number, a 0
     * byte means null and any other byte means the value follows. Strings are read directly
     * because readString restores a written null.
     */
    protected PurchaseFlatItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            deposit_id = null;
        } else {
            deposit_id = in.readInt();
        }
        image = in.readString();
        object_title = in.readString();
        if (in.readByte() == 0) {
            area = null;
        } else {
            area = in.readDouble();
        }
        // Three-state byte: 0 is null, 1 is true, and any other value (writeToParcel uses 2) is
        // false.
        byte tmpStudio = in.readByte();
        studio = tmpStudio == 0 ? null : tmpStudio == 1;
        address = in.readString();
        if (in.readByte() == 0) {
            totalcost = null;
        } else {
            totalcost = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalcost_base = null;
        } else {
            totalcost_base = in.readDouble();
        }
        rooms = in.readString();
        completion_type = in.readString();
        if (in.readByte() == 0) {
            floor = null;
        } else {
            floor = in.readInt();
        }
        if (in.readByte() == 0) {
            floors = null;
        } else {
            floors = in.readInt();
        }
        allowed_action = in.readString();
        if (in.readByte() == 0) {
            number = null;
        } else {
            number = in.readInt();
        }
        if (in.readByte() == 0) {
            expiration_date = null;
        } else {
            expiration_date = in.readLong();
        }
        if (in.readByte() == 0) {
            ik_id = null;
        } else {
            ik_id = in.readInt();
        }
        // Files uses the same three states as studio: 0 null, 1 true, 2 false.
        byte tmpFiles = in.readByte();
        files = tmpFiles == 0 ? null : tmpFiles == 1;
    }

    /**
     * A flat is never reported as commercial.
     */
    @Override
    public boolean isCommercial() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor by writing a 1 then the value, or a lone 0 for null, so the
        // reader knows whether a value follows. Dropping a marker would shift every later field
        // out of step.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (deposit_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deposit_id);
        }
        dest.writeString(image);
        dest.writeString(object_title);
        if (area == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(area);
        }
        // Encodes null, true and false as 0, 1 and 2, matching the studio read in the constructor.
        dest.writeByte((byte) (studio == null ? 0 : studio ? 1 : 2));
        dest.writeString(address);
        if (totalcost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalcost);
        }
        if (totalcost_base == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalcost_base);
        }
        dest.writeString(rooms);
        dest.writeString(completion_type);
        if (floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(floor);
        }
        if (floors == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(floors);
        }
        dest.writeString(allowed_action);
        if (number == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(number);
        }
        if (expiration_date == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiration_date);
        }
        if (ik_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ik_id);
        }
        dest.writeByte((byte) (files == null ? 0 : files ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild items from a Parcel. createFromParcel delegates to the constructor, so
     * both follow its field order.
     */
    public static final Creator<PurchaseFlatItem> CREATOR = new Creator<PurchaseFlatItem>() {
        @Override
        public PurchaseFlatItem createFromParcel(Parcel in) {
            return new PurchaseFlatItem(in);
        }

        @Override
        public PurchaseFlatItem[] newArray(int size) {
            return new PurchaseFlatItem[size];
        }
    };

    @Override
    public Integer getDepositId() {
        return deposit_id;
    }

    @Override
    public Integer getIdInt() {
        return id;
    }

    /**
     * Requires id to be set; a null id throws NullPointerException.
     */
    @Override
    public String getStringId() {
        return id.toString();
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    public String getAddress() {
        return address;
    }

    public Integer getFloors() {
        return floors;
    }

    public String getLkId() {
        // Throws NullPointerException when ik_id is null.
        return ik_id.toString();
    }

    @Override
    public String getTitle() {
        // Joins the short rooms title with the formatted area. For example, rooms "2", not a
        // studio, and area 45.5 give "2 комн., 45,50 кв.м.", while a studio with the same area
        // gives "Студия, 45,50 кв.м.".
        return getRoomsTitleShort() + ", " + getArea_Formatted() + " кв.м.";
    }

    public Boolean getStudio() {
        return studio;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public List<Image> getPhotos() {
        // Builds a new one-element list on every call, pairing the single image with the card
        // title.
        List<Image> photos = new ArrayList<>();
        photos.add(new Image(image, getTitle()));
        return photos;
    }

    @Override
    public String allowedAction() {
        return allowed_action;
    }

    public String getRoomsTitleShort() {
        // A null studio counts as not a studio.
        return Boolean.TRUE.equals(getStudio()) ? "Студия" : rooms + " комн.";
    }

    public void setId(Integer id){
        this.id = id;
    }

    public Integer getDeposit_id() {
        return deposit_id;
    }

    public void setDeposit_id(Integer deposit_id) {
        this.deposit_id = deposit_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public void setStudio(Boolean studio) {
        this.studio = studio;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTotalcost(Double totalcost) {
        this.totalcost = totalcost;
    }

    public void setTotalcost_base(Double totalcost_base) {
        this.totalcost_base = totalcost_base;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setFloors(Integer floors) {
        this.floors = floors;
    }

    public String getAllowed_action() {
        return allowed_action;
    }

    public void setAllowed_action(String allowed_action) {
        this.allowed_action = allowed_action;
    }

    public Long getExpirationDate() {
        // Scales the stored value by 1000, so 1500 becomes 1500000. The null check returns null
        // instead of failing on unboxing.
        if (expiration_date != null) {
            return expiration_date * 1000;
        } else {
            return null;
        }
    }

    public Integer getNumber() {
        return number;
    }

    public Double getArea() {
        return area;
    }

    public String getArea_Formatted() {
        Double area = getArea();
        // Formats with two decimals, Russian digit grouping and a comma decimal mark, so 1234.5
        // becomes "1 234,50". Returns null when area is missing.
        return area != null ? String.format(
                new Locale("ru", "RU"),
                "%,.2f",
                area
        ) : null;
    }

    public Double getTotalcost() {
        return totalcost;
    }

    public Double getTotalcost_base() {
        return totalcost_base;
    }

    public String getRooms() {
        return rooms;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public Integer getFloor() {
        return floor;
    }

    public String getTotalcostFormatted() {
        // intValue drops the fraction before grouping, so 3500000.75 becomes "3 500 000". By
        // Java's narrowing rule, a value beyond the int range clamps to 2147483647.
        return totalcost != null ? String.format(
                new Locale("ru", "RU"),
                "%,d",
                totalcost.intValue()
        ) : null;
    }

    public String getTotalcost_baseFormatted() {
        // Applies the same whole-number formatting as getTotalcostFormatted to totalcost_base.
        return totalcost_base != null ? String.format(
                new Locale("ru", "RU"),
                "%,d",
                totalcost_base.intValue()
        ) : null;
    }

    public boolean isContinueReservation() {
        // Calling equals on the constant makes a null allowed_action return false instead of
        // throwing.
        return ALLOWED_ACTION_CONTINUE_RESERVATION.equals(allowed_action);
    }

    public boolean isChangeReservation() {
        return ALLOWED_ACTION_CHANGE_RESERVATION.equals(allowed_action);
    }

    public boolean isReturnDeposit() {
        return ALLOWED_ACTION_RETURN_DEPOSIT.equals(allowed_action);
    }

    public Boolean hasDocuments() {
        // A missing files flag counts as false, so callers never receive null.
        return files != null ? files : false;
    }
}
