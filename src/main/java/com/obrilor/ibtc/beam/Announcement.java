package com.obrilor.ibtc.beam;

import java.util.List;

/**
 * Home notices: info is the scrolling list of titled links, adver the one to three adverts, each
 * read like a Banner (img, type, wid, url). Both lists are expected non-null.
 */
public class Announcement {

    private List<InfoBean> info;

    private List<Banner> adver;

    public List<InfoBean> getInfo() {
        return info;
    }

    public List<Banner> getAdver() {
        return adver;
    }

    public static class InfoBean {

        private String name;

        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
