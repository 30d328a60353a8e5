// Stand-in for the org.song.http request: method, url (relative until an interceptor resolves it), tag,
// headers, parameters (sent as a JSON body for POST and PUT, as a query string for GET) and an optional download path.
package org.song.http.framework;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.song.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";

    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final JSONObject params;
    private final String downloadPath;

    private RequestParams(Builder b) {
        method = b.method;
        url = b.url;
        tag = b.tag;
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(b.headers));
        params = new JSONObject(new LinkedHashMap<String, Object>(b.params));
        downloadPath = b.downloadPath;
    }

    public String method() {
        return method;
    }

    public String url() {
        return url;
    }

    public Object tag() {
        return tag;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String downloadPath() {
        return downloadPath;
    }

    /** The parameters as one JSON object, the body of a POST or PUT. */
    public String jsonBody() {
        return JSON.toJSONString(params);
    }

    /** The url with the parameters appended as a query string for a GET; the url itself otherwise. */
    public String fullUrl() {
        if (!GET.equals(method) || params.isEmpty() || url == null) return url;
        StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
        boolean first = true;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (!first) sb.append('&');
            first = false;
            Object v = e.getValue();
            sb.append(encode(e.getKey())).append('=')
                    .append(encode(v instanceof String ? (String) v : JSON.toJSONString(v)));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A builder holding everything of this request, with the url replaced. */
    public Builder newBuilder(String url) {
        Builder b = new Builder(method, url);
        b.tag = tag;
        b.headers.putAll(headers);
        b.params.putAll(params);
        b.downloadPath = downloadPath;
        return b;
    }

    public static class Builder {
        private final String method;
        private final String url;
        private Object tag;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, Object> params = new LinkedHashMap<>();
        private String downloadPath;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder downloadPath(String path) {
            downloadPath = path;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder header(String name, String value) {
            if (name != null && value != null) headers.put(name, value);
            return this;
        }

        /** Adds one parameter; a null value is not sent. */
        public Builder param(String key, Object value) {
            if (key != null && value != null) params.put(key, value);
            return this;
        }

        public Builder param(Map<?, ?> map) {
            if (map != null) {
                for (Map.Entry<?, ?> e : map.entrySet()) param(String.valueOf(e.getKey()), e.getValue());
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            return param(key, value);
        }

        public Builder withParam(String key, Object value) {
            return param(key, value);
        }

        public Builder setParam(String key, Object value) {
            return param(key, value);
        }

        /** A lone value given here is the request's tag (protocol code). */
        public Builder setParam(Object tag) {
            return tag(tag);
        }

        /** Merges the properties of a bean (or map) into the parameters. */
        public Builder params(Object body) {
            if (body == null) return this;
            Object json = JSON.toJSON(body);
            if (json instanceof Map) param((Map<?, ?>) json);
            return this;
        }

        public Builder withParams(Object body) {
            return params(body);
        }

        public Builder withPage(Object page) {
            return params(page);
        }

        public Builder setPage(Object page) {
            return params(page);
        }

        public Builder addPage(Object page) {
            return params(page);
        }

        public Builder withEmptyParams() {
            return this;
        }

        public Builder withEmptyParams(Object body) {
            return params(body);
        }

        public RequestParams build() {
            return new RequestParams(this);
        }

        /** Sends the request; the callback runs on the main thread. */
        public void execute(AbCallback<?> callback) {
            HttpRequest.enqueue(build(), callback);
        }

        public void enqueue(AbCallback<?> callback) {
            execute(callback);
        }

        public void request(AbCallback<?> callback) {
            execute(callback);
        }

        public void callback(AbCallback<?> callback) {
            execute(callback);
        }

        /** Sends the request with no further parameters. */
        public void withEmptyParams(AbCallback<?> callback) {
            execute(callback);
        }

        /** Starts the download into the path given to getWithParam. */
        public void setCallback(ProgressCallback callback) {
            HttpRequest.download(build(), callback);
        }
    }
}
