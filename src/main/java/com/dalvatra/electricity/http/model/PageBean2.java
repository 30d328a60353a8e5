package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 分页参数 of the /mobile/invoice/* endpoints: pageNum and pageSize are the wire names. Pages start at 1.
 */
public class PageBean2 extends BaseBean {

    private int pageNum = 1;
    private int pageSize = 10;
    private int lastPage = 1;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * true goes back to the first page, false moves on to the next one.
     */
    public void resetOrAdd(boolean reset) {
        lastPage = pageNum;
        pageNum = reset ? 1 : pageNum + 1;
    }

    /**
     * Undoes the last resetOrAdd after a failed request.
     */
    public void lessPage() {
        pageNum = lastPage;
    }
}
