/*
 * Models a flat within a concession: it exposes raw fields together with display strings formatted
 * for the Russian locale, and implements ConcessionItem and FlatCardInterface so it can be handled
 * next to pantry and parking items. Display text is built in layers: getRoomsTitleShort feeds
 * getTitle, and getTitle captions the single image that getPhotos returns. The object can travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must walk every field in
 * exactly the same order, and CREATOR connects the constructor to the framework.
 */
package ru.bravilor.data.oldapi.response;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.base.ConcessionItem;
import ru.bravilor.data.oldapi.base.FlatCardInterface;
import ru.bravilor.domain.concession.model.ConcessionInfo;

public class ConcessionFlatItem implements ConcessionItem, Parcelable, FlatCardInterface
{
    /**
     * allowed_action values this class names; getAction and isReturnDeposit compare only against
     * ALLOWED_ACTION_RETURN_DEPOSIT.
     */
    public final static String ALLOWED_ACTION_RETURN_DEPOSIT = "return_deposit";
    public final static String ALLOWED_ACTION_CONTINUE_RESERVATION = "continue_reservation";

    Integer id;
    Integer ik_id;
    String concession_id;
    String trade_id;
    Integer deposit_id;
    String image;
    String object_title;
    Double area;
    Boolean studio;
    String address;
    Double totalcost;
    String number;
    String rooms;
    String completion_type;
    Integer floor;
    Integer floors;
    String concession_id_ik;
    Double contract_price;
    /**
     * Dates cross a parcel as epoch milliseconds from getTime, so only the instant is kept.
     */
    Date show_date;
    String message;
    Date installment_pay_date_to;
    Double installment_pay;
    String allowed_action;
    /**
     * Tri-state: null, true or false. hasDocuments treats null as false.
     */
    Boolean files;
    /**
     * Nested concession info. getIsAssignment reads its getCan value, and it is parcelled as a
     * nested Parcelable.
     */
    ConcessionInfo assignment;

    /**
     * Each nullable number or date is preceded by a flag byte, 0 for null and 1 for present, matching
     * writeToParcel.
     */
    protected ConcessionFlatItem(Parcel in)
    {
        // Reads follow the exact order writeToParcel uses. If a field is added, removed or moved
        // on one side only, every later read shifts and the rest of the object comes back garbled.
        if (in.readByte() == 0)
        {
            id = null;
        } else
        {
            id = in.readInt();
        }
        if (in.readByte() == 0)
        {
            ik_id = null;
        } else
        {
            ik_id = in.readInt();
        }
        concession_id = in.readString();
        concession_id_ik = in.readString();
        if (in.readByte() == 0)
        {
            contract_price = null;
        } else
        {
            contract_price = in.readDouble();
        }
        if (in.readByte() == 0)
        {
            show_date = null;
        } else
        {
            show_date = new Date(in.readLong());
        }
        message = in.readString();
        if (in.readByte() == 0)
        {
            installment_pay_date_to = null;
        } else
        {
            installment_pay_date_to = new Date(in.readLong());
        }
        // Booleans use a three-state byte: 0 means null, 1 means true and 2 means false, so any
        // byte other than 0 or 1 reads as false.
        byte tmpFiles = in.readByte();
        files = tmpFiles == 0 ? null : tmpFiles == 1;
        // The ConcessionInfo class loader lets the nested Parcelable be found. A null written by
        // writeParcelable comes back as null.
        assignment = in.readParcelable(ConcessionInfo.class.getClassLoader());
        trade_id = in.readString();
        if (in.readByte() == 0)
        {
            deposit_id = null;
        } else
        {
            deposit_id = in.readInt();
        }
        image = in.readString();
        object_title = in.readString();
        if (in.readByte() == 0)
        {
            area = null;
        } else
        {
            area = in.readDouble();
        }
        byte tmpStudio = in.readByte();
        studio = tmpStudio == 0 ? null : tmpStudio == 1;
        address = in.readString();
        if (in.readByte() == 0)
        {
            totalcost = null;
        } else
        {
            totalcost = in.readDouble();
        }
        rooms = in.readString();
        completion_type = in.readString();
        if (in.readByte() == 0)
        {
            floor = null;
        } else
        {
            floor = in.readInt();
        }
        if (in.readByte() == 0)
        {
            floors = null;
        } else
        {
            floors = in.readInt();
        }
        if (in.readByte() == 0)
        {
            installment_pay = null;
        } else
        {
            installment_pay = in.readDouble();
        }
        allowed_action = in.readString();
        number = in.readString();
    }

