/*
 * Lets the user enter an SOC target and returns it to the caller as the "soc" result extra.
 * initData reads gunCode and soc from the launch bundle, initViews shows soc in the edit field,
 * and initEvent caps typed values above 100. The button accepts only values from 60 to 100 before
 * finishing. Because finish itself attaches soc to a RESULT_OK result, any path through finish
 * reports the last accepted or initial value.
 */
package com.dalvatra.electricity.ui.battery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

/**
 * 描述：设置soc  Activity
 */
public class SOCActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvPublic)
    TextView tvPublic;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.ivGif)
    ImageView ivGif;


    String gunCode;
    /**
     * Value reported back; it starts from the bundle and changes only when the button accepts
     * input.
     */
    int soc;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_s_o_c;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        gunCode = getBundle("gunCode", "");
        // Falls back to 95 when the caller passes no soc.
        soc = getBundle("soc", 95);

    }

    @Override
    protected void initViews() {

        titlebar.setTitle("设置SOC");
        Glide.with(this).asGif().load(R.drawable.g2).into(ivGif);
        tvPublic.setSelected(true);
        // Shows the current value as text, e.g. 95 becomes "95".
        edText.setText(soc + "");
    }

    @Override
    protected void initEvent() {

        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Smaller text while empty so the hint fits, larger once digits are typed.
                edText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s.length() == 0 ? 25 : 40);
                edText.setHint(s.length() == 0 ? "请输入" : "95");
                // Clamp input above 100 down to 100
                if (s.length() > 2) {
                    // Two digits can never exceed 100, so only three or more characters are
                    // parsed; typing "150" gives 150 and is replaced.
                    int value = StringUtils.parseIntOrZero(s.toString());
                    if (value > 100) {
                        // setText fires onTextChanged again, but "100" is not above 100, so the
                        // nested call changes nothing.
                        edText.setText("100");
                        // Puts the cursor after the three characters of "100".
                        edText.setSelection(3);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tvBtn)
    public void onViewClicked() {

        int socInput = StringUtils.parseIntOrZero(edText.getText().toString());

        // For example, 55 shows the range toast and keeps soc unchanged, while 80 is stored and
        // the screen closes.
        if (socInput < 60 || socInput > 100) {
            ToastUtils.showLong("SOC范围60-100");
            return;
        }
        soc = socInput;

        finish();
    }

    @Override
    public void finish() {

            Intent intent = new Intent();
            // The caller reads the result under the same "soc" key that initData reads.
            intent.putExtra("soc", soc);
            setResult(Activity.RESULT_OK, intent);


        super.finish();
    }
}
