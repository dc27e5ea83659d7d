/*
 * Holds one flat reservation record from the API: its status, deposit, agreement and e-booking
 * details. From these fields it works out whether e-booking is available, which progress step the
 * reservation is on, and the end of a one-day reservation window. deepEquals compares two records
 * field by field, and hashCode uses the flat id as a number. The status constants come from
 * ReservedStatusInterface.
 */
package ru.bravilor.data.oldapi.response;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import ru.bravilor.data.oldapi.base.ReservedStatusInterface;

public class OldReservedFlat implements ReservedStatusInterface {
	private Integer id;
	private String flat_id;
	private String source;
	private Integer status;
	private String status_description;
	private Integer deposit_payment;
	private Integer deposit_id;
	private Boolean agreement_accepted;
	private Boolean passport_exists;
	/**
	 * Kept as Object because getIs_booking accepts a Boolean, Integer or Double value here. Read
	 * it through that getter rather than directly.
	 */
	private Object is_booking;
	private Boolean deposit_paid;
	private Date reserved_at;
	private String e_booking_payment_type;
	
	private Date e_booking_date_till;
	private Date e_booking_started_at;
	private Date e_booking_end_at;
	private Long e_booking_timeout;
	private Integer e_booking_count;
	private String deposit_description;

	/**
	 * True only when the booking flag resolves to true and the status is neither the reserved nor
	 * the canceled constant. Thanks to short-circuiting, status is read only when the flag is
	 * true, and it must then be non-null.
	 */
	public Boolean availableForEbooking() {
		return 
			getIs_booking()
			&&
			!status.equals(STATUS_RESERVED)
			&&
			!status.equals(STATUS_CANCELED);
	}

	/**
	 * Compares fields with the null-safe Objects.equals, but leaves out status_description, so
	 * records that differ only in that field count as equal. is_booking is compared as stored, so
	 * Integer 1 and Boolean true differ here even though getIs_booking returns true for both. The
	 * argument must not be null.
	 */
	public boolean deepEquals(OldReservedFlat obj) {
		return Objects.equals(this.id, obj.id) &&
				Objects.equals(this.flat_id, obj.flat_id) &&
				Objects.equals(this.source, obj.source) &&
				Objects.equals(this.status, obj.status) &&
				Objects.equals(this.deposit_payment, obj.deposit_payment) &&
				Objects.equals(this.deposit_id, obj.deposit_id) &&
				Objects.equals(this.agreement_accepted, obj.agreement_accepted) &&
				Objects.equals(this.passport_exists, obj.passport_exists) &&
				Objects.equals(this.is_booking, obj.is_booking) &&
				Objects.equals(this.deposit_paid, obj.deposit_paid) &&
				Objects.equals(this.reserved_at, obj.reserved_at) &&
				Objects.equals(this.e_booking_payment_type, obj.e_booking_payment_type) &&
				Objects.equals(this.e_booking_date_till, obj.e_booking_date_till) &&
				Objects.equals(this.e_booking_timeout, obj.e_booking_timeout) &&
				Objects.equals(this.e_booking_started_at, obj.e_booking_started_at) &&
				Objects.equals(this.e_booking_end_at, obj.e_booking_end_at) &&
				Objects.equals(this.e_booking_count, obj.e_booking_count) &&
				Objects.equals(this.deposit_description, obj.deposit_description);
	}

	public Boolean getAgreement_accepted() {
		return agreement_accepted;
	}

	public String getDeposit_description() {
		return deposit_description;
	}

	public Integer getDeposit_id() {
		return deposit_id;
	}

	public Boolean getDeposit_paid() {
		return deposit_paid;
	}

	public Integer getDeposit_payment() {
		return deposit_payment;
	}

	public Integer getE_booking_count() {
		return e_booking_count;
	}

	public Date getE_booking_date_till() {
		return e_booking_date_till;
	}

	public Date getE_booking_end_at() {
		return e_booking_end_at;
	}

	public String getE_booking_payment_type() {
		return e_booking_payment_type;
	}

	public Date getE_booking_started_at() {
		return e_booking_started_at;
	}

	public Long getE_booking_timeout() {
		return e_booking_timeout;
	}

