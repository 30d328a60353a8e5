/*
 * Shows a dialog anchored to the bottom of the screen, built from pop_clean. Tapping flClean
 * reports 0 to the click listener inherited from BaseDialogFragment, tapping tvCancel reports
 * nothing, and either tap then closes the dialog.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;

public class PopClean extends BaseDialogFragment<Integer> {

    @BindView(R.id.flClean)
    FrameLayout flClean;
    @BindView(R.id.tvCancel)
    TextView tvCancel;


    @Override
    protected Object getLayout() {
        return R.layout.pop_clean;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);
    }


    @OnClick({R.id.flClean, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Both views share this handler, so the switch on the view id picks the action. Any id
        // falls through to dismiss afterwards.
        switch (view.getId()) {
            case R.id.flClean:
                // Because of the null check, the dialog still works without a listener, and the
                // tap only closes it.
                if (clickListener != null) clickListener.onClick(0);
                break;
            case R.id.tvCancel:
                break;
        }

        dismiss();
    }
}
