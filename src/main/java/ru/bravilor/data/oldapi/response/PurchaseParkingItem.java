/*
 * Holds one purchased parking space as a flat card titled by its number, filled through setters or
 * rebuilt from an Android Parcel. The constructor and writeToParcel use one shared field order:
 * id, ik_id, image, object_title, area, number, totalcost, completion_type. A presence byte is
 * placed before each nullable number. The getters give raw values or Russian-locale formatted area
 * and cost, and allowed_action is checked only for continuing a reservation.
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
 * Purchase item data.
 */
public class PurchaseParkingItem implements PurchaseItem, Parcelable, FlatCardInterface {

    /**
     * isContinueReservation compares allowed_action to this value, calling equals on the constant
     * so that a null action gives false.
     */
    public static final String ALLOWED_ACTION_CONTINUE_RESERVATION = "continue_reservation";

    Integer id;
    Integer ik_id;
    Integer deposit_id;
    String object_title;
    String image;
    Double area;
    String number;
    Double totalcost;
    String completion_type;
    String allowed_action;
    Boolean files;

    /**
     * The read order must match writeToParcel exactly. A 0 byte marks a null number, and any other
     * byte means the number follows.
     */
    protected PurchaseParkingItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            ik_id = null;
        } else {
            ik_id = in.readInt();
        }
        image = in.readString();
        object_title = in.readString();
        if (in.readByte() == 0) {
            area = null;
        } else {
            area = in.readDouble();
        }
        number = in.readString();
        if (in.readByte() == 0) {
            totalcost = null;
        } else {
            totalcost = in.readDouble();
        }
        completion_type = in.readString();
    }

    @Override
    public boolean isCommercial() {
        // A parking space is never reported as commercial.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each number is written as a 1 then its value, or as a single 0 when null, so the
        // constructor can tell which case it is reading.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (ik_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ik_id);
        }
        dest.writeString(image);
        dest.writeString(object_title);
        if (area == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(area);
        }
        dest.writeString(number);
        if (totalcost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalcost);
        }
        dest.writeString(completion_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Integer getDepositId() {
        return deposit_id;
    }

    @Override
    public Integer getIdInt() {
        return id;
    }

    @Override
    public String getTitle() {
        // Appends number as text, for example "7" gives "Машиноместо № 7".
        return "Машиноместо № " + number;
    }

    @Override
    public String getStringId() {
        // id must be set; a null id throws NullPointerException.
        return id.toString();
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String allowedAction() {
        return allowed_action;
    }

    @Override
    public List<Image> getPhotos() {
        // Returns a new list holding one entry built from image and the title.
        List<Image> photos = new ArrayList<>();
        photos.add(new Image(image, getTitle()));
        return photos;
    }

    @Override
    public String getObject_title() {
        return object_title;
    }

    /**
     * Android uses this to rebuild items; it delegates to the constructor and shares its field
     * order.
     */
    public static final Creator<PurchaseParkingItem> CREATOR = new Creator<PurchaseParkingItem>() {
        @Override
        public PurchaseParkingItem createFromParcel(Parcel in) {
            return new PurchaseParkingItem(in);
        }

        @Override
        public PurchaseParkingItem[] newArray(int size) {
            return new PurchaseParkingItem[size];
        }
    };

    public Double getArea() {
        return area;
    }

    public String getArea_Formatted() {
        Double area = getArea();
        // Formats with two decimals and Russian grouping, so 13.25 becomes "13,25". A missing area
        // gives null.
        return area != null ? String.format(
                new Locale("ru", "RU"),
                "%,.2f",
                area
        ) : null;
    }

    public Double getTotalcost() {
        return totalcost;
    }

    public String getCompletion_type() {
        return completion_type;
    }

    public String getTotalcostFormatted() {
        // Truncates through intValue, so 850000.5 becomes "850 000". A null cost returns null.
        return totalcost != null ? String.format(
                new Locale("ru", "RU"),
                "%,d",
                totalcost.intValue()
        ) : null;
    }

    @Override
    public String getImage() {
        return image;
    }

    public Integer getIk_id() {
        return ik_id;
    }

    public boolean isContinueReservation() {
        return ALLOWED_ACTION_CONTINUE_RESERVATION.equals(allowed_action);
    }

    public String getNumber() {
        return number;
    }

    public void setId(Integer id){
        this.id = id;
    }

    public void setIk_id(Integer ik_id) {
        this.ik_id = ik_id;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTotalcost(Double totalcost) {
        this.totalcost = totalcost;
    }

    public void setCompletion_type(String completion_type) {
        this.completion_type = completion_type;
    }

    public Boolean hasDocuments() {
        // Returns false rather than null when the files flag is missing.
        return files != null ? files : false;
    }
}