	public String getFlat_id() {
		return flat_id;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Turns the raw flag into a Boolean. Integer 1 and Double 1.0 give true, and so does Boolean
	 * true. Null, any other number, or any other type such as the String "1" gives false.
	 */
	public Boolean getIs_booking() {
	    Boolean bookable = false;

		if (is_booking instanceof Boolean) {
            bookable = (Boolean) is_booking;
        } else if (is_booking instanceof Integer) {
            bookable = ((Integer) is_booking) == 1;
        } else if (is_booking instanceof Double) {
            bookable = ((double) is_booking) == 1d;
        }

        return bookable;
	}

	public Boolean getPassport_exists() {
		return passport_exists;
	}

	public Integer getReservation_status() {
		return status;
	}

	public String getReservation_status_description() {
		return status_description;
	}

	public Date getReserved_at() {
		return reserved_at;
	}

	/**
	 * Adds one calendar day in the default time zone. Calendar rolls over month ends, so 10:00 on
	 * 31 January becomes 10:00 on 1 February. reserved_at must be non-null.
	 */
	public Date getReserved_till() {
		final Calendar gcal = Calendar.getInstance();
		gcal.setTime(this.reserved_at);
		gcal.add(Calendar.DAY_OF_MONTH, 1);

		return gcal.getTime();
	}

	public String getSource() {
		return source;
	}

	@Override
	public Integer getStatus() {
		return status;
	}

	@Override
	public String getStatus_description() {
		return status_description;
	}

	/**
	 * With no deposit id the step is 1. Otherwise an unaccepted agreement gives 3, an unpaid
	 * deposit gives 4, and everything done gives 5; 2 is never returned. The two Booleans are
	 * unboxed, so each must be non-null once it is reached. For example, deposit_id 7, agreement
	 * accepted and deposit not paid gives 4.
	 */
	public int getStep() {
		return this.deposit_id == null ? 1
				: (!this.agreement_accepted) ? 3
						: (!this.deposit_paid) ? 4 : 5;
	}

	/**
	 * The flat id string is parsed as an int, so "42" hashes to 42. A null or non-numeric flat id
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public int hashCode() {
		return Integer.parseInt(flat_id);
	}

	public void setAgreement_accepted(Boolean agreement_accepted) {
		this.agreement_accepted = agreement_accepted;
	}

	public void setDeposit_description(String deposit_description) {
		this.deposit_description = deposit_description;
	}

	public void setDeposit_id(Integer deposit_id) {
		this.deposit_id = deposit_id;
	}

	public void setDeposit_paid(Boolean deposit_paid) {
		this.deposit_paid = deposit_paid;
	}

	public void setDeposit_payment(Integer deposit_payment) {
		this.deposit_payment = deposit_payment;
	}

	public void setE_booking_count(Integer e_booking_count) {
		this.e_booking_count = e_booking_count;
	}

	public void setE_booking_date_till(Date e_booking_date_till) {
		this.e_booking_date_till = e_booking_date_till;
	}

	public void setE_booking_end_at(Date e_booking_end_at) {
		this.e_booking_end_at = e_booking_end_at;
	}

	public void setE_booking_payment_type(String e_booking_payment_type) {
		this.e_booking_payment_type = e_booking_payment_type;
	}

	public void setE_booking_started_at(Date e_booking_started_at) {
		this.e_booking_started_at = e_booking_started_at;
	}

	/**
	 * Takes a primitive long, which is boxed into the Long field, so this setter cannot store
	 * null.
	 */
	public void setE_booking_timeout(long e_booking_timeout) {
		this.e_booking_timeout = e_booking_timeout;
	}

	public void setFlat_id(String flat_id) {
		this.flat_id = flat_id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIs_booking(Object is_booking) {
		this.is_booking = is_booking;
	}

	public void setPassport_exists(Boolean passport_exists) {
		this.passport_exists = passport_exists;
	}

	public void setReserved_at(Date reserved_at) {
		this.reserved_at = reserved_at;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatus_description(String status_description) {
		this.status_description = status_description;
	}

	public OldReservedFlat(Integer id, String flat_id, String source, Integer status,
						   String status_description, Integer deposit_payment, Integer deposit_id, Boolean agreement_accepted,
						   Boolean passport_exists, Object is_booking, Boolean deposit_paid, Date reserved_at,
						   String e_booking_payment_type, Date e_booking_date_till, Date e_booking_started_at, Date e_booking_end_at,
						   Long e_booking_timeout, Integer e_booking_count, String deposit_description) {
		super();
		this.id = id;
		this.flat_id = flat_id;
		this.source = source;
		this.status = status;
		this.status_description = status_description;
		this.deposit_payment = deposit_payment;
		this.deposit_id = deposit_id;
		this.agreement_accepted = agreement_accepted;
		this.passport_exists = passport_exists;
		this.is_booking = is_booking;
		this.deposit_paid = deposit_paid;
		this.reserved_at = reserved_at;
		this.e_booking_payment_type = e_booking_payment_type;
		this.e_booking_date_till = e_booking_date_till;
		this.e_booking_started_at = e_booking_started_at;
		this.e_booking_end_at = e_booking_end_at;
		this.e_booking_timeout = e_booking_timeout;
		this.e_booking_count = e_booking_count;
		this.deposit_description = deposit_description;
	}

	/**
	 * Every field except flat_id stays null, so getStep returns 1 and availableForEbooking returns
	 * false.
	 */
	public OldReservedFlat(String flat_id) {
		super();
		this.flat_id = flat_id;
	}
}
