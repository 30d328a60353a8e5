/*
 * Keeps one cached logged-in User, loaded from JSON in SpManager when the class is first used and
 * written back on each setCurrentUser. login and logout update the cache and then post one shared
 * notice key to the main thread. The notice carries the user on login and null on logout, so
 * listeners registered through addLogoutListener tell the two apart by the payload.
 */
package com.obvinix.library.manage;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obvinix.library.bean.User;

/**
 * 提供登录、注销、全局唯一用户信息等功能
 */

public class UserManager {

    private static final String USER_KEY = "KEY_USER_UserManage";

    private static User currentUser;

    static {
        currentUser = loadSavedUser();
    }

    public static void setCurrentUser(User user) {
        if (user == null) {
            return;
        }
        SpManager.put(USER_KEY, JSON.toJSONString(user));
        currentUser = user;
    }

    public static User getCurrentUser() {
        if (currentUser == null) {
            // While logged out a fresh empty User is returned, so callers should check isLoggedIn
            // rather than test for null.
            return new User();
        }
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static boolean redirectIfNotLoggedIn(Context context, Class<?> clazz) {
        boolean notLoggedIn = !isLoggedIn();
        if (notLoggedIn) {
            context.startActivity(new Intent(context, clazz));
        }
        return notLoggedIn;
    }

    public static void clearCurrentUser() {
        currentUser = null;
        SpManager.remove2(USER_KEY);
    }

    private static User loadSavedUser() {
        try {
            // With nothing saved, the default JSON literal null yields no user; a parse exception
            // also leaves the user logged out.
            String userJson = SpManager.get(USER_KEY, "null");
            return JSON.parseObject(userJson, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static final String LOGOUT_NOTICE_KEY = "KEY_NOTICE_LOGIN_OUT";

    public static void login(User user) {
        UserManager.setCurrentUser(user);
        NoticeCenter.postNotice(LOGOUT_NOTICE_KEY, user);
    }

    public static void logout() {
        UserManager.clearCurrentUser();
        // Broadcast message
        NoticeCenter.postNotice(LOGOUT_NOTICE_KEY, null);
    }


    /**
     * NoticeCenter keeps only a weak reference, so the caller must hold the listener strongly for
     * it to keep receiving notices.
     */
    public static void addLogoutListener(NoticeCenter.OnNoticeListener listener) {
        NoticeCenter.addListener(listener, LOGOUT_NOTICE_KEY);
    }
}
