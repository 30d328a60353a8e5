// Stand-in for the org.song.http download callback; every method runs on the main thread.
package org.song.http.framework;

public interface ProgressCallback {
    void onLoading(long len, long total, String url);

    void onSuccess(HttpResult result);

    void onFailure(HttpException e);
}
