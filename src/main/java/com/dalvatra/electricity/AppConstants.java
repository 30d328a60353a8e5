/*
 * Holds app-wide constants: configuration values, keys under which values are stored and read,
 * page addresses and a debug switch that mirrors the build config.
 */
package com.dalvatra.electricity;

public class AppConstants {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String UMENG_APP_KEY = "YOUR_APP_KEY";

    /**
     * 服务电话
     */
    public static final String SERVICE_PHONE = "400-0000-000";

    public static final String PHONE_PREF_KEY = "KEY_SP_PHONE";

    public static final String PUSH_INFO_KEY = "KEY_SP_PUSH_INFO";
    public static final String REJECT_TIME_KEY = "KEY_SP_JUJUE_TIME";
    /**
     * Written as a "yyyy-MM-dd HH:mm:ss" string, not as a millisecond value.
     */
    public final static String TIME_CUTOFF = "2020-02-21 18:00:00";
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms; the L on the last factor makes that multiply a
     * long one, and the int partial 172,800 is well within range.
     */
    public static final long TWO_DAYS_MILLIS = 2 * 24 * 60 * 60 * 1000L;
    public static final String NOTICE_START_CHARGE_KEY = "KEY_NOTICE_START_CHARGE";
    public static final String NOTICE_START_POP_KEY = "KEY_NOTICE_START_POP";
    public static final String USER_INFO_CHANGE_KEY = "KEY_NOTICE_CHANGE_USERINFO";
    public static final String JUMP_TAB_KEY = "KEY_NOTICE_JUMP_TAB";
    public final static String AGREE_KEY = "KEY_SP_AGREE";
    public final static String FIRST_OPEN_KEY = "KEY_SP_FIRST_OPEN_APP";
    public final static String PRIVACY_CLAUSE_URL = "http://app.charging.example/privacyClause.html";
    public final static String SERVICE_AGREEMENT_URL = "http://app.charging.example/serviceAgreement.html";
    public final static String COMMON_PROBLEM_URL = "http://app.charging.example/commonProblem.html";
    public final static String WEBSITE_URL = "http://www.charging.example";
    /**
     * Copied from BuildConfig.DEBUG, so it is false in this release build.
     */
    public final static boolean DEBUG = BuildConfig.DEBUG;

    //地址
    public static final String ADDRESS_KEY = "KEY_SP_ADDREDD";
    public static final String LONGITUDE_KEY = "KEY_SP_LONGITUDE";
    public static final String LATITUDE_KEY = "KEY_SP_LATITUDE";

}
