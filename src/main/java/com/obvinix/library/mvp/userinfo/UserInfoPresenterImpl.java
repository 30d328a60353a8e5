/*
 * Connects UserInfoView to its model: requestUserInfo shows the progress dialog, asks the model to
 * load, and the callback either passes the bean to cbUserInfo or shows the error as a toast.
 */
package com.obvinix.library.mvp.userinfo;

import com.obvinix.library.mvp.BasePresenter;
import com.obvinix.library.mvp.Callback;

/**
 * mvp Presenter实现类
 * 实现相应的业务逻辑
 * 调用Model层 处理实际数据
 */
public class UserInfoPresenterImpl extends BasePresenter<UserInfoView,UserInfoModel> implements UserInfoPresenter{

    @Override
    protected UserInfoModel createModel() {
        return createUserInfoModel();
    }

    public UserInfoPresenterImpl(UserInfoView view) {
        super(view);
    }

    /**
     * 创建UserInfoModel实现类对象
      */
    protected UserInfoModel createUserInfoModel(){
        // Runs inside the BasePresenter constructor, so this presenter is handed to the model
        // before its own constructor body finishes.
        return new UserInfoModelImpl(this);
    }
    @Override
    public void requestUserInfo() {
        view.showProdialog();
        model.loadUserInfo(new Callback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean model) {
                view.cbUserInfo(model);
                // Both branches hide the dialog after handling the result, so each request that
                // shows it also dismisses it.
                view.hideProdialog();
            }

            @Override
            public void onError(String error) {
                view.showToast(error);
                view.hideProdialog();
            }
        });
    }

}
