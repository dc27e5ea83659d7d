/*
 * Keeps the editable state of a passport form for Android data binding and turns it into a
 * request. Each setter stores one value and fires two property-change notifications: its own id
 * and the shared one. The form can be filled in bulk from PassportData or PassportDataMixed.
 * isValid decides whether every required answer is present, and createRequest packs the values
 * into a Gson JsonObject. Both only read fields, so after filling they can be called in either
 * order.
 */
package ru.bravilor.data.oldapi.response;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import androidx.databinding.BaseObservable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData;

public class PassportFields extends BaseObservable {

	/**
	 * These letters are what setViaPassportData(PassportDataMixed) stores in sex. isValid only
	 * checks that sex is non-null, not which letter it holds.
	 */
	public final static String SEX_M = "M";
	public final static String SEX_F = "F";
	
	private String actualAddress;

	public String getActualAddress() {
		return actualAddress;
	}

	// Each setter notifies its own property id and the validity property (29)
	public void setActualAddress(String actualAddress) {
		this.actualAddress = actualAddress;
		notifyPropertyChanged(1);
		notifyPropertyChanged(29);
	}

	/**
	 * Tri-state. Both isValid and createRequest treat null the same as false.
	 */
	private Boolean actualSameAsRegistration;

	public Boolean getActualSameAsRegistration() {
		return actualSameAsRegistration;
	}

	public void setActualSameAsRegistration(Boolean actualSameAsRegistration) {
		this.actualSameAsRegistration = actualSameAsRegistration;
		notifyPropertyChanged(2);
		notifyPropertyChanged(29);
	}

