// Stand-in for the payment library's channel list.
package org.qinsong.lib.pay;

public enum PAY_TYPE {
    ALIPAY, WEIXIN, UPPAY
}
