/*
 * Bottom-anchored payment picker that shows a price argument and keeps one selected pay type in
 * payType, mirrored onto three check boxes. Tapping a row or a check box changes the selection,
 * and the close icon dismisses the dialog. OK passes payType to clickListener and then dismisses.
 */
package com.dalvatra.electricity.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;

/**
 * 选择支付方式对话框
 */
public class PopSelectPay extends BaseDialogFragment<Integer> {
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.cbWX)
    CheckBox cbWX;
    @BindView(R.id.llWX)
    LinearLayout llWX;
    @BindView(R.id.cbZFB)
    CheckBox cbZFB;
    @BindView(R.id.llZFB)
    LinearLayout llZFB;
    @BindView(R.id.cbUn)
    CheckBox cbUn;


    /**
     * Starts at 2, but the boxes are only synced by updateCheckBoxes after the first click, so
     * until then their look comes from the layout.
     */
    int payType = 2;//支付类型 1支付宝 2微信 3银联

    @Override
    protected Object getLayout() {
        return R.layout.pop_selsect_pay;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);//位于底部
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);

        // Shows "-" when no price argument was passed.
        tvPrice.setText(getArgument("price", "-"));
    }

    @OnClick({R.id.llWX, R.id.llZFB, R.id.llUn, R.id.ivClose, R.id.tvOK, R.id.cbZFB, R.id.cbUn, R.id.cbWX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            // The row and its box share a case, so tapping either one picks the same type.
            case R.id.llZFB:
            case R.id.cbZFB:
                payType = 1;
                break;
            case R.id.llWX:
            case R.id.cbWX:
                payType = 2;
                break;
            case R.id.llUn:
            case R.id.cbUn:
                payType = 3;
                break;
            case R.id.tvOK:
                clickListener.onClick(payType);
                dismiss();
                break;
        }
        // Runs after every click, including close and OK. A tapped check box toggles itself first,
        // so tapping the already checked cbWX would uncheck it. payType stays 2, and this call
        // checks the box again, keeping exactly one box on.
        updateCheckBoxes();
    }


    /**
     * 更新选择框状态
     */
    private void updateCheckBoxes() {
        cbWX.setChecked(payType == 2);
        cbZFB.setChecked(payType == 1);
        cbUn.setChecked(payType == 3);
    }

}