	private Date dateOfBirth;

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
		notifyPropertyChanged(6);
		notifyPropertyChanged(29);
	}

	private Date dateOfIssue;

	public Date getDateOfIssue() {
		return dateOfIssue;
	}

	public void setDateOfIssue(Date dateOfIssue) {
		this.dateOfIssue = dateOfIssue;
		notifyPropertyChanged(7);
		notifyPropertyChanged(29);
	}

	/**
	 * isValid requires this value. Neither setViaPassportData overload fills it and createRequest
	 * does not send it, so it must be set on its own.
	 */
	private Integer flatId;

	public Integer getFlatId() {
		return flatId;
	}

	public void setFlatId(Integer flatId) {
		this.flatId = flatId;
		notifyPropertyChanged(10);
		notifyPropertyChanged(29);
	}

	private String issuingAuthority;

	public String getIssuingAuthority() {
		return issuingAuthority;
	}

	public void setIssuingAuthority(String issuingAuthority) {
		this.issuingAuthority = issuingAuthority;
		notifyPropertyChanged(13);
		notifyPropertyChanged(29);
	}

	private String issuingAuthorityId;

	public String getIssuingAuthorityId() {
		return issuingAuthorityId;
	}

	public void setIssuingAuthorityId(String issuingAuthorityId) {
		this.issuingAuthorityId = issuingAuthorityId;
		notifyPropertyChanged(14);
		notifyPropertyChanged(29);
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		notifyPropertyChanged(15);
		notifyPropertyChanged(29);
	}

	private String passportNumber;

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
		notifyPropertyChanged(17);
		notifyPropertyChanged(29);
	}

	private String passportSerial;

	public String getPassportSerial() {
		return passportSerial;
	}

	public void setPassportSerial(String passportSerial) {
		this.passportSerial = passportSerial;
		notifyPropertyChanged(18);
		notifyPropertyChanged(29);
	}

	private String patronymic;

	public String getPatronymic() {
		return patronymic;
	}

	public void setPatronymic(String patronymic) {
		this.patronymic = patronymic;
		notifyPropertyChanged(19);
		notifyPropertyChanged(29);
	}

	/**
	 * Must be exactly TRUE for isValid to pass, because null counts as not agreed. It is not
	 * written into the request JSON.
	 */
	private Boolean personalDataAgreement;

	public Boolean getPersonalDataAgreement() {
		return personalDataAgreement;
	}

	public void setPersonalDataAgreement(Boolean personalDataAgreement) {
		this.personalDataAgreement = personalDataAgreement;
		notifyPropertyChanged(21);
		notifyPropertyChanged(29);
	}

	private String registrationAddress;

	public String getRegistrationAddress() {
		return registrationAddress;
	}
	
	public void setRegistrationAddress(String registrationAddress) {
		this.registrationAddress = registrationAddress;
		notifyPropertyChanged(23);
		notifyPropertyChanged(29);
	}

	private String sex;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
		notifyPropertyChanged(26);
		notifyPropertyChanged(29);
	}

	private String surname;

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
		notifyPropertyChanged(28);
		notifyPropertyChanged(29);
	}

	/**
	 * Checks flat, person, passport, addresses and agreement in that order and returns false at
	 * the first gap. TextUtils.isEmpty treats null and "" alike, so a surname of "" fails while "
	 * " passes.
	 */
	public boolean isValid() {

		if(flatId == null) return false;
		
		if(TextUtils.isEmpty(surname) 
				|| TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(patronymic)
				|| dateOfBirth == null
				|| sex == null) return false;

		if(TextUtils.isEmpty(passportSerial) 
				|| TextUtils.isEmpty(passportNumber)
				|| dateOfIssue == null
				|| TextUtils.isEmpty(issuingAuthority)
				|| TextUtils.isEmpty(issuingAuthorityId)) return false;
		
		if(TextUtils.isEmpty(registrationAddress)) return false;
		
		// Either a TRUE flag or a non-empty actualAddress satisfies this check. With the flag null
		// and actualAddress "" it fails; with the flag TRUE and actualAddress null it passes.
		if(!((actualSameAsRegistration != null && actualSameAsRegistration)
				|| !TextUtils.isEmpty(actualAddress))) return false;
		
		if(personalDataAgreement == null
				|| !personalDataAgreement) return false;

		return true;
	}
	
	/**
	 * Writes the backing fields directly instead of calling the setters, so the single
	 * notifyChange at the end refreshes all bindings in place of two notifications per field.
	 * flatId and personalDataAgreement keep their current values.
	 */
	public void setViaPassportData(PassportData passportData) {
		
		surname = passportData.getSurname();
		name = passportData.getName();
		patronymic = passportData.getPatronymic();
		dateOfBirth = passportData.getDateOfBirth();
		sex = passportData.getSex();
		passportSerial = passportData.getPassportSerial();
		passportNumber = passportData.getPassportNumber();
		dateOfIssue = passportData.getDateOfIssue();
		issuingAuthority = passportData.getIssuingAuthority();
		issuingAuthorityId = passportData.getIssuingAuthorityId();
		
		registrationAddress = passportData.getRegistrationAddress();
		
		actualAddress = passportData.getActualAddress();
		
		// Derived, not copied: true only when actualAddress is non-null and equal to
		// registrationAddress character for character. "A" and "A" gives true, while a null actual
		// address or any difference in case or spacing gives false.
		actualSameAsRegistration = actualAddress != null
				&& actualAddress.equals(registrationAddress);
		
		notifyChange();
	}
	
	/**
	 * Same flow as the PassportData overload, reading birthday, seriaDoc, numDoc, issuedBy,
	 * kodPodrazd, adressReg and adressProzh, and converting sex through getSexChar.
	 */
	public void setViaPassportData(PassportDataMixed passportData) {
		
		surname = passportData.getSurname();
		name = passportData.getName();
		patronymic = passportData.getPatronymic();
		dateOfBirth = passportData.getBirthday();
		sex = passportData.getSexChar();
		passportSerial = passportData.getSeriaDoc();
		passportNumber = passportData.getNumDoc();
		dateOfIssue = passportData.getDateOfIssue();
		issuingAuthority = passportData.getIssuedBy();
		issuingAuthorityId = passportData.getKodPodrazd();
		
		registrationAddress = passportData.getAdressReg();
		
		actualAddress = passportData.getAdressProzh();
		
		actualSameAsRegistration = actualAddress != null
				&& actualAddress.equals(registrationAddress);
		
		notifyChange();
	}
	
	/**
	 * Builds the body from whatever is currently stored, without calling isValid.
	 */
	public JsonObject createRequest() {
		
		// Dates go out as a four-digit year, two-digit month and two-digit day joined by dashes. A
		// null date is sent as an empty string rather than left out.
		DateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("ru","RU"));
		
		JsonObject request = new JsonObject();
		
		request.addProperty("surname", getSurname());
		request.addProperty("name", getName());
		request.addProperty("patronymic", getPatronymic());
		request.addProperty("date_of_birth", getDateOfBirth() != null? iso8601DateFormat.format(getDateOfBirth()):"");
		request.addProperty("sex", getSex());
		request.addProperty("passport_serial", getPassportSerial());
		request.addProperty("passport_number", getPassportNumber());
		request.addProperty("date_of_issue", getDateOfIssue() != null? iso8601DateFormat.format(getDateOfIssue()):"");
		request.addProperty("issuing_authority", getIssuingAuthority());
		request.addProperty("issuing_authority_id", getIssuingAuthorityId());
		request.addProperty("registration_address", getRegistrationAddress());
		// When the flag is TRUE, the registration address is sent as the actual address, whatever
		// actualAddress holds. Boolean.TRUE.equals lets a null flag fall back to actualAddress.
		request.addProperty("actual_address", Boolean.TRUE.equals(getActualSameAsRegistration())? getRegistrationAddress():getActualAddress());
		
		return request;
	}
}
