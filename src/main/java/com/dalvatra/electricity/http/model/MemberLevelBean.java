/*
 * Describes a membership card and its level: names and type codes, state, validity period, two
 * lists of benefit tags, recharge and consumption amounts with their settle flags, and the level
 * numbers tied to recharging and consuming. It only stores data. Every setter assigns its argument
 * and every getter returns the field as is, including the array and list references.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.List;

/**
 * 会员等级
 */

public class MemberLevelBean extends BaseBean {

    /**
     * cardName : 黄金卡
     * levelName : 三级
     * cardType : 1
     * cardTypeName : 结算卡
     * isExperienceCard : 0
     * logoUrl : xxx
     * cardState : 1
     * cardStateName : 正常
     * advertising : 持卡享受更多权益
     * timeType : 1
     * timeTypeName : 限时
     * nums : 4
     * startTime : 2019年06月10日
     * endTime : 2019年07月09日
     * benefitsTags : [{"tagId":"1","tagTitle":"优惠","levelName":"四级"},{"tagId":"2","tagTitle":"其他优惠","levelName":"四级"}]
     * benefitsTagList : [{"cardType":1,"cardTypeName":"结算卡","levelName":"三级","tagId":"1","tagImgUrl":"xxx","tagTitle":"优惠","tagInfo":"0.9元/度"},{"cardType":1,"cardTypeName":"结算卡","levelName":"三级","tagId":"2","tagImgUrl":"xxx","tagTitle":"其他优惠","tagInfo":"免服务费"}]
     * rechargeMoney : 1111
     * consumeMoney : 1111
     * rechargeSettleMoney : 1111.00
     * isRechargeSettle : 0
     * isConsumeSettle : 0
     * rechargeLelvels : [1,2]
     * consumeLevels : [0]
     */


    private String cardName;
    private String levelName;
    /**
     * cardType and cardState are numeric codes stored next to their text names cardTypeName and
     * cardStateName. The class never derives one from the other, so both must be set to stay
     * consistent.
     */
    private int cardType;
    private String cardTypeName;
    private int isExperienceCard;
    private String logoUrl;
    private int cardState;
    private String cardStateName;
    private String advertising;
    /**
     * subTitle, cardId and cardLevel are declared here but do not appear in the key list in the
     * Javadoc above; they stay null or 0 until set.
     */
    private String subTitle;
    private int timeType;
    private String timeTypeName;
    /**
     * nums is a plain int with no range check, so a negative value is stored as given.
     */
    private int nums;
    private String startTime;
    private String endTime;
    /**
     * benefitsTags and benefitsTagList share the TagList element type. In the example above, the
     * first carries only tag id, title and level name, while the second also fills card type,
     * image and info. TagList fields that are never set keep their defaults.
     */
    private List<TagList> benefitsTags;
    private List<TagList> benefitsTagList;
    /**
     * Amounts are floats, which hold about seven significant digits. 1111.00 is stored exactly,
     * but 123456.78 becomes 123456.78125, so money arithmetic on these values can drift.
     */
    private float rechargeMoney;
    private float consumeMoney;
    private float rechargeSettleMoney;
    private int isRechargeSettle;
    private int isConsumeSettle;
    /**
     * The spelling rechargeLelvels is used in the field, the getter and the setter alike. They
     * must be renamed together to keep the accessor names aligned with the field.
     */
    private int[] rechargeLelvels;
    private int[] consumeLevels;
    private String cardId;
    private int cardLevel;


    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * The array is stored by reference, not copied, so later changes to the caller's array show
     * through this bean.
     */
    public void setRechargeLelvels(int[] rechargeLelvels) {
        this.rechargeLelvels = rechargeLelvels;
    }

    public void setConsumeLevels(int[] consumeLevels) {
        this.consumeLevels = consumeLevels;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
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

    public void setIsExperienceCard(int isExperienceCard) {
        this.isExperienceCard = isExperienceCard;
    }

    public int getIsExperienceCard() {
        return isExperienceCard;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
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

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public String getAdvertising() {
        return advertising;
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

    public void setBenefitsTags(List<TagList> benefitsTags) {
        this.benefitsTags = benefitsTags;
    }

    public List<TagList> getBenefitsTags() {
        return benefitsTags;
    }

    public void setBenefitsTagList(List<TagList> benefitsTagList) {
        this.benefitsTagList = benefitsTagList;
    }

    public List<TagList> getBenefitsTagList() {
        return benefitsTagList;
    }

    public void setRechargeMoney(float rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public float getRechargeMoney() {
        return rechargeMoney;
    }

    public void setConsumeMoney(float consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public float getConsumeMoney() {
        return consumeMoney;
    }

    public void setIsRechargeSettle(int isRechargeSettle) {
        this.isRechargeSettle = isRechargeSettle;
    }

    public int getIsRechargeSettle() {
        return isRechargeSettle;
    }

    public void setIsConsumeSettle(int isConsumeSettle) {
        this.isConsumeSettle = isConsumeSettle;
    }

    public int getIsConsumeSettle() {
        return isConsumeSettle;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this bean's data.
     */
    public int[] getRechargeLelvels() {
        return rechargeLelvels;
    }

    public int[] getConsumeLevels() {
        return consumeLevels;
    }


    /**
     * rechargeSettleMoney is a float like the other amounts, so the same precision limit applies.
     */
    public float getRechargeSettleMoney() {
        return rechargeSettleMoney;
    }

    public void setRechargeSettleMoney(float rechargeSettleMoney) {
        this.rechargeSettleMoney = rechargeSettleMoney;
    }
}
