package com.obrilor.ibtc.beam;

/**
 * Reply to a deposit or withdrawal: oid is the record id for the record detail, order the id
 * shown to the user, msg the text shown.
 */
public class ResultBean {

    private String oid;
    private String order;
    private String msg;

    public String getOid() {
        return oid;
    }

    public String getOrder() {
        return order;
    }

    public String getMsg() {
        return msg;
    }
}
