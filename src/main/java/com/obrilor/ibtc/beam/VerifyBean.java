/*
 * Holds two status flags as strings, each with a matching message string, in a mutable bean with
 * plain accessors and no logic.
 */
package com.obrilor.ibtc.beam;

public class VerifyBean {

    //1已经认证
    private String isverify;
    //1已绑定谷歌
    private String google_token;
    /**
     * Callers compare the flags as text, and nothing here keeps each msg field consistent with its
     * flag.
     */
    private String google_token_msg;
    private String isverify_msg;


    public String getGoogle_token_msg() {
        return google_token_msg;
    }

    public void setGoogle_token_msg(String google_token_msg) {
        this.google_token_msg = google_token_msg;
    }

    public String getIsverify_msg() {
        return isverify_msg;
    }

    public void setIsverify_msg(String isverify_msg) {
        this.isverify_msg = isverify_msg;
    }

    public String getIsverify() {
        return isverify;
    }

    public void setIsverify(String isverify) {
        this.isverify = isverify;
    }

    public String getGoogle_token() {
        return google_token;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }
}
