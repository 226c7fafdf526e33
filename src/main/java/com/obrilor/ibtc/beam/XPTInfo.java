/*
 * Holds two strings, xpt_account and xpt_reference, as a mutable bean with plain accessors; both
 * stay null until set and no format is checked.
 */
package com.obrilor.ibtc.beam;

public class XPTInfo {

    private String xpt_account;
    private String xpt_reference;

    public String getXpt_account() {
        return xpt_account;
    }

    public void setXpt_account(String xpt_account) {
        this.xpt_account = xpt_account;
    }

    public String getXpt_reference() {
        return xpt_reference;
    }

    public void setXpt_reference(String xpt_reference) {
        this.xpt_reference = xpt_reference;
    }
}
