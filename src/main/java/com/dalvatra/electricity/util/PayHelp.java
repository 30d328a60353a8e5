/*
 * Runs a payment through the PayClient SDK for Alipay, WeChat or UnionPay, then confirms it with
 * the server. startPay clears the previous order ids and launches the client. On client success it
 * reports code 0, stores the id the chosen channel needs and calls queryPayResult. Each query that
 * fails or returns an unconfirmed state goes through scheduleRetry, which re-posts the query on
 * the shared BaseActivity handler until the retry limit ends it with code -2. All outcomes reach
 * the caller through PayResultListener, with the codes documented on it.
 */
package com.dalvatra.electricity.util;

import payment.sdk.core.api.PayClient;
import payment.sdk.core.api.PayCallback;

import base.net.http.request.HttpRequest;
import base.util.common.tools.ToastUtil;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.tencent.bugly.crashreport.BuglyLog;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;
import org.song.http.framework.HttpException;

public class PayHelp {
    /**
     * outTradeNo and tradeNo come from the Alipay result, prepayId from WXPayInfo and orderNo from
     * UPPayInfo; each is read only by its own channel's branch in queryPayResult.
     */
    public String outTradeNo;
    public String tradeNo;
    public String prepayId;
    public String orderNo;

    public BaseActivity activity;
    public PayResultListener callback;
    public PayClient payRequest;
    /**
     * Counts failed or unconfirmed status queries for the current payment; startPay resets it to
     * zero.
     */
    public int retryCount;
    public PAY_TYPE payType;

    public PayHelp(BaseActivity activity, PayResultListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Queries the server once, in the branch that matches payType, and ends in either code 1 or
     * scheduleRetry; a payType matching none of the three branches does nothing.
     */
    private void queryPayResult() {
        //支付宝查询订单状态
        if (payType == PAY_TYPE.ALIPAY) {
            // With neither Alipay id known, for example after parsing the client result failed,
            // success is reported without asking the server.
            if (outTradeNo == null && tradeNo == null) {
                callback.onResult(1, "");
                return;
            }
            HttpRequest.ofCode("0605")
                    .param("out_trade_no", (Object) outTradeNo)
                    .param("trade_no", (Object) tradeNo)
                    .request(new KCallback<JSONObject>(activity, false) {
                        @Override
                        public void onFailure(HttpException e) {
                            scheduleRetry();
                        }

                        @Override
                        public void onComplete(JSONObject json) {
                            // Only tradeState 3 counts as confirmed for Alipay; any other value is
                            // retried.
                            if (json.getIntValue("tradeState") == 3) {
                                callback.onResult(1, "");
                            } else {
                                //继续重试
                                scheduleRetry();
                            }
                        }
                    });
        }

        //微信查询订单
        if (payType == PAY_TYPE.WEIXIN) {
            if (prepayId == null) {
                callback.onResult(1, "");
                return;
            }
            HttpRequest.ofCode("0603")
                    .param("prepayId", (Object) prepayId)
                    .request(new KCallback<JSONObject>(activity, false) {
                        @Override
                        public void onFailure(HttpException e) {
                            scheduleRetry();
                        }

                        @Override
                        public void onComplete(JSONObject json) {
                            // For WeChat the confirmed value is 1, not 3 as in the Alipay branch.
                            if (json.getIntValue("tradeState") == 1) {
                                callback.onResult(1, "");
                            } else {
                                //继续重试
                                scheduleRetry();
                            }
                        }
                    });
        }
        //银联查询订单
        if(payType==PAY_TYPE.UPPAY){
            HttpRequest.ofPath("/order/unionPay/queryTrans")
                    .param("orderNo", (Object) orderNo)
                    .request(new KCallback<String>(activity, false) {
                        @Override
                        public void onFailure(HttpException e) {
                            scheduleRetry();
                        }
                        @Override
                        public void onComplete(String json) {
                            // Any successful response confirms a UnionPay order, whatever its
                            // body; only a request failure triggers a retry.
                            callback.onResult(1, "");
                        }
                    });
        }
    }

    /**
     * Resets per-payment state so ids and retries from an earlier payment do not carry into this
     * one; orderNo is not reset here but is overwritten on UnionPay success.
     */
    public void startPay(final PayInfo payInfo, final PAY_TYPE payType) {
        this.payType = payType;
        prepayId = null;
        tradeNo = null;
        outTradeNo = null;
        retryCount = 0;

        //去支付
        this.payRequest = PayClient.create(activity, payType).pay(payInfo, new PayCallback() {
            @Override
            public void onSuccess(PAY_TYPE type, String result) {
                // Code 0 is sent before the query starts, so the listener sees a pending state
                // first, followed by code 1 or -2.
                callback.onResult(0, result);
                if (payType == PAY_TYPE.ALIPAY) {
                    try {
                        // The Alipay result is a JSON string whose alipay_trade_app_pay_response
                        // object carries both ids; if parsing fails, both ids stay null.
                        JSONObject object = JSON.parseObject(result).getJSONObject("alipay_trade_app_pay_response");
                        outTradeNo = object.getString("out_trade_no");
                        tradeNo = object.getString("trade_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (payType == PAY_TYPE.WEIXIN) {
                    // These casts rely on payInfo being the subclass that matches payType.
                    prepayId = ((WXPayInfo) payInfo).prepayId;
                }
                if (payType == PAY_TYPE.UPPAY) {
                    orderNo = ((UPPayInfo) payInfo).orderNo;
                }
                queryPayResult();
            }

            @Override
            public void onFail(PAY_TYPE type, String msg) {
                ToastUtil.show(msg);
                callback.onResult(-1, msg);
                BuglyLog.w("PayAPI", type + "->" + msg);
            }

            @Override
            public void onCancel(PAY_TYPE type) {
                ToastUtil.show(activity.getString(R.string.pay_cancel));
                callback.onResult(-3, activity.getString(R.string.pay_cancel));
            }
        });
    }

    /**
     * Forwards activity results to the client created by startPay; before startPay has run, it
     * does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payRequest != null) {
            payRequest.onActivityResult(requestCode, resultCode, data);
        }
    }

    //最多重试5次，每次延迟2秒请求服务器订单状态
    private void scheduleRetry() {
        // Incrementing before the check allows six queries in total, the first plus five retries
        // spaced 2000 ms apart; the sixth failure raises the count to 6 and ends with code -2.
        retryCount++;
        if (retryCount > 5) {
            ToastUtil.show(activity.getString(R.string.pay_async_fail));
            callback.onResult(-2, activity.getString(R.string.pay_async_fail));
            return;
        }
        // When the posted runnable runs, queryPayResult reads payType and the stored ids again.
        BaseActivity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayResult();
            }
        }, 2000);
    }

    public interface PayResultListener {
        /**
         * @param code    1:服务器确认支付成功
         *                0:支付返回成功，查询订单中
         *                -1:支付失败
         *                -2:查询订单状态失败
         *                -3:取消支付
         */
        void onResult(int code, String message);
    }
}