    public String getAction(Resources res)
    {
        // A null allowed_action throws NullPointerException, since a switch on a null String does.
        // Any other value, continue_reservation included, falls through to null.
        switch (allowed_action)
        {
            case ALLOWED_ACTION_RETURN_DEPOSIT:
            {
                // string resource for the "return deposit" action
                return res.getString(R.string.return_deposit);
            }
        }
        return null;
    }

    public String getAddress()
    {
        return address;
    }

    public String getAllowed_action()
    {
        return allowed_action;
    }

    public Double getArea()
    {
        return area;
    }

    /**
     * Uses two decimals, grouped thousands and the Russian decimal comma, so 1234.5 becomes 1
     * 234,50. A null area returns null.
     */
    public String getArea_Formatted()
    {
        Double v = getArea();
        if (v != null)
            return String.format(new Locale("ru", "RU"), "%,.2f", v);
        return null;
    }

    public ConcessionInfo getAssignment()
    {
        return assignment;
    }

    public String getCompletion_type()
    {
        return completion_type;
    }

    public String getConcessionId()
    {
        return concession_id;
    }

    public String getConcessionIdIk()
    {
        return concession_id_ik;
    }

    public Double getContract_price()
    {
        return contract_price;
    }

    /**
     * intValue drops the fraction, so 4999999.99 shows as 4 999 999. Values outside the int range
     * clamp to Integer.MAX_VALUE or MIN_VALUE before formatting.
     */
    public String getContract_priceFormatted()
    {
        Double d = getContract_price();
        if (d != null)
            return String.format(new Locale("ru", "RU"), "%,d", d.intValue());
        return null;
    }

    public Integer getDepositId()
    {
        return deposit_id;
    }

    /**
     * Returns the same field as getDepositId, so either name gives the same value.
     */
    public Integer getDeposit_id()
    {
        return deposit_id;
    }

    public Integer getFloor()
    {
        return floor;
    }

    public Integer getFloors()
    {
        return floors;
    }

    public Integer getId()
    {
        return id;
    }

