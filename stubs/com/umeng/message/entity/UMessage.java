// Stand-in for the Umeng push message: title, text, custom payload, extras, display type and click action.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String after_open = NOTIFICATION_GO_APP;
}
