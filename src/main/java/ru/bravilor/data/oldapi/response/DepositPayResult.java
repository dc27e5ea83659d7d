/*
 * Holds the URLs returned for a deposit payment: the page to open and the ones signalling success,
 * decline and cancellation; it has getters only.
 */
package ru.bravilor.data.oldapi.response;

public class DepositPayResult {
    private String cancel_url;
    private String decline_url;
    private String payment_url;
    private String success_url;

    public String getCancel_url() {
        return cancel_url;
    }

    public String getDecline_url() {
        return decline_url;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public String getSuccess_url() {
        return success_url;
    }

}
