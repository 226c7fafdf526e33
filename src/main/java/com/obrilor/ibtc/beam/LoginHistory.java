package com.obrilor.ibtc.beam;

/**
 * One login: time, address and type ("1" web, "2" phone).
 */
public class LoginHistory {

    private String add_time;
    private String ip;
    private String type;

    public String getAdd_time() {
        return add_time;
    }

    public String getIp() {
        return ip;
    }

    public String getType() {
        return type;
    }
}
