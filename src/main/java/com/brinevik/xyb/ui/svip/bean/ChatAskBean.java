/*
 * Holds the reply to a one-to-one check or ask request, which OneToOnePresenter passes to the view
 * together with the caller's order value.
 */
package com.brinevik.xyb.ui.svip.bean;

public class ChatAskBean {

    /**
     * canAsk is the only int here; the other flags and the count are typed as String, so callers
     * must parse or compare them as text.
     */
    private int canAsk;
    /**
     * Each getter returns whatever the setter last stored, or null or 0 if it was never set.
     */
    private String teacherMeetId;
    private String exsitNoEnd;
    private String meetCount;
    private String isVip;

    public int getCanAsk() {
        return canAsk;
    }

    public void setCanAsk(int canAsk) {
        this.canAsk = canAsk;
    }

    public String getTeacherMeetId() {
        return teacherMeetId;
    }

    public void setTeacherMeetId(String teacherMeetId) {
        this.teacherMeetId = teacherMeetId;
    }

    public String getExsitNoEnd() {
        return exsitNoEnd;
    }

    public void setExsitNoEnd(String exsitNoEnd) {
        this.exsitNoEnd = exsitNoEnd;
    }

    public String getMeetCount() {
        return meetCount;
    }

    public void setMeetCount(String meetCount) {
        this.meetCount = meetCount;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }
}
