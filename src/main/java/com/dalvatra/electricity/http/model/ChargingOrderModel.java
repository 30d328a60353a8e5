/*
 * Describes the user's current charging order (reply 0505): whether one exists, the QR id and
 * order number that identify it, and its state. Both flags are ints compared against the values
 * noted on them, not booleans.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 当前充电订单 (0505)
 */
public class ChargingOrderModel extends BaseBean {

    //1 有充电订单
    private int isHaveChargingOrder;
    /**
     * Both strings stay null until set, so read them only after isHaveChargingOrder shows an
     * order.
     */
    private String qrId;
    private String orderNum;
    //4 已完成
    private int orderState;

    public int getIsHaveChargingOrder() {
        return isHaveChargingOrder;
    }

    public void setIsHaveChargingOrder(int isHaveChargingOrder) {
        this.isHaveChargingOrder = isHaveChargingOrder;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
