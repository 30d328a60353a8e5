/*
 * Simulates a user-info request: after a random delay it draws a number and reports either an
 * error or a bean named after that number.
 */
package com.obvinix.library.mvp.userinfo;

import android.os.Handler;
import android.os.Looper;

import com.obvinix.library.mvp.BaseModel;
import com.obvinix.library.mvp.Callback;

/**
 * mvp- model层
 * 处理与数据相关的操作
 * 本例中以延时随机结果模拟请求
 */
public class UserInfoModelImpl extends BaseModel<UserInfoPresenter> implements UserInfoModel{

    public UserInfoModelImpl(UserInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    public void loadUserInfo(final Callback<UserInfoBean> callback) {
        // The delay is from 0 up to just under 5000 ms, and the callback always runs on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //Callback 发送到Presenter，再由presenter反回给请求的View

                //0-100之间随机数字，大于50为错误
                int number = (int) (Math.random() * 100);
                // The cast truncates, so number is 0 to 99; 51 to 99 fail and 0 to 50 succeed. For
                // example, 73 gives onError("73") and 20 gives a bean named "20".
                if (number > 50) {
                    callback.onError(number + "");

                } else {
                    UserInfoBean bean = new UserInfoBean();
                    bean.setName(number + "");

                    callback.onSuccess(bean);
                }
            }
        }, (long) (Math.random() * 5000));
    }
}
