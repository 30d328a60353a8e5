/*
 * Hosts the app's four tab fragments and a central scan button that either opens the QR scanner
 * or, while a charging order exists, opens that order's detail. The scan button's look and click
 * target follow the "0505" order query, which reposts itself every 60 seconds while an order is
 * active and stops when none is found, the activity stops or it is destroyed. Other screens steer
 * this activity through NoticeCenter keys registered in initData and handled in onNotice. Each
 * onStart refreshes the order state, the unread-message badge and the popups. A tab jump that
 * arrives while paused is held and applied in onResume.
 */
package com.dalvatra.electricity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.AppContext;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.bean.UserInfo;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.BackPressHandler;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.wave.TabWaveView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.ChargingOrderModel;
import com.dalvatra.electricity.http.model.NewsNoReadModel;
import com.dalvatra.electricity.pop.PopAD;
import com.dalvatra.electricity.ui.battery.BatteryFragment;
import com.dalvatra.electricity.ui.battery.ChargeDetailActivity;
import com.dalvatra.electricity.ui.find.FindFragment;
import com.dalvatra.electricity.ui.home.HomeFragment;
import com.dalvatra.electricity.ui.my.MyFragment2;
import com.dalvatra.electricity.ui.my.pop.PopBindTips;
import com.dalvatra.electricity.util.PushMessageHandler;
import com.dalvatra.electricity.util.UriHandler;

import java.util.List;

import org.song.http.HttpRequest;
import org.song.http.framework.HttpException;

/**
 * Listens for the five NoticeCenter keys registered in initData; each key is matched by its own if
 * in onNotice.
 */
