/*
 * Carries one order entry as a mutable bean: strings for the two pair names, amount, price and
 * add_time, and ints for buy_id, type and audit_status, with plain accessors and no logic.
 */
package com.obrilor.ibtc.beam;

public class Entrust {


    /**
     * pair_trade_pair and trade_pair are two independent strings; nothing here derives one from
     * the other.
     */
    private String pair_trade_pair;
    private int buy_id;
    private int type;
    private String trade_pair;
    //委托数量
    private String paid_amount;
    //委托价格
    private String paid_price;
    /**
     * add_time is plain text, so no date parsing or time zone handling happens in this class.
     */
    private String add_time;
    private int audit_status;

    public String getPair_trade_pair() {
        return pair_trade_pair;
    }

    public void setPair_trade_pair(String pair_trade_pair) {
        this.pair_trade_pair = pair_trade_pair;
    }

    public int getBuy_id() {
        return buy_id;
    }

    public void setBuy_id(int buy_id) {
        this.buy_id = buy_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrade_pair() {
        return trade_pair;
    }

    public void setTrade_pair(String trade_pair) {
        this.trade_pair = trade_pair;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public void setPaid_price(String paid_price) {
        this.paid_price = paid_price;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }
}
