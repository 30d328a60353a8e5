/*
 * Shows the member center: the masked phone number, the level name, a validity date, two progress
 * bars for recharge and consumption, and a grid of benefit tags. initData fires request "0801",
 * and its callback fills every view from the returned MemberLevelBean. The recharge button opens
 * MyWalletActivity with request code 1, and a RESULT_OK return reloads the data. The home button
 * posts a tab-jump notice and closes this screen.
 */
package com.dalvatra.electricity.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MemberLevelBean;
import com.dalvatra.electricity.ui.my.adapter.MemberRightAdapter;
import com.dalvatra.electricity.view.MemberSeekbar;

import java.util.ArrayList;

public class MemberActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMenberType)
    TextView tvMenberType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.memberSeekbar1)
    MemberSeekbar memberSeekbar1;
    @BindView(R.id.memberSeekbar2)
    MemberSeekbar memberSeekbar2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MemberRightAdapter rightAdapter;

    /**
     * Sets a white status bar in light mode before handing back the layout id.
     */
    @Override
    protected Object getLayout() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, false);
        StatusBarUtil.setStatusBarLightMode(this, true);
        return R.layout.activity_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle("会员中心");
        // Assumes a logged-in user with a user object, since both calls are dereferenced directly;
        // the phone number is shown through maskMiddle.
        tvName.setText(StringUtils.maskMiddle(UserManager.getCurrentUser().getUser().getPhone()));
        // Stays blank until the response sets the level name or falls back to "会员卡".
        tvMenberType.setText("");
        // Benefit tags are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initEvent() {
        // Starts empty and is filled by setData in requestData's callback, so it must exist before
        // a response arrives.
        rightAdapter = new MemberRightAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(rightAdapter);
    }

    private void requestData() {
        HttpRequests.mobileRequest("0801")
                .execute(new KCallback<MemberLevelBean>("memberCard") {
                    @Override
                    public void onComplete(MemberLevelBean result) {
                        // A null end time blanks the date rather than showing the prefix on its
                        // own.
                        if (result.getEndTime() != null) {
                            tvDate.setText("有效日期至 "+result.getEndTime());
                        } else {
                            tvDate.setText("");
                        }
                        // Each bar gets its level thresholds and the member's current amount, for
                        // recharge and consumption respectively.
                        memberSeekbar1.setPointsAndValue(result.getRechargeLelvels(), result.getRechargeMoney());
                        memberSeekbar2.setPointsAndValue(result.getConsumeLevels(), result.getConsumeMoney());
                        rightAdapter.setData(result.getBenefitsTags());
                        // With no benefit tags, both the list and tv1 are hidden; tags shown again
                        // on a later load bring them back.
                        recyclerView.setVisibility(rightAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                        tv1.setVisibility(rightAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                        // Falls back to the generic card label when the server sends no level
                        // name.
                        if (result.getLevelName() != null) {
                            tvMenberType.setText(result.getLevelName());
                        } else {
                            tvMenberType.setText("会员卡");
                        }
                    }
                });
    }

    /**
     * Both task buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tvTask1, R.id.tvTask2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTask2: //充值
                // Request code 1 matches the check in onActivityResult, and inType 1 is passed to
                // the wallet screen.
                startActivityForResult(MyWalletActivity.class, 1,
                        buildBundle("inType", 1));
                break;
            case R.id.tvTask1:  //去首页
            {
                // Posts the jump-tab notice with value 0 (the home tab), then finishes so the
                // receiver's screen is shown.
                NoticeCenter.postNotice("KEY_NOTICE_JUMP_TAB", 0);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the wallet reloads; a cancelled return leaves the shown
        // data as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            requestData();
        }
    }
}
