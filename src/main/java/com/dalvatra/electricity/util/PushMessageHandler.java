/*
 * Receives Umeng push callbacks and turns a message's extra data into navigation. Notification and
 * custom messages go to the Umeng defaults and are logged. On a click or custom action,
 * NotificationClickHandler serializes the extra map back to JSON and posts openFromPush to the
 * main thread. openFromPush either opens an order detail screen over the current activity or, when
 * no activity is on the stack, saves the raw JSON under PUSH_INFO_KEY and launches MainActivity.
 */
package com.dalvatra.electricity.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.SpManager;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.dalvatra.electricity.AppConstants;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.my.MyOrderDetailActivity;

public class PushMessageHandler extends UmengMessageHandler {
    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        Log.e("umeng_push", uMessage.title + "--" + uMessage.text + "->" + uMessage.extra);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
        Log.e("umeng_push", uMessage.custom);
    }


    /**
     * 处理推送附加数据：有界面时按 noticeType 打开订单详情，否则保存数据并启动应用
     */
    public static void openFromPush(Context context, String extra) {
        JSONObject jsonExtra = JSON.parseObject(extra);
        // getIntValue gives 0 when noticeType is absent, so such a payload opens nothing while an
        // activity is showing.
        int noticeType = jsonExtra.getIntValue("noticeType");
        Activity activity = ActivityStack.currentActivity();
        if (activity != null) {
            if (noticeType == 1) {
                String orderNo = jsonExtra.getString("orderNo");
                Intent intent = new Intent(activity, MyOrderDetailActivity.class);
                intent.putExtra(MyOrderDetailActivity.KEY_ORDER_NUM, orderNo);
                intent.putExtra(MyOrderDetailActivity.KEY_ORDER_TYPE, 1);
                activity.startActivity(intent);
            }
        } else {
            // The raw JSON is stored before the launch, so the push data is kept even though no
            // screen is open to act on it now.
            SpManager.put(AppConstants.PUSH_INFO_KEY, extra);

            Intent launchIntent = new Intent(context, MainActivity.class);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required because context may not be an Activity; ACTION_MAIN with
            // CATEGORY_LAUNCHER makes this a normal launcher-style start.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    public static class NotificationClickHandler extends UmengNotificationClickHandler {

        @Override
        public void handleMessage(final Context context, final UMessage uMessage) {
            Log.e("umeng_push", "handleMessage:" + uMessage.extra);
            // Without extras, the Umeng default click behaviour runs instead.
            if (uMessage.extra == null || uMessage.extra.isEmpty()) {
                super.handleMessage(context, uMessage);
            } else {
                // The main-looper Handler runs openFromPush, which starts activities, on the UI
                // thread whatever thread delivers the click.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        openFromPush(context, JSON.toJSONString(uMessage.extra));
                    }
                });
            }
        }

        @Override
        public void dealWithCustomAction(final Context context, final UMessage uMessage) {
            //自定义行为内容
            Log.e("umeng_push", "dealWithCustomAction:" + uMessage.extra);
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike handleMessage, only null is filtered here, so an empty map becomes
                    // "{}". That yields noticeType 0, and with no activity open it is still saved
                    // and the app launched.
                    if (uMessage.extra != null) {
                        openFromPush(context, JSON.toJSONString(uMessage.extra));
                    }
                }
            });
        }

    }

}
