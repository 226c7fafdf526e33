package com.obrilor.ibtc.beam;

/**
 * A home banner or advert. type 1 opens the trade screen of pair wid; any other type opens url.
 */
public class Banner {

    private String img;
    private int type;
    private int wid;
    private String url;

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public int getWid() {
        return wid;
    }

    public String getUrl() {
        return url;
    }
}
