/*
 * Builds requests for the shared HTTP client, which a static block configures once with
 * HeaderInterceptor on first use of this class. mobileRequest tags its request with the given
 * data, which the interceptor turns into the protocol-code header; get, post and put resolve
 * relative URLs and tag with an empty string.
 */
package com.dalvatra.electricity.http;

import com.obvinix.library.AppContext;

import org.song.http.framework.HttpConfig;
import org.song.http.framework.RequestParams;

public class HttpRequests {

    static {
        org.song.http.HttpRequest.init(HttpConfig.newBuilder(AppContext.getInstance())
                .interceptor(new HeaderInterceptor())
                .debug(false)
                .build());
    }

    public static RequestParams.Builder mobileRequest(String data) {
        return org.song.http.HttpRequest.getJson(ScoreApi.MOBILE_PATH)
                .tag(data);
    }

    public static RequestParams.Builder post(String url) {
        return withEmptyTag(org.song.http.HttpRequest.post(resolveUrl(url)));
    }

    public static RequestParams.Builder get(String url) {
        return withEmptyTag(org.song.http.HttpRequest.get(resolveUrl(url)));
    }

    public static RequestParams.Builder put(String url) {
        return withEmptyTag(org.song.http.HttpRequest.put(resolveUrl(url)));
    }

    private static String resolveUrl(String url) {
        // For example "/x" becomes ScoreApi.BASE_URL + "/x"; null stays null.
        return url != null && !url.startsWith("http") ? ScoreApi.BASE_URL + url : url;
    }

    private static RequestParams.Builder withEmptyTag(RequestParams.Builder builder) {
        builder.tag("");
        return builder;
    }
}
