/*
 * Holds wallet balances as doubles and a list of PriceListModel entries, each behind a plain
 * getter and setter.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.List;

/**
 * 钱包
 */

public class MyWalletModel extends BaseBean {

    /**
     * totalMoney : 总余额
     * giveMoney : 赠送的余额
     * reChargeMoney : 充值的余额
     * priceList : 充值列表
     */
    private double totalMoney;
    /**
     * totalMoney is stored, not computed. Nothing here keeps it equal to giveMoney plus
     * reChargeMoney, so each must be set separately.
     */
    private double giveMoney;
    private double reChargeMoney;
    /**
     * priceList has no initial value and stays null until setPriceList is called.
     */
    private List<PriceListModel> priceList;


    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    public double getReChargeMoney() {
        return reChargeMoney;
    }

    public void setReChargeMoney(double reChargeMoney) {
        this.reChargeMoney = reChargeMoney;
    }

    public void setPriceList(List<PriceListModel> priceList) {
        this.priceList = priceList;
    }

    public List<PriceListModel> getPriceList() {
        return priceList;
    }
}
