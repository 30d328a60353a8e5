/*
 * Holds one selectable top-up amount from the price list reply 0304.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 充值金额 (0304 priceList)
 */
public class PriceListModel extends BaseBean {

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
