/*
 * Drives a five-panel dialog that binds the VIN passed in as the "vin" argument. tvNext1 submits
 * it with request code "0314"; on success the dialog moves to panel 3 and broadcasts
 * "CHANGE_USER_KEY", and on failure the error shows itself. tvNext2 requires a non-empty number in
 * etNum, then moves to panel 2 and starts a 60-second countdown. Each tick of that countdown
 * updates tvCount, and when it runs out the dialog shows the timeout message on error panel 4.
 * Panels change only through showStep, which leaves exactly one visible.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;

import java.util.List;

import org.song.http.framework.HttpException;

public class PopBindVinChange extends BaseDialogFragment<Boolean> {
    @BindView(R.id.tvNext1)
    TextView tvNext1;
    @BindView(R.id.tvNext2)
    TextView tvNext2;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvOK2)
    TextView tvOK2;
    @BindView(R.id.tvVinInfo)
    TextView tvVinInfo;
    @BindView(R.id.tvFailInfo)
    TextView tvFailInfo;
    /**
     * The list order gives the step numbers: ll1 through ll5 are steps 0 through 4.
     */
    @BindViews({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    List<View> viewList;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvCount)
    TextView tvCount;


    @Override
    protected Object getLayout() {
        // This is the same layout PopBindVin inflates, and the binding for this class requires
        // ll5, etNum and tvCount to be in it.
        return R.layout.pop_bind_vin;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        showStep(0);
        // Defaults to "" when absent. submitVin sends it as-is.
        vin = getArgument("vin", "");
    }

    @OnClick({R.id.tvNext1, R.id.tvNext2, R.id.tvOK, R.id.tvOK2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext1:
                submitVin();
                break;
            case R.id.tvNext2:
                // With an empty field the method returns after the toast, and the panel and
                // countdown stay unchanged.
                if (etNum.getText().length() == 0) {
                    ToastUtils.showLong("请输入枪口数字编号");
                    return;
                }
                showStep(2);
                // The countdown starts only after the switch to panel 2.
                startCountDown();
                break;
            case R.id.tvOK:
                dismiss();
                break;
            case R.id.tvOK2:
                dismiss();
                break;
        }
    }

    String vin;//此处从参数传入


    private void submitVin() {
        HttpRequests.mobileRequest("0314")
                .param("vin", vin)
                .execute(new KCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onComplete(JSONObject json) {
                        showChangeSuccess();
                        NoticeCenter.sendNotice("CHANGE_USER_KEY", "");
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // Every error type goes to error.show() and the current panel stays on
                        // screen, so showError is reached only from the timer.
                        error.show();
                    }

                });
    }

    private void showChangeSuccess() {
        showStep(3);
    }

    private void showError(String msg) {
        tvFailInfo.setText(msg);
        showStep(4);
    }

    private void showStep(int pos) {
        for (View v : viewList) {
            v.setVisibility(pos == viewList.indexOf(v) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Counts down 60,000 ms in 1,000 ms steps. The dialog holds one instance for its whole life,
     * and every tvNext2 tap starts this same timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the fragment has no context, because getResources needs one.
            if (getContext() == null) {
                return;
            }
            // Integer division drops the fraction, so 59,400 ms left shows as "59s".
            int second = (int) (millisUntilFinished / 1000);
            tvCount.setTextColor(getResources().getColor(R.color.color_0098e1));
            tvCount.setText(second + "s");
        }

        @Override
        public void onFinish() {
            // When the full minute passes, error panel 4 shows the timeout message.
            showError("读取vin超时");
        }
    };

    private void startCountDown() {
        countDownTimer.start();
    }

}
