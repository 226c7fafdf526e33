/*
 * Holds total and use as strings, plus one amount in two forms, origin_amount as a double and
 * format_amount as text, with plain accessors.
 */
package com.obrilor.ibtc.beam;

public class WithdrawRemarkAmount {

    private String total;
    private String use;
    /**
     * origin_amount is 0.0 when unset while the strings are null, and nothing here keeps the two
     * amount forms in sync.
     */
    private double origin_amount;
    private String format_amount;

    public double getOrigin_amount() {
        return origin_amount;
    }

    public void setOrigin_amount(double origin_amount) {
        this.origin_amount = origin_amount;
    }

    public String getFormat_amount() {
        return format_amount;
    }

    public void setFormat_amount(String format_amount) {
        this.format_amount = format_amount;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
