package com.obrilor.ibtc.beam;

/**
 * Referral sharing texts and the link to the campaign details.
 */
public class ShareBean {

    private String share_title;
    private String activity_title;
    private String activity_details_link;

    public String getShare_title() {
        return share_title;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getActivity_details_link() {
        return activity_details_link;
    }
}
