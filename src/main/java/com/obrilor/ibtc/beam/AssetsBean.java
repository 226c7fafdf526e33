/*
 * Wraps a list of Assets with a total string; setWallet keeps the caller's list itself, so later
 * changes to that list show through getWallet.
 */
package com.obrilor.ibtc.beam;

import java.util.List;

public class AssetsBean {

    private List<Assets> wallet;
    private String total;
    public List<Assets> getWallet() {
        return wallet;
    }

    public void setWallet(List<Assets> wallet) {
        this.wallet = wallet;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
