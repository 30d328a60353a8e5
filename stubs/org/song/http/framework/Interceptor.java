// Stand-in for the org.song.http interceptor: sees each request before it is sent and may rewrite it.
package org.song.http.framework;

public interface Interceptor {
    ResponseParams intercept(Chain chain) throws HttpException;

    interface Chain {
        RequestParams request();

        ResponseParams proceed(RequestParams request) throws HttpException;
    }
}
