/*
 * Asks the user to confirm binding a VIN taken from the "vin" argument, with the word "vin" and
 * the main color passed to setStyle on both text views. Confirm sends the VIN in a mobile request;
 * when it completes, the dialog closes, a toast shows, and a CHANGE_USER_KEY notice goes out. The
 * close icon and cancel only dismiss.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.views.DiyStyleTextView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;

public class PopBindTips extends BaseDialogFragment<Boolean> {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.diyText1)
    DiyStyleTextView diyText1;
    @BindView(R.id.diyText2)
    DiyStyleTextView diyText2;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @Override
    protected Object getLayout() {
        return R.layout.pop_bind_tips;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        // Defaults to an empty string, so a missing argument sends an empty VIN on confirm.
        vinNumber = getArgument("vin", "");

        diyText1.setStyle("vin", getResources().getColor(R.color.colorMain));
        diyText2.setStyle("vin", getResources().getColor(R.color.colorMain));
    }


    String vinNumber;

    @OnClick({R.id.ivClose, R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btn_ok:
                submitBind();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void submitBind() {

        // The dialog stays open until onComplete runs; only the completion path is handled in this
        // class.
        HttpRequests.mobileRequest("0314").addParam("vin", vinNumber).execute(new KCallback<String>(getActivity()) {
            @Override
            public void onComplete(String s) {
                PopBindTips.this.dismiss();
                ToastUtils.showLong("绑定vin成功");
                // Sends an empty payload under CHANGE_USER_KEY through NoticeCenter, so anything
                // registered for that key can react to the new binding.
                NoticeCenter.sendNotice("CHANGE_USER_KEY", "");
            }
        });

    }


}
