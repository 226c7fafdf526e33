/*
 * Carries one trading-pair entry as a mutable bean with plain getters and setters and no logic.
 * Prices, the increase value and amounts are strings, while the type, wid, decimal count and the
 * two status codes are ints that stay 0 when never set.
 */
package com.obrilor.ibtc.beam;

public class Currency {

    private int trade_type;
    /**
     * wid is an int here but a String in Assets and CurrencySelectBean, so matching entries across
     * these types needs a conversion on one side.
     */
    private int wid;
    private String trade_pair;
    private String price;
    private String increase;
    private String buy_price1;
    private String sell_price1;
    private String use_amount;
    private String hkd_amount;
    /**
     * decimal_trade is a bare int; nothing here keeps it non-negative or applies it to price or
     * use_amount.
     */
    private int decimal_trade;
    /**
     * state and status are separate codes, and nothing here enforces any relation between them.
     */
    private int state;
    private int status;

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public String getTrade_pair() {
        return trade_pair;
    }

    public void setTrade_pair(String trade_pair) {
        this.trade_pair = trade_pair;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getBuy_price1() {
        return buy_price1;
    }

    public void setBuy_price1(String buy_price1) {
        this.buy_price1 = buy_price1;
    }

    public String getSell_price1() {
        return sell_price1;
    }

    public void setSell_price1(String sell_price1) {
        this.sell_price1 = sell_price1;
    }

    public String getUse_amount() {
        return use_amount;
    }

    public void setUse_amount(String use_amount) {
        this.use_amount = use_amount;
    }

    public String getHkd_amount() {
        return hkd_amount;
    }

    public void setHkd_amount(String hkd_amount) {
        this.hkd_amount = hkd_amount;
    }

    public int getDecimal_trade() {
        return decimal_trade;
    }

    public void setDecimal_trade(int decimal_trade) {
        this.decimal_trade = decimal_trade;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
