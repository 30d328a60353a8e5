/*
 * Resolves a scanned QR code through the server and routes it to either a charging flow or a web
 * page. submitQrCode sends the code and stores the charging options from the reply. handleQrType
 * then picks the action from qrType. The isProcessing flag, together with ChargeStartHelp.isBusy,
 * drops new scans while a lookup or the charge-type popup is active.
 */
package com.dalvatra.electricity.util;

import base.net.http.request.HttpRequest;
import base.util.common.tools.StringUtil;
import base.util.common.tools.ToastUtil;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeType;

import org.song.http.framework.HttpException;

/**
 * 扫码处理类
 */

public class QRCodeHandle {
    public ChargeStartHelp chargeStartHelper;
    public final BaseActivity activity;
    public String qrCode;
    public QRCodeCallback callback;
    /**
     * True from submission until the reply arrives, and true again while the charge-type popup is
     * open.
     */
    public boolean isProcessing;


    /**
     * Charging options read from the last reply and passed unchanged to
     * ChargeStartHelp.startCharge.
     */
    public boolean showSoc;
    public int stopSoc;

    public QRCodeHandle(BaseActivity activity) {
        this.activity = activity;
        chargeStartHelper = new ChargeStartHelp(activity);
    }

    /**
     * While busy the call is silently ignored, so the callback is never invoked for a dropped
     * scan.
     */
    public void submitQrCode(String qr, QRCodeCallback callback) {
        if (isProcessing || chargeStartHelper.isBusy()) {
            return;
        }
        qrCode = qr;
        this.callback = callback;
        isProcessing = true;
        HttpRequest.ofCode("0004")
                .param("qr", (Object) qr)
                .request(new KCallback<JSONObject>(activity) {
                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        isProcessing = false;
                        ToastUtil.show(R.string.qrcode_type_fail);
                        showError(activity, qrCode);
                    }

                    @Override
                    public void onComplete(JSONObject json) {
                        isProcessing = false;
                        int qrType = json.getIntValue("qrType");
                        String url =  json.getString("url");
                        // fastjson's getIntValue yields 0 for a missing key, so an absent showSoc
                        // means false, and an absent or zero stopSoc falls back to 95 below.
                        showSoc=(json.getIntValue("showSoc") == 1);
                        stopSoc=(json.getIntValue("stopSoc"));
                        if (stopSoc == 0) {
                            stopSoc = 95;
                        }
                        handleQrType(qrType, url);
                    }
                });
    }

    /**
     * Type 0 starts charge selection and type 1 opens a web page; the callback is reached only
     * from the type 1 path with a non-empty url.
     */
    private void handleQrType(int qrType, String url) {
        switch (qrType) {
            case 0:
                // Set again because onComplete has just cleared it; the dismiss listener clears it
                // once the popup closes.
                isProcessing = true;
                //充电类型选择
                new PopChargeType().setOnSelectListener(new BaseDialogFragment.OnSelectListener<Integer>() {
                    @Override
                    public void onClick(Integer type) {
                        // The charge type comes from the popup, and the scanned code and stored
                        // SOC options are passed along with fixed arguments 1 and true.
                        chargeStartHelper.startCharge(type, qrCode, 1, showSoc, stopSoc, true);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isProcessing = false;
                            }
                        }).show(activity);
                break;
            case 1:
                if (StringUtil.isNotEmpty(url)) {
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    KcyzH5Activity.start(activity, url);
                    callback.onCompleted(true);
                } else {
                    showError(activity, qrCode);
                }
                break;
            default:
                showError(activity, qrCode);
                break;
        }
    }

    private void showError(final BaseActivity activity, String qr) {
        ToastUtil.show(R.string.qrcode_err);
    }

    /**
     * Must be called from the hosting activity's result handling so that ChargeStartHelp receives
     * activity results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chargeStartHelper.onActivityResult(requestCode, resultCode, data);
    }

    public interface QRCodeCallback {
        void onCompleted(boolean isValid);
    }
}
