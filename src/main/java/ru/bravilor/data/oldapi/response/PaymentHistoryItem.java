/*
 * Holds one transaction of a payment history, giving its date and amount both as raw values and as
 * display strings.
 */
package ru.bravilor.data.oldapi.response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentHistoryItem {

	/** Дата тарнзакции */
	private Date date;
	
	/** Количество денег на дату */
	private Integer payment;
	
	/** Тэг об таразкции*/
	private String payment_type;

	public Date getDate() {
		return date;
	}

	/**
	 * Day and month are zero-padded and separated by dots before a four-digit year. A null date
	 * returns null.
	 */
	public String getDateFormatted() {
		if(date == null) return null;
		return new SimpleDateFormat("dd.MM.yyyy", new Locale("ru","RU")).format(date);
	}

	public Integer getPayment() {
		return payment;
	}

	/**
	 * Groups thousands in the Russian locale. A null or negative amount returns null.
	 */
	public String getPaymentFormatted() {
		Integer payment = getPayment();
		if(payment == null || payment < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", payment);
	}

	public String getPayment_type() {
		return payment_type;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setPayment(Integer payment) {
		this.payment = payment;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
}
