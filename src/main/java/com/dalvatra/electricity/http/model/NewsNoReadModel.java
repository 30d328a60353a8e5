/*
 * Carries one unread-message count behind a getter and setter; it is 0 until set and accepts any
 * int.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

public class NewsNoReadModel extends BaseBean {

//    news4NoReadNum : 没有读的消息个数
    private int news4NoReadNum;

    public int getNews4NoReadNum() {
        return news4NoReadNum;
    }

    public void setNews4NoReadNum(int news4NoReadNum) {
        this.news4NoReadNum = news4NoReadNum;
    }
}
