/*
 * Holds the symbol, wid, withdraw settings and v_coin that Assets also carries, plus an isSelected
 * flag, as a serializable bean with plain accessors and no logic.
 */
package com.obrilor.ibtc.beam;

import java.io.Serializable;

public class CurrencySelectBean implements Serializable {

    /**
     * This fixed serialVersionUID keeps serialized copies readable after field changes; it is
     * separate from the one in Assets, and the two classes cannot be read as each other from a
     * stream.
     */
    private static final long serialVersionUID = 5412902623286892215L;

    //币币名称
    private String symbol;
    /**
     * wid is a String here, as in Assets, while Currency stores it as an int.
     */
    private String wid;
    //状态，是否开启
    private String withdraw_state;
    //提币费用折现率
    private String fee_ratio;
    //提币最低手续费
    private String min_fee;
    //提币最高手续费
    private String max_fee;
    //最低提币
    private String min_withdraw;

    private String v_coin;


    /**
     * The accessors name the property selected while the field is isSelected, the same split as in
     * Assets; the flag starts false.
     */
    private boolean isSelected;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getWithdraw_state() {
        return withdraw_state;
    }

    public void setWithdraw_state(String withdraw_state) {
        this.withdraw_state = withdraw_state;
    }

    public String getFee_ratio() {
        return fee_ratio;
    }

    public void setFee_ratio(String fee_ratio) {
        this.fee_ratio = fee_ratio;
    }

    public String getMin_fee() {
        return min_fee;
    }

    public void setMin_fee(String min_fee) {
        this.min_fee = min_fee;
    }

    public String getMax_fee() {
        return max_fee;
    }

    public void setMax_fee(String max_fee) {
        this.max_fee = max_fee;
    }

    public String getMin_withdraw() {
        return min_withdraw;
    }

    public void setMin_withdraw(String min_withdraw) {
        this.min_withdraw = min_withdraw;
    }

    public String getV_coin() {
        return v_coin;
    }

    public void setV_coin(String v_coin) {
        this.v_coin = v_coin;
    }

}
