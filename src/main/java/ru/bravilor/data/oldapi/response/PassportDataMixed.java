/*
 * Holds one person's passport, birth and address details as plain properties, with no checks on
 * the values. PassportFields.setViaPassportData reads it field by field. It takes the date of
 * birth from getBirthday, series and number from getSeriaDoc and getNumDoc, and sex from
 * getSexChar rather than the raw integer, so the letter form is what reaches the form model.
 */
package ru.bravilor.data.oldapi.response;

import java.util.Date;

public class PassportDataMixed {

	/** Адрес фактического проживания */
	private String adressProzh;
	
	/** Адрес регистрации */
	private String adressReg;
	
	/** Дата рождения */
	private Date birthday;
	
	/** Дата выдачи паспорта */
	private Date dateOfIssue;
	
	/** Кем выдан паспорт */
	private String issuedBy;
	
	/** Код подразделения выдачи */
	private String kodPodrazd;
	
	/** Имя */
	private String name;

	
	/** Номер паспорта */
	private String numDoc;
	
	/** Отчество */
	private String patronymic;
	
	/** Место рождения */
	private String place_of_birth;

	/** Серия паспорта */
	private String seriaDoc;
	
	/** Пол: 1 - мужской, иначе женский */
	private Integer sex;
	
	/** Фамилия */
	private String surname;
	
	public String getAdressProzh() {
		return adressProzh;
	}

	public String getAdressReg() {
		return adressReg;
	}

	public Date getBirthday() {
		return birthday;
	}

	public Date getDateOfIssue() {
		return dateOfIssue;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public String getKodPodrazd() {
		return kodPodrazd;
	}

	public String getName() {
		return name;
	}

	public String getNumDoc() {
		return numDoc;
	}

	public String getPatronymic() {
		return patronymic;
	}

	/**
	 * Neither setViaPassportData overload in PassportFields reads this value, so the place of
	 * birth is not carried into the form.
	 */
	public String getPlace_of_birth() {
		return place_of_birth;
	}

	public String getSeriaDoc() {
		return seriaDoc;
	}

	/**
	 * Returns the code exactly as received; getSexChar is the form that PassportFields uses.
	 */
	public Integer getSex() {
		return sex;
	}

	/**
	 * Null stays null, 1 gives "M", and any other value, for example 0 or 2, gives "F". These
	 * letters match PassportFields.SEX_M and SEX_F.
	 */
	public String getSexChar() {
		return sex != null? (sex.equals(1)? "M":"F"):null;
	}

	public String getSurname() {
		return surname;
	}

	public void setAdressProzh(String adressProzh) {
		this.adressProzh = adressProzh;
	}

	public void setAdressReg(String adressReg) {
		this.adressReg = adressReg;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setDateOfIssue(Date dateOfIssue) {
		this.dateOfIssue = dateOfIssue;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}

	public void setKodPodrazd(String kodPodrazd) {
		this.kodPodrazd = kodPodrazd;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}

	public void setPatronymic(String patronymic) {
		this.patronymic = patronymic;
	}

	public void setPlace_of_birth(String place_of_birth) {
		this.place_of_birth = place_of_birth;
	}

	public void setSeriaDoc(String seriaDoc) {
		this.seriaDoc = seriaDoc;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}
}
