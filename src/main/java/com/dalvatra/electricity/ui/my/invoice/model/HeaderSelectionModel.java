/*
 * Plain data bean for an invoice header record. It holds taxpayer, bank, company address and
 * recipient contact fields, plus member id, title type and timestamps.
 */
package com.dalvatra.electricity.ui.my.invoice.model;

import com.obvinix.library.bean.BaseBean;

public class HeaderSelectionModel extends BaseBean {
    public int memberId;
    public String invoiceTitle;
    public String taxpayerNum;
    public String bankAccount;
    public String companyAddress;
    public String companyMobile;
    public String depositBank;
    public int titleType;
    public String mobile;
    public String recipients;
    public String email;
    public String createTime;
    public String updateTime;
    /**
     * Integer rather than int, so id stays null until set, unlike the primitive fields, which
     * default to 0.
     */
    public Integer id;
}
