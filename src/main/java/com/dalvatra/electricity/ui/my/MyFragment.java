package com.dalvatra.electricity.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.bean.User;
import com.obvinix.library.bean.UserInfo;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.views.CircleImageView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.NewsNoReadModel;
import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.ui.LoginActivity;

import org.song.http.framework.HttpException;

public class MyFragment extends BaseFragment implements NoticeCenter.OnNoticeListener {
    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llMyMsg)
    LinearLayout llMyMsg;
    @BindView(R.id.llMyService)
    LinearLayout llMyService;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvFragmentMsgBadge)
    TextView tvMsgBadge;

    public static final String CHANGE_USER_EVENT = "CHANGE_USER_KEY";
    public static final String MSG_NUMBER_EVENT = "MSG_NUMBER";

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarView(getActivity(), vBar);
        NoticeCenter.addListener(this, "KEY_NOTICE_LOGIN_OUT", MSG_NUMBER_EVENT, CHANGE_USER_EVENT);
        tvMsgBadge.setVisibility(View.INVISIBLE);
        refreshUserInfo();
        requestUnreadCount();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.isLoggedIn()) {
            requestUserInfo();
        }
    }

    @Override
    protected Object getLayout() {
        return R.layout.fragment_my2;
    }

    @OnClick({R.id.ivSetting, R.id.ivHead, R.id.tvName, R.id.tvCar, R.id.llMyWallet, R.id.llMyOrder, R.id.llMyCar,
            R.id.llMyCoupon, R.id.llMyScore, R.id.llMyMsg, R.id.llMyService})
    public void onViewClicked(View view) {
        if (!(view.getId() == R.id.ivSetting | view.getId() == R.id.llMyService)) {
            if (UserManager.redirectIfNotLoggedIn(getContext(), LoginActivity.class)) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ivSetting:
                openActivity(SettingActivity.class);
                break;
            case R.id.llMyMsg:
                openActivity(MyNewsActivity.class);
                break;

            case R.id.llMyCar:
                openActivity(CarCertActivity.class);
                break;

            case R.id.llMyCoupon:
                openActivity(MyCouponActivity.class);
                break;

            case R.id.llMyWallet:
                openActivity(MyWalletActivity.class);
                break;

            case R.id.llMyOrder:
                openActivity(MyOrderActivity.class);
                break;

            case R.id.llMyScore:
                openActivity(MyScoreActivity.class);
                break;

            case R.id.llMyService:
                PopCall.createFragment(PopCall.class, buildArguments("title", getString(R.string.py_fwrs), "num", "400-0000-000")).showFragment
                        (getActivity());
                break;
        }
    }

    @Override
    public void onNotice(String key, Object value) {
        if ("KEY_NOTICE_LOGIN_OUT".equals(key)) {
            refreshUserInfo();
        }
        if (MSG_NUMBER_EVENT.equals(key)) {
            int num = (int) value;
            if (num > 0) {
                tvMsgBadge.setVisibility(View.VISIBLE);
                tvMsgBadge.setText(num + "");
            } else {
                tvMsgBadge.setVisibility(View.GONE);
            }
        }
        if (CHANGE_USER_EVENT.equals(key)) {
            requestUserInfo();
        }
    }

    private void refreshUserInfo() {
        if (UserManager.isLoggedIn()) {
            UserInfo member = UserManager.getCurrentUser().getUser();
            //用户名，车牌简要信息
            tvName.setText(StringUtils.maskMiddle(member.getPhone()));
            if (!TextUtils.isEmpty(member.getCarName())) {
                tvCar.setText(member.getCarName() + " " + member.getCarArea() + "·" + member.getCarNumber());
            }else{
                tvCar.setText("");
            }

            ImageLoader.loadWithError(ivHead, member.getPhoto(), R.mipmap.morentouxiang);
        } else {
            tvName.setText(getString(R.string.clicklogin));
            tvCar.setText(getString(R.string.app_name));
            ivHead.setImageResource(R.mipmap.morentouxiang);
        }
    }

    public void requestUnreadCount() {
        if (!UserManager.isLoggedIn()) {
            return;
        }
        HttpRequests.mobileRequest("0305")
                .execute(new KCallback<NewsNoReadModel>(false) {
                    @Override
                    public void onComplete(NewsNoReadModel data) {
                        NoticeCenter.sendNotice(MSG_NUMBER_EVENT, data.getNews4NoReadNum());
                    }
                });
    }

    /**
     * 获取用户新信息
     */
    private void requestUserInfo() {
        HttpRequests.mobileRequest("0310")
                .execute(new KCallback<UserInfo>(false, "member") {
                    @Override
                    public void onComplete(UserInfo data) {
                        User user = UserManager.getCurrentUser();
                        UserInfo oldInfo = user.getUser();
                        oldInfo.setCarArea(data.getCarArea());
                        oldInfo.setCarName(data.getCarName());
                        oldInfo.setCarNumber(data.getCarNumber());
                        UserManager.setCurrentUser(user);
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                    }
                });
    }
}
