/*
 * Data bean for one invoice history row; InvoiceHistoryAdapter reads its amount, title type, time
 * and status label.
 */
package com.dalvatra.electricity.ui.my.invoice.model;

import com.obvinix.library.bean.BaseBean;

public class InvoiceHistoryModel extends BaseBean {
    public String titleType;
    public int id;
    public int invoiceStatus;
    public double invoiceAmount;
    public String createTime;

    /**
     * Same rule as in the detail model: only 0 gives the first label.
     */
    public String formatStatus() {
        if (invoiceStatus == 0) {
            return "开票中";
        }
        return "已开票";
    }
}
