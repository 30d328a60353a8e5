// Stand-in for the app's Umeng helper library (analytics, push, share). No Umeng service is present: init
// has nothing to start, and shareWeb acts as if the user shared the link to WeChat friends.
package org.qinsong.lib.umeng;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class UMengHelper {
    public static void init(Context context) {
    }

    public static void shareWeb(Activity activity, final UMWeb web, final UMShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i("UMengHelper", "share " + web.getUrl() + " " + web.getTitle());
                if (listener == null) return;
                listener.onStart(SHARE_MEDIA.WEIXIN);
                listener.onResult(SHARE_MEDIA.WEIXIN);
            }
        });
    }
}
