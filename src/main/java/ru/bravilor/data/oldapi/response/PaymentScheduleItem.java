/*
 * Holds one entry of a payment schedule: its date plus debt, payment and payment_write amounts.
 * Each is available as a raw value and as a display string, and the amount strings share the same
 * null and negative rules.
 */
package ru.bravilor.data.oldapi.response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentScheduleItem {

	/** Дата платежа */
	private Date date;
	
	/** Долг на текущую дату */
	private Integer debt;
	
	/** Особые примечания */
	private String info;
	
	/** общий платеж */
	private Integer payment;
	
	/** Платеж в погашение долга */
	private Integer payment_write;

	public Date getDate() {
		return date;
	}

	/**
	 * Day and month are zero-padded and separated by dots, followed by a four-digit year. A null
	 * date returns null.
	 */
	public String getDateFormatted() {
		if(date == null) return null;
		return new SimpleDateFormat("dd.MM.yyyy", new Locale("ru","RU")).format(date);
	}

	public Integer getDebt() {
		return debt;
	}

	/**
	 * Groups thousands in the Russian locale. A null or negative debt returns null, so 0 shows as
	 * "0" while -1 shows nothing.
	 */
	public String getDebtFormatted() {
		Integer debt = getDebt();
		if(debt == null || debt < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", debt);
	}

	public String getInfo() {
		return info;
	}

	public Integer getPayment() {
		return payment;
	}

	public String getPaymentFormatted() {
		Integer payment = getPayment();
		if(payment == null || payment < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", payment);
	}

	public Integer getPayment_write() {
		return payment_write;
	}

	/**
	 * Applies the same null and negative rule to payment_write as to payment and debt.
	 */
	public String getPayment_writeFormatted() {
		Integer payment_write = getPayment_write();
		if(payment_write == null || payment_write < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", payment_write);
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDebt(Integer debt) {
		this.debt = debt;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}

	public void setPayment_write(Integer payment_write) {
		this.payment_write = payment_write;
	}
}
