/*
 * Describes one purchased object (a flat, a pantry or a parking place) together with its status
 * code and status description. The type string decides which of the three item fields applies.
 * getItem returns that field through the PurchaseItem type, and the is-methods test the same
 * string.
 */
package ru.bravilor.data.oldapi.response;

import ru.bravilor.data.oldapi.base.PurchaseInterface;
import ru.bravilor.data.oldapi.base.PurchaseItem;

public class Purchase implements PurchaseInterface {

	/** Тип квартиры */
	public static final String TYPE_FLAT = "flat";

	/** Тип кладовки */
	public static final String TYPE_PANTRY = "pantry";

	/** Тип парковочного места */
	public static final String TYPE_PARKING = "parking";
	
	 /** Квартира */
	 PurchaseFlatItem flat_item;
	 
	 /** Кладовка */
	 PurchasePantryItem pantry_item;
	 
	/** Парковочное место */
	PurchaseParkingItem parking_item;
	
	/** Код статуса */
	Integer status;
	
	/** Описание статуса */ 
	String status_description;
	
	/** Тип объекта */
	String type;

	
	public PurchaseFlatItem getFlat_item() {
		return flat_item;
	}

	/**
	 * Picks the item whose constant matches type, so "pantry" returns pantry_item, and an
	 * unmatched type returns null. type must be non-null here, because a switch on a null String
	 * throws NullPointerException. The is-methods instead return false for null.
	 */
	public PurchaseItem getItem() {

		switch(type) {
		case TYPE_FLAT: return flat_item;
		case TYPE_PANTRY: return pantry_item;
		case TYPE_PARKING: return parking_item;
		}

		return null;
	}

	public PurchasePantryItem getPantry_item() {
		return pantry_item;
	}

	public PurchaseParkingItem getParking_item() {
		return parking_item;
	}

	@Override
	public Integer getStatus() {
		return status;
	}

	@Override
	public String getStatus_description() {
		return status_description;
	}

	public String getType() {
		return type;
	}

	public boolean isFlat() {
		return TYPE_FLAT.equals(type);
	}

	public boolean isPantry() {
		return TYPE_PANTRY.equals(type);
	}

	public boolean isParking() {
		return TYPE_PARKING.equals(type);
	}
	
	/**
	 * Compares against STATUS_RESERVED from PurchaseInterface using equals, so a null status gives
	 * false.
	 */
	public boolean isReserved() {
		return STATUS_RESERVED.equals(status);
	}

	public void setFlat_item(PurchaseFlatItem flat_item) {
		this.flat_item = flat_item;
	}

	public void setPantry_item(PurchasePantryItem pantry_item) {
		this.pantry_item = pantry_item;
	}

	public void setParking_item(PurchaseParkingItem parking_item) {
		this.parking_item = parking_item;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatus_description(String status_description) {
		this.status_description = status_description;
	}

	public void setType(String type) {
		this.type = type;
	}
}
