/*
 * Holds two strings, screkey and url, with plain accessors; both stay null until set and are not
 * validated.
 */
package com.obrilor.ibtc.beam;

public class GoogleKey {

    private String screkey;
    private String url;

    public String getScrekey() {
        return screkey;
    }

    public void setScrekey(String screkey) {
        this.screkey = screkey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
