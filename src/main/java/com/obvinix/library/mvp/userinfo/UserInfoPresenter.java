/*
 * Presenter contract for the user-info screen, with one request operation.
 */
package com.obvinix.library.mvp.userinfo;

import com.obvinix.library.mvp.Presenter;

/**
 * mvp - Presenter 业务层接口
 */
public interface UserInfoPresenter extends Presenter {
    void requestUserInfo();
}
