/*
 * Model contract for user info: loadUserInfo reports its result through the given Callback instead
 * of returning it.
 */
package com.obvinix.library.mvp.userinfo;

import com.obvinix.library.mvp.Callback;
import com.obvinix.library.mvp.Model;

/**
 * mvp - Model层接口
 * 处理和model层相关的逻辑
 */
public interface UserInfoModel extends Model {
    void loadUserInfo(Callback<UserInfoBean> callback);
}
