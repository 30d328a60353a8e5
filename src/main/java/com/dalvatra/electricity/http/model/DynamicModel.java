/*
 * One news item of reply 0702: its id, title, creation time, share count and a type whose value 4
 * marks an upgrade notice.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 动态 (0702 news)
 */
public class DynamicModel extends BaseBean {

    private int id;
    private String newsTitle;
    /**
     * Because the getter and setter are named getCreate_time and setCreate_time, the bean property
     * is create_time, unlike the createTime used by the other models.
     */
    private String create_time;
    private int shareNumber;
    //4 升级公告
    private int newsType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }
}
