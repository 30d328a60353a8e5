/*
 * Sends a GET JSON request to the score popup path, tagged "0000" and carrying the given type;
 * nothing is done with either the reply or a failure.
 */
package com.dalvatra.electricity.util;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.ScoreApi;

import org.song.http.HttpRequest;
import org.song.http.framework.HttpException;

public class ScorePopUtil {

    /**
     * type goes out as the request parameter; the caller gets no result back.
     */
    public static void showScorePop(Activity activity, int type) {
        HttpRequest.getJson(ScoreApi.SCORE_POP_PATH)
                .tag("0000")
                .param("type", type)
                .execute(new KCallback<JSONObject>(activity, false) {
                    @Override
                    public void onComplete(JSONObject result) {

                    }

                    @Override
                    public void onFailure(HttpException e) {

                    }
                });
    }
}
