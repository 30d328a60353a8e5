package com.dalvatra.electricity.http.model;

import com.obvinix.library.bean.BaseBean;

/**
 * 分页参数: sent as request parameters, so currPage and pageSize are the wire names. Pages start at 1.
 */
public class PageBean extends BaseBean {

    private int currPage = 1;
    private int pageSize = 10;
    private int lastPage = 1;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void resetPage() {
        lastPage = currPage;
        currPage = 1;
    }

    public void addPage() {
        lastPage = currPage;
        currPage++;
    }

    /**
     * Undoes the last resetPage or addPage after a failed request, so a failed refresh keeps the
     * pages already shown and a failed load-more asks for the same page again.
     */
    public void lessPage() {
        currPage = lastPage;
    }

    /**
     * true goes back to the first page, false moves on to the next one.
     */
    public void resetOrAdd(boolean reset) {
        if (reset) resetPage();
        else addPage();
    }
}
