/*
 * Holds fps_no, account_name and fps_reference as strings in a mutable bean; each is null until
 * set and no format is checked.
 */
package com.obrilor.ibtc.beam;

public class FPSInfo {

    /**
     * Kept as text, fps_no keeps any leading zeros exactly as set.
     */
    private String fps_no;
    private String account_name;
    //参考号
    private String fps_reference;

    public String getFps_no() {
        return fps_no;
    }

    public void setFps_no(String fps_no) {
        this.fps_no = fps_no;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getFps_reference() {
        return fps_reference;
    }

    public void setFps_reference(String fps_reference) {
        this.fps_reference = fps_reference;
    }

}
