/*
 * User-info view contract: the View2 methods plus cbUserInfo for receiving the loaded bean.
 */
package com.obvinix.library.mvp.userinfo;

import com.obvinix.library.mvp.View2;

/**
 * mvp - View层接口
 * 一般处理和View相关的逻辑
 * 将View的操作实现放在XXXActivity类中
 */
public interface UserInfoView extends View2 {
    void cbUserInfo(UserInfoBean userInfoBean);
}
