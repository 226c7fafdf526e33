/*
 * Holds one bank account with a getter and setter for each field, so it can be filled in by a
 * parser or by hand.
 */
package com.obrilor.ibtc.beam;

/**
 * A receiving bank account. selected is a screen-side mark for the chosen row; it is not sent.
 */
public class BankInfo {

    private String bank_name;
    private String bank_code;
    private String bank_account;
    private String account_name;
    private String bank_reference;
    /**
     * Starts false; nothing here clears the mark on other rows, so a list that allows only one
     * choice must reset the rest itself.
     */
    private boolean selected;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_reference() {
        return bank_reference;
    }

    public void setBank_reference(String bank_reference) {
        this.bank_reference = bank_reference;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
