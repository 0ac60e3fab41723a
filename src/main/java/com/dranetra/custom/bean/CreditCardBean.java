/*
 * Holds a card record as three strings: number, bank and id. Values are kept exactly as given with
 * no format check, and each field is null until its setter runs.
 */
package com.dranetra.custom.bean;

public class CreditCardBean {
    private String credit_card_number;
    private String credit_card_bank;
    private String credit_card_id;

    public String getCredit_card_number() {
        return credit_card_number;
    }

    public void setCredit_card_number(String credit_card_number) {
        this.credit_card_number = credit_card_number;
    }

    public String getCredit_card_bank() {
        return credit_card_bank;
    }

    public void setCredit_card_bank(String credit_card_bank) {
        this.credit_card_bank = credit_card_bank;
    }

    public String getCredit_card_id() {
        return credit_card_id;
    }

    public void setCredit_card_id(String credit_card_id) {
        this.credit_card_id = credit_card_id;
    }
}
