package com.dalvatra.electricity.ui.my.invoice.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.obvinix.library.bean.BaseBean;

/**
 * An order that can be invoiced (/mobile/invoice/list orders).
 */
public class InvoiceModel extends BaseBean {
    public int id;
    public String name;
    public String createTime;
    public double actualPayMoney;
    public double discountCouponMoney;
    /**
     * Hides BaseBean's transient flag: the selection must survive the Intent to InvoiceWriteActivity2.
     */
    @JSONField(serialize = false)
    public boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
