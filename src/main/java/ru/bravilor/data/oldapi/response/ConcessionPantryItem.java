/*
 * Models a pantry item of a concession with the same ConcessionItem and FlatCardInterface surface
 * as the flat item, but it uses fixed answers where a flat derives them. getIsAssignment and
 * isCommercial are always false, and the title comes from number alone. The formatted getters show
 * area with two decimals and money as truncated whole numbers in the Russian locale. Parcel
 * support writes and reads a set of eight fields in one fixed order, through writeToParcel, the
 * Parcel constructor and CREATOR.
 */
package ru.bravilor.data.oldapi.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.bravilor.data.oldapi.base.ConcessionItem;
import ru.bravilor.data.oldapi.base.FlatCardInterface;

public class ConcessionPantryItem implements ConcessionItem, Parcelable, FlatCardInterface
{

    Integer id;
    Integer ik_id;
    String concession_id;
    String trade_id;
    Integer deposit_id;
    String image;
    String object_title;
    Double area;
    String number;
    Double totalcost;
    String completion_type;
    Double contract_price;
    Date show_date;
    String message;
    Date installment_pay_date_to;
    Double installment_pay;
    Boolean files;

    /**
     * Reads id, trade_id, image, object_title, area, number, totalcost and completion_type in the
     * order writeToParcel writes them. Nullable numbers are preceded by a 0/1 presence byte.
     * Fields outside that list are not read, so they start as null in an item rebuilt from a
     * parcel.
     */
    protected ConcessionPantryItem(Parcel in)
    {
        if (in.readByte() == 0)
        {
            id = null;
        } else
        {
            id = in.readInt();
        }
        trade_id = in.readString();
        image = in.readString();
        object_title = in.readString();
        if (in.readByte() == 0)
        {
            area = null;
        } else
        {
            area = in.readDouble();
        }
        number = in.readString();
        if (in.readByte() == 0)
        {
            totalcost = null;
        } else
        {
            totalcost = in.readDouble();
        }
        completion_type = in.readString();
    }

    public Double getArea()
    {
        return area;
    }

    public String getArea_Formatted()
    {
        Double v = getArea();
        // For example, 12.5 becomes 12,50 with the Russian decimal comma. A null area returns
        // null.
        if (v != null)
            return String.format(new Locale("ru", "RU"), "%,.2f", v);
        return null;
    }

    @Override

    public String getCompletion_type()
    {
        return completion_type;
    }

    public String getConcessionId()
    {
        return concession_id;
    }

    public Double getContract_price()
    {
        return contract_price;
    }

    public String getContract_priceFormatted()
    {
        Double d = getContract_price();
        // intValue drops the fraction before grouping, so 350000.75 shows as 350 000. Values
        // beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        if (d != null)
            return String.format(new Locale("ru", "RU"), "%,d", d.intValue());
        return null;
    }

    public Integer getDepositId()
    {
        return deposit_id;
    }

    public Integer getId()
    {
        return id;
    }

    public Integer getIdInt()
    {
        return id;
    }

    public Integer getIk_id()
    {
        return ik_id;
    }

    public String getImage()
    {
        return image;
    }

    public Double getInstallment_pay()
    {
        return installment_pay;
    }

    public String getInstallment_payFormatted()
    {
        Double d = getInstallment_pay();
        // Same truncate-then-group rule as getContract_priceFormatted.
        if (d != null)
            return String.format(new Locale("ru", "RU"), "%,d", d.intValue());
        return null;
    }

    public Date getInstallment_pay_date_to()
    {
        return installment_pay_date_to;
    }

    public Boolean getIsAssignment()
    {
        // A fixed answer; pantry items never report an assignment here.
        return Boolean.FALSE;
    }

    public String getMessage()
    {
        return message;
    }

    public String getNumber()
    {
        return number;
    }

    public String getObject_title()
    {
        return object_title;
    }

    public List<Image> getPhotos()
    {
        // Each call returns a new list with one Image, captioned by getTitle.
        ArrayList<Image> photos = new ArrayList<Image>();
        photos.add(new Image(image, getTitle()));
        return photos;
    }

    public Date getShow_date()
    {
        return show_date;
    }

    public String getStringId()
    {
        // Throws NullPointerException when id is null.
        return id.toString();
    }

    public String getTitle()
    {
        // A null number prints as the text null after the label.
        return "Кладовая № " + number;
    }

    public Double getTotalcost()
    {
        return totalcost;
    }

    public String getTotalcostFormatted()
    {
        Double d = getTotalcost();
        // The fraction is truncated before grouping, as in the other money formatters.
        if (d != null)
            return String.format(new Locale("ru", "RU"), "%,d", d.intValue());
        return null;
    }

    public String getTrade_id()
    {
        return trade_id;
    }

    public Boolean hasDocuments()
    {
        // A null files value reads as false.
        return files != null ? files : false;
    }

    public boolean isCommercial()
    {
        return false;
    }

    public void setArea(Double area)
    {
        this.area = area;
    }

    public void setCompletion_type(String completion_type)
    {
        this.completion_type = completion_type;
    }

    public void setContract_price(Double contract_price)
    {
        this.contract_price = contract_price;
    }


    public void setId(Integer id)
    {
        this.id = id;
    }


    public void setImage(String image)
    {
        this.image = image;
    }


    public void setNumber(String number)
    {
        this.number = number;
    }

    public void setObject_title(String object_title)
    {
        this.object_title = object_title;
    }

    public void setTotalcost(Double totalcost)
    {
        this.totalcost = totalcost;
    }

    public void setTrade_id(String trade_id)
    {
        this.trade_id = trade_id;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the eight fields the constructor reads, in the same order. Both sides must change
        // together when a field is added.
        if (id == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(trade_id);
        dest.writeString(image);
        dest.writeString(object_title);
        if (area == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(area);
        }
        // writeString accepts null, so number needs no presence byte.
        dest.writeString(number);
        if (totalcost == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalcost);
        }
        dest.writeString(completion_type);
    }

    /**
     * Android finds this field by its exact name when rebuilding the item from a parcel.
     */
    public static final Parcelable.Creator<ConcessionPantryItem> CREATOR = new Parcelable.Creator<ConcessionPantryItem>()
    {
        @Override
        public ConcessionPantryItem createFromParcel(Parcel in)
        {
            return new ConcessionPantryItem(in);
        }

        @Override
        public ConcessionPantryItem[] newArray(int size)
        {
            return new ConcessionPantryItem[size];
        }
    };
}
