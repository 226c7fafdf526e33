package com.obrilor.ibtc.beam;

/**
 * A phone area: id (sent as area_id), name (the dial code shown after "+") and country.
 */
public class SMSArea {

    private int id;
    private String name;
    private String country;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
