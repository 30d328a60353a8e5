package com.dalvatra.electricity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.PayListener;
import org.qinsong.lib.pay.PayManager;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test-only shadow of the pay stand-in: a test that names it in {@code @Config(shadows = ...)} has
 * every payment answer paid, as a channel's SDK does once the user has paid. The stand-in itself
 * always answers unpaid.
 */
@Implements(PayManager.class)
public class PaidPayManager {
    /** The channel asked for by the latest payment. */
    static volatile PAY_TYPE lastType;
    /** Whether the provider's notice has reached the server, marking the newest payment paid, when the SDK answers. */
    static volatile boolean providerConfirms;

    @RealObject
    private PayManager real;

    @Implementation
    protected PayManager pay(final PayInfo info, final PayListener listener) {
        final PAY_TYPE type = ReflectionHelpers.getField(real, "type");
        lastType = type;
        if (providerConfirms) TestSupport.server().markPaid(TestSupport.server().lastPaymentOrderNo());
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(type, result(type, info)));
        return real;
    }

    /** What the channel hands back on success; for Alipay it echoes the order's out_trade_no. */
    private static String result(PAY_TYPE type, PayInfo info) {
        if (type != PAY_TYPE.ALIPAY) return "success";
        String bizContent = Uri.parse("?" + ((AliPayInfo) info).payParam).getQueryParameter("biz_content");
        JSONObject response = new JSONObject();
        response.put("code", "10000");
        response.put("out_trade_no", JSON.parseObject(bizContent).getString("out_trade_no"));
        JSONObject result = new JSONObject();
        result.put("alipay_trade_app_pay_response", response);
        return result.toJSONString();
    }
}
