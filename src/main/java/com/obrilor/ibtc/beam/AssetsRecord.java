/*
 * Holds one asset record as strings filled in by the JSON parser. It is Serializable, so a record
 * can be handed on as one object. Setters exist only for symbol, total, add_time, status and type;
 * the other fields keep the values they were parsed with.
 */
package com.obrilor.ibtc.beam;

import java.io.Serializable;

/**
 * One deposit, withdrawal or reward record, as listed and as shown in detail. Every value is
 * the text received. The lists carry the state in audit_status, the detail in status.
 */
public class AssetsRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized records readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Amounts, fees and totals stay text, exactly as sent; parse them before comparing or summing,
     * since string order differs from numeric order ("10" sorts before "9").
     */
    private String symbol;
    private String amount;
    private String fee;
    private String total;
    private String add_time;
    private String audit_time;
    private String status;
    private String audit_status;
    private String status_text;
    private String type;
    private String pay_type;
    private String pay_type_state;
    private String txn_id;
    private String address;
    private String card_number;
    private String dest_tag;
    private String remark;
    private String v_coin;
    private String voucher_img;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_type_state() {
        return pay_type_state;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public String getAddress() {
        return address;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getDest_tag() {
        return dest_tag;
    }

    public String getRemark() {
        return remark;
    }

    public String getV_coin() {
        return v_coin;
    }

    public String getVoucher_img() {
        return voucher_img;
    }
}
