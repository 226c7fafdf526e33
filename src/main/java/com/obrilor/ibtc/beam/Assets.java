/*
 * Holds one asset entry as a plain mutable bean: every field is private with a public getter and
 * setter and no logic, so values come back exactly as they were set. Amounts, fees, limits and
 * flags such as is_deposit are kept as strings, so any parsing, comparison or arithmetic happens
 * in the callers. The two booleans, isSelected and hide, stay false until set. Instances can go
 * through Java serialization, and AssetsBean and AssetsRecordBean hold them as list elements and
 * as a single field.
 */
package com.obrilor.ibtc.beam;

import java.io.Serializable;

public class Assets implements Serializable {
    /**
     * A fixed serialVersionUID lets streams written before a field is added or removed still
     * deserialize, with added fields coming back as null or false; changing this value makes older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6199666041902965702L;


    private String symbol;
    //可用余额
    private String use_amount;
    //法币账户余额
    private String hkd_use_amount;
    //提币地址
    private String address;


    //法币账户余额
    private String hkd_open_amount;

    /**
     * The accessors are isSelected and setSelected, so accessor-based mappers see a property named
     * selected while field-based ones see isSelected; keep both in mind before renaming either.
     */
    private boolean isSelected;

    /**
     * Read through getHide rather than isHide; JavaBeans accepts either form for a boolean, so the
     * property name stays hide.
     */
    private boolean hide;

    private String wid;

    //冻结余额
    private String lock_amount;

    private String dest_tag;

    private String v_coin;
    private String withdraw_state;
    //提币用法币折现
    private String fee_ratio;
    /**
     * min_fee, max_fee, min_withdraw and min_deposit are stored unparsed; nothing here checks that
     * a value is numeric or that min_fee does not exceed max_fee.
     */
    private String min_fee;
    private String max_fee;
    private String min_withdraw;
    private String min_deposit;

    private String message;
    private String icon;

    /**
     * is_deposit and is_withdraw are strings rather than booleans, so each caller decides which
     * text counts as on; nothing here keeps the two msg fields consistent with these flags.
     */
    private String is_deposit;
    private String is_withdraw;
    private String deposit_msg;
    private String withdraw_msg;

    public String getIs_deposit() {
        return is_deposit;
    }

    public void setIs_deposit(String is_deposit) {
        this.is_deposit = is_deposit;
    }

    public String getIs_withdraw() {
        return is_withdraw;
    }

    public void setIs_withdraw(String is_withdraw) {
        this.is_withdraw = is_withdraw;
    }

    public String getDeposit_msg() {
        return deposit_msg;
    }

    public void setDeposit_msg(String deposit_msg) {
        this.deposit_msg = deposit_msg;
    }

    public String getWithdraw_msg() {
        return withdraw_msg;
    }

    public void setWithdraw_msg(String withdraw_msg) {
        this.withdraw_msg = withdraw_msg;
    }

    public String getHkd_open_amount() {
        return hkd_open_amount;
    }

    public void setHkd_open_amount(String hkd_open_amount) {
        this.hkd_open_amount = hkd_open_amount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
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


    public String getUse_amount() {
        return use_amount;
    }

    public void setUse_amount(String use_amount) {
        this.use_amount = use_amount;
    }

    public String getHkd_use_amount() {
        return hkd_use_amount;
    }

    public void setHkd_use_amount(String hkd_use_amount) {
        this.hkd_use_amount = hkd_use_amount;
    }

    public String getLock_amount() {
        return lock_amount;
    }

    public void setLock_amount(String lock_amount) {
        this.lock_amount = lock_amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDest_tag() {
        return dest_tag;
    }

    public void setDest_tag(String dest_tag) {
        this.dest_tag = dest_tag;
    }

    public String getV_coin() {
        return v_coin;
    }

    public void setV_coin(String v_coin) {
        this.v_coin = v_coin;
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

    public String getMin_deposit() {
        return min_deposit;
    }

    public void setMin_deposit(String min_deposit) {
        this.min_deposit = min_deposit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
