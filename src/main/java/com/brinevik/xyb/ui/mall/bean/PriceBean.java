/*
 * Holds one price record for a goods item, with every field as text: several price fields, before
 * and after values, from and to values, times, who added the record and a deletion flag. Almost
 * every accessor passes the stored string through unchanged, and only two kinds of accessor
 * convert. getGuidePrice hides empty and zero values behind an empty string. The priceId getter
 * and setter convert between the stored text and an int, so the field and its accessors differ in
 * type.
 */
package com.brinevik.xyb.ui.mall.bean;

import android.text.TextUtils;

public class PriceBean {

    /**
     * Kept as text even though its accessors work in int; getPriceId parses it and setPriceId
     * formats it, so the int never lives in the field itself.
     */
    private String priceId;
    private String goodsId;
    private String costPrice;
    private String commonPrice;
    private String memberPrice;
    /**
     * Raw text exactly as set; only getGuidePrice applies the zero filter, and the field value
     * itself is never rewritten.
     */
    private String guidePrice;
    private String superPrice;
    private String promoteBeforeFrom;
    private String promoteBeforeTo;
    private String promoterAfterTo;
    private String groupBeforeFrom;
    private String groupBeforeTo;
    private String groupAfterFrom;
    private String groupAfterTo;
    private String promoteAfterFrom;
    private String costAfter;
    private String costBefore;
    private String commonAfter;
    private String commonBefore;
    private String memberAfter;
    private String memberBefore;
    private String guideAfter;
    private String guideBefore;
    private String superAfter;
    private String superBefore;
    private String promoteAfter;
    private String promoteBefore;
    private String groupAfter;
    private String groupBefore;
    private String costTime;
    private String commonTime;
    private String memberTime;
    private String guideTime;
    private String superTime;
    private String changeType;
    private String addSysuserId;
    private String addUserId;
    private String addTime;
    /**
     * Plain text like every other field; nothing in this class reads or checks it, so its meaning
     * rests with the callers.
     */
    private String delFlag;

    public String getAddSysuserId() {
        return addSysuserId;
    }