    /**
     * Returns the same field as getId.
     */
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
        // Same truncate-then-group rule as getContract_priceFormatted: 15000.9 shows as 15 000.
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
        // True only when all four conditions hold: assignment is present, its getCan returns
        // Boolean.TRUE (not false or null), and both concession_id and concession_id_ik are set.
        // The && chain stops at the first false, so getCan is never called on a null assignment.
        return assignment != null
                && Boolean.TRUE.equals(assignment.getCan())
                && concession_id != null
                && concession_id_ik != null;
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
        // Each call returns a new list holding one Image, built from image (which may be null)
        // with getTitle as its caption.
        List<Image> photos = new ArrayList<Image>();
        photos.add(new Image(image, getTitle()));
        return photos;
    }

    public String getRooms()
    {
        return rooms;
    }

    /**
     * A null studio counts as not a studio; a null rooms prints as "null
     * комн. кв".
     */
    public String getRoomsTitleShort()
    {
        // A true studio overrides rooms entirely; otherwise rooms "2" gives "2 комн. кв".
        return Boolean.TRUE.equals(getStudio()) ? "Студия" : rooms + " комн. кв";
    }

    public Date getShow_date()
    {
        return show_date;
    }

    public String getStringId()
    {
        // id must be set, because toString on a null id throws NullPointerException.
        return id.toString();
    }

    public Boolean getStudio()
    {
        return studio;
    }

    public String getTitle()
    {
        // For example, rooms "2", not a studio, and area 54.3 give "2 комн. кв, 54,30 кв.м.". A
        // null area prints as "null кв.м.", because getArea_Formatted returns null and string
        // concatenation renders it as null.
        return getRoomsTitleShort() + ", " + getArea_Formatted() + " кв.м.";
    }

    public Double getTotalcost()
    {
        return totalcost;
    }

    public String getTotalcostFormatted()
    {
        Double d = getTotalcost();
        // The total cost is truncated to whole units before grouping, as in the other money
        // formatters.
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
        // Unboxes files, with false as the default when it is null.
        return files != null ? files : false;
    }

    public boolean isCommercial()
    {
        // A fixed answer for flats; no field is consulted.
        return false;
    }

    public boolean isReturnDeposit()
    {
        return ALLOWED_ACTION_RETURN_DEPOSIT.equals(allowed_action);
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setAllowed_action(String allowed_action)
    {
        this.allowed_action = allowed_action;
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


    public void setDeposit_id(Integer deposit_id)
    {
        this.deposit_id = deposit_id;
    }

    public void setFloor(Integer floor)
    {
        this.floor = floor;
    }

    public void setFloors(Integer floors)
    {
        this.floors = floors;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public void setIk_id(Integer ik_id)
    {
        this.ik_id = ik_id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setInstallment_pay(Double installment_pay)
    {
        this.installment_pay = installment_pay;
    }

    public void setInstallment_pay_date_to(Date installment_pay_date_to)
    {
        this.installment_pay_date_to = installment_pay_date_to;
    }

    public void setObject_title(String object_title)
    {
        this.object_title = object_title;
    }

    public void setRooms(String rooms)
    {
        this.rooms = rooms;
    }

    public void setShow_date(Date show_date)
    {
        this.show_date = show_date;
    }

    public void setStudio(Boolean studio)
    {
        this.studio = studio;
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
        // A nullable number or date is written as a presence byte, followed by the value only when
        // present, so the reader must test the byte before reading the value.
        if (id == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (ik_id == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(ik_id);
        }
        // writeString accepts null and readString returns it as null, so strings need no presence
        // byte.
        dest.writeString(concession_id);
        dest.writeString(concession_id_ik);
        if (contract_price == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(contract_price);
        }
        if (show_date == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(show_date.getTime());
        }
        dest.writeString(message);
        if (installment_pay_date_to == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeLong(installment_pay_date_to.getTime());
        }
        // Encodes 0 for null, 1 for true and 2 for false, which is what the ternary in the
        // constructor decodes.
        dest.writeByte((byte) (files == null ? 0 : files ? 1 : 2));
        // flags is passed down so the nested object is written in the same context.
        dest.writeParcelable(assignment, flags);
        dest.writeString(trade_id);
        if (deposit_id == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(deposit_id);
        }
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
        dest.writeByte((byte) (studio == null ? 0 : studio ? 1 : 2));
        dest.writeString(address);
        if (totalcost == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalcost);
        }
        dest.writeString(rooms);
        dest.writeString(completion_type);
        if (floor == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(floor);
        }
        if (floors == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(floors);
        }
        if (installment_pay == null)
        {
            dest.writeByte((byte) 0);
        } else
        {
            dest.writeByte((byte) 1);
            dest.writeDouble(installment_pay);
        }
        dest.writeString(allowed_action);
        dest.writeString(number);
    }

    /**
     * Android looks up this field by its exact name to rebuild the object from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ConcessionFlatItem> CREATOR = new Parcelable.Creator<ConcessionFlatItem>()
    {
        @Override
        public ConcessionFlatItem createFromParcel(Parcel in)
        {
            return new ConcessionFlatItem(in);
        }

        @Override
        public ConcessionFlatItem[] newArray(int size)
        {
            return new ConcessionFlatItem[size];
        }
    };
}
