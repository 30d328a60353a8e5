/*
 * Shows a non-cancellable dialog while a charging gun is started for the QR code and order passed
 * in the arguments, and reports the outcome to the listener as a Boolean. When the dialog is
 * ready, beginStarting posts the first gun-status poll and starts a 60 s countdown. Each poll
 * reschedules itself on the shared handler every 3 s until an answer ends the attempt. An ending
 * answer either opens the charge detail screen and sets started, or calls showError; both dismiss,
 * and onDismiss hands started to the listener. onDestroy removes pending polls and cancels both
 * timers because the handler outlives this fragment.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.ToastUtils;
import com.tencent.bugly.crashreport.BuglyLog;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.ui.battery.ChargeDetailActivity;

import org.song.http.framework.HttpException;

public class PopChargeStarting extends BaseDialogFragment<Boolean> {
    private String qrId, orderId;
    private boolean started;
    /**
     * BaseActivity's static handler, so runnables posted to it survive this fragment unless they
     * are removed explicitly.
     */
    private Handler handler = BaseActivity.handler;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvOK)
    TextView tvOK;

    /**
     * Static, so every instance shares it and other classes can read it; it is true only between
     * onResume and onPause or dismissal.
     */
    public static boolean resumed;

    @Override
    protected Object getLayout() {
        return R.layout.pop_charge_starting;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackPressCancelable(false);
        // Both ids default to an empty string when the argument is absent, and the poll sends qrId
        // as it is.
        qrId = getArgument("QR_ID_KEY", "");
        orderId = getArgument("ORDER_ID_KEY", "");
    }

    @Override
    protected void onDialogReady() {
        beginStarting();
    }

    /**
     * Held in a field so the same instance can be both posted and removed with removeCallbacks.
     */
    private Runnable gunStatusRunnable = new Runnable() {
        @Override
        public void run() {
            requestGunStatus();
        }
    };

    // Polls the gun state every 3 s until charging has started or failed
    private void requestGunStatus() {
        HttpRequests.mobileRequest("0502").addParam("qrId", qrId)
                .request(new KCallback<JSONObject>(false) {
                    @Override
                    public void onComplete(JSONObject object) {
                        // An answer that arrives after the dialog is gone is dropped.
                        if (getContext() == null) return;
                        String gunState = object.getString("gunState");
                        int gunStateCode = object.getIntValue("gunStateCode");
                        // Codes -1, 0, 1, 3, 8 and 9 end the attempt with the server's message,
                        // and code 2 hands over to the detail screen. Any other code only updates
                        // the info text and falls through to the next poll.
                        switch (gunStateCode) {
                            case -1:
                            case 0:
                            case 1:
                            case 3:
                                showError(gunState);
                                return;
                            case 2:

                                ToastUtils.showLong(gunState);
                                openChargeDetail();
                                return;
                            case 8:
                            case 9:
                                showError(gunState);
                                return;
                            default:
                                tvInfo.setText(gunState);
                                break;
                        }
                        // Only the default branch reaches this line; every listed code returns
                        // before rescheduling.
                        handler.postDelayed(gunStatusRunnable, 3 * 1000);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (getContext() == null) return;
                        ToastUtils.showLong(e.getPrompt());
                        tvInfo.setText(e.getPrompt());
                        // A failed request does not end the attempt: it shows the prompt and
                        // retries in 3 s, leaving the 60 s timeout to stop it.
                        handler.postDelayed(gunStatusRunnable, 3 * 1000);
                    }
                });
    }

    private CountDownTimer timeoutTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getContext() == null) return;
            // Integer division truncates, so 59,400 ms left shows as 59s.
            int time = (int) (millisUntilFinished / 1000);
            tvTitle.setTextColor(getResources().getColor(R.color.color_0098e1));
            tvTitle.setText(time + "s");
        }

        @Override
        public void onFinish() {
            // After 60 s without an ending answer, the attempt is treated as a failure, which also
            // stops the polling.
            showError("启动失败，请重新尝试！");
        }
    };

    private void beginStarting() {
        // The first poll runs as soon as the handler gets to it, without the 3 s delay used
        // between later polls.
        handler.post(gunStatusRunnable);
        timeoutTimer.start();
        ivIcon.setImageResource(R.mipmap.icon_success);
        tvInfo.setText(getString(R.string.tpis_start_charge));
        // The button stays disabled and blank during an attempt so a tap cannot start a second
        // poll chain.
        tvOK.setEnabled(false);
        tvOK.setText("");
        setBackPressCancelable(false);
    }

    private void openChargeDetail() {
        // Set before dismissing so onDismiss passes true to the listener.
        started = true;
        openActivity(ChargeDetailActivity.class,
                BundleBuilder.create("ORDER_ID_KEY", orderId, "QR_ID_KEY", qrId));
        // Broadcasts the order id under this notice key before the dialog closes.
        NoticeCenter.sendNotice("KEY_NOTICE_START_CHARGE", orderId);
        dismissAllowingStateLoss();
    }

    private void showError(String info) {
        // Pending polls are removed before dismissing; an answer still in flight is dropped once the
        // dialog is gone.
        handler.removeCallbacks(gunStatusRunnable);
        ivIcon.setImageResource(R.mipmap.icon_fail);
        tvTitle.setTextColor(getResources().getColor(R.color.color_44));
        tvTitle.setText(getString(R.string.start_fail));
        tvInfo.setText(info);
        setBackPressCancelable(true);
        ToastUtils.showLong(info);
        dismissAllowingStateLoss();
        BuglyLog.w(info, "orderNum" + orderId + ",qrId" + qrId);
    }

    private CountDownTimer retryTimer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getContext() == null) return;
            int time = (int) (millisUntilFinished / 1000);
            tvOK.setEnabled(false);
            tvOK.setTextColor(getResources().getColor(R.color.color_9e));
            tvOK.setText(getString(R.string.retry_chargexs, time + ""));
        }

        @Override
        public void onFinish() {
            if (getContext() == null) return;
            tvOK.setTextColor(getResources().getColor(R.color.color_0098e1));
            tvOK.setEnabled(true);
            tvOK.setText(getString(R.string.retry_charge));
        }
    };

    @OnClick(R.id.tvOK)
    public void onViewClicked() {
        beginStarting();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // started is false unless openChargeDetail ran, so the listener receives false after
        // errors and timeouts.
        resumed = false;
        super.onDismiss(dialog);
        if (clickListener != null) clickListener.onClick(started);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the chain; a poll already in flight is dropped by its
        // getContext() check.
        handler.removeCallbacks(gunStatusRunnable);
        retryTimer.cancel();
        timeoutTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
}
