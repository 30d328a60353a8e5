/*
 * Holds one page of the order list, used for both consumption (0401) and top-up (0403) replies.
 * Each OrdersBean row carries the order number, a numeric consume type with its display name, the
 * depot, the date and the amount.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 (0401 消费 / 0403 充值)
 */
public class MyOrderListModel extends BaseBean {

    /**
     * Starts empty, so an adapter can read getOrders without a null check until setOrders is given
     * null.
     */
    private List<OrdersBean> orders = new ArrayList<>();

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public static class OrdersBean extends BaseBean {
        private String orderNo;
        //2 充电消费
        private int consumeType;
        private String consumeTypeName;
        private String depotName;
        /**
         * Kept as received text; sorting or grouping by date must parse it first.
         */
        private String consumeDate;
        /**
         * A double, so add or compare amounts with rounding in mind.
         */
        private double amount;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(int consumeType) {
            this.consumeType = consumeType;
        }

        public String getConsumeTypeName() {
            return consumeTypeName;
        }

        public void setConsumeTypeName(String consumeTypeName) {
            this.consumeTypeName = consumeTypeName;
        }

        public String getDepotName() {
            return depotName;
        }

        public void setDepotName(String depotName) {
            this.depotName = depotName;
        }

        public String getConsumeDate() {
            return consumeDate;
        }

        public void setConsumeDate(String consumeDate) {
            this.consumeDate = consumeDate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
