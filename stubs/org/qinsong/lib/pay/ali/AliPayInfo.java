// Stand-in for the payment library's Alipay order: the order string built by the server.
package org.qinsong.lib.pay.ali;

import org.qinsong.lib.pay.PayInfo;

public class AliPayInfo extends PayInfo {
    public String payParam;
}
