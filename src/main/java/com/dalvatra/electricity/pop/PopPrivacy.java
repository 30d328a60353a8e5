/*
 * Privacy consent dialog that turns off cancel, outside-touch cancel and the base class's
 * back-press cancel. It highlights each 《…》 title in the info text and opens one of two H5 pages
 * when a title is tapped. Either button closes the dialog and reports false for cancel or true for
 * OK to the registered listener.
 */
package com.dalvatra.electricity.pop;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.base.H5Activity;
import com.obvinix.library.views.DiyStyleTextView;
import com.dalvatra.electricity.R;

/**
 * 隐私弹出对话框
 */
public class PopPrivacy extends BaseDialogFragment<Boolean> {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    DiyStyleTextView tvInfo;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.btnOK)
    TextView btnOK;

    @Override
    protected Object getLayout() {
        return R.layout.pop_privacy;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setBackPressCancelable(false);

        //变色
        String regx = "《.+?》";
        tvInfo.highlight(regx, getResources().getColor(R.color.colorMain));
        tvInfo.setOnSpanClickListener(new DiyStyleTextView.OnSpanClickListener() {
            @Override
            public void onSpanClick(String text) {
                // Any tapped title that does not contain 服务协议 falls through to the privacy page.
                if(text.contains("服务协议"))
                    H5Activity.start(getContext(), "http://app.example/serviceAgreement.html");
                else
                    H5Activity.start(getContext(), "http://app.example/privacyClause.html");
            }
        });
        tvInfo.setText(tvInfo.getText());//必须要
    }

    @OnClick({R.id.btnCancel, R.id.btnOK})
    public void onViewClicked(View view) {
        // Dismisses before notifying, and skips the callback when no listener was registered.
        dismiss();
        switch (view.getId()) {
            case R.id.btnCancel:
                if(clickListener != null)
                    clickListener.onClick(false);
                break;
            case R.id.btnOK:
                if(clickListener != null)
                    clickListener.onClick(true);
                break;
        }
    }
}
