/*
 * Collects reservation choices as an observable data-binding model and turns them into a JSON
 * request body. Each setter stores its value, then notifies both its own property and the valid
 * property, so a view bound to isValid re-evaluates after every change. isValid requires a flat, a
 * payment type and an accepted agreement, and requires both bank ids only for a mortgage.
 * createRequest copies the five fields into a Gson JsonObject.
 */
package ru.bravilor.data.oldapi.response;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

public class ReservationFields extends BaseObservable{

    /**
     * These are the payment_type codes sent in the request. Only PAYMENT_TYPE_MORTGAGE changes the
     * validity rule.
     */
    public static final String PAYMENT_TYPE_FULL = "full";
    public static final String PAYMENT_TYPE_INSTALLMENT = "installment";
    public static final String PAYMENT_TYPE_MORTGAGE = "mortgage";

    private Integer flatId;
    private String paymentType;
    private Integer bankId;
    private Integer bankProgramId;
    private Boolean reservationCancellationAgreement;

    /**
     * A LinkedHashMap keeps insertion order, so iteration yields full, installment, mortgage with
     * their display labels.
     */
    public static final LinkedHashMap<String, String> possibleType = new LinkedHashMap<String, String>(){{
        put(PAYMENT_TYPE_FULL, "100% оплата");
        put(PAYMENT_TYPE_INSTALLMENT, "Рассрочка");
        put(PAYMENT_TYPE_MORTGAGE, "Ипотека");
    }};

    /**
     * Builds a new object on each call from the current field values. It does not consult isValid,
     * so the fields are sent as they stand.
     */
    public JsonObject createRequest() {
        JsonObject reservationData = new JsonObject();
        reservationData.addProperty("flat_id", flatId);
        reservationData.addProperty("payment_type", paymentType);
        reservationData.addProperty("bank_id", bankId);
        reservationData.addProperty("bank_program_id", bankProgramId);
        reservationData.addProperty("contract_confirmed", reservationCancellationAgreement);
        return reservationData;
    }

    public Integer getBankId() {
        return bankId;
    }

    public Integer getBankProgramId() {
        return bankProgramId;
    }

    public Integer getFlatId() {
        return flatId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Boolean getReservationCancellationAgreement() {
        return reservationCancellationAgreement;
    }

    @Bindable
    public boolean isValid() {
        // The null check on paymentType comes before equals to avoid a NullPointerException. For
        // example, mortgage with bankId 5 and bankProgramId null is invalid, while full needs no
        // bank ids. An agreement that is false or null always fails.
        if (flatId != null && paymentType != null && reservationCancellationAgreement != null
                && reservationCancellationAgreement
                && (!paymentType.equals(PAYMENT_TYPE_MORTGAGE)
                || (bankProgramId != null && bankId != null))) {
            return true;
        } else {
            return false;
        }
    }

    // Property ids are the generated data binding ids: 3 bankId, 4 bankProgramId,
    // 10 flatId, 20 paymentType, 24 reservationCancellationAgreement, 29 valid.
    public void setFlatId(Integer flatId) {
        this.flatId = flatId;
        notifyPropertyChanged(10);
        notifyPropertyChanged(29);
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        notifyPropertyChanged(20);
        notifyPropertyChanged(29);
    }

    public void setReservationCancellationAgreement(Boolean reservationCancellationAgreement) {
        this.reservationCancellationAgreement = reservationCancellationAgreement;
        notifyPropertyChanged(24);
        notifyPropertyChanged(29);
    }

    /**
     * Assigns both ids before notifying, so the single valid notification sees the pair already
     * updated together.
     */
    public void setBankAndProgramIds(Integer bankId, Integer bankProgramId) {
        this.bankId = bankId;
        this.bankProgramId = bankProgramId;
        notifyPropertyChanged(3);
        notifyPropertyChanged(4);
        notifyPropertyChanged(29);
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
        notifyPropertyChanged(3);
        notifyPropertyChanged(29);
    }

    public void setBankProgramId(Integer bankProgramId) {
        this.bankProgramId = bankProgramId;
        notifyPropertyChanged(4);
        notifyPropertyChanged(29);
    }
}
