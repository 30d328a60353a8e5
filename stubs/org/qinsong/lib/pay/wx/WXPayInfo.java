// Stand-in for the payment library's WeChat Pay request fields, copied from the server's response.
package org.qinsong.lib.pay.wx;

import org.qinsong.lib.pay.PayInfo;

public class WXPayInfo extends PayInfo {
    public String appId;
    public String prepayId;
    public String partnerId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
