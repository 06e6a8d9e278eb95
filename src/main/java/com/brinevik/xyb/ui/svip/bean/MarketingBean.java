/*
 * Describes one campaign entry in a MarketingListBean list, with an id, a cover value and two
 * release-day strings.
 */
package com.brinevik.xyb.ui.svip.bean;

public class MarketingBean {

    /**
     * A long, so the id is held as a 64-bit number rather than as text like the other fields.
     */
    private long campaignId;
    private String cover;
    /**
     * releaseDay and releaseWeekDay are separate strings, and nothing in this class keeps them
     * consistent with each other.
     */
    private String releaseDay;
    private String releaseWeekDay;

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getReleaseDay() {
        return releaseDay;
    }

    public void setReleaseDay(String releaseDay) {
        this.releaseDay = releaseDay;
    }

    public String getReleaseWeekDay() {
        return releaseWeekDay;
    }

    public void setReleaseWeekDay(String releaseWeekDay) {
        this.releaseWeekDay = releaseWeekDay;
    }
}
