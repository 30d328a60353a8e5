package com.dalvatra.electricity.http.model;

/**
 * 实时充电数据 (0503): the charging data of ChargeStartingBean with the battery percentage
 */
public class ChargeEvaluateDetailModel extends ChargeStartingBean {

    private double percentage;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
