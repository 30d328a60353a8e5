/*
 * One coupon row of reply 0306: its name, amount, condition text, end time and a usage state.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 优惠券 (0306 coupons)
 */
public class CouponModel extends BaseBean {

    private String couponName;
    /**
     * A double, so sums of several coupons may not land on exact cents; round when formatting.
     */
    private double couponMoney;
    private String useConditionContent;
    /**
     * Kept as the text received; any expiry check has to parse it first.
     */
    private String endTime;
    //0 可用, 1 已使用, 2 已过期
    private int isUsed;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getUseConditionContent() {
        return useConditionContent;
    }

    public void setUseConditionContent(String useConditionContent) {
        this.useConditionContent = useConditionContent;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Despite the name, this returns one of three states, so compare against 0, 1 and 2 rather
     * than treating non-zero as used.
     */
    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }
}
