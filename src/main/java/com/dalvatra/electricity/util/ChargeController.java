/*
 * Runs the start-charge flow for a host BaseActivity. startCharge stores its arguments in fields
 * and may first send the user through FastChargeActivity. It then asks the user to confirm the
 * stop SOC in an alert, sends the "0501" request and shows PopChargeStarting with the returned
 * order. The busy flag is set while an alert, request or dialog is pending and cleared when it
 * ends, and startCharge does nothing while it is set. Screens opened for a result only resume the
 * flow if the host passes their results to onActivityResult.
 */
package com.dalvatra.electricity.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.ActivityStack;
import com.obvinix.library.pop.PopAlert;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.ScanQrcodeActivity;
import com.dalvatra.electricity.ui.battery.FastChargeActivity;
import com.dalvatra.electricity.ui.battery.SOCActivity;
import com.dalvatra.electricity.ui.battery.ScanChargeActivity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeStarting;
import com.dalvatra.electricity.ui.my.MyWalletActivity;

import org.song.http.framework.HttpException;

public class ChargeController {
    private BaseActivity activity;
    /**
     * Request codes that onActivityResult matches; FastChargeActivity and MyWalletActivity are
     * both opened with REQUEST_CODE_FAST_CHARGE.
     */
    public final static int REQUEST_CODE_FAST_CHARGE = 91;
    public final static int REQUEST_CODE_SOC = 92;

    private int chargeParamType;
    private boolean stopSocEnabled;
    private int stopSoc;
    /**
     * True while an alert, request or dialog of the flow is pending; startCharge's own launch of
     * FastChargeActivity and the SOCActivity launch from the alert leave it cleared.
     */
    private boolean busy;
    private String qrCodeOrGunNum;
    private int chargeType;

    public ChargeController(BaseActivity activity) {
        this.activity = activity;
    }

    public void startCharge(int chargeType, String qrCodeOrGunNum, int chargeParamType, boolean stopSocEnabled, int stopSoc) {
        startCharge(chargeType, qrCodeOrGunNum, chargeParamType, stopSocEnabled, stopSoc, false);
    }

    /**
     * 启动充电
     *
     * @param chargeType         充电方式
     * @param qrCodeOrGunNum     二维码或枪号
     * @param chargeParamType    充电参数类型
     * @param stopSocEnabled     是否按soc停止充电
     * @param stopSoc            停止充电时soc
     * @param isForeignCharge    为true且充电方式为1时先进入快充页面
     */
    public void startCharge(int chargeType, String qrCodeOrGunNum, int chargeParamType, boolean stopSocEnabled, int stopSoc, boolean isForeignCharge) {
        // A call made while busy is dropped without storing its arguments.
        if (busy) return;

        // Kept in fields because later steps run from dialog callbacks and from onActivityResult,
        // and they read these values.
        this.chargeType = chargeType;
        this.qrCodeOrGunNum = qrCodeOrGunNum;
        this.chargeParamType = chargeParamType;
        this.stopSocEnabled = stopSocEnabled;
        this.stopSoc = stopSoc;
        // With this flag and chargeType 1, the SOC step waits until FastChargeActivity returns
        // RESULT_OK to onActivityResult.
        if (isForeignCharge && chargeType == 1) {
            activity.startActivityForResult(FastChargeActivity.class, REQUEST_CODE_FAST_CHARGE, BundleBuilder.build("inType", 1));
        } else {
            requestSOC();
        }
    }

    private void requestSOC() {
        if (stopSocEnabled) {
            // Stays set while the alert is shown, so repeated startCharge calls are ignored.
            busy = true;
            PopAlert.show(BundleBuilder.build("title", "安全提示",
                            "text", activity.getResString(R.string.tips_soc, stopSoc),
                            "cancel", "修改",
                            "ok", "确认")
                    , new PopAlert.AlertListener() {
                        @Override
                        public void onAlertResult(boolean confirm) {
                            // Cleared before either branch. Confirming sends the request, which
                            // sets it again, while "修改" opens SOCActivity with the gun code and
                            // current SOC so the user can change them.
                            busy = false;
                            if (confirm)
                                requestStartCharge();
                            else activity.startActivityForResult(SOCActivity.class, REQUEST_CODE_SOC, activity.buildBundle("gunCode", qrCodeOrGunNum, "soc", stopSoc));
                        }
                    }).show(activity.getSupportFragmentManager(), "StopChargePop");
        } else {
            // Without a stop SOC the alert is skipped and the request is sent at once.
            requestStartCharge();
        }
    }

