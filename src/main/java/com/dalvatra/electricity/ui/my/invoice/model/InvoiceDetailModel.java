/*
 * Data bean for one invoice's details, with the amount kept as a String. Its formatStatus helper
 * turns the numeric invoiceStatus into a display label.
 */
package com.dalvatra.electricity.ui.my.invoice.model;

import com.obvinix.library.bean.BaseBean;

public class InvoiceDetailModel extends BaseBean {
    public int id;
    public int orderId;
    public String invoiceAmount; //开票金额
    public String discountCouponMoney;
    public int invoiceStatus;
    public String invoiceTitle; //发票抬头
    public String memberName;
    public String titleType; //发票类型
    public String status;
    public String invoiceName;//发票名称
    public String taxpayerNum;//发票单位税号
    public String mobile;
    public String recipients; //收件人
    public String email;
    public int memberId;
    public String createTime;

    /**
     * invoiceStatus 0 yields the first label; any other value, such as 1, 2 or a negative number,
     * yields the second.
     */
    public String formatStatus() {
        if (invoiceStatus == 0) {
            return "开票中";
        }
        return "已开票";
    }
}
