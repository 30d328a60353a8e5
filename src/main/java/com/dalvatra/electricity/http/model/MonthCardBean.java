/*
 * Describes a monthly card: id, level name, type and state codes with their text names, logo,
 * advertising text, a settle amount, a time type, a count, start and end dates, and a list of
 * benefit tags. Every method is a plain accessor for one field, so no value is checked or derived
 * here.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.List;

/**
 * 月卡
 */

public class MonthCardBean extends BaseBean {

    /**
     * cardId : 1
     * levelName : 明天
     * cardType : 1
     * cardTypeName : 月卡
     * cardState : 1
     * cardStateName : 正常
     * logoUrl : xxx
     * advertising : 请高温故事会故事孤独
     * settleMoney : 999
     * timeType : 1
     * timeTypeName : 限时
     * nums : 4
     * startTime : 2019年06月05日
     * endTime : 2019年06月30日
     * tagList : [{"tagId":1,"tagTitle":"优惠","tagInfo":"9折"},{"tagId":2,"tagTitle":"其他优惠","tagInfo":"蓝牙充电"}]
     */


    private String cardId;
    private String levelName;
    /**
     * cardType and cardState are numeric codes kept beside their text names, and neither is
     * derived from the other.
     */
    private int cardType;
    private String cardTypeName;
    private int cardState;
    private String cardStateName;
    private String logoUrl;
    private String advertising;
    /**
     * settleMoney is an int, so only whole amounts can reach it through setSettleMoney, unlike the
     * float amounts in MemberLevelBean.
     */
    private int settleMoney;
    private int timeType;
    private String timeTypeName;
    private int nums;
    /**
     * Start and end dates are stored as preformatted text, as in the example above. No date
     * parsing or ordering check is done, so an end before the start is accepted.
     */
    private String startTime;
    private String endTime;
    /**
     * Uses the same TagList type as MemberLevelBean's benefit lists, so a change to TagList
     * affects both models.
     */
    private List<TagList> tagList;

    /**
     * cardId is a String here, so numeric-looking ids such as 1 are handled as text.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardStateName(String cardStateName) {
        this.cardStateName = cardStateName;
    }

    public String getCardStateName() {
        return cardStateName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public String getAdvertising() {
        return advertising;
    }

    public void setSettleMoney(int settleMoney) {
        this.settleMoney = settleMoney;
    }

    public int getSettleMoney() {
        return settleMoney;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeTypeName(String timeTypeName) {
        this.timeTypeName = timeTypeName;
    }

    public String getTimeTypeName() {
        return timeTypeName;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getNums() {
        return nums;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setTagList(List<TagList> tagList) {
        this.tagList = tagList;
    }

    public List<TagList> getTagList() {
        return tagList;
    }
}
