/*
 * Carries one order record as a mutable bean with plain accessors and no logic. It shares
 * pair_trade_pair, buy_id, type, paid_amount, paid_price, add_time and audit_status with Entrust,
 * and adds received_amount, poundage, type_order, exceuted, total and average_price, all as
 * strings. Numbers arrive as text, so no total or average is computed here.
 */
package com.obrilor.ibtc.beam;

public class Order {

    private String pair_trade_pair;
    private int buy_id;
    private String add_time;
    private int audit_status;
    private String paid_amount;
    private String received_amount;
    private String paid_price;
    private int type;
    private String poundage;

    //市场委托 类型
    private String type_order;

    //成交
    private String exceuted;

    /**
     * total is stored as given; nothing here checks it against paid_amount times paid_price.
     */
    private String total;

    /**
     * These accessors come before the average_price field they use; Java allows members in any
     * order, so moving the field changes nothing.
     */
    public String getAverage_price() {
        return average_price;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    //平均价格
    private String average_price;


    /**
     * The accessors match the field spelling exceuted; with accessor-based mapping, renaming them
     * changes the property name.
     */
    public String getExceuted() {
        return exceuted;
    }

    public void setExceuted(String exceuted) {
        this.exceuted = exceuted;
    }

    public String getType_order() {
        return type_order;
    }

    public void setType_order(String type_order) {
        this.type_order = type_order;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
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

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getReceived_amount() {
        return received_amount;
    }

    public void setReceived_amount(String received_amount) {
        this.received_amount = received_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public void setPaid_price(String paid_price) {
        this.paid_price = paid_price;
    }

    public String getPair_trade_pair() {
        return pair_trade_pair;
    }

    public void setPair_trade_pair(String pair_trade_pair) {
        this.pair_trade_pair = pair_trade_pair;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
