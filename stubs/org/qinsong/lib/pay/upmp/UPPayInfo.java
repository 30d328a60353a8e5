// Stand-in for the payment library's UnionPay order: transaction number, mode and order number.
package org.qinsong.lib.pay.upmp;

import org.qinsong.lib.pay.PayInfo;

public class UPPayInfo extends PayInfo {
    public String tn;
    public String mode;
    public String orderNo;
}
