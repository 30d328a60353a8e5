/*
 * Holds an order detail reply in one of two shapes: reply 0402 fills the charging order bean and
 * reply 0404 fills the top-up bean. Both start as empty beans, so whichever one the reply leaves
 * untouched still returns a non-null object. Its strings are null and its amounts 0.0. The caller
 * has to know which request it made to pick the right getter.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 订单详情: 0402 fills chargeOrderDetail, 0404 fills reChargeOrderDetail.
 */
public class OrderModel extends BaseBean {

    /**
     * Eager creation means a null check cannot tell whether this detail was filled; check a field
     * such as orderNum instead.
     */
    private ChargeOrderDetailBean chargeOrderDetail = new ChargeOrderDetailBean();
    private ReChargeOrderDetailBean reChargeOrderDetail = new ReChargeOrderDetailBean();

    public ChargeOrderDetailBean getChargeOrderDetail() {
        return chargeOrderDetail;
    }

    public void setChargeOrderDetail(ChargeOrderDetailBean chargeOrderDetail) {
        this.chargeOrderDetail = chargeOrderDetail;
    }

    public ReChargeOrderDetailBean getReChargeOrderDetail() {
        return reChargeOrderDetail;
    }

    public void setReChargeOrderDetail(ReChargeOrderDetailBean reChargeOrderDetail) {
        this.reChargeOrderDetail = reChargeOrderDetail;
    }

    /**
     * A charging order's detail: depot, order number, energy, time span, and several money
     * amounts. The money amounts are stored side by side; nothing in this class derives one from
     * another.
     */
    public static class ChargeOrderDetailBean extends BaseBean {
        private String depotName;
        private String orderNum;
        /**
         * All money here is double, so totals built from these fields may show binary rounding;
         * format to two decimals for display.
         */
        private double discountCouponMoney;
        private double activityDeductionMoney;
        private double discountAmount;
        /**
         * Energy delivered, as a double; no unit conversion happens here.
         */
        private double electricity;
        /**
         * A string kept as sent, not a number of seconds, so any arithmetic on it needs parsing
         * first.
         */
        private String duration;
        /**
         * Start and end times are strings as received; this class does not parse or order them.
         */
        private String startChargeTime;
        private String endChargeTime;
        /**
         * Read as its own field rather than computed from orderAmount and the discounts, so the
         * shown total is whatever the reply states.
         */
        private double actualPayMoney;
        private double orderAmount;

        public String getDepotName() {
            return depotName;
        }

        public void setDepotName(String depotName) {
            this.depotName = depotName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public double getDiscountCouponMoney() {
            return discountCouponMoney;
        }

        public void setDiscountCouponMoney(double discountCouponMoney) {
            this.discountCouponMoney = discountCouponMoney;
        }

        public double getActivityDeductionMoney() {
            return activityDeductionMoney;
        }

        public void setActivityDeductionMoney(double activityDeductionMoney) {
            this.activityDeductionMoney = activityDeductionMoney;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getElectricity() {
            return electricity;
        }

        public void setElectricity(double electricity) {
            this.electricity = electricity;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getStartChargeTime() {
            return startChargeTime;
        }

        public void setStartChargeTime(String startChargeTime) {
            this.startChargeTime = startChargeTime;
        }

        public String getEndChargeTime() {
            return endChargeTime;
        }

        public void setEndChargeTime(String endChargeTime) {
            this.endChargeTime = endChargeTime;
        }

        public double getActualPayMoney() {
            return actualPayMoney;
        }

        public void setActualPayMoney(double actualPayMoney) {
            this.actualPayMoney = actualPayMoney;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }
    }

    /**
     * A top-up order's detail: account category text, trade number, trade type text, creation time
     * and amount.
     */
    public static class ReChargeOrderDetailBean extends BaseBean {
        private String accountCategoryName;
        /**
         * The identifier here is tradeNo, while the charging bean uses orderNum, so code shared by
         * both details must pick the field per type.
         */
        private String tradeNo;
        private String tradeTypeName;
        private String createTime;
        /**
         * A double like the other amounts, 0.0 when the reply leaves it out.
         */
        private double tradeAmount;

        public String getAccountCategoryName() {
            return accountCategoryName;
        }

        public void setAccountCategoryName(String accountCategoryName) {
            this.accountCategoryName = accountCategoryName;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getTradeTypeName() {
            return tradeTypeName;
        }

        public void setTradeTypeName(String tradeTypeName) {
            this.tradeTypeName = tradeTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public void setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
        }
    }
}
