package com.dalvatra.electricity;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.obvinix.library.bean.User;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.song.http.framework.HttpException;
import org.song.http.framework.RequestParams;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.PlatformServer;

/** What the job tests share: the platform stand-in, a fresh start, waiting, requests and login. */
public final class TestSupport {
    private TestSupport() {
    }

    public static PlatformServer server() {
        return AppTestRunner.server();
    }

    /**
     * Each test gets a new Application, but the library keeps the user, the preferences and the
     * notice listeners in statics: drop them as a new process would, reading the user back from the
     * (new) preferences, and answer the platform stand-in.
     */
    public static PlatformServer freshStart() {
        ReflectionHelpers.setStaticField(NoticeCenter.class, "listeners", new HashMap<>());
        ReflectionHelpers.setStaticField(SpManager.class, "instance", null);
        SpManager.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(UserManager.class, "currentUser",
                ReflectionHelpers.callStaticMethod(UserManager.class, "loadSavedUser"));
        return server();
    }

    /** Runs the main looper until the condition holds, while the HTTP replacement works in the background. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time; last toast: "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }

    /** Like waitFor, but lets the main looper's clock run too, for scrolls and other frame-driven work. */
    public static void waitRunning(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached while running");
        }
    }

    /**
     * Sends one request as the app does (a protocol code on /mobile, or a path) and answers its
     * data; a refusal fails with the server's message.
     */
    public static JSONObject call(String codeOrPath, Object... keysAndValues) throws Exception {
        final Object[] out = new Object[1];
        RequestParams.Builder request = codeOrPath.startsWith("/")
                ? HttpRequests.post(codeOrPath) : HttpRequests.mobileRequest(codeOrPath);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.param((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        request.execute(new KCallback<JSONObject>(false) {
            @Override
            public void onComplete(JSONObject data) {
                out[0] = data == null ? new JSONObject() : data;
            }

            @Override
            public void onFailure(HttpException e) {
                out[0] = e;
            }
        });
        waitFor(() -> out[0] != null);
        if (out[0] instanceof HttpException) {
            throw new AssertionError(((HttpException) out[0]).getPrompt());
        }
        return (JSONObject) out[0];
    }

    /** Logs a user in the way LoginActivity does: 0003 sends the code, 0101 answers the user. */
    public static User login(String phone) throws Exception {
        final PlatformServer s = server();
        final Object[] result = new Object[1];
        HttpRequests.mobileRequest("0003").addParam("phone", phone).addParam("verify_type", 1)
                .execute(new KCallback<String>(false) {
                    @Override
                    public void onComplete(String data) {
                        result[0] = "";
                    }
                });
        waitFor(() -> result[0] != null);
        result[0] = null;
        HttpRequests.mobileRequest("0101").addParam("phone", phone)
                .addParam("verify_code", s.lastSmsCode(phone))
                .execute(new KCallback<User>(false) {
                    @Override
                    public void onComplete(User user) {
                        result[0] = user;
                    }
                });
        waitFor(() -> result[0] != null);
        UserManager.setCurrentUser((User) result[0]);
        UserManager.login((User) result[0]);
        return (User) result[0];
    }
}
