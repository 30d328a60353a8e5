/*
 * Turns a link string into an in-app action. Web links open in KcyzH5Activity. Other URIs carry a
 * URL-encoded JSON "data" parameter whose "android" object describes a share or an activity jump.
 * handleUri decodes the link, dispatch applies the optional login check and picks the action by
 * its type, and jumpToActivity or share acts on the activity at the top of ActivityStack. The
 * boolean result tells whether the link was handled; handleUri catches every exception and returns
 * false for it.
 */
package com.dalvatra.electricity.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.LoginActivity;

import org.qinsong.lib.umeng.UMengHelper;

import java.net.URLDecoder;

public class UriHandler {

    public static final String JUMP_ACTION = "jump";
    public static final String SHARE_ACTION = "share";

    public static boolean handleUri(Context context, String uri) {
        try {
            Log.i("UriHandle", uri+"");
            if (uri == null) return false;
            uri = uri.trim();

            // Any string starting with "http", including "https", is treated as a web page before
            // query parsing.
            if (uri.startsWith("http")) {
                KcyzH5Activity.start(context, uri);
                return true;
            }

            // A URI without a non-empty data parameter is reported as unhandled.
            String dataStr = Uri.parse(uri).getQueryParameter("data");
            if (TextUtils.isEmpty(dataStr)) return false;

            Log.i("UriHandle.data", URLDecoder.decode(dataStr));
            JSONObject data = JSON.parseObject(URLDecoder.decode(dataStr));
            JSONObject action = data.getJSONObject("android");
            return dispatch(context, action);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean dispatch(Context context, JSONObject action) throws Exception {
        final int LOGIN_IF_NONE = 1;
        // When islogin is 1 and no user is logged in, the login screen opens and the link counts
        // as unhandled; any other islogin value skips the check.
        if (action.getIntValue("islogin") == LOGIN_IF_NONE) {
            if (UserManager.redirectIfNotLoggedIn(context, LoginActivity.class)) return false;
        }
        // A missing type makes the string switch throw NullPointerException, which is passed on to
        // the caller.
        switch (action.getString("type")) {
            case SHARE_ACTION:
                share(action);
                return true;
            case JUMP_ACTION:
                jumpToActivity(action);
                return true;
            default:
                return false;
        }
    }

    private static void jumpToActivity(JSONObject action) throws Exception {
        // data must be a fully qualified class name; an unknown name throws ClassNotFoundException
        // to the caller.
        Class cls = Class.forName(action.getString("data"));
        BaseActivity currentActivity = (BaseActivity) ActivityStack.currentActivity();
        Bundle param = new Bundle();
        // Every key of the action, including type, data and islogin, is copied into the extras
        // bundle.
        for (String key : action.keySet()) {
            param.putAll(BundleBuilder.build(key, action.get(key)));
        }
        // Classes that are not activities, and the class already on top of the stack, are skipped,
        // yet dispatch still returns true for them.
        if (Activity.class.isAssignableFrom(cls) && cls != currentActivity.getClass()) {
            currentActivity.startActivity(cls, param);
        }
    }

    private static void share(JSONObject action) {
        BaseActivity currentActivity = (BaseActivity) ActivityStack.currentActivity();
        // The url, title, img and desc fields come straight from the action; img is given to
        // UMImage as a string.
        UMWeb web = new UMWeb(action.getString("url"));
        web.setTitle(action.getString("title"));
        web.setThumb(new UMImage(currentActivity, action.getString("img")));
        web.setDescription(action.getString("desc"));
        UMengHelper.shareWeb(currentActivity, web, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showLong(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.showLong("分享取消");
            }
        });
    }
}
