package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 实时充电数据 (0503)
 */
public class ChargeEvaluateDetailModel extends BaseBean {

    //2 充电中, 4 充电完成
    private int orderState;
    private double percentage;
    private int voltage;
    private int electricCurrent;
    //seconds
    private int duration;
    private double totalPower;
    private double elecMoney;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getElectricCurrent() {
        return electricCurrent;
    }

    public void setElectricCurrent(int electricCurrent) {
        this.electricCurrent = electricCurrent;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    public double getElecMoney() {
        return elecMoney;
    }

    public void setElecMoney(double elecMoney) {
        this.elecMoney = elecMoney;
    }
}
