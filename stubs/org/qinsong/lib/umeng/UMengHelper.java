// Stand-in for the app's Umeng helper library (analytics, push, share). No Umeng service is present: init
// has nothing to start. shareWeb stands for the service's share board: a plain choice of WeChat friends or
// moments; the platform picked is reported as the share result, and dismissing the choice reports a cancel.
package org.qinsong.lib.umeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class UMengHelper {
    public static void init(Context context) {
    }

    public static void shareWeb(Activity activity, final UMWeb web, final UMShareListener listener) {
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("UMengHelper", "share " + web.getUrl() + " " + web.getTitle() + " to " + platforms[which]);
                        if (listener == null) return;
                        listener.onStart(platforms[which]);
                        listener.onResult(platforms[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel(null);
                    }
                })
                .show();
    }
}
