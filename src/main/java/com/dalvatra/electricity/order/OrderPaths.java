/*
 * Holds relative endpoint paths for order listing, order details and payment unified-order and
 * query calls, plus two host constants. Each path begins with "/" so it can be appended to a host
 * directly.
 */
package com.dalvatra.electricity.order;

public class OrderPaths {
    public static final String APP_HOST_URL = "https://app.charging.example";
    public static final String ALT_BASE_URL = "https://203.0.113.18";

    public static final String ALIPAY_ORDER_QUERY_URL = "/order/alipay/alipayOrderQuery";
    public static final String UNIONPAY_OPEN_CARD_ORDER_URL = "/order/unionPay/openCardUnifiedOrder";
    public static final String RECHARGE_ORDER_LIST_URL = "/order/rechargeOrder/listByPage";
    public static final String ALIPAY_UNIFIED_ORDER_URL = "/order/alipay/unifiedOrder";

    /**
     * Fixed to the literal host, unlike ScoreApi.BASE_URL, which can come from a system property;
     * HttpRequests resolves relative paths against ScoreApi.BASE_URL, not this one.
     */
    public static final String BASE_URL = APP_HOST_URL;
    public static final String RECHARGE_ORDER_DETAIL_URL = "/order/rechargeOrder/getOrderDetail";
    public static final String CHARGE_ORDER_LIST_URL = "/order/chargeOrder/listByPage";
    public static final String CHARGE_ORDER_DETAIL_URL = "/order/chargeOrder/getChargeOrderDetail";

    public static final String WECHAT_UNIFIED_ORDER_URL = "/order/wechatPay/unifiedOrder";
    public static final String WECHAT_ORDER_QUERY_URL = "/order/wechatPay/orderQuery";
    public static final String UNIONPAY_APP_TRANS_URL = "/order/unionPay/appTransReq";
    public static final String UNIONPAY_QUERY_TRANS_URL = "/order/unionPay/queryTrans";

    public static final String UNIONPAY_APP_TRANS_OPEN_CARD_URL = "/order/unionPay/appTransReqOpenCard";
    public static final String WECHAT_OPEN_CARD_ORDER_URL = "/order/wechatPay/openCardUnifiedOrder";

}
