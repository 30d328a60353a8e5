/*
 * Bottom-anchored dialog that shows a title and a phone number taken from its arguments. When the
 * number is tapped, the dialog closes and hands that number to CameraUtil.callPhone.
 */
package com.dalvatra.electricity.pop;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.util.CameraUtil;
import com.dalvatra.electricity.R;

/**
 * 拨打电话弹出对话框
 */
public class PopCall extends BaseDialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;


    @Override
    protected Object getLayout() {
        return R.layout.pop_call;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);//位于底部
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);
        Bundle bundle = getArguments();
        // Without a "title" argument the py_czdh string resource is shown; without a "num"
        // argument the number is empty.
        tvTitle.setText(bundle.getString("title", getString(R.string.py_czdh)));
        tvNum.setText(bundle.getString("num", ""));
    }

    @OnClick(R.id.tvNum)
    public void onViewClicked() {
        dismiss();
        // Reads the number from the view rather than the arguments, so it is whatever initDialog
        // displayed.
        CameraUtil.callPhone(getActivity(), tvNum.getText().toString());
    }
}
