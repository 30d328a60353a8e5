/*
 * Logs a user in with a phone number and an SMS verification code. Clicks on the send and login
 * buttons both go through validateInput, which refreshes the shared phone and code fields before
 * sendCode or doLogin read them. Sending needs only a valid phone. Logging in also needs a code of
 * at least six characters and the checkbox ticked. A successful send starts a 30-second resend
 * countdown. A successful login saves the phone and the agreement flag, stores the user and closes
 * the screen.
 */
package com.dalvatra.electricity.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.bean.User;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.util.KeyboardUtils;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tvFWTK)
    TextView tvFWTK;
    @BindView(R.id.tvYSXY)
    TextView tvYSXY;

    @Override
    protected Object getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    protected void initViews() {
        // Prefills the phone saved by the last successful login, or an empty string when there is
        // none.
        String phone = SpManager.get("KEY_SP_PHONE", "");
        etPhone.setText(phone);
        tvFWTK.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYSXY.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initEvent() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length is exactly six, the same minimum validateInput
                // requires at login. Typing a seventh character does not trigger it again.
                if (s.length() == 6) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tvBtn, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                if (validateInput(true)) {
                    sendCode();
                }
                break;
            case R.id.tvBtn:
                if (validateInput(false)) {
                    doLogin();
                }
                break;
        }
    }

    /**
     * Filled by validateInput on each click and read later inside the request callbacks. They hold
     * the values from the last validation, not the live text.
     */
    String phone, code;

    private void doLogin() {
        HttpRequests.mobileRequest("0101")
                .addParam("phone", phone)
                .addParam("verify_code", code)
                .execute(new KCallback<User>() {
                    @Override
                    public void onComplete(User user) {
                        // Saved only on success, so the next visit prefills this phone.
                        // KEY_SP_AGREE records agreement, which validateInput already required
                        // through the checkbox.
                        SpManager.put("KEY_SP_PHONE", phone);
                        SpManager.put("KEY_SP_AGREE", true);
                        UserManager.setCurrentUser(user);
                        UserManager.login(user);
                        finish();
                    }
                });
    }


    private void sendCode() {
        HttpRequests.mobileRequest("0003")
                .addParam("phone", phone)
                .addParam("verify_type", 1)
                .execute(new KCallback<String>() {
                    @Override
                    public void onComplete(String s) {
                        ToastUtils.showLong(R.string.tips_login1);
                        // The countdown starts only inside onComplete, so tvSend stays enabled
                        // until the send request completes.
                        smsCountDownTimer.start();
                    }
                });
    }

    /**
     * Counts down 30 s in 1 s ticks. Each tick disables tvSend and shows the whole seconds left,
     * e.g. 29500 ms left shows 29 through integer division. onFinish re-enables tvSend and
     * restores its label.
     */
    private CountDownTimer smsCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000);
            tvSend.setEnabled(false);
            tvSend.setText(getString(R.string.resend, second));
        }

        @Override
        public void onFinish() {
            tvSend.setEnabled(true);
            tvSend.setText(R.string.send_code);
        }
    };

    /**
     * Reads both fields before any check so the callers' requests use fresh values. It returns
     * early for sending, since only the phone matters there, and shows a toast only for the first
     * rule that fails.
     */
    private boolean validateInput(boolean isSendCode) {
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();

        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showLong(R.string.tips_login2);
            return false;
        }

        if (isSendCode) {
            return true;
        }

        // Only the length is checked, so any six or more characters pass.
        if (code.length() < 6) {
            ToastUtils.showLong(R.string.tips_login3);
            return false;
        }

        if (!checkbox.isChecked()) {
            ToastUtils.showLong(R.string.tips_login4);
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onTick and onFinish do not touch tvSend after the screen is
        // gone.
        smsCountDownTimer.cancel();
    }

    @OnClick({R.id.tvFWTK, R.id.tvYSXY})
    public void onWordClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFWTK:
                H5Activity.start(this, "http://app.vendor.example/serviceAgreement.html");
                break;
            case R.id.tvYSXY:
                H5Activity.start(this, "http://app.vendor.example/privacyClause.html");
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        finish();
    }
}
