/*
 * Contract every MVP view meets: several showProdialog overloads to display a progress dialog,
 * hideProdialog to dismiss it, and showToast for a text message.
 */
package com.obvinix.library.mvp;

/**
 * 展示数据view层
 * View层(视图)，负责数据展示和用户交互
 */
public interface View2 {

    void showProdialog();

    void showProdialog(int msgres);

    void showProdialog(String msg);

    void showProdialog(String msg, boolean canceable);

    void showProdialog(String msg, int requestCode);

    void hideProdialog();

    void showToast(String s);
}
