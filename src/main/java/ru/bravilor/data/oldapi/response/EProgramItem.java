/*
 * Describes one bank program with its minimum rate, first payment and bank name and logo, filled
 * either field by field through setters or from a JSON object. The JSON constructor copies only
 * the keys it finds and never sets id, so id stays null unless setId is called.
 */
package ru.bravilor.data.oldapi.response;

import com.google.gson.JsonObject;

public class EProgramItem {

    private Integer bank_id;
    private String program_name;
    private String bank_name;
    private String bank_logo;
    private Double min_rate;
    private Double first_pay;
    private Integer id;

    public Integer getBank_id() {
        return bank_id;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    /**
     * Strips a fixed URL prefix to leave the logo's file name; a logo under another prefix comes
     * back whole. bank_logo must be set, since replace is called on it.
     */
    public String getBank_logoFile() {
        return bank_logo.replace("https://estate.example/u/banks/bank_logo_small/", "");
    }

    public String getBank_name() {
        return bank_name;
    }

    public Double getFirst_pay() {
        return first_pay;
    }

    public Integer getId() {
        return id;
    }

    public Double getMin_rate() {
        return min_rate;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setBank_id(Integer bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setFirst_pay(Double first_pay) {
        this.first_pay = first_pay;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMin_rate(Double min_rate) {
        this.min_rate = min_rate;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    /**
     * Each key is checked with get, which returns null for a missing key, so absent keys leave
     * their fields null; present values are converted with getAsInt, getAsString or getAsDouble.
     */
    public EProgramItem(JsonObject jsonPhone) {

        if (jsonPhone.get("bank_id") != null) {
            setBank_id(jsonPhone.get("bank_id").getAsInt());
        }

        if (jsonPhone.get("program_name") != null) {
            setProgram_name(jsonPhone.get("program_name").getAsString());
        }

        if (jsonPhone.get("bank_name") != null) {
            setBank_name(jsonPhone.get("bank_name").getAsString());
        }

        if (jsonPhone.get("bank_logo") != null) {
            setBank_logo(jsonPhone.get("bank_logo").getAsString());
        }

        if (jsonPhone.get("min_rate") != null) {
            setMin_rate(jsonPhone.get("min_rate").getAsDouble());
        }

        if (jsonPhone.get("first_pay") != null) {
            setFirst_pay(jsonPhone.get("first_pay").getAsDouble());
        }
    }

    /**
     * Leaves every field null.
     */
    public EProgramItem() {
    }
}
