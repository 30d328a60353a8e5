/*
 * Shows one charging order's live progress and final outcome by polling a server, then offers a
 * rating dialog. After login, initEvent prefetches the rating labels and starts requestChargeData,
 * whose requestChargeDataTask keeps re-posting itself on the shared handler with a growing delay;
 * the order state then picks live readings, zeroed placeholders, or the switch to result polling.
 * Stopping goes through a confirmation alert, a stop request and a stopping dialog, after which
 * requestChargeResult polls every 5 seconds against the elapsedPollMs budget until a result
 * arrives or time runs out. A finished result shows the duration and amount, then either opens a
 * lucky-draw link and defers the rating dialog to onResume, or shows the rating dialog at once.
 */
package com.dalvatra.electricity.ui.battery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.util.TimeUtil;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.obvinix.library.widget.wave.WaveView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.ChargeEvaluateDetailModel;
import com.dalvatra.electricity.http.model.ChargeEvaluateResultModel;
import com.dalvatra.electricity.http.model.ChargeLablesModel;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeEvaluate;
import com.dalvatra.electricity.ui.battery.pop.PopChargeStoping;
import com.dalvatra.electricity.util.UriHandler;

import java.util.HashMap;
import java.util.Map;

import org.song.http.framework.HttpException;

@SuppressLint("SetTextI18n")
public class ChargeDetailActivity extends BaseActivity implements BaseDialogFragment.ClickListener<PopChargeEvaluate.ChargeEvaluateBean> {
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity, the main
     * thread. Both polling Runnables go through this one instance, which is why every removal and
     * the cleanup in onDestroy use it.
     */
    Handler handler = new Handler();
    /**
     * It is only ever raised, in requestChargeData's onStart, so the first poll waits 10000 ms,
     * the second 20000, and from the sixth on every poll waits 60000.
     */
    private int retryDelayMs = 0;
    /**
     * The two id keys are read in initData and handed on to the stopping dialog;
     * CHARGE_RESULT_STATUS is instead the notice key sent when a result is shown.
     */
    public static final String ORDER_ID_KEY = "ORDER_ID_KEY";
    public static final String QR_ID_KEY = "QR_ID_KEY";
    public static final String CHARGE_RESULT_STATUS = "CHARGE_RESULT_STATUS";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.sv_battery_empty)
    StatusView mStatusView;
    @BindView(R.id.charge_wave)
    WaveView mWave;
    @BindView(R.id.tv_charge_battery_predict)
    TextView tvChargeBatteryPredict;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tv_charge_battery_long)
    TextView tvChargeBatteryLong;
    @BindView(R.id.tv_charge_batteryLong_unit)
    TextView tvChargeBatteryUnit;
    @BindView(R.id.tv_charge_battery_yi)
    TextView tvChargeBatteryYi;
    @BindView(R.id.tv_battery_voltage_v)
    TextView tvBatteryVoltageV;
    @BindView(R.id.tv_battery_current_v)
    TextView tvBatteryCurrentV;
    @BindView(R.id.tv_stop_battery)
    TextView tvStopBattery;
    @BindView(R.id.rl_state_bg)
    RelativeLayout mBattery;
    @BindView(R.id.cl_chargeEvaluate_detail)
    ConstraintLayout chargeDetailCL;
    @BindView(R.id.cl_battery_info_finish_amount)
    ConstraintLayout amountInfoCL;
    @BindView(R.id.tv_battery_hua_time)
    TextView tvBatteryHuaTime;
    @BindView(R.id.tv_battery_hua_amount)
    TextView tvBatteryHuaAmount;
    /**
     * Both default to "0" when the extras are missing. orderNum goes into the data, result and
     * rating requests, while qrId is the only parameter of the stop request.
     */
    private String orderNum, qrId;
    /**
     * Set after a lucky-draw link is opened, so that the rating dialog waits until the activity
     * resumes.
     */
    private boolean pendingLuckyDraw;
    /**
     * Null until the label request succeeds; it is then reused whenever the dialog is asked for
     * with true.
     */
    private PopChargeEvaluate evaluatePop;
    /**
     * Spacing between result polls. elapsedPollMs grows by this amount on each run and is set back
     * to 0 before each new round of result polling.
     */
    private final int pollIntervalMs = 5000;
    private int elapsedPollMs = 0;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_charge_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderNum = getBundle(ORDER_ID_KEY, "0");
        qrId = getBundle(QR_ID_KEY, "0");
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(getString(R.string.battery_detail_txt1));
        resetChargeInfo();
    }

    @Override
    protected void initEvent() {
        // Returns before any request is made, so with no logged-in user neither polling loop
        // starts.
        if (UserManager.redirectIfNotLoggedIn(this, LoginActivity.class)) return;
        // Prefetch only: false builds the rating dialog without showing it, so a later call with
        // true can show it without fetching again.
        requestEvaluateLables(false);
        // The only call made with true; polls from requestChargeDataTask pass false.
        requestChargeData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before showing, so a later resume does not open the rating dialog a second time.
        if (pendingLuckyDraw) {
            pendingLuckyDraw = false;
            requestEvaluateLables(true);
        }
    }

    /**
     * Fetches the live state of the order; each request schedules the next one from onStart, so
     * the removal at state 4 or on stopping drops it.
     */
    private void requestChargeData(boolean isSuccessOpenDevice) {
        HttpRequests.mobileRequest("0503").
                param("orderNum", orderNum).execute(new KCallback<ChargeEvaluateDetailModel>(isSuccessOpenDevice) {
            @Override
            public void onComplete(ChargeEvaluateDetailModel chargeEvaluateDetailModel) {
                // Hides any retry error left by an earlier failed poll.
                mStatusView.hide();
                handleOrderState(chargeEvaluateDetailModel);
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                mStatusView.showRetryErrorWithArgs(httpException.getPrompt(),
                        ChargeDetailActivity.this, "requestChargeData", true);
            }

            @Override
            public void onStart() {
                super.onStart();
                // poll again, backing off by 10s per round up to 60s
                handler.removeCallbacks(requestChargeDataTask);
                if (retryDelayMs < 60000) retryDelayMs += 10000;
                handler.postDelayed(requestChargeDataTask, retryDelayMs);
            }
        });
    }

    private void handleOrderState(ChargeEvaluateDetailModel evaluateDetailModel) {
        // A missing body only shows a toast; the screen and the already scheduled poll stay as
        // they are.
        if (evaluateDetailModel == null) {
            ToastUtils.showLong("没有查询到充电信息");
            return;
        }
        int orderState = evaluateDetailModel.getOrderState();
        switch (orderState) {
            case 2:
                showChargingInfo(evaluateDetailModel);
                break;
            case 4:
                // Live polling stops first so it cannot run alongside result polling, and the
                // counter restarts so this round gets the full budget.
                handler.removeCallbacks(requestChargeDataTask);
                elapsedPollMs = 0;
                showProdialog(getString(R.string.battery_dialog_txt6));
                requestChargeResult();
                break;
            default:
                resetChargeInfo();
                break;
        }
    }

    private void showChargingInfo(ChargeEvaluateDetailModel data) {
        titlebar.setTitle(getString(R.string.battery_detail_txt1));
        tvState.setText(getString(R.string.battery_detail_txt1));
        chargeDetailCL.setVisibility(View.VISIBLE);
        amountInfoCL.setVisibility(View.GONE);
        tvStopBattery.setVisibility(View.VISIBLE);
        tvRate.setVisibility(View.VISIBLE);
        // A percentage of 37.5 shows "37.5%", while 0 or less leaves the field blank.
        tvRate.setText(data.getPercentage() > 0.0 ? data.getPercentage() + "%" : "");
        tvBatteryVoltageV.setText(StringUtils.trimOrEmpty(data.getVoltage() + "V"));
        tvBatteryCurrentV.setText(StringUtils.trimOrEmpty(data.getElectricCurrent() + "A"));
        tvChargeBatteryLong.setText(TimeUtil.formatDuration(data.getDuration(), TimeUtil.TimeType.TYPE_HHMMSS, null));
        tvChargeBatteryYi.setText("" + data.getTotalPower());
        tvChargeBatteryPredict.setText(StringUtils.formatFixed2(data.getElecMoney()));
    }

    private void showChargeFinished(long durationSec, double paymentAmount) {
        titlebar.setTitle(getString(R.string.battery_detail_txt2));
        tvState.setText(getString(R.string.battery_detail_txt2));
        // resetChargeInfo does not undo this background; only startWave makes the wave visible
        // again.
        mBattery.setBackgroundResource(R.mipmap.img_right_blue);
        chargeDetailCL.setVisibility(View.GONE);
        amountInfoCL.setVisibility(View.VISIBLE);
        tvRate.setVisibility(View.GONE);
        tvStopBattery.setVisibility(View.GONE);
        tvBatteryHuaTime.setText(TimeUtil.formatDuration(durationSec, TimeUtil.TimeType.TYPE_HHMMSS, null));
        tvBatteryHuaAmount.setText(StringUtils.trimOrEmpty(StringUtils.formatFixed2(paymentAmount) + "元"));
        mWave.setVisibility(View.INVISIBLE);
        // Announces false under CHARGE_RESULT_STATUS to whatever listens through NoticeCenter.
        NoticeCenter.sendNotice(CHARGE_RESULT_STATUS, false);
    }

    /**
     * Zeroed placeholders used at start and for any order state other than 2 or 4. It leaves the
     * title, the rate's visibility and the stop button's visibility as they were.
     */
    private void resetChargeInfo() {
        tvState.setText(getString(R.string.battery_detail_txt1));
        chargeDetailCL.setVisibility(View.VISIBLE);
        amountInfoCL.setVisibility(View.GONE);
        tvBatteryVoltageV.setText("0V");
        tvBatteryCurrentV.setText("0A");
        tvChargeBatteryLong.setText("0");
        tvChargeBatteryYi.setText("0");
        tvChargeBatteryPredict.setText("0");
        tvRate.setText("0%");
        startWave();
    }


    /**
     * Makes the wave visible again after showChargeFinished hid it, with fixed flow, speed and
     * circle settings.
     */
    private void startWave() {
        mWave.setVisibility(View.VISIBLE);
        mWave.setFlowNum(50);
        mWave.setWaveSpeed(5);
        mWave.setMinCircleProportion(1.0f);
    }

    @OnClick({R.id.tv_stop_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_battery:
                // Stopping only goes ahead when the user confirms; cancelling leaves live polling
                // untouched.
                PopAlert alert = PopAlert.show(
                        buildBundle(
                                "title", getString(R.string.battery_dialog_txt1),
                                "text", getString(R.string.battery_dialog_txt2),
                                "cancel", getString(R.string.battery_dialog_txt3),
                                "ok", getString(R.string.battery_dialog_txt4)),
                        new PopAlert.AlertListener() {
                            @Override
                            public void onAlertResult(boolean isOk) {
                                if (isOk) stopCharge();
                            }
                        });
                alert.show(getSupportFragmentManager(), "StopChargePop");
                break;
        }
    }

    private void stopCharge() {
        // Nothing here runs on failure, so live polling just carries on. Only a successful request
        // moves on to the stopping dialog.
        HttpRequests.mobileRequest("0504").
                param("qrId", qrId).execute(new KCallback<String>() {
            @Override
            public void onComplete(String s) {
                // Live polling pauses while the stopping dialog is open; the dialog's result then
                // decides which loop runs next.
                handler.removeCallbacks(requestChargeDataTask);
                PopChargeStoping popChargeStoping = PopChargeStoping.createFragment(
                        PopChargeStoping.class, BundleBuilder
                                .of(ORDER_ID_KEY, orderNum, QR_ID_KEY, qrId));
                popChargeStoping.setClickListener(new BaseDialogFragment.ClickListener() {
                    @Override
                    public void onClick(Object result) {
                        // The dialog's result must be a Boolean: it is cast here and unboxed in
                        // handleStopResult.
                        handleStopResult((Boolean) result);
                    }

                    public void handleStopResult(Boolean result) {
                        // True starts a fresh result-polling round with the counter at 0. False
                        // posts requestChargeDataTask for an immediate poll, whose onStart re-arms
                        // the delayed loop.
                        if (result) {
                            elapsedPollMs = 0;
                            showProdialog(getString(R.string.battery_dialog_txt6));
                            requestChargeResult();
                        } else handler.post(requestChargeDataTask);
                    }
                });
                popChargeStoping.showFragment(ChargeDetailActivity.this);
            }
        });
    }


    private void requestChargeResult() {
        HttpRequests.mobileRequest("0506").
                param("orderNum", orderNum).execute(new KCallback<ChargeEvaluateResultModel>(false) {
            @Override
            public void onComplete(ChargeEvaluateResultModel chargeEvaluateResultModel) {
                // Only a flag of 1 counts as finished; any other value keeps polling within the
                // budget.
                if (chargeEvaluateResultModel.getIsHaveResult() == 1) {
                    hideProdialog();
                    // Drops any queued result poll so none runs after the finished view is shown.
                    handler.removeCallbacks(requestChargeResultTask);
                    showChargeFinished((long) chargeEvaluateResultModel.getChargeDuration(), chargeEvaluateResultModel.getPayMoney());
                    if (chargeEvaluateResultModel.getIsCanLuckyDrawPrize() == 1) {
                        // The lucky-draw link opens first, and pendingLuckyDraw makes onResume
                        // show the rating dialog once the user is back.
                        UriHandler.handleUri(ChargeDetailActivity.this, chargeEvaluateResultModel.getJumpUrl());
                        pendingLuckyDraw = true;
                    } else requestEvaluateLables(true);
                } else {
                    // With the counter starting at 0 and 5000 added per run, polls go out at
                    // counted times 0 through 65000, which is 14 requests. Only a still-empty
                    // answer at 65000 reaches the alert below.
                    if (elapsedPollMs <= 60 * 1000) {
                        handler.postDelayed(requestChargeResultTask, pollIntervalMs);//5s
                    } else {
                        hideProdialog();
                        PopAlert alert = PopAlert.show(buildBundle(
                                "title", getString(R.string.battery_dialog_txt1),
                                "text", getResString(R.string.battery_dialog_txt5),
                                "ok", getString(R.string.battery_dialog_txt4)), new PopAlert.AlertListener() {
                            @Override
                            public void onAlertResult(boolean isOk) {
                                finish();
                            }
                        });
                        // Not cancelable, and its listener finishes the activity whichever answer
                        // it gets.
                        alert.setCancelable(false);
                        alert.show(getSupportFragmentManager(), "ChargeResultPop");
                    }
                }
            }

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                // Failures spend the same counter as empty results. Past 60000 ms the progress
                // dialog closes and no further poll is queued, but the screen stays open.
                if (elapsedPollMs <= 60 * 1000) {
                    handler.postDelayed(requestChargeResultTask, pollIntervalMs);//5s
                } else {
                    hideProdialog();
                    ToastUtils.showLong("停止充电出错,请重试");
                }
            }
        });
    }

    private void requestEvaluateLables(boolean isSuccessCloseDevice) {
        // Shows the cached dialog when asked to. Otherwise, including the prefetch with false, it
        // fetches the labels and rebuilds the dialog.
        if (evaluatePop != null && isSuccessCloseDevice) {
            evaluatePop.showFragment(this);
        } else {
            HttpRequests.mobileRequest("0508").
                    execute(new KCallback<ChargeLablesModel>(isSuccessCloseDevice) {
                        @Override
                        public void onComplete(ChargeLablesModel chargeLablesModel) {
                            evaluatePop = PopChargeEvaluate.createFragment(PopChargeEvaluate.class,
                                    BundleBuilder.of("KEY_LABLES", chargeLablesModel));
                            // The activity itself receives the submitted rating through onClick.
                            evaluatePop.setClickListener(ChargeDetailActivity.this);
                            // Shown only when isSuccessCloseDevice is true, so the prefetch just
                            // stores the dialog.
                            if (evaluatePop != null && isSuccessCloseDevice)
                                evaluatePop.showFragment(ChargeDetailActivity.this);
                        }

                        @Override
                        public void onFailure(HttpException httpException) {
                            super.onFailure(httpException);
                        }
                    });
        }
    }

    @Override
    public void onClick(PopChargeEvaluate.ChargeEvaluateBean ratingBean) {
        // Joins the nonzero label ids with commas. For example, ids 3, 0 and 7 give "3,7", and a
        // list holding only zeros gives an empty string.
        StringBuilder labels = new StringBuilder();
        int labelSize = ratingBean.getEvaluateLabelList().size();
        for (int x = 0; x < labelSize; x++) {
            if (ratingBean.getEvaluateLabelList().get(x).getId() != 0) {
                if (labels.length() > 0) labels.append(",");
                labels.append(ratingBean.getEvaluateLabelList().get(x).getId());
            }
        }
        Map params = new HashMap<>();
        params.put("orderNum", orderNum);
        params.put("gradingScale", ratingBean.getEvaluateGrading());
        params.put("labels", labels.toString());
        HttpRequests.mobileRequest("0507").param(params).
                execute(new KCallback<String>() {
                    @Override
                    public void onComplete(String s) {
                        ToastUtils.showLong("提交成功");
                        // The dialog is dismissed here only after the server accepts the rating.
                        evaluatePop.dismiss();
                    }

                    @Override
                    public void onFailure(HttpException httpException) {
                        super.onFailure(httpException);
                    }
                });
    }


    Runnable requestChargeDataTask = new Runnable() {
        @Override
        public void run() {
            // Polled runs pass false, unlike the first call from initEvent.
            requestChargeData(false);
        }
    };

    Runnable requestChargeResultTask = new Runnable() {
        @Override
        public void run() {
            // The counter grows before the request, so the budget check in requestChargeResult
            // sees the time already waited.
            elapsedPollMs += pollIntervalMs;
            requestChargeResult();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(requestChargeDataTask);
        handler.removeCallbacks(requestChargeResultTask);
        // Passing null clears every pending post on this handler, which covers both polling tasks.
        handler.removeCallbacksAndMessages(null);
    }
}