    private void requestStartCharge() {
        busy = true;
        // stopSoc goes out as null when stopping by SOC is disabled.
        HttpRequests.mobileRequest("0501")
                .param("qrCodeOrGunNum", qrCodeOrGunNum)
                .param("chargeParamType", chargeParamType)
                .param("stopSoc", stopSocEnabled ? stopSoc : null)
                .param("chargeType", chargeType)
                .execute(new KCallback<JSONObject>(activity) {
                    @Override
                    public void onComplete(JSONObject object) {
                        // The response's qrId, not the stored gun code, is what the starting
                        // dialog receives.
                        String orderId = object.getString("orderNum");
                        String qrId = object.getString("qrId");
                        showChargeStarting(orderId, qrId);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Code 50101 shows a tips dialog with a pay button instead of a toast, and
                        // busy stays set until that dialog is dismissed. Other failures show a
                        // toast, run the callback's default message handling and clear busy.
                        if (code == 50101) showTips(e.getPrompt());
                        else{
                            ToastUtils.showLong(e.getPrompt());
                            super.handlerMsgShow();
                            busy = false;
                        }
                    }

                    // Left empty so the default message handling only runs where onFailure calls
                    // the superclass version.
                    @Override
                    protected void handlerMsgShow() {
                    }
                });
    }

    private void showChargeStarting(String orderId, String qrCodeOrGunNum) {
        // Held until the dialog reports a result through its click listener.
        busy = true;
        PopChargeStarting chargeStarting = PopChargeStarting.createFragment(PopChargeStarting.class,
                BundleBuilder.build("ORDER_ID_KEY", orderId,
                        "QR_ID_KEY", qrCodeOrGunNum));
        chargeStarting.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean isSuccess) {
                busy = false;
                // A successful start closes both scan screens; busy is cleared either way.
                if (isSuccess) {
                    ActivityStack.finishActivity(ScanChargeActivity.class);
                    ActivityStack.finishActivity(ScanQrcodeActivity.class);
                }
            }
        });
        chargeStarting.showFragment(activity);
    }

    private void showTips(String tips) {
        busy = true;
        PopTips tipsDialog = new PopTips();
        Bundle bundle = new Bundle();
        bundle.putString(PopTips.KEY_TITLE, activity.getString(R.string.tips));
        bundle.putString(PopTips.KEY_INFO, tips);
        bundle.putString(PopTips.KEY_BTN, activity.getString(R.string.go_pay));
        tipsDialog.setArguments(bundle);

        tipsDialog.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object o) {
                handleResult((Integer) o);
            }

            public void handleResult(Integer type) {
                // Charge type 1 goes to FastChargeActivity and other types to MyWalletActivity,
                // both under REQUEST_CODE_FAST_CHARGE, so RESULT_OK from either one re-enters
                // requestSOC.
                if (chargeType == 1) {
                    activity.startActivityForResult(FastChargeActivity.class, REQUEST_CODE_FAST_CHARGE, BundleBuilder.build("inType", 1));
                } else {
                    activity.startActivityForResult(MyWalletActivity.class, REQUEST_CODE_FAST_CHARGE, BundleBuilder.build("inType", 1));
                }
            }
        });
        tipsDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal clears busy whichever way the dialog closes.
                busy = false;
            }
        });
        tipsDialog.showFragment(activity);
    }


    /**
     * The host activity must call this from its own onActivityResult. The two checks are
     * independent, and only RESULT_OK continues the flow.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode== REQUEST_CODE_FAST_CHARGE && resultCode == Activity.RESULT_OK){
            requestSOC();
        }
        if(requestCode== REQUEST_CODE_SOC && resultCode == Activity.RESULT_OK){
            // A missing extra sets the SOC to 95, and null data keeps the previous stopSoc; either
            // way the request is sent without showing the alert again.
            if(data != null)
                stopSoc = data.getIntExtra("soc", 95);
            requestStartCharge();
        }
    }

    public boolean isBusy() {
        return busy;
    }
}
