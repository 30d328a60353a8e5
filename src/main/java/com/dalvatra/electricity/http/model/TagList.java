/*
 * Describes one benefit tag: id, card type code and name, title, info text, image URL and level
 * name, all behind plain getters and setters. MemberLevelBean and MonthCardBean both hold lists of
 * it.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 权益标签
 */
public class TagList extends BaseBean {

    /**
     * tagId :
     * tagTitle :
     * levelName :
     * cardType :
     * cardTypeName : 结算卡
     * tagInfo :
     * tagImgUrl :
     */
    private int tagId;
    /**
     * cardType and cardTypeName are independent fields; setting one does not update the other.
     */
    private int cardType;
    private String cardTypeName;
    private String tagTitle;
    private String tagInfo;
    /**
     * tagImgUrl and levelName stay null when never set.
     */
    private String tagImgUrl;
    private String levelName;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public void setTagImgUrl(String tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * tagId is an int, so a tag that never had it set reads as 0.
     */
    public int getTagId() {
        return tagId;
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

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public String getTagInfo() {
        return tagInfo;
    }
}
