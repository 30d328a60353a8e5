/*
 * Runs the member "my" page: it renders the cached UserManager user into profile, wallet, car, VIN
 * and membership-banner views, and routes taps to other screens or popups. initView registers for
 * three NoticeCenter keys, draws the current state, and asks for the unread-message count. That
 * count comes back as a MSG_NUMBER_EVENT notice, which onNotice turns into the badge. onResume and
 * CHANGE_USER_EVENT reload user info, store it in UserManager and redraw. The cardType and
 * cardStatus values captured while drawing decide which membership screen a tap opens.
 */
package com.dalvatra.electricity.ui.my;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.bean.User;
import com.obvinix.library.bean.UserInfo;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.views.CircleImageView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.NewsNoReadModel;
import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.my.invoice.HeaderSelectionActivity;
import com.dalvatra.electricity.ui.my.invoice.InvoiceApplyActivity;
import com.dalvatra.electricity.ui.my.pop.PopBindVin;

/**
 * 我的
 */

public class MyFragment2 extends BaseFragment implements NoticeCenter.OnNoticeListener {

    /**
     * Notice key for the unread-message count; requestUnreadCount posts it and onNotice expects an
     * Integer value with it.
     */
    public static final String MSG_NUMBER_EVENT = "MSG_NUMBER";
    /**
     * Notice key that makes this page reload user info from the server.
     */
    public static final String CHANGE_USER_EVENT = "CHANGE_USER_KEY";


