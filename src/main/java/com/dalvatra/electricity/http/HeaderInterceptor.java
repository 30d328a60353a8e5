/*
 * Rewrites every outgoing request in the HTTP chain: relative URLs get ScoreApi.BASE_URL in front,
 * and tagged requests get a "kcyz" header holding a JSON object of client, device, session and
 * time fields. The request tag becomes that object's protocol-code.
 */
package com.dalvatra.electricity.http;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.AppContext;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.LocaleUtils;
import com.obvinix.library.util.NetworkUtils;
import com.obvinix.library.util.PackageUtils;
import com.obvinix.library.util.TimeUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.Interceptor;
import org.song.http.framework.RequestParams;
import org.song.http.framework.ResponseParams;

public class HeaderInterceptor implements Interceptor {
    @Override
    public ResponseParams intercept(Chain chain) throws HttpException {
        RequestParams request = chain.request();
        Object tag = request.tag();
        String url = request.url();
        // A null URL stays null; absolute URLs, meaning anything starting with "http", pass
        // unchanged.
        if (url != null && !url.startsWith("http")) {
            url = ScoreApi.BASE_URL + url;
        }
        RequestParams.Builder newRequestBuilder = request.newBuilder(url);
        // Only an untagged request goes without the header; HttpRequests.get/post/put set an empty
        // tag, so their header is sent with an empty protocol-code.
        if (tag != null) {
            newRequestBuilder.header("kcyz", buildCommonHeaders(String.valueOf(tag)));
        }
        return chain.proceed(newRequestBuilder.build());
    }

    public static String buildCommonHeaders(String protocolCode) {
        JSONObject headers = new JSONObject();
        headers.put("client-type", 3);
        headers.put("client-version", PackageUtils.getVersionName());
        headers.put("device-type", 1);
        // Empty until push registration in KcyzContext has stored a token.
        headers.put("device-id", SpManager.get("deviceToken", ""));
        headers.put("protocol-code", protocolCode);
        headers.put("client-ip", NetworkUtils.getIpAddress());
        headers.put("session-id", UserManager.getCurrentUser().getSession_id());
        headers.put("language", LocaleUtils.getLanguage(AppContext.getInstance()));
        headers.put("currTime", TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss SSS"));
        return headers.toJSONString();
    }
}
