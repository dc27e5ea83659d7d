/*
 * Holds an account's payment history: a list of PaymentHistoryItem transactions, the introduced
 * and remainder totals, and a note. Its formatted getters turn the totals into display strings.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;
import java.util.Locale;

public class PaymentHistory {

	/** Лицевой счет */
	private Integer account;
	
	/** Массив с транзакциями */
	private ArrayList<PaymentHistoryItem> history;
	
	/** Особые примечания */
	private String info;
	
	/** Внесено */
	private Integer introduced;
	
	/** Остаток */
	private Integer remainder;
	
	public Integer getAccount() {
		return account;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter this object's history.
	 */
	public ArrayList<PaymentHistoryItem> getHistory() {
		return history;
	}

	public String getInfo() {
		return info;
	}

	public Integer getIntroduced() {
		return introduced;
	}

	/**
	 * Groups thousands in the Russian locale, so 1234567 becomes 1 234 567 with that locale's
	 * separator. Null or a negative value returns null, while 0 gives "0".
	 */
	public String getIntroducedFormatted() {
		Integer introduced = getIntroduced();
		if(introduced == null || introduced < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", introduced);
	}

	public Integer getRemainder() {
		return remainder;
	}

	public String getRemainderFormatted() {
		Integer remainder = getRemainder();
		if(remainder == null || remainder < 0) return null;
		return String.format(new Locale("ru", "RU"), "%,d", remainder);
	}

	public void setAccount(Integer account) {
		this.account = account;
	}

	public void setHistory(ArrayList<PaymentHistoryItem> history) {
		this.history = history;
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
}
