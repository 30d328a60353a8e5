/*
 * Bottom-anchored dialog that offers two charge choices and reports the pick to the base class's
 * clickListener as an Integer code.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;

public class PopChargeType extends BaseDialogFragment<Integer> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvFast)
    TextView tvFast;

    @BindView(R.id.tvWallet)
    TextView tvWallet;

    @Override
    protected Object getLayout() {
        return R.layout.pop_charge_type;
    }

    @Override
    protected void initDialog(Dialog d) {
        d.getWindow().setGravity(Gravity.BOTTOM);
        d.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);
        // The "cancelable" argument defaults to true, and one flag drives the cancel state,
        // outside touches and back press together.
        boolean cancelable = getArgument("cancelable", true);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        setBackPressCancelable(cancelable);
    }

    @OnClick({R.id.tvFast, R.id.tvWallet})
    public void onViewClicked(View view) {
        // Dismissed before the listener is notified.
        dismiss();
        // tvFast gives 1 and tvWallet gives 2; 0 would only be passed for an id outside these two.
        int type = 0;
        switch (view.getId()) {
            case R.id.tvFast:
                type = 1;
                break;
            case R.id.tvWallet:
                type = 2;
                break;
        }
        // With no listener set, the choice is simply dropped after dismissal.
        if (null != clickListener) {
            clickListener.onClick(type);
        }
    }
}
