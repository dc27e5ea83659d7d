/*
 * Holds an account's payment schedule: a list of PaymentScheduleItem entries, the introduced and
 * remainder totals, and a note. Its getters turn the totals into display strings.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentSchedule {

	/** Лицевой счет */
	private Integer account;
	
	/** Особые примечания */
	private String info;
	
	/** Внесено */
	private Integer introduced;
	
	/** Остаток */
	private Integer remainder;
	
	/** Массив со всеми платежами */
	private ArrayList<PaymentScheduleItem> schedule;
	
	public Integer getAccount() {
		return account;
	}

	public String getInfo() {
		return info;
	}

	public Integer getIntroduced() {
		return introduced;
	}
	
	/**
	 * Groups thousands in the Russian locale, so 250000 becomes 250 000 with that locale's
	 * separator. Null or a negative total returns null, and zero gives "0".
	 */
	public String getIntroducedFormatted() {
		Integer introduced = getIntroduced();
		if(introduced == null || introduced < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", introduced);
	}

	public Integer getRemainder() {
		return remainder;
	}

	/**
	 * Same rule as getIntroducedFormatted: a remainder such as -500 yields null rather than a
	 * signed string.
	 */
	public String getRemainderFormatted() {
		Integer remainder = getRemainder();
		if(remainder == null || remainder < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", remainder);
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller reach this object.
	 */
	public ArrayList<PaymentScheduleItem> getSchedule() {
		return schedule;
	}

	public void setAccount(Integer account) {
		this.account = account;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIntroduced(Integer introduced) {
		this.introduced = introduced;
	}

	public void setRemainder(Integer remainder) {
		this.remainder = remainder;
	}

	public void setSchedule(ArrayList<PaymentScheduleItem> schedule) {
		this.schedule = schedule;
	}
}
