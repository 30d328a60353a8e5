// Stand-in for the payment library (Alipay, WeChat Pay, UnionPay SDKs). No payment channel is present:
// every payment ends unpaid, reported to the listener's onFailure on the main thread after the call returns.
// Test code alone may switch it to answer paid with setTestResult(true) and read the channel asked for (lastPaymentType).
package org.qinsong.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.qinsong.lib.pay.ali.AliPayInfo;

public class PayManager {
    private static String wxAppId;
    private static volatile boolean testPaid;
    private static volatile PAY_TYPE lastType;

    private final PAY_TYPE type;

    private PayManager(PAY_TYPE type) {
        this.type = type;
    }

    public static void init(Context context, String wechatAppId, String key) {
        wxAppId = wechatAppId;
    }

    public static PayManager getInstance(Activity activity, PAY_TYPE type) {
        return new PayManager(type);
    }

    /** TEST ONLY: makes every later payment answer paid (true) or unpaid (false, the default). */
    public static void setTestResult(boolean paid) {
        testPaid = paid;
    }

    /** TEST ONLY: the channel asked for by the latest payment, or null. */
    public static PAY_TYPE lastPaymentType() {
        return lastType;
    }

    public PayManager pay(final PayInfo info, final PayListener listener) {
        final boolean paid = testPaid;
        lastType = type;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (paid) listener.onSuccess(type, result(info));
                else listener.onFailure(type, "支付未完成：没有可用的支付渠道");
            }
        });
        return this;
    }

    /** The UnionPay channel reports through an activity result; this stand-in starts no activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** What the channel SDK hands back on success; for Alipay it echoes the order's out_trade_no. */
    private String result(PayInfo info) {
        if (type != PAY_TYPE.ALIPAY) return "success";
        JSONObject response = new JSONObject();
        response.put("code", "10000");
        response.put("msg", "Success");
        response.put("out_trade_no", outTradeNo(info));
        JSONObject result = new JSONObject();
        result.put("alipay_trade_app_pay_response", response);
        return result.toJSONString();
    }

    private static String outTradeNo(PayInfo info) {
        if (!(info instanceof AliPayInfo) || ((AliPayInfo) info).payParam == null) return null;
        try {
            String bizContent = Uri.parse("?" + ((AliPayInfo) info).payParam).getQueryParameter("biz_content");
            return bizContent == null ? null : JSON.parseObject(bizContent).getString("out_trade_no");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
