/*
 * Shows the user's month card with a dark title bar, the card's benefit tags in a four-column grid
 * and its validity date. One server request fills both the tags and the date. initData starts the
 * request, initViews styles the bar and shows the masked phone number, and initEvent installs an
 * empty adapter that the response later fills.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MonthCardBean;
import com.dalvatra.electricity.ui.my.adapter.MemberRightAdapter;

import java.util.ArrayList;

/**
 * 月卡中心
 */

public class MonthlyCardActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MemberRightAdapter adapter;

    @Override
    protected Object getLayout() {
        // The status bar takes the same opaque colour that initViews gives the title bar, so the
        // two appear as one dark band.
        StatusBarUtil.setStatusBarColor(this, 0xff444243, false);
        StatusBarUtil.setLightMode(this, false);
        return R.layout.activity_monthly_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();

    }

    @Override
    protected void initViews() {
        titlebar.setTitle("月卡中心");
        titlebar.setBgColor(0xff444243);
        titlebar.setStyleColor(0xffd7cc95);
        titlebar.setLine(0);

        // Four spans per row: for example, six benefit tags fill one row of four and a second row
        // of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //用户账号 隐藏中间部分
        tvNum.setText(StringUtils.maskMiddle(UserManager.getCurrentUser().getUser().getPhone()));
    }

    @Override
    protected void initEvent() {

        // The adapter starts empty and is kept in a field because the request callback replaces
        // its data. The callback relies on this line having run before the response is delivered.
        recyclerView.setAdapter(adapter = new MemberRightAdapter(this, new ArrayList<>()));
    }

    private void requestData() {
        HttpRequests.mobileRequest("0802")//月卡中心
                .enqueue(new KCallback<MonthCardBean>("monthCard") {
                    @Override
                    public void onComplete(MonthCardBean data) {

                        adapter.setData(data.getTagList());

                        // The end time is appended exactly as the server returns it; no formatting
                        // is applied here.
                        tvDate.setText("有效期至" + data.getEndTime());
                    }
                });
    }
}
