/*
 * Runs the start-charging flow. An optional fast-charge screen comes first, then an optional
 * stop-SOC confirmation, then the "0501" request, and finally either a starting popup or a pay
 * prompt. Parameters are kept in fields because later steps resume from dialog callbacks and from
 * onActivityResult, which the host activity must forward. The isRequesting flag drops new
 * startCharge calls while a request or dialog from this flow is still open.
 */
package com.dalvatra.electricity.util;

import common.api.core.request.ApiClient;
import common.lib.core.app.AppManager;
import common.lib.core.util.BundleUtil;
import common.lib.core.util.ToastUtil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.pop.PopAlert;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.ScanQrcodeActivity;
import com.dalvatra.electricity.ui.battery.FastChargeActivity;
import com.dalvatra.electricity.ui.battery.SOCActivity;
import com.dalvatra.electricity.ui.battery.ScanChargeActivity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeStarting;
import com.dalvatra.electricity.ui.my.MyWalletActivity;

import org.song.http.framework.HttpException;

public class ChargeStartHelp {

    /**
     * Request codes that onActivityResult uses to pick the next step; the wallet screen also
     * reuses REQUEST_FAST_CHARGE, so its OK result continues into requestSOC as well.
     */
    public static final int REQUEST_FAST_CHARGE = 91;
    public static final int REQUEST_SOC = 92;
    public BaseActivity activity;
    public String gunCode;
    public int chargeParamType;
    public boolean needStopSoc;
    public int stopSoc;
    public int chargeType;
    /**
     * Set when a request or dialog opens, and cleared by that step's callback or dismissal.
     */
    public boolean isRequesting;

    public ChargeStartHelp(BaseActivity activity) {
        this.activity = activity;
    }

    public void startCharge(int chargeType, String gunCode, int chargeParamType, boolean needStopSoc, int stopSoc) {
        // Convenience overload that never shows the fast-charge screen first.
        startCharge(chargeType, gunCode, chargeParamType, needStopSoc, stopSoc, false);
    }

    public void startCharge(int chargeType, String gunCode, int chargeParamType, boolean needStopSoc, int stopSoc, boolean isShowFast) {
        // A call made while the flag is set is ignored completely, and its parameters are not
        // saved.
        if (isRequesting) {
            return;
        }
        this.chargeType = chargeType;
        this.gunCode = gunCode;
        this.chargeParamType = chargeParamType;
        this.stopSoc = stopSoc;
        this.needStopSoc = needStopSoc;

        // Only chargeType 1 with isShowFast detours through FastChargeActivity; an OK result
        // returns through onActivityResult to requestSOC.
        if (isShowFast && chargeType == 1) {
            activity.startActivityForResult(FastChargeActivity.class, REQUEST_FAST_CHARGE, BundleUtil.build("inType", 1));
        } else {
            //询问SOC
            requestSOC();
        }
    }

    //弹框提示SOC
    private void requestSOC() {
        // Without a stop SOC there is nothing to confirm, so the request is sent at once.
        if (!needStopSoc) {
            requestStartCharge();
            return;
        }
        isRequesting = true;
        PopAlert.newInstance(BundleUtil.build("title", "安全提示", "text", activity.getResString(R.string.tips_soc, stopSoc), "cancel", "修改", "ok", "确认"), new PopAlert.PopAlertCallback() {
            @Override
            public void onResult(boolean isOk) {
                // Either button clears the flag; choosing to modify opens SOCActivity with the
                // current gun code and SOC, and an OK result there sends the request.
                isRequesting = false;
                if (isOk) {
                    //确认
                    requestStartCharge();
                } else {
                    //修改
                    activity.startActivityForResult(SOCActivity.class, REQUEST_SOC, activity.buildBundle("gunCode", gunCode, "soc", stopSoc));
                }
            }
        }).show(activity.getSupportFragmentManager(), "StopChargePop");
    }

    private void requestStartCharge() {
        isRequesting = true;
        ApiClient.post("0501")
            .param("qrCodeOrGunNum", gunCode)
            .param("chargeParamType", chargeParamType)
            .param("stopSoc", needStopSoc ? stopSoc : null)
            .param("chargeType", chargeType)
            .execute(new KCallback<JSONObject>(activity) {
                @Override
                public void onComplete(JSONObject m) {
                    String orderNum = m.getString("orderNum");
                    String qrId = m.getString("qrId");
                    // The flag stays set from the request through to the starting popup.
                    showStarting(orderNum, qrId);
                }

                @Override
                public void onFailure(HttpException e) {
                    // Code 50101 opens the pay prompt, which keeps the flag set until it is
                    // dismissed. Any other failure shows its prompt, runs the base message
                    // handling, and clears the flag.
                    if (code == 50101) {
                        showStartError(e.getPrompt());
                    } else {
                        ToastUtil.show(e.getPrompt());
                        super.handlerMsgShow();
                        isRequesting = false;
                    }
                }

                // Left empty so the base callback shows nothing on its own; onFailure calls the
                // base version itself only for codes other than 50101.
                @Override
                public void handlerMsgShow() {
                    //不需要显示错误信息
                }
            });
    }

    private void showStarting(String orderId, String qr_id) {
        // The flag is cleared only when the user answers the popup.
        isRequesting = true;
        PopChargeStarting pop = (PopChargeStarting) BaseDialogFragment.newInstance(PopChargeStarting.class, BundleUtil.build("ORDER_ID_KEY", orderId, "QR_ID_KEY", qr_id));
        pop.setCallback(new BaseDialogFragment.OnClickCallback<Boolean>() {
            @Override
            public void onClick(Boolean isOk) {
                isRequesting = false;
                // Confirming closes the scan screens left on the stack.
                if (isOk) {
                    AppManager.finishActivity(ScanChargeActivity.class);
                    AppManager.finishActivity(ScanQrcodeActivity.class);
                }
            }
        });
        pop.show(activity);
    }

    private void showStartError(String msg) {
        isRequesting = true;
        PopTips pop = new PopTips();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", activity.getString(R.string.tips));
        bundle.putString("KEY_INFO", msg);
        bundle.putString("KEY_BTN", activity.getString(R.string.go_pay));
        pop.setArguments(bundle);
        // The button routes chargeType 1 to FastChargeActivity and all other types to the wallet;
        // both use REQUEST_FAST_CHARGE, so an OK return resumes at requestSOC.
        pop.setCallback(new BaseDialogFragment.OnClickCallback<Integer>() {
            @Override
            public void onClick(Integer result) {
                if (chargeType == 1) {
                    activity.startActivityForResult(FastChargeActivity.class, REQUEST_FAST_CHARGE, BundleUtil.build("inType", 1));
                } else {
                    activity.startActivityForResult(MyWalletActivity.class, REQUEST_FAST_CHARGE, BundleUtil.build("inType", 1));
                }
            }

        });
        // The flag is released on dismiss rather than on the click, so closing the pop any way
        // frees the flow.
        pop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isRequesting = false;
            }
        });
        pop.show(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must forward results here. Any result other than OK stops the flow without
        // sending a request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FAST_CHARGE) {
            requestSOC();
        }
        if (requestCode == REQUEST_SOC) {
            if (data != null) {
                // A missing "soc" extra falls back to 95, and a null intent keeps the earlier
                // stopSoc.
                stopSoc = data.getIntExtra("soc", 95);
            }
            requestStartCharge();
        }
    }

    public boolean isRequesting() {
        return isRequesting;
    }
}