    @BindView(R.id.fl1)
    FrameLayout fl1;
    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.tvFragmentMsgBadge)
    TextView tvMsgBadge;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivBadge)
    ImageView ivBadge;
    @BindView(R.id.rlBanner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.llMyWallet)
    LinearLayout llMyWallet;
    @BindView(R.id.llMyMsg)
    LinearLayout llMyMsg;
    @BindView(R.id.llMyOrder)
    LinearLayout llMyOrder;
    @BindView(R.id.llMyService)
    LinearLayout llMyService;

    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;


    @BindView(R.id.tvVinNum)
    TextView tvVinNum;
    @BindView(R.id.tvAddVin)
    TextView tvAddVin;
    @BindView(R.id.tvChangeVin)
    TextView tvChangeVin;
    @BindView(R.id.tvBannerTitle)
    TextView tvBannerTitle;
    @BindView(R.id.tvBannerLook)
    TextView tvBannerLook;
    @BindView(R.id.tvBannerDate)
    TextView tvBannerDate;
    @BindView(R.id.ivWhat)
    ImageView ivWhat;


    /**
     * Set only in the logged-in branch of updateUserView, so it keeps the last user's value after
     * logout; read by both resolve methods.
     */
    int cardType;       //会员类型 2常规会员 3包月卡会员
    /**
     * Also copied in updateUserView; 2 counts as open in the banner and in both resolve methods.
     */
    int cardStatus;     //卡状态 2已开通


    @Override
    protected Object getLayout() {
        return R.layout.fragment_my2;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarView(getActivity(), vBar);
        // Listening for logout, message count and user change keeps the page current while it
        // stays on screen; logout only redraws, without a network call.
        NoticeCenter.addListener(this, "KEY_NOTICE_LOGIN_OUT", MSG_NUMBER_EVENT, CHANGE_USER_EVENT);

        // The badge starts hidden until the first count notice; a later zero count uses GONE
        // instead.
        tvMsgBadge.setVisibility(View.INVISIBLE);

        rlBanner.setVisibility(View.GONE);

        // Draws from the cached user first, so the page fills at once before any network reply.
        updateUserView();
        requestUnreadCount();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches fresh user info on each return to the page, but only when logged in, because the
        // reply handler reads the current user.
        if (UserManager.isLoggedIn()) requestUserInfo();
    }

    @OnClick({R.id.ivSetting, R.id.rlBanner, R.id.llMyWallet, R.id.ivWhat, R.id.tvChangeCar, R.id.tvAddCar, R.id.llMyOrder,
            R.id.llMyMsg, R.id.llMyService, R.id.llMyMember, R.id.llMyCoupon, R.id.llMyScore, R.id.llMyWallet2, R.id.ivHead, R.id.tvName, R.id.tvWenti,
            R.id.tvChangeVin, R.id.tvAddVin, R.id.llBillingInformation, R.id.llOnlineInvoicing
    })
    public void onViewClicked(View view) {
        // Taps that isFastClick(500) flags are dropped before any screen or popup opens.
        if (isFastClick(500)) return;
        // Settings and the service-phone popup work without login; every other target redirects to
        // LoginActivity and stops when not logged in.
        if ((view.getId() != R.id.ivSetting) & (view.getId() != R.id.llMyService)) {
            if (UserManager.redirectIfNotLoggedIn(getContext(), LoginActivity.class)) return;
        }

        switch (view.getId()) {
            case R.id.tvWenti:
                H5Activity.start(getContext(),"http://help.example/commonProblem.html");
                break;
            case R.id.ivSetting:
                openActivity(SettingActivity.class);
                break;
            case R.id.rlBanner:
                // The banner passes the user's settle money as "price" to the screen picked from
                // cardType and cardStatus.
                openActivity(resolveMemberClass(), buildArguments(
                        "price", UserManager.getCurrentUser().getUser().getSettleMoney()
                ));
                break;
            case R.id.llMyMember:
                // Opens the monthly-card screen only for an open type-3 card, otherwise
                // MemberActivity.
                openActivity(resolveMonthlyCardClass());
                break;
            case R.id.llMyCoupon:
                openActivity(MyCouponActivity.class);
                break;
            case R.id.llMyScore:
                openActivity(MyScoreActivity.class);
                break;
            case R.id.llMyWallet:
                openActivity(MyWalletActivity.class);
                break;
            case R.id.llMyMsg:
                openActivity(MyNewsActivity.class);
                break;
            case R.id.llMyOrder:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.llMyService:
                // Shows a call popup with the service title and number as arguments instead of
                // opening an activity.
                PopCall.createFragment(PopCall.class,
                        buildArguments("title", getString(R.string.py_fwrs),
                        "num", "400-0000-000")
                 ).showFragment(getActivity());
                break;
            case R.id.tvAddCar:
            case R.id.tvChangeCar:
                openActivity(CarCertActivity.class);
                break;
            case R.id.tvAddVin:
            case R.id.tvChangeVin:
                // Passes the VIN text currently shown, which is empty when no VIN is bound, so the
                // popup can prefill it.
                PopBindVin.createFragment(PopBindVin.class,
                        buildArguments("vin",tvVinNum.getText().toString())
                ).showFragment(getActivity());
                break;
            case R.id.llBillingInformation:
                openActivity(HeaderSelectionActivity.class);
                break;
            case R.id.llMyWallet2:
                openActivity(MyWalletActivity.class);
                break;
            case R.id.llOnlineInvoicing:
                openActivity(InvoiceApplyActivity.class);
                break;
            // Listed in the click bindings but does nothing yet.
            case R.id.ivWhat:
                break;
        }
    }

    @Override
    public void onNotice(String key, Object value) {
        // Keys are checked one by one rather than with else, though each notice carries only one
        // key.
        if ("KEY_NOTICE_LOGIN_OUT".equals(key)) updateUserView();
        if (MSG_NUMBER_EVENT.equals(key)) {
            // Unboxes the value, so a MSG_NUMBER_EVENT sent with a non-Integer value throws here.
            int i = (Integer) value;
            if (i > 0) {
                tvMsgBadge.setVisibility(View.VISIBLE);
                // A count of 7 shows "7"; zero or a negative count hides the badge.
                tvMsgBadge.setText(i + "");
            } else {
                tvMsgBadge.setVisibility(View.GONE);
            }
        }
        if (CHANGE_USER_EVENT.equals(key)) requestUserInfo();
    }

    //===== 辅助方法 =====

    private void updateUserView() {
        // Resets the banner, car and VIN views to the "add" state first, so a logout or an unbound
        // car leaves no old data behind.
        rlBanner.setVisibility(View.GONE);
        tvAddCar.setVisibility(View.VISIBLE);
        tvChangeCar.setVisibility(View.GONE);
        tvAddVin.setVisibility(View.VISIBLE);
        tvChangeVin.setVisibility(View.GONE);
        tvCarName.setText("");
        tvCarNum.setText("");
        tvVinNum.setText("");

        if (!UserManager.isLoggedIn()) {
            // Logged-out state: default avatar, the login prompt as the name, no level badge, and
            // "-" in each number field.
            ivHead.setImageResource(R.mipmap.morentouxiang);
            tvName.setText(getString(R.string.clicklogin));
            ivBadge.setImageResource(0);
            tvMoney.setText("-");
            tvMemberName.setText("-");
            tvCoupon.setText("-");
            tvScore.setText("-");
            return;
        }

        User muser = UserManager.getCurrentUser();
        UserInfo user = muser.getUser();
        cardType = user.getCardType();
        cardStatus = user.getCardStatus();

        ImageLoader.loadWithError(ivHead, user.getPhoto(), R.mipmap.morentouxiang);
        // The phone number is shown masked in place of a name.
        tvName.setText(StringUtils.maskMiddle(user.getPhone()));
        tvMoney.setText(StringUtils.formatAmount(user.getTotalMoney()));
        tvCoupon.setText("" + user.getCouponNum());
        tvScore.setText("" + user.getUsableScore());

        // Only the value 1 counts as an authenticated plate; the plate reads as "车牌" + area + "·"
        // + number.
        if (user.getIsAuthCarNo()==1) {
            tvAddCar.setVisibility(View.GONE);
            tvChangeCar.setVisibility(View.VISIBLE);
            tvCarName.setText(user.getCarName());  //车品牌
            tvCarNum.setText("车牌" + user.getCarArea() + "·" + user.getCarNumber());   //车牌号
        }

        // Only the value 1 counts as a bound VIN; then the change button and the VIN text replace
        // the add button.
        if (user.getBindVin() == 1) {
            tvAddVin.setVisibility(View.GONE);
            tvChangeVin.setVisibility(View.VISIBLE);
            tvVinNum.setText(user.getVin());  //vin
        }

        int cardLevel = user.getCardLevel();
        // Index 0 holds resource 0, which clears the image; level 2 shows leve_2, and a level such
        // as 5 falls outside 0..3 and also clears it.
        int[] arr = new int[]{0, R.mipmap.leve_1, R.mipmap.leve_2, R.mipmap.leve_3};
        if (cardLevel >= 0 && cardLevel <= 3) {
            ivBadge.setImageResource(arr[cardLevel]);
        } else {
            ivBadge.setImageResource(0);
        }
        tvMemberName.setText(user.getCardLevelName());

        // 用户类型和卡片状态
        if (cardType == 2 | cardType == 3 | cardType == 1) {
            // The banner appears only for card types 1, 2 or 3; the advertising text is always
            // shown, and the "look" link and end date only when cardStatus is 2.
            rlBanner.setVisibility(View.VISIBLE);
            if (cardStatus == 2) {  //已开通
                tvBannerLook.setVisibility(View.VISIBLE);
                tvBannerTitle.setText(user.getAdvertising());
                tvBannerDate.setVisibility(View.VISIBLE);
                tvBannerDate.setText(user.getEndTime());
            } else {
                tvBannerLook.setVisibility(View.GONE);
                tvBannerTitle.setText(user.getAdvertising());
                tvBannerDate.setVisibility(View.GONE);
            }
        }

    }

    public void requestUnreadCount() {
        // Skipped when logged out, so the badge keeps its last state.
        if (!UserManager.isLoggedIn()) return;
        HttpRequests.mobileRequest("0305").enqueue(new KCallback<NewsNoReadModel>(false) {
            @Override
            public void onComplete(NewsNoReadModel data) {
                // The count is posted as a notice instead of set directly, so any listener on
                // MSG_NUMBER_EVENT, this page included, updates its badge.
                NoticeCenter.sendNotice(MSG_NUMBER_EVENT, data.getNews4NoReadNum());
            }
        });
    }

    //更新个人信息
    private void requestUserInfo() {
        HttpRequests.mobileRequest("0313").enqueue(new KCallback<UserInfo>(false, "memberCenter") {
            @Override
            public void onComplete(UserInfo data) {
                User user = UserManager.getCurrentUser();
                // The reply replaces the stored UserInfo, so the cached photo is copied onto it
                // first and the avatar stays as it was.
                data.setPhoto(user.getUser().getPhoto());
                user.setUser(data);
                UserManager.setCurrentUser(user);
                // Redraws only after UserManager holds the new data, because updateUserView reads
                // from UserManager.
                updateUserView();
            }
        });
    }


    // 跳转到哪个页面
    private Class<? extends Activity> resolveMemberClass() {
        // cardType 3 with status 2 opens MonthlyCardActivity and with status 1
        // MonthlyCardOpenActivity; cardType 2 does the same with MemberActivity or
        // MemberOpenActivity; any other type, 1 included, opens MemberActivity.
        if (cardType == 3) {
            return cardStatus == 2 ? MonthlyCardActivity.class : MonthlyCardOpenActivity.class;
        } else if (cardType == 2) {   //常规会员
            return cardStatus == 2 ? MemberActivity.class : MemberOpenActivity.class;
        } else {
            return MemberActivity.class;
        }
    }

    // 跳转到哪个页面 2
    private Class<? extends Activity> resolveMonthlyCardClass() {
        // Narrower than resolveMemberClass: only an open type-3 card reaches MonthlyCardActivity,
        // and an unopened type-2 card still opens MemberActivity.
        if (cardType == 3 && cardStatus == 2) {
            return MonthlyCardActivity.class;
        } else {
            return MemberActivity.class;
        }
    }


}
