/*
 * Posts the given type to the score-pop endpoint, and both callbacks are empty, so the response is
 * discarded and failures produce no output here.
 */
package com.dalvatra.electricity.util;

import network.http.core.HttpClient;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.KCallback;

import org.song.http.framework.HttpException;

public class OtherHelp {

    public static void getScorePop(Activity activity,int type) {
        HttpClient.post("/mobile/getScorePop").tag("0000").param("type", type).execute(new KCallback<JSONObject>(activity, false) {
            @Override
            public void onComplete(JSONObject jsonBody) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }
}
