/*
 * Pairs a public type code with a value; type defaults to 0, outside the listed codes.
 */
package com.obrilor.ibtc.beam;

public class UserMsg {

    /*
    * 1:收款账号，2:参考号 3.纸币入账
    * */
    public int type;

    public String value;
}
