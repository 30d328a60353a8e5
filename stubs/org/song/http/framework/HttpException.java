// Stand-in for the org.song.http error: a type code, a user-facing prompt and the response it came with.
package org.song.http.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.song.http.HttpRequest;

public class HttpException extends Exception {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_TIMEOUT = 2;
    public static final int TYPE_URL = 3;
    public static final int TYPE_HTTP_STATUS = 4;
    public static final int TYPE_IO = 5;
    public static final int TYPE_PARSER = 6;
    public static final int TYPE_CUSTOM = 8;

    private final int type;
    private final String prompt;
    private ResponseParams responseParams;

    public HttpException(int type, String prompt, Throwable cause) {
        super(prompt, cause);
        this.type = type;
        this.prompt = prompt;
    }

    public static HttpException Custom(String msg) {
        return new HttpException(TYPE_CUSTOM, msg == null ? "未知错误" : msg, null);
    }

    public static HttpException Parser(Throwable e) {
        return new HttpException(TYPE_PARSER, "数据解析错误", e);
    }

    public static HttpException Network(Throwable e) {
        return new HttpException(TYPE_NETWORK, "网络连接失败，请检查网络", e);
    }

    public static HttpException Timeout(Throwable e) {
        return new HttpException(TYPE_TIMEOUT, "网络连接超时，请稍后重试", e);
    }

    public static HttpException Url(String url) {
        return new HttpException(TYPE_URL, "请求地址无效：" + url, null);
    }

    public static HttpException Status(int code) {
        return new HttpException(TYPE_HTTP_STATUS, "服务器错误（" + code + "）", null);
    }

    public static HttpException IO(Throwable e) {
        return new HttpException(TYPE_IO, "文件读写失败", e);
    }

    public HttpException responseParams(ResponseParams responseParams) {
        this.responseParams = responseParams;
        return this;
    }

    public int getType() {
        return type;
    }

    public String getPrompt() {
        return prompt;
    }

    /** Toasts the prompt with the context given to HttpConfig (nothing without one). */
    public void show() {
        final Context context = HttpRequest.getConfig().getContext();
        if (context == null) return;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
