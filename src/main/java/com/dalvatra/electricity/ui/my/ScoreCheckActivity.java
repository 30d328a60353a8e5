/*
 * Shows a month calendar of daily check-ins and lets the user check in for today or make up a
 * missed past day where allowed. buildCalendarDays lays out the grid cells and sets today and
 * month. requestData and signForDay fetch the server's sign model and pass it to showSignInfo,
 * which marks checked days from signHistory and updates the labels. The tvCheck button and
 * calendar cells both route to signForDay, and a successful sign sets signedIn so finish reports
 * RESULT_OK. showSignInfo relies on today having been set by buildCalendarDays.
 */
package com.dalvatra.electricity.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ShadowUtil;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.TimeUtil;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyCheckInModel;
import com.dalvatra.electricity.ui.my.adapter.CheckInAdapter;
import com.dalvatra.electricity.util.ScorePopUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.song.http.HttpRequest;

public class ScoreCheckActivity extends BaseActivity{

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.flBound)
    FrameLayout flBound;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CheckInAdapter adapter;
    /**
     * Backing list handed to the adapter; showSignInfo walks it to set isCheck on each cell.
     */
    List<MyCheckInModel.CheckInModel> checkInList = new ArrayList<>();
    /**
     * Starts as an empty model so signForDay never reads id from null; each server reply replaces
     * it wholesale.
     */
    MyCheckInModel signModel = new MyCheckInModel();
    /**
     * Set by showSignInfo from today's cell; onViewClicked uses it to refuse a second check-in.
     */
    boolean todayChecked = false;
    /**
     * today is the day of the month, month is Calendar's zero-based month and maxDay is the
     * month's length, all set by buildCalendarDays.
     */
    int today, month,maxDay;
    /**
     * True once any sign succeeds on this screen; finish turns it into RESULT_OK.
     */
    boolean signedIn;

    @Override
    protected Object getLayout() {
        // The status bar is made white only when the dark-theme call returns true.
        if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, Color.WHITE, false);
        }
        return R.layout.activity_score_check;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.score_check1);
        // Seven columns, one per weekday, so each grid row is one week.
        recyclerView.setLayoutManager(new GridLayoutManager(this,7));
        recyclerView.setAdapter(adapter = new CheckInAdapter(this,checkInList));

        tvMonth.setText(TimeUtil.getCurrentTime("yyyy年M月"));

        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyCheckInModel.CheckInModel model = adapter.getItem(position);
                // Only unchecked days of the current month react. Past days sign with their day
                // number and only when isBuQian is set. Today signs with a null day, and future
                // days do nothing.
                if(model.isThisMonth && !model.isCheck){
                    if(model.day < model.today){
                        if(model.isBuQian) {
                            signForDay(true,model.day);
                        }
                    }else if(model.day == model.today){
                        signForDay(false, null);
                    }
                }
            }
        });

        // 20dp converted to pixels, passed twice to the shadow call.
        int p = DensityUtils.dp2px(20.0F);
        ShadowUtil.setShadowDrawable(flBound,0,p,0xA03676B4,p,0,0);
    }

    @Override
    protected void initEvent() {
        adapter.setData(buildCalendarDays());
    }

    @OnClick({R.id.tvCheck})
    public void onViewClicked(View view) {
        if(todayChecked) {
            // Today is already checked, so no request is sent.
            ToastUtils.showLong(R.string.score_check2);
            return;
        }
        signForDay(false, null);

    }
    private void requestData(){
        HttpRequest.getJson("/mobile/loadScoreSignPage")
                .tag("0000")
                .execute(new KCallback<JSONObject>() {
                    @Override
                    public void onComplete(JSONObject result) {
                        // The reply's signModel replaces the local one and the calendar is redrawn
                        // from it.
                        signModel = result.getJSONObject("signModel").toJavaObject(MyCheckInModel.class);
                        showSignInfo(signModel);
                    }
                });
    }

    private void signForDay(boolean isBQ, Integer day) {
        HttpRequest.getJson("/mobile/todaySign")
                .tag("0000")
                .param("id", signModel.id)
                .param("day", day)
                .execute(new KCallback<JSONObject>() {
                    @Override
                    public void onComplete(JSONObject result) {
                        signModel = result.getJSONObject("signModel").toJavaObject(MyCheckInModel.class);
                        showSignInfo(signModel);
                        // After a successful sign, shows the score popup and marks the screen so
                        // finish reports success.
                        ScorePopUtil.showScorePop(ScoreCheckActivity.this,1);
                        signedIn = true;
                    }
                });
    }

    // signHistory holds one character per day of the current month, '1' meaning checked in
    private void showSignInfo(MyCheckInModel model){
        char[] chars = model.signHistory.toCharArray();
        int index = 0;
        // index advances only on current-month cells, so chars[0] maps to the 1st. For example,
        // with signHistory "101", days 1 and 3 are checked and day 2 is not. Cells beyond the
        // string's length keep their previous state.
        for (MyCheckInModel.CheckInModel checkIn : checkInList) {
            if (checkIn.isThisMonth && index < chars.length) {
                checkIn.isCheck = chars[index] == '1';
                if (checkIn.day == today) todayChecked = checkIn.isCheck;
                index++;
            }
        }
        adapter.notifyDataSetChanged();
        tvCheck.setText(getString(todayChecked?R.string.score_check5:R.string.score_check6));
        // signCount is turned into a string to fill the format's placeholder.
        tvCount.setText(String.format(getString(R.string.score_check7),model.signCount+""));
    }

    // Builds a 5 or 6 week grid starting on the first day of the week containing the 1st of this month
    private List<MyCheckInModel.CheckInModel> buildCalendarDays(){
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DATE);
        month = calendar.get(Calendar.MONTH);
        maxDay = calendar.getActualMaximum(Calendar.DATE);
        // Steps back to the 1st of the month, e.g. when today is 15 it moves back 14 days.
        calendar.add(Calendar.DAY_OF_YEAR,-today+1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so moving back day-1 days lands on
        // the Sunday on or before the 1st.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_YEAR,-day+1);
        int count = 35;
        // Cells needed are the leading days plus the month's length. A 31-day month starting on
        // Saturday needs 31 + 7 - 1 = 37, which is more than 35, so six rows of 42 cells are
        // built.
        if(maxDay + day - 1 > count) count = 42;
        System.out.println(maxDay + day - 1);
        List<MyCheckInModel.CheckInModel> models = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            MyCheckInModel.CheckInModel model = new MyCheckInModel.CheckInModel();
            model.day = calendar.get(Calendar.DATE);
            // Cells from neighbouring months fill the grid but are flagged as outside this month,
            // which keeps them out of clicks and out of the signHistory mapping.
            model.isThisMonth = calendar.get(Calendar.MONTH) == month;
            model.today = today;
            models.add(model);
            calendar.add(Calendar.DAY_OF_YEAR,1);
        }
        return models;
    }

    @Override
    public void finish() {
        // Tells the calling screen that a sign-in happened during this visit.
        if(signedIn) setResult(RESULT_OK);
        super.finish();
    }
}
