/*
 * Holds the outcome shown after a charge is rated: whether a prize draw applies, whether its
 * result exists, the charge's duration and payment, and a link to follow. It is a passive holder,
 * and every accessor reads or writes one field.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 评价
 */

public class ChargeEvaluateResultModel extends BaseBean {

    /**
     * isCanLuckyDrawPrize : 	0:无抽奖资格，1:有抽奖资格
     * chargeDuration : 本次充电时长(保留1位小数)
     * payMoney : 充电金额(保留2位小数)
     * isHaveResult : 0:抽奖结果未出，1:抽奖结果已经出
     */
    private int isCanLuckyDrawPrize;
    /**
     * The class does no rounding; any decimal precision comes from the value as set.
     */
    private double chargeDuration;
    private double payMoney;
    private int isHaveResult;
    /**
     * jumpUrl is the one field outside the key list in the Javadoc above, and it is null until
     * set.
     */
    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getIsCanLuckyDrawPrize() {
        return isCanLuckyDrawPrize;
    }

    public void setIsCanLuckyDrawPrize(int isCanLuckyDrawPrize) {
        this.isCanLuckyDrawPrize = isCanLuckyDrawPrize;
    }

    public int getIsHaveResult() {
        return isHaveResult;
    }

    public void setIsHaveResult(int isHaveResult) {
        this.isHaveResult = isHaveResult;
    }

    public double getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(double chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
