/*
 * Demo screen for the user-info flow: a click on the button asks the presenter for user info, and
 * cbUserInfo writes the returned name into the text view. The presenter is built with this
 * activity as its view through an overridable factory method.
 */
package com.obvinix.library.mvp.userinfo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.R;
import com.obvinix.library.mvp.BaseActivityView;

/**
 * mvp - Activity
 * Activity 实现相应的view接口
 * 调用对应的presenter接口来处理相应的业务
 */
public class UserInfoActivity extends BaseActivityView<UserInfoPresenter> implements UserInfoView{


    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected Object getLayout() {
        return R.layout.activity_mvp;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return createUserInfoPresenter();
    }

    /**
     * 创建UserInfoPresenter实现类对象
     * @return UserInfoPresenter实现类对象
     */
    protected UserInfoPresenter createUserInfoPresenter(){
        return new UserInfoPresenterImpl(this);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        presenter.requestUserInfo();
    }

    @Override
    public void cbUserInfo(UserInfoBean userInfoBean) {
        // Runs on the main thread because the model delivers its result through the main looper.
        tvName.setText(userInfoBean.getName());
    }
}
