/*
 * Screen titled with R.string.three that lists three rows, llWX, llZFB and llQQ; a click on any of
 * them shows a PopUnbind dialog.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.pop.PopUnbind;

public class ThreeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    protected Object getLayout() {
        // The status-bar style is set before the layout id is returned, as in SettingActivity.
        setLightStatusBar();
        return R.layout.activity_three;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titlebar.setTitle(R.string.three);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.llWX, R.id.llZFB, R.id.llQQ})
    public void onViewClicked(View view) {
        // No case takes an action of its own, so all three rows reach the code below and open the
        // same PopUnbind dialog.
        switch (view.getId()) {
            case R.id.llWX:
                break;

            case R.id.llZFB:
                break;

            case R.id.llQQ:
                break;
        }

        PopUnbind pop = new PopUnbind();
        pop.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object o) {

            }
        });
        pop.showFragment(this);
    }
}
