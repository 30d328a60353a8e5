/*
 * Holds one activity's details as plain fields with getters and setters, and adds one derived
 * value: getTimeF joins the start and end time strings into a single display line. Nothing is
 * validated or parsed. Each setter stores its argument as given and each getter returns it
 * unchanged.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 活动详情
 */

public class ActModel extends BaseBean {

    private int id;
    private String name;
    /**
     * Start and end times are kept as raw strings. getTimeF inserts them verbatim, so whatever
     * format arrives is the format shown.
     */
    private String activityStartTime;
    private String activityEndTime;
    private String desc;
    private String activityCoverImg;
    private String releaseUrl;
    private String detailsUrl;
    private int releaseType;
    private int praisePoints;
    private int shareNumber;
    /**
     * Stored as an int, not a boolean, so callers compare it against numeric codes rather than
     * testing it directly; it is 0 until set.
     */
    private int isPraise;
    private String forwardContent;
    private String forwardIcon;

    public String getForwardIcon() {
        return forwardIcon;
    }

    public void setForwardIcon(String forwardIcon) {
        this.forwardIcon = forwardIcon;
    }

    public String getForwardContent() {
        return forwardContent;
    }

    public void setForwardContent(String forwardContent) {
        this.forwardContent = forwardContent;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityCoverImg() {
        return activityCoverImg;
    }

    public void setActivityCoverImg(String activityCoverImg) {
        this.activityCoverImg = activityCoverImg;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public int getPraisePoints() {
        return praisePoints;
    }

    public void setPraisePoints(int praisePoints) {
        this.praisePoints = praisePoints;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Builds the label by plain concatenation with no formatting. For start A and end B it returns
     * 活动时间:A至B. An unset time appears as the text null, because Java string concatenation renders
     * a null reference that way.
     */
    public String getTimeF() {
        return "活动时间:" + activityStartTime + "至" + activityEndTime;
    }
}
