/*
 * Drives a four-panel dialog that replaces the bound VIN: panel 0 is the start, 1 confirms a newly
 * fetched VIN, 2 reports success and 3 shows an error message. Tapping tvNext1 fetches the latest
 * VIN with request code "0315". If that VIN matches the one passed in as the "vin" argument, the
 * dialog goes to the error panel; otherwise it goes to panel 1. Tapping tvNext2 submits newVin
 * with request code "0314", and on success the dialog shows panel 2 and broadcasts a
 * "CHANGE_USER_KEY" notice. showStep picks the single visible panel.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.NoticeCenter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;

import java.util.List;

import org.song.http.framework.HttpException;

public class PopBindVin extends BaseDialogFragment<Boolean> {
    @BindView(R.id.tvNext1)
    TextView tvNext1;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvOK2)
    TextView tvOK2;
    @BindView(R.id.tvVinInfo)
    TextView tvVinInfo;
    @BindView(R.id.tvFailInfo)
    TextView tvFailInfo;
    /**
     * A panel's position in this list is its step number in showStep: ll1 is step 0 and ll4 is
     * step 3.
     */
    @BindViews({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4})
    List<View> viewList;

    @Override
    protected Object getLayout() {
        // PopBindVinChange uses the same layout resource.
        return R.layout.pop_bind_vin;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        // Hides every panel except the first before any button can be tapped.
        showStep(0);

        // Defaults to an empty string when the argument is absent; getNewVin compares the fetched
        // VIN against this value.
        originalVin = getArgument("vin", "");
    }

    @OnClick({R.id.tvNext1, R.id.tvNext2, R.id.tvOK, R.id.tvOK2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext1://获取vin
                getNewVin();
                break;
            case R.id.tvNext2:
                requestData();
                break;
            // Both OK buttons only close the dialog.
            case R.id.tvOK:
                dismiss();
                break;
            case R.id.tvOK2:
                dismiss();
                break;
        }
    }

    String originalVin;
    /**
     * Set only by getNewVin and read by requestData, so tvNext2 sends whatever the last fetch
     * stored.
     */
    String newVin;

    private void getNewVin() {
        HttpRequests.mobileRequest("0315")
                .execute(new KCallback<JSONObject>() {
                    @Override
                    public void onComplete(JSONObject json) {
                        newVin = json.getString("vin");

                        //获取的vin和绑定的vin一样禁止更换
                        if (TextUtils.equals(newVin, originalVin)) {
                            showError("最新的vin与您当前绑定的vin码一致，本次修改失败！");
                        } else {
                            showStep(1);
                            tvVinInfo.setText("是否绑定vin码\n" + newVin);
                        }
                    }

                    // An empty body here means whatever the base callback shows in this hook is
                    // not shown for this request.
                    @Override
                    protected void handlerMsgShow() {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // TYPE_CUSTOM errors put their prompt in panel 3. Every other type goes to the
                        // base handling.
                        if (error.getType() == HttpException.TYPE_CUSTOM) {
                            showError(error.getPrompt());
                        } else {
                            super.onFailure(error);
                        }
                    }

                });
    }

    private void requestData() {
        HttpRequests.mobileRequest("0314")
                .param("vin", newVin)
                .execute(new KCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onComplete(JSONObject json) {
                        showChangeSuccess();
                        // Listeners registered for CHANGE_USER_KEY are told about the change, with
                        // an empty payload.
                        NoticeCenter.sendNotice("CHANGE_USER_KEY", "");
                    }

                    @Override
                    protected void handlerMsgShow() {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // Handles errors the same way as getNewVin: a TYPE_CUSTOM prompt goes to
                        // panel 3 and any other type goes to the base handling.
                        if (error.getType() == HttpException.TYPE_CUSTOM) {
                            showError(error.getPrompt());
                        } else {
                            super.onFailure(error);
                        }
                    }

                });
    }

    private void showChangeSuccess() {
        showStep(2);
    }

    private void showError(String msg) {
        tvFailInfo.setText(msg);
        showStep(3);
    }

    /**
     * Each panel is visible only when its list index equals pos; for example pos 2 shows ll3 and
     * hides the other three. A pos outside 0..3 hides all of them.
     */
    private void showStep(int pos) {
        for (View v : viewList) {
            v.setVisibility(pos == viewList.indexOf(v) ? View.VISIBLE : View.GONE);
        }
    }

}
