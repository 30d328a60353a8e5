/*
 * Shows a battery screen with two tappable tiles, fast charge and wallet, whose clicks all go
 * through one handler. The handler drops clicks that isFastClick(500) flags and sends a logged-out
 * user to LoginActivity. If the host MainActivity reports an existing order, it shows that order
 * instead. Otherwise the tapped view's id picks FastChargeActivity or ScanChargeActivity.
 */
package com.dalvatra.electricity.ui.battery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.StatusBarUtil;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.MainActivity;

public class BatteryFragment extends BaseFragment {
    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.flFast)
    FrameLayout flFast;
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.flWallet)
    FrameLayout flWallet;

    @Override
    protected Object getLayout() {
        return R.layout.fragment_battery;
    }

    @Override
    protected void initView() {

        // The host activity and the vBar placeholder are passed to StatusBarUtil, so vBar must
        // already be bound here.
        StatusBarUtil.adjustStatusBarView(getActivity(), vBar);
    }

    @OnClick({R.id.flFast, R.id.flWallet})
    public void onViewClicked(View view) {
        if (isFastClick(500))
            return;
        //判断是否登录如果没有登录跳到登录界面
        if (UserManager.redirectIfNotLoggedIn(getContext(), LoginActivity.class))
            return;
        //如果有订单跳入订单详情
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Only a MainActivity host is asked about an order; any other host skips straight to
            // the tile switch.
            if (mainActivity.isHaveOrder) {
                //已经有订单，直接弹出订单信息
                mainActivity.onScanClicked(null);
                // Returning here keeps the tile's own screen from opening on top of the order
                // view.
                return;
            }
        }
        switch (view.getId()) {
            case R.id.flFast:
                openActivity(FastChargeActivity.class);
                break;
            case R.id.flWallet:
                // The cast requires the host to be a BaseActivity; any other host throws
                // ClassCastException.
                ScanChargeActivity.start((BaseActivity) getActivity(), 2);
                break;
        }
    }
}
