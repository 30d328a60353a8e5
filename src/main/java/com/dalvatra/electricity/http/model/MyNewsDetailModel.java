/*
 * Wraps the single message of detail reply 0303. NewsBean doubles as the row type of the message
 * list (0302), so a change to its fields affects both screens.
 */
package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 消息详情 (0303 news); NewsBean is also the row of the message list (0302).
 */
public class MyNewsDetailModel extends BaseBean {

    /**
     * Created up front, so getNews returns an empty bean, with null strings and zero ids, rather
     * than null before a reply is applied.
     */
    private NewsBean news = new NewsBean();

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public static class NewsBean extends BaseBean {
        /**
         * The message id; 0 until set, since it is a primitive.
         */
        private int id;
        //7 发票消息
        private int newsType;
        /**
         * Only the invoice message type is documented here. For other types this keeps its default
         * of 0 unless the reply sets it.
         */
        private int invoiceId;
        //1 已读
        private int isRead;
        /**
         * Server-supplied display text for newsType; nothing here keeps the two consistent.
         */
        private String newsTypeName;
        private String newsTitle;
        private String createTime;
        private String newsContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public int getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(int invoiceId) {
            this.invoiceId = invoiceId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getNewsTypeName() {
            return newsTypeName;
        }

        public void setNewsTypeName(String newsTypeName) {
            this.newsTypeName = newsTypeName;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }
    }
}
