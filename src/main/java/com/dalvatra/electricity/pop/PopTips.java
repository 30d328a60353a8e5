/*
 * Shows a general tip dialog from the pop_tips layout. Its icon, title, message and button text
 * come from the fragment arguments, and a tap on OK closes it and reports 0 through the inherited
 * clickListener.
 */
package com.dalvatra.electricity.pop;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;

/**
 * 通用提示
 */
public class PopTips extends BaseDialogFragment<Integer> {

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_INFO = "KEY_INFO";
    public static final String KEY_BTN = "KEY_BTN";
    public static final String KEY_ICON = "KEY_ICON"; //icon id , 没有该值时不显示,格式为:int


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvOK)
    TextView tvOK;

    @Override
    protected Object getLayout() {
        return R.layout.pop_tips;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        assert dialog.getWindow() != null;

        // Without arguments nothing is set, and every view keeps its layout default.
        if(getArguments() != null){
            // getInt gives 0 when KEY_ICON is absent, so 0 means no icon and the image is left as
            // it is.
            int icon = getArguments().getInt(KEY_ICON);
            if(icon != 0) ivIcon.setImageResource(icon);
            // Title and button fall back to the tips and ok strings when their keys are missing.
            // The message has no fallback, so a missing KEY_INFO sets null text.
            tvTitle.setText(getArguments().getString(KEY_TITLE , getString(R.string.tips)));
            tvInfo.setText(getArguments().getString(KEY_INFO));
            tvOK.setText(getArguments().getString(KEY_BTN , getString(R.string.ok)));
        }
    }


    @OnClick(R.id.tvOK)
    public void onViewClicked() {
        dismiss();
        // dismiss runs before the callback, and the listener is optional and always gets 0.
        if(clickListener != null) clickListener.onClick(0);
    }
}
