/*
 * Holds one member's check-in record in public fields. It also nests CheckInModel, a per-day entry
 * with day numbers and three flags that start false.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 签到
 */

public class MyCheckInModel extends BaseBean {
    public int gift1;
    public String gift1Score;
    public int gift2;
    public String gift2Score;
    public String score;
    public String id;
    public String userId;
    public int repairCount;
    public int signCount;
    public String month;
    public String day;
    public String status;
    public String time;
    public String lastupdate;
    /**
     * signHistory alone starts initialised, so it is non-null before any assignment, while the
     * other String fields start as null.
     */
    public String signHistory = "";

    public static class CheckInModel extends BaseBean {
        public int day;
        public int today;
        public boolean isCheck = false;
        public boolean isBuQian = false;
        public boolean isThisMonth = false;
    }
}