    public void setAddSysuserId(String addSysuserId) {
        this.addSysuserId = addSysuserId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getCommonAfter() {
        return commonAfter;
    }

    public void setCommonAfter(String commonAfter) {
        this.commonAfter = commonAfter;
    }

    public String getCommonBefore() {
        return commonBefore;
    }

    public void setCommonBefore(String commonBefore) {
        this.commonBefore = commonBefore;
    }

    /**
     * No parsing happens here, so a malformed price surfaces only where the caller converts it.
     */
    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getCommonTime() {
        return commonTime;
    }

    public void setCommonTime(String commonTime) {
        this.commonTime = commonTime;
    }

    public String getCostAfter() {
        return costAfter;
    }

    public void setCostAfter(String costAfter) {
        this.costAfter = costAfter;
    }

    public String getCostBefore() {
        return costBefore;
    }

    public void setCostBefore(String costBefore) {
        this.costBefore = costBefore;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGroupAfter() {
        return groupAfter;
    }

    public void setGroupAfter(String groupAfter) {
        this.groupAfter = groupAfter;
    }

    public String getGroupAfterFrom() {
        return groupAfterFrom;
    }

    public void setGroupAfterFrom(String groupAfterFrom) {
        this.groupAfterFrom = groupAfterFrom;
    }

    public String getGroupAfterTo() {
        return groupAfterTo;
    }

    public void setGroupAfterTo(String groupAfterTo) {
        this.groupAfterTo = groupAfterTo;
    }

    public String getGroupBefore() {
        return groupBefore;
    }

    public void setGroupBefore(String groupBefore) {
        this.groupBefore = groupBefore;
    }

    public String getGroupBeforeFrom() {
        return groupBeforeFrom;
    }

    public void setGroupBeforeFrom(String groupBeforeFrom) {
        this.groupBeforeFrom = groupBeforeFrom;
    }

    public String getGroupBeforeTo() {
        return groupBeforeTo;
    }

    public void setGroupBeforeTo(String groupBeforeTo) {
        this.groupBeforeTo = groupBeforeTo;
    }

    public String getGuideAfter() {
        return guideAfter;
    }

    public void setGuideAfter(String guideAfter) {
        this.guideAfter = guideAfter;
    }

    public String getGuideBefore() {
        return guideBefore;
    }

    public void setGuideBefore(String guideBefore) {
        this.guideBefore = guideBefore;
    }

    public String getGuidePrice() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one yields
        // an empty result without any parsing.
        if (!TextUtils.isEmpty(guidePrice)){
            // Compares numerically, so 0, 0.00 and -0 all become an empty string, while 12.50
            // comes back exactly as stored, not reformatted. Text that is not a number, such as
            // abc, makes parseDouble throw NumberFormatException out of this getter.
            if (Double.parseDouble(guidePrice) == 0){
                return "";
            }
            return guidePrice;
        }
        return "";
    }

    /**
     * Stores the text as given; setGuidePrice("0") followed by getGuidePrice() yields an empty
     * string because the check runs on each read.
     */
    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(String guideTime) {
        this.guideTime = guideTime;
    }

    public String getMemberAfter() {
        return memberAfter;
    }

    public void setMemberAfter(String memberAfter) {
        this.memberAfter = memberAfter;
    }

    public String getMemberBefore() {
        return memberBefore;
    }

    public void setMemberBefore(String memberBefore) {
        this.memberBefore = memberBefore;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMemberTime() {
        return memberTime;
    }

    public void setMemberTime(String memberTime) {
        this.memberTime = memberTime;
    }

    public int getPriceId() {
        // Null or empty text reads as 0, the same value that setPriceId(0) stores as "0", so
        // callers cannot tell an unset id from a zero id.
        if (TextUtils.isEmpty(priceId)){
            return 0;
        }
        // Parses as a whole int: "42" gives 42, but "42.0" or a value above 2147483647 such as
        // "3000000000" throws NumberFormatException.
        return Integer.parseInt(priceId);
    }

    public void setPriceId(int priceId) {
        // Stores the decimal text of the int, so setPriceId(7) leaves "7" and a later getPriceId()
        // returns 7 again; negative ids round-trip the same way.
        this.priceId = String.valueOf(priceId);
    }

    public String getPromoteAfter() {
        return promoteAfter;
    }

    public void setPromoteAfter(String promoteAfter) {
        this.promoteAfter = promoteAfter;
    }

    public String getPromoteAfterFrom() {
        return promoteAfterFrom;
    }

    public void setPromoteAfterFrom(String promoteAfterFrom) {
        this.promoteAfterFrom = promoteAfterFrom;
    }

    public String getPromoteBefore() {
        return promoteBefore;
    }

    public void setPromoteBefore(String promoteBefore) {
        this.promoteBefore = promoteBefore;
    }

    public String getPromoteBeforeFrom() {
        return promoteBeforeFrom;
    }

    public void setPromoteBeforeFrom(String promoteBeforeFrom) {
        this.promoteBeforeFrom = promoteBeforeFrom;
    }

    public String getPromoteBeforeTo() {
        return promoteBeforeTo;
    }

    public void setPromoteBeforeTo(String promoteBeforeTo) {
        this.promoteBeforeTo = promoteBeforeTo;
    }

    public String getPromoterAfterTo() {
        return promoterAfterTo;
    }

    public void setPromoterAfterTo(String promoterAfterTo) {
        this.promoterAfterTo = promoterAfterTo;
    }

    public String getSuperAfter() {
        return superAfter;
    }

    public void setSuperAfter(String superAfter) {
        this.superAfter = superAfter;
    }

    public String getSuperBefore() {
        return superBefore;
    }

    public void setSuperBefore(String superBefore) {
        this.superBefore = superBefore;
    }

    /**
     * Returns the stored text unchanged, without the empty or zero handling that getGuidePrice
     * applies, so null and "0" pass straight through.
     */
    public String getSuperPrice() {
        return superPrice;
    }

    public void setSuperPrice(String superPrice) {
        this.superPrice = superPrice;
    }

    public String getSuperTime() {
        return superTime;
    }

    public void setSuperTime(String superTime) {
        this.superTime = superTime;
    }
}