public class MainActivity extends BaseActivity implements NoticeCenter.OnNoticeListener {
    /**
     * The list index is the tab index: it must stay in the same order as fragmentClasses, because
     * onResume and onNotice click tabs.get(index), and an index outside 0..3 throws.
     */
    @BindViews({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3})
    List<View> tabs;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.tvBadge)
    TextView tvBadge;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.ivScanFinish)
    TabWaveView ivScanFinish;
    @BindView(R.id.lyScanFinish)
    RelativeLayout lyScan;
    @BindView(R.id.tvMsgBadge)
    TextView tvMsgBadge;
    @BindView(R.id.fragmenttabhost)
    FragmentTabHost fragmentTabHost;
    /**
     * Entry i becomes the tab tagged "fragmentTabHost"+i with argument key=i, so this order must
     * match tab0..tab3 and the selectedTab values set in onViewClicked.
     */
    private Class[] fragmentClasses = {
            HomeFragment.class,
            BatteryFragment.class,
            FindFragment.class,
            MyFragment2.class,
    };
    /**
     * -1 means no jump is waiting; a KEY_NOTICE_JUMP_TAB notice received while paused stores its
     * index here for onResume.
     */
    int pendingTabIndex = -1;
    /**
     * Chooses what a tap on the scan button does; it is written both by the order query and by the
     * CHARGE_RESULT_STATUS notice.
     */
    public boolean isHaveOrder = false;//默认没有订单

    /**
     * Set to null in onDestroy, and the order callbacks test for null to drop answers that arrive
     * after destruction.
     */
    public Handler mhandler = new Handler();


    @Override
    protected Object getLayout() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarLightMode(this);

        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NoticeCenter.addListener(this, "MSG_NUMBER",
                "CHARGE_RESULT_STATUS",
                "KEY_NOTICE_JUMP_TAB",
                "KEY_NOTICE_START_CHARGE",
                "KEY_NOTICE_START_POP");
    }

    private View selectedTabView;
    private int selectedTab;

    @Override
    protected void initViews() {
        // tab0 starts selected, matching selectedTab's default of 0; onViewClicked unselects this
        // view before selecting the clicked one, so it must be set before any tab click.
        selectedTabView = findViewById(R.id.tab0);
        selectedTabView.setSelected(true);
        tvBadge.setVisibility(View.GONE);
        tvMsgBadge.setVisibility(View.GONE);

        ivScanFinish.setFlowNum(100);
        ivScanFinish.setUpSpeed(2);
        ivScanFinish.setWaveSpeed(2);
        ivScanFinish.setWaveParams(2, 1, 2, 1);

        ivScanFinish.setViewAboutType(TabWaveView.WaveType.LINE_WAVE);
    }

    @Override
    protected void initEvent() {
        // Tabs are added first, since every later setCurrentTab or performClick needs them to
        // exist.
        setupTabs();
        if (PermissionUtil.hasPermissions(this, PermissionUtil.STORAGE_PERMISSIONS)) {
            AppContext.getInstance().initFile();
        } else {
            // A default of 0 means no refusal was recorded, so sinceRefusal is huge and the
            // request goes ahead.
            long refusalTime = SpManager.get("KEY_SP_JUJUE_TIME", 0L);
            long sinceRefusal = System.currentTimeMillis() - refusalTime;
            // 24*3600*1000*2 = 172,800,000 ms, which still fits in an int. A refusal 30 hours ago
            // gives 108,000,000 ms, so nothing is asked; after 49 hours it is asked again.
            boolean canRequest = (sinceRefusal > 24 * 3600 * 1000 * 2);//2天再去申请权限
            if (canRequest) {
                PermissionUtil.requestPermission(this, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSucceed(int requestCode, List<String> perms) {
                        AppContext.getInstance().initFile();
                    }

                    @Override
                    public void onPermissionFailed(int requestCode, List<String> perms) {
                        ToastUtils.showLong(R.string.tips_sd);
                        // Recording the refusal time restarts the two-day wait checked above.
                        SpManager.put("KEY_SP_JUJUE_TIME", System.currentTimeMillis());
                    }
                }, PermissionUtil.STORAGE_PERMISSIONS);
            }
        }
        AppUpdater updater = new AppUpdater(this);
        updater.checkUpdate();
        // Runs last, after the tabs exist, so delayed push or link handling finds a ready screen.
        handleLaunchIntent();
    }

    @OnClick(R.id.llScan)
    public void onScanClicked(View view) {
        // Returns early when isRepeatClick(1000) reports a repeat, so a fast second tap opens
        // nothing.
        if (isRepeatClick(1000)) {
            return;
        }
        // A true result means the user was sent to login, so only a false result lets the tap go
        // on.
        if (!UserManager.redirectIfNotLoggedIn(this, LoginActivity.class)) {
            if (!isHaveOrder) {
                ScanQrcodeActivity.start(this);
            } else {
                // Hands over the qrId and orderNum kept from the latest order query, so the detail
                // screen opens on that order.
                startActivity(ChargeDetailActivity.class, buildBundle(
                        "QR_ID_KEY", qrId,
                        "ORDER_ID_KEY", orderNum
                ));
            }
        }
    }

    @OnLongClick(R.id.llScan)
    public boolean onScanLongClicked(View view) {
        if (!UserManager.redirectIfNotLoggedIn(this, LoginActivity.class)) {
            ScanQrcodeActivity.start(this);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BackPressHandler gets the first chance at the key; if it handles it, nothing else
            // happens.
            if (BackPressHandler.handleBackPress(this)) {
                return true;
            }
            // The first press only shows a hint; a second press that isRepeatClick(2000) counts as
            // a repeat finishes the activity. Either way the key is consumed.
            if (isRepeatClick(2000)) {
                finish();
            } else {
                ToastUtils.showLong(R.string.tips_again);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onViewClicked(View view) {
        // Maps the clicked view to its tab index; an unknown id leaves selectedTab unchanged, so
        // the current tab is shown again.
        switch (view.getId()) {
            case R.id.tab0:
                selectedTab = 0;
                break;
            case R.id.tab1:
                selectedTab = 1;
                break;
            case R.id.tab2:
                // Tab 2 needs a logged-in user; after a login redirect the selection is left as it
                // was.
                if (UserManager.redirectIfNotLoggedIn(this, LoginActivity.class)) {
                    return;
                }
                selectedTab = 2;
                break;
            case R.id.tab3:
                selectedTab = 3;
                break;
            default:
                break;
        }
        // Switches the fragment first, then moves the selected state from the old view to the
        // clicked one and remembers it for the next click.
        fragmentTabHost.setCurrentTab(selectedTab);
        selectedTabView.setSelected(false);
        view.setSelected(true);
        selectedTabView = view;
    }

    private void setupTabs() {
        // setup must come before addTab. The built-in tab widget is hidden and each indicator is
        // an empty View, because the bound tab views do the switching.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        fragmentTabHost.getTabWidget().setVisibility(View.GONE);
        for (int i = 0; i < fragmentClasses.length; i++) {
            fragmentTabHost.addTab(
                    fragmentTabHost.newTabSpec("fragmentTabHost" + i).setIndicator(new View(this)),
                    fragmentClasses[i], buildBundle("key", i));
        }
    }
    boolean paused;

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The jump goes through performClick, so it follows the same path as a user tap, including
        // the login check on tab 2.
        if (pendingTabIndex > -1) {
            tabs.get(pendingTabIndex).performClick();
            pendingTabIndex = -1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the foreground refreshes the order state, unread count and popups.
        initChargingOrder();
        initMsg();
        showPrizePopup();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling stops while the activity is not visible; the initChargingOrder in onStart starts
        // it again if an order still exists.
        mhandler.removeCallbacks(orderPollTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mhandler.removeCallbacks(orderPollTask);
        // Clears every pending post, then nulls the handler so late network callbacks can see that
        // the activity is gone.
        mhandler.removeCallbacksAndMessages(null);
        mhandler = null;
    }

    // 轮询间隔设置为 60 秒
    private long pollIntervalMillis = 60 * 1000;
    /**
     * Each run queries the order again, and that query reposts this task while an order exists,
     * which forms the polling loop.
     */
    Runnable orderPollTask = new Runnable() {
        @Override
        public void run() {
            initChargingOrder();
        }
    };

    private String qrId;
    private String orderNum;

    // 查询充电订单
    public void initChargingOrder() {
        // Logged-out users get the plain scan button and no request is sent.
        if (!UserManager.isLoggedIn()){
            resetScanButton();
            return;
        }
        HttpRequests.mobileRequest("0505").execute(new KCallback<ChargingOrderModel>(false) {
            @Override
            public void onComplete(ChargingOrderModel chargingOrderModel) {
                // mhandler is null once the activity is destroyed; a late answer is dropped then.
                if (mhandler == null) return;
                // Only a flag value of 1 counts as an active order; qrId is kept as text for the
                // detail screen's bundle.
                isHaveOrder = (chargingOrderModel.getIsHaveChargingOrder() == 1);
                qrId = String.valueOf(chargingOrderModel.getQrId());
                orderNum = chargingOrderModel.getOrderNum();

                // With no order, the button goes back to scanning and any queued poll is
                // cancelled.
                if (!isHaveOrder) {
                    resetScanButton();
                    mhandler.removeCallbacks(orderPollTask);
                } else {
                    lyScan.setVisibility(View.VISIBLE);
                    ivScan.setVisibility(View.GONE);
                    tvScan.setText(getString(R.string.py_cdz));

                    // Order state 4 hides the wave layout again and shows the yiwancheng image
                    // with the py_ywc text instead.
                    if (chargingOrderModel.getOrderState() == 4) {
                        lyScan.setVisibility(View.GONE);
                        ivScan.setVisibility(View.VISIBLE);
                        ivScan.setImageResource(R.mipmap.yiwancheng);
                        tvScan.setText(getString(R.string.py_ywc));
                    }
                    // Removing before posting keeps at most one poll queued, even when onStart, a
                    // notice and the poll itself all trigger queries.
                    mhandler.removeCallbacks(orderPollTask);
                    mhandler.postDelayed(orderPollTask, pollIntervalMillis);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mhandler == null) return;
                super.onFailure(e);
                // A failed query only schedules a retry when the last known state was an active
                // order.
                if (isHaveOrder) {
                    mhandler.removeCallbacks(orderPollTask);
                    mhandler.postDelayed(orderPollTask, pollIntervalMillis);
                }
            }

            @Override
            protected void handlerMsgShow() {
            }
        });
    }

    /**
     * Restores the idle look: wave layout hidden, scan icon shown with the py_sys text.
     */
    private void resetScanButton() {
        lyScan.setVisibility(View.GONE);
        ivScan.setVisibility(View.VISIBLE);
        ivScan.setImageResource(R.mipmap.icn_tabbar_sao);
        tvScan.setText(getString(R.string.py_sys));
    }

    // 查询消息
    public void initMsg() {
        if (!UserManager.isLoggedIn())
            return;
        HttpRequests.mobileRequest("0305").execute(new KCallback<NewsNoReadModel>(false) {

            @Override
            public void onComplete(NewsNoReadModel newsNoReadModel) {
                // The count is broadcast, and this activity's own onNotice receives it to update
                // tvMsgBadge.
                NoticeCenter.sendNotice("MSG_NUMBER", newsNoReadModel.getNews4NoReadNum());
            }

            @Override
            protected void handlerMsgShow() {

            }
        });
    }
    //弹窗接口
    private void showPrizePopup() {
         // The prize popup request is sent whether or not the user is logged in. Type 1 is skipped
         // when drawCount is 0; any other type needs both imgUrl and jumpUrl. For example, type 2
         // with a null imgUrl shows nothing.
         HttpRequest.getJson("/mobile/prize/getPrizeCount").tag("0000").execute(new KCallback<JSONObject>(false) {
             @Override
             public void onComplete(JSONObject object) {

                 int type = object.getIntValue("type");

                 int drawCount = object.getIntValue("drawCount");

                 String imgUrl=object.getString("imgUrl");

                 String jumpUrl=object.getString("jumpUrl");

                 PopAD popAD=new PopAD();
                 if(type == 1) {
                     if(drawCount == 0){
                         // 0次抽奖次数
                         return;
                     }
                 }else{
                     if(jumpUrl == null || imgUrl == null){
                         // JumpUrl 或 ImgUrl 为空
                         return;
                     }
                 }

                  popAD.setArguments(BundleBuilder.build(
                            "imgUrl",imgUrl,
                               "jumpUrl",jumpUrl
                ));
                 popAD.showFragment(MainActivity.this);
             }

             @Override
             protected void handlerMsgShow() {

             }

             @Override
             public void onFailure(HttpException e) {

             }
         });
        // The vehicle-binding check runs only for logged-in users, and only after a
        // CHARGE_RESULT_STATUS notice has set the flag.
        if (!UserManager.isLoggedIn())
            return;
            // 没有收到充电成功时，不去网络查
            if (!chargeResultReceived)
                return;
        HttpRequests.mobileRequest("0316").execute(new KCallback<JSONObject>(false) {
            @Override
            public void onComplete(JSONObject jsonObject) {
                // The flag is checked again because another response may already have shown the
                // popup and cleared it.
                if (jsonObject == null
                        || jsonObject.getIntValue("showVin") != 1
                        || !chargeResultReceived)
                    return;

                UserInfo info = UserManager.getCurrentUser().getUser();
                String vin = jsonObject.getString("vin");
                // 是当前用户的车架号，不弹窗了
                if (TextUtils.equals(vin, info.getVin()))
                    return;
                // 在此弹窗
                PopBindTips tips = PopBindTips.createFragment(PopBindTips.class, buildBundle("vin", vin));
                tips.showFragment(MainActivity.this);
                // 弹出一次就置为false
                chargeResultReceived = false;
            }

            @Override
            protected void handlerMsgShow() {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Instead of restoring the old state, every activity in the stack is finished and a new
        // MainActivity is started.
        ActivityStack.finishAll();
        startActivity(MainActivity.class);
    }

    private boolean chargeResultReceived = false;

    @Override
    public void onNotice(String key, Object value) {
        if ("KEY_NOTICE_JUMP_TAB".equals(key)) {
            // Turning the value into a string first accepts a number or a string.
            int tab = StringUtils.parseIntOrZero("" + value);
            if (paused) {
                pendingTabIndex = tab;
            } else {
                tabs.get(tab).performClick();
            }
        }
        if ("MSG_NUMBER".equals(key)) {
            // The cast needs an Integer value; any other type, or null, throws.
            int num = (int) value;
            if (num > 0) {
                tvMsgBadge.setVisibility(View.VISIBLE);
                tvMsgBadge.setText("" + num);
            } else {
                tvMsgBadge.setVisibility(View.GONE);
            }
        }
        if("CHARGE_RESULT_STATUS".equals(key)){
            // 收到充电结果后，允许弹窗询问是否绑定车辆
            chargeResultReceived = true;
            // The notice value must be a Boolean; it overrides isHaveOrder until the next order
            // query.
            isHaveOrder=(boolean)value;
        }
        if ("KEY_NOTICE_START_CHARGE".equals(key)) {
            initChargingOrder();
        }
        if ("KEY_NOTICE_START_POP".equals(key)) {
            showPrizePopup();
        }
    }

    /**
     * 如果有通知或者 Link，再进行处理
     */
    private void handleLaunchIntent() {
        String pushInfo = SpManager.get("KEY_SP_PUSH_INFO", "");
        if (!TextUtils.isEmpty(pushInfo)) {
            // The stored push is removed before it is handled, so it is opened only once and not
            // again on a later launch.
            SpManager.remove2("KEY_SP_PUSH_INFO");
            // The push is opened one second later on a new main-thread Handler; mhandler's cleanup
            // does not cancel it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushMessageHandler.openFromPush(MainActivity.this, pushInfo);
                }
            }, 1000);
        }
        // A data URI on the launch intent is handed to UriHandler with the same one-second delay.
        Uri uri = getIntent().getData();
        if (uri != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UriHandler.handleUri(MainActivity.this, uri.toString());
                }
            }, 1000);
        }
    }



}
