/*
 * Snapshot of an in-progress charge: elapsed duration, voltage and current readings, energy and
 * cost so far, the order number and its state. Each accessor reads or writes one field with no
 * conversion.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 充电过程
 */

public class ChargeStartingBean extends BaseBean {


    /**
     * duration : 251
     * Voltage : 0
     * orderNum : 1908210901_2_451
     * electricCurrent : 0
     * totalPower : 0.00
     * elecMoney : 0.00
     * orderState : 0  0:充电中  1:结算中  2:充电完成
     */

    private int duration;
    /**
     * Voltage and electricCurrent are ints, so only whole readings can be held, whereas totalPower
     * and elecMoney are doubles that keep fractions.
     */
    private int Voltage;
    /**
     * orderNum is a String, so an identifier with separators, as in the example above, is kept
     * intact.
     */
    private String orderNum;
    private int electricCurrent;
    private double totalPower;
    private double elecMoney;
    private int orderState;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVoltage() {
        return Voltage;
    }

    /**
     * The parameter shares the field's name, so this. is required to assign the field rather than
     * assigning the parameter to itself.
     */
    public void setVoltage(int Voltage) {
        this.Voltage = Voltage;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getElectricCurrent() {
        return electricCurrent;
    }

    public void setElectricCurrent(int electricCurrent) {
        this.electricCurrent = electricCurrent;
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

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
