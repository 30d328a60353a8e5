// Stand-in for the payment library (Alipay, WeChat Pay, UnionPay SDKs). No payment channel is present:
// every payment ends unpaid, reported to the listener's onFailure on the main thread after the call returns.
package org.qinsong.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PayManager {
    private static String wxAppId;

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

    public PayManager pay(final PayInfo info, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFailure(type, "支付未完成：没有可用的支付渠道");
            }
        });
        return this;
    }

    /** The UnionPay channel reports through an activity result; this stand-in starts no activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
