/*
 * Holds one concession record whose type string says which of three typed item fields applies:
 * flat, pantry or parking. getItem returns the item that matches type through the shared
 * ConcessionItem interface. The isFlat, isPantry and isParking checks compare type against the
 * same three constants. Setters fill the fields one at a time and nothing links an item field to
 * type, so getItem only returns something useful when type and the matching item were both set.
 */
package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.oldapi.base.ConcessionItem;

public class Concession
{
    /**
     * These three values are the only ones getItem and the is checks recognise; any other type
     * string matches none of them.
     */
    public final static String TYPE_FLAT = "flat";
    public final static String TYPE_PANTRY = "pantry";
    public final static String TYPE_PARKING = "parking";

    Integer status;
    String status_description;
    String type;
    ConcessionFlatItem flat_item;
    ConcessionPantryItem pantry_item;
    ConcessionParkingItem parking_item;


    public ConcessionFlatItem getFlat_item()
    {
        return flat_item;
    }

    /**
     * type must be non-null, because a switch on a null String throws NullPointerException. An
     * unrecognised type, or a matching item field that was never set, returns null.
     */
    public ConcessionItem getItem()
    {
        switch (type)
        {
            case TYPE_PANTRY:
                return pantry_item;
            case TYPE_PARKING:
                return parking_item;
            case TYPE_FLAT:
                return flat_item;
        }
        return null;
    }

    public ConcessionPantryItem getPantry_item()
    {
        return pantry_item;
    }

    public ConcessionParkingItem getParking_item()
    {
        return parking_item;
    }

    public Integer getStatus()
    {
        return status;
    }

    public String getStatus_description()
    {
        return status_description;
    }

    public String getType()
    {
        return type;
    }

    public boolean isFlat()
    {
        // Putting the constant first in equals keeps these checks false instead of throwing when
        // type is null.
        return TYPE_FLAT.equals(type);
    }

    public boolean isPantry()
    {
        return TYPE_PANTRY.equals(type);
    }

    public boolean isParking()
    {
        return TYPE_PARKING.equals(type);
    }


    public void setFlat_item(ConcessionFlatItem flat_item)
    {
        this.flat_item = flat_item;
    }

    public void setPantry_item(ConcessionPantryItem pantry_item)
    {
        this.pantry_item = pantry_item;
    }

    public void setParking_item(ConcessionParkingItem parking_item)
    {
        this.parking_item = parking_item;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public void setStatus_description(String status_description)
    {
        this.status_description = status_description;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
