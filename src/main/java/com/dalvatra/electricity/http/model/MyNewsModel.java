/*
 * Wraps a list of MyNewsDetailModel.NewsBean items. The list starts empty rather than null, though
 * setNews can replace it with any list, including null.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MyNewsModel extends BaseBean {
    private List<MyNewsDetailModel.NewsBean> news = new ArrayList<>();

    public List<MyNewsDetailModel.NewsBean> getNews() {
        return news;
    }

    public void setNews(List<MyNewsDetailModel.NewsBean> news) {
        this.news = news;
    }
}
