/*
 * Shows a non-cancellable dialog while charging is stopped for the QR code and order in the
 * arguments, and reports success to the listener as a Boolean. It mirrors the start dialog:
 * beginStopping posts the first gun-status poll and starts a 30 s countdown. Each poll reschedules
 * itself every 3 s while code 2 comes back. Any other code calls finishStop, which sets stopped
 * and dismisses; the timeout calls showError instead. onDismiss passes stopped to the listener,
 * and onDestroy removes pending polls and cancels both timers on the shared handler.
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
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;

import org.song.http.framework.HttpException;

public class PopChargeStoping extends BaseDialogFragment<Boolean> {
    private String qrId, orderId;
    private boolean stopped;
    /**
     * BaseActivity's static handler, shared with other screens, so its queue outlives this
     * fragment.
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
     * Static and shared across instances; it is true only while this dialog is resumed.
     */
    public static boolean resumed;

    @Override
    protected Object getLayout() {
        // Reuses the start dialog's layout, so the same four view ids are bound.
        return R.layout.pop_charge_starting;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackPressCancelable(false);
        qrId = getArgument("QR_ID_KEY", "");
        orderId = getArgument("ORDER_ID_KEY", "");
    }

    @Override
    protected void onDialogReady() {
        beginStopping();
    }

    private Runnable gunStatusRunnable = new Runnable() {
        @Override
        public void run() {
            requestGunStatus();
        }
    };

    // Polls the gun state every 3 s while it still reports charging (code 2)
    private void requestGunStatus() {
        HttpRequests.mobileRequest("0502").addParam("qrId", qrId)
                .request(new KCallback<JSONObject>(false) {
                    @Override
                    public void onComplete(JSONObject object) {
                        // An answer that arrives after the dialog is gone is dropped.
                        if (getContext() == null) return;
                        // Only gunStateCode is read; unlike the start dialog, this one does not
                        // show the server's gunState text.
                        int gunStateCode = object.getIntValue("gunStateCode");
                        switch (gunStateCode) {
                            case 2:
                                tvInfo.setText("正在停止充电,请稍等...");
                                handler.postDelayed(gunStatusRunnable, 3 * 1000);
                                return;
                            default:
                                // Every code other than 2, including the codes the start dialog
                                // treats as errors, counts as stopped here.
                                finishStop();
                                return;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (getContext() == null) return;
                        ToastUtils.showLong(e.getPrompt());
                        tvInfo.setText(e.getPrompt());
                        // Network failures keep polling every 3 s until the 30 s timeout ends the
                        // attempt.
                        handler.postDelayed(gunStatusRunnable, 3 * 1000);
                    }
                });
    }

    private CountDownTimer timeoutTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getContext() == null) return;
            // For example, 29,900 ms left truncates to 29 and shows as 29s.
            int time = (int) (millisUntilFinished / 1000);
            tvTitle.setTextColor(getResources().getColor(R.color.color_0098e1));
            tvTitle.setText(time + "s");
        }

        @Override
        public void onFinish() {
            // Reached only after 30 s of code-2 answers or failures; stopped stays false, so the
            // listener receives false.
            showError("停止充电失败，请重新尝试！");
        }
    };

    private void beginStopping() {
        // The first poll is posted with no delay; later polls wait 3 s.
        handler.post(gunStatusRunnable);
        timeoutTimer.start();
        ivIcon.setImageResource(R.mipmap.icon_success);
        tvInfo.setText("正在停止充电,请稍等...");
        // Disabling and blanking the button keeps a tap from starting a second poll chain during
        // an attempt.
        tvOK.setEnabled(false);
        tvOK.setText("");
        setBackPressCancelable(false);
    }

    private void finishStop() {
        // Set before dismissing so onDismiss passes true to the listener.
        stopped = true;
        dismissAllowingStateLoss();
    }

    private void showError(String info) {
        // Pending polls are removed before dismissing; an answer still in flight is dropped once the
        // dialog is gone.
        handler.removeCallbacks(gunStatusRunnable);
        ivIcon.setImageResource(R.mipmap.icon_fail);
        tvTitle.setTextColor(getResources().getColor(R.color.color_44));
        tvTitle.setText("操作失败");
        tvInfo.setText(info);
        setBackPressCancelable(true);
        ToastUtils.showLong(info);
        dismissAllowingStateLoss();
    }

    private CountDownTimer retryTimer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getContext() == null) return;
            int time = (int) (millisUntilFinished / 1000);
            tvOK.setEnabled(false);
            tvOK.setTextColor(getResources().getColor(R.color.color_9e));
            tvOK.setText(getString(R.string.retry_stop_chargexs, time + ""));
        }

        @Override
        public void onFinish() {
            if (getContext() == null) return;
            tvOK.setTextColor(getResources().getColor(R.color.color_0098e1));
            tvOK.setEnabled(true);
            tvOK.setText(getString(R.string.retry_stop_charge));
        }
    };

    @OnClick(R.id.tvOK)
    public void onViewClicked() {
        beginStopping();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        resumed = false;
        super.onDismiss(dialog);
        // The listener receives true only when a poll answered with a code other than 2.
        if (clickListener != null) clickListener.onClick(stopped);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needed because the handler is shared and would otherwise keep running this dialog's poll
        // chain after the dialog is destroyed.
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
