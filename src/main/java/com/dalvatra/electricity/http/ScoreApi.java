/*
 * Collects server addresses and request codes for the mobile endpoints. APP_HOST_URL, and with it
 * BASE_URL and FILE_URL_PREFIX, is fixed once at class load from the "platform.host" system
 * property, falling back to the built-in host. The path constants are relative and start with
 * MOBILE_PATH; HeaderInterceptor and HttpRequests put BASE_URL in front of relative URLs. The
 * SCORE_CODE constants are four-character strings.
 */
package com.dalvatra.electricity.http;

public class ScoreApi {

    /**
     * Read once during class initialisation; setting the property afterwards changes nothing,
     * because the derived constants are computed from this value at that moment.
     */
    public static final String APP_HOST_URL = System.getProperty("platform.host", "https://app.charging.example");

    public static final String BASE_URL = APP_HOST_URL;
    /**
     * KcyzContext registers this as the ImageLoader URL prefix at startup.
     */
    public static final String FILE_URL_PREFIX = BASE_URL + "/getFile?file=";
    public static final String DEV_BASE_URL = "http://192.168.0.209:7777";
    /**
     * mobileRequest sends its requests to this path, relative to BASE_URL.
     */
    public static final String MOBILE_PATH = "/mobile";
    /**
     * Each of these joins to a full address such as BASE_URL + "/mobile/loadScorePage".
     */
    public static final String LOAD_SCORE_PAGE_PATH = MOBILE_PATH + "/loadScorePage";
    public static final String LOAD_SCORE_SIGN_PAGE_PATH = MOBILE_PATH + "/loadScoreSignPage";
    public static final String TODAY_SIGN_PATH = MOBILE_PATH + "/todaySign";
    public static final String PRIZE_COUNT_PATH = MOBILE_PATH + "/prize/getPrizeCount";
    public static final String SCORE_POP_PATH = MOBILE_PATH + "/getScorePop";

    /**
     * Kept as strings so leading zeros survive, since "0001" would be 1 as a number. Codes are
     * grouped by their first two digits, and the values within a group need not be consecutive.
     */
    public static final String SCORE_CODE_0001 = "0001";
    public static final String SCORE_CODE_0003 = "0003";
    public static final String SCORE_CODE_0004 = "0004";

    public static final String SCORE_CODE_0101 = "0101";
    public static final String SCORE_CODE_0102 = "0102";

    public static final String SCORE_CODE_0201 = "0201";
    public static final String SCORE_CODE_0202 = "0202";
    public static final String SCORE_CODE_0203 = "0203";
    public static final String SCORE_CODE_0204 = "0204";

    public static final String SCORE_CODE_0301 = "0301";
    public static final String SCORE_CODE_0302 = "0302";
    public static final String SCORE_CODE_0303 = "0303";
    public static final String SCORE_CODE_0304 = "0304";
    public static final String SCORE_CODE_0305 = "0305";
    public static final String SCORE_CODE_0306 = "0306";
    public static final String SCORE_CODE_0307 = "0307";
    public static final String SCORE_CODE_0308 = "0308";
    public static final String SCORE_CODE_0309 = "0309";
    public static final String SCORE_CODE_0310 = "0310";
    public static final String SCORE_CODE_0311 = "0311";
    public static final String SCORE_CODE_0314 = "0314";

    public static final String SCORE_CODE_0401 = "0401";
    public static final String SCORE_CODE_0402 = "0402";
    public static final String SCORE_CODE_0403 = "0403";
    public static final String SCORE_CODE_0404 = "0404";

    public static final String SCORE_CODE_0501 = "0501";
    public static final String SCORE_CODE_0502 = "0502";
    public static final String SCORE_CODE_0503 = "0503";
    public static final String SCORE_CODE_0504 = "0504";
    public static final String SCORE_CODE_0505 = "0505";
    public static final String SCORE_CODE_0506 = "0506";
    public static final String SCORE_CODE_0507 = "0507";
    public static final String SCORE_CODE_0508 = "0508";
    public static final String SCORE_CODE_0509 = "0509";

    public static final String SCORE_CODE_0601 = "0601";
    public static final String SCORE_CODE_0603 = "0603";
    public static final String SCORE_CODE_0604 = "0604";
    public static final String SCORE_CODE_0605 = "0605";
    public static final String SCORE_CODE_0606 = "0606";
    public static final String SCORE_CODE_0607 = "0607";

    public static final String SCORE_CODE_0701 = "0701";
    public static final String SCORE_CODE_0702 = "0702";
    public static final String SCORE_CODE_0703 = "0703";
    public static final String SCORE_CODE_0704 = "0704";
    public static final String SCORE_CODE_0705 = "0705";
    public static final String SCORE_CODE_0706 = "0706";
    public static final String SCORE_CODE_0708 = "0708";

    public static final String SCORE_CODE_0801 = "0801";
    public static final String SCORE_CODE_0802 = "0802";

    /**
     * Declared after the 08xx group yet in the 03xx range by value; the order of declaration has
     * no effect on the strings.
     */
    public static final String SCORE_CODE_0313 = "0313";

    public static final String SCORE_CODE_0315 = "0315";
    public static final String SCORE_CODE_0316 = "0316";

}
