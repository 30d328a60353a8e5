/*
 * Runs a payment through the PayManager SDK for Alipay, WeChat or UnionPay, then asks the backend
 * to confirm it before reporting the final result. pay() resets the per-payment state and starts
 * the SDK. Its listener stores the trade identifiers taken from the SDK reply or from the PayInfo,
 * then calls checkPayStatus(). Each unfinished or failed query goes to scheduleQuery(), which
 * re-runs checkPayStatus() after a delay until the retry limit is reached. The caller gets every
 * outcome through PayResultCallback as a code: 0 for SDK success, 1 when the check finishes, -1
 * for SDK failure, -2 when confirmation is given up, and -3 for cancel.
 */
package com.dalvatra.electricity.util;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.ToastUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.order.OrderPaths;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.PayListener;
import org.qinsong.lib.pay.PayManager;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;
import org.song.http.framework.HttpException;

public class PayHelper {
    private BaseActivity activity;
    /**
     * Handle returned by PayManager for the current payment; it stays null until pay() first runs,
     * so onActivityResult does nothing before then.
     */
    private PayManager payer;
    private PAY_TYPE payType;
    private PayResultCallback callback;
    /**
     * Alipay identifiers read from the SDK success message; if that message can't be parsed, both
     * stay null and checkPayStatus reports 1 without a server query.
     */
    private String outTradeNo;
    private String tradeNo;
    /**
     * WeChat prepay id, copied from the WXPayInfo passed to pay().
     */
    private String prepayId;
    private String orderNo;

    /**
     * Number of delayed re-queries scheduled for the current payment; pay() resets it and
     * scheduleQuery() stops retrying once it passes 5.
     */
    private int retryCount;

    public interface PayResultCallback {
        void onPayResult(int code, String message);
    }

    public PayHelper(BaseActivity activity, PayResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The casts in onSuccess assume info is a WXPayInfo when payType is WEIXIN and a UPPayInfo
     * when it is UPPAY; any other pairing throws ClassCastException.
     */
    public void pay(final PayInfo info, PAY_TYPE payType) {
        this.payType = payType;
        prepayId = null; tradeNo = null; outTradeNo = null;
        retryCount = 0;
        payer = PayManager.getInstance(activity, payType)
                .pay(info, new PayListener() {
                    @Override
                    public void onSuccess(PAY_TYPE type, String message) {
                        // Code 0 only means the SDK reported success; the caller later gets a
                        // second result, 1 or -2, once the backend check finishes.
                        callback.onPayResult(0, message);
                        if (payType == PAY_TYPE.ALIPAY) {
                            try {
                                // Expects the message to be JSON with an
                                // alipay_trade_app_pay_response object; any parse error is caught
                                // and printed, and both ids stay null.
                                JSONObject jsonObject = JSON.parseObject(message).getJSONObject("alipay_trade_app_pay_response");
                                outTradeNo = jsonObject.getString("out_trade_no");
                                tradeNo = jsonObject.getString("trade_no");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (payType == PAY_TYPE.WEIXIN) {
                            prepayId = ((WXPayInfo) info).prepayId;
                        }

                        if (payType == PAY_TYPE.UPPAY) {
                            orderNo = ((UPPayInfo) info).orderNo;
                        }

                        checkPayStatus();
                    }

                    @Override
                    public void onFailure(PAY_TYPE type, String message) {
                        ToastUtils.showLong(message);
                        callback.onPayResult(-1, message);
                        BuglyLog.w("PayAPI", type+"->"+message);
                    }

                    @Override
                    public void onCancel(PAY_TYPE type) {
                        ToastUtils.showLong(activity.getString(R.string.pay_cancel));
                        callback.onPayResult(-3, activity.getString(R.string.pay_cancel));
                    }
                });
    }

    /**
     * The host activity must forward its onActivityResult here so that SDKs which return through
     * an activity result can reach the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payer != null) payer.onActivityResult(requestCode, resultCode, data);
    }

    private void checkPayStatus() {
        if (payType == PAY_TYPE.ALIPAY) {
            // With neither id known there is nothing to query, so the payment is reported as done
            // right away.
            if (outTradeNo == null && tradeNo == null) {
                callback.onPayResult(1, "");
                return;
            }

            // Both a non-success trade state and a network error lead to a delayed retry rather
            // than an immediate failure.
            HttpRequests.mobileRequest("0605")
                    .param("out_trade_no", outTradeNo)
                    .param("trade_no", tradeNo)
                    .execute(new KCallback<JSONObject>(activity, false){
                        @Override
                        public void onComplete(JSONObject result) {
                            int tradeState = result.getIntValue("tradeState");
                            if (tradeState == 3) { // 支付成功
                                callback.onPayResult(1, "");
                            } else {
                                scheduleQuery();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            scheduleQuery();
                        }
                    });
        }

        if (payType == PAY_TYPE.WEIXIN) {
            // No prepay id means there is nothing to query, so the result is reported as done.
            if (prepayId == null) {
                callback.onPayResult(1, "");
                return;
            }

            HttpRequests.mobileRequest("0603")
                    .param("prepayId", prepayId)
                    .execute(new KCallback<JSONObject>(activity, false){
                @Override
                public void onComplete(JSONObject result) {
                    int tradeState = result.getIntValue("tradeState");
                    if (tradeState == 1) { // 支付成功
                        callback.onPayResult(1, "");
                    } else {
                        scheduleQuery();
                    }
                }

                @Override
                public void onFailure(HttpException e) {
                    scheduleQuery();
                }
            });
        }

        // Any completed response counts as success because the body is never read; only a request
        // failure triggers a retry.
        if (payType == PAY_TYPE.UPPAY) {
            HttpRequests.post(OrderPaths.UNIONPAY_QUERY_TRANS_URL)
                    .param("orderNo", orderNo)
                    .execute(new KCallback<String>(activity, false){
                @Override
                public void onComplete(String result) {
                    callback.onPayResult(1, "");
                }

                @Override
                public void onFailure(HttpException e) {
                    scheduleQuery();
                }
            });
        }
    }

    /**
     * Trace: the first query fails, so retryCount becomes 1 and a retry is scheduled. When the
     * fifth retry also fails, retryCount reaches 6 and code -2 is sent. At most six queries run.
     */
    private void scheduleQuery() {
        retryCount++;
        if (retryCount > 5) {
            ToastUtils.showLong(activity.getString(R.string.pay_async_fail));
            callback.onPayResult(-2, activity.getString(R.string.pay_async_fail));
            return;
        }

        // Each retry is posted on the static BaseActivity handler with a fixed 2000 ms delay, so
        // five retries add about ten seconds.
        BaseActivity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPayStatus();
            }
        }, 2000L);
    }
}
