/*
 * Sets up application-wide services when the app starts: image URLs get a server prefix, the
 * payment library is initialised, and push registration runs only when a stored flag allows it. A
 * successful push registration saves the device token that HeaderInterceptor later sends as
 * device-id.
 */
package com.dalvatra.electricity;

import android.preference.PreferenceManager;
import android.util.Log;

import com.obvinix.library.AppContext;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.ImageLoader;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.dalvatra.electricity.http.ScoreApi;
import com.dalvatra.electricity.util.PushMessageHandler;

import org.qinsong.lib.pay.PayManager;
import org.qinsong.lib.umeng.UMengHelper;

public class KcyzContext extends AppContext {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.setUrlPrefix(ScoreApi.FILE_URL_PREFIX);
        PayManager.init(this, AppConstants.WECHAT_APP_ID, "");
        // Reads "KET_PRIVACY" from the default SharedPreferences, false when absent, so a fresh
        // install skips push setup here; initUmeng is public and can run later.
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("KET_PRIVACY", false)) {
            initUmeng();
        }
    }

    public void initUmeng() {
        UMengHelper.init(this);
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("PushAgent", "注册成功：deviceToken：-------->  " + deviceToken);
                // Saved under "deviceToken"; until this succeeds, HeaderInterceptor sends an empty
                // device-id.
                SpManager.put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e("PushAgent", "注册失败：-------->  " + "s:" + errCode + ",s1:" + errDesc);
            }
        });
        mPushAgent.setMessageHandler(new PushMessageHandler());
        mPushAgent.setNotificationClickHandler(new PushMessageHandler.NotificationClickHandler());
    }
}
