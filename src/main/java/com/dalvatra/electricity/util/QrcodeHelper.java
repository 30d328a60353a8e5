/*
 * Resolves a scanned QR code through a server request and routes it by type. Type 0 shows a
 * charge-type picker, and the user's choice starts charging through ChargeController. Type 1 opens
 * a valid link in an H5 page, and any other type shows an error toast. While requesting is set, or
 * while ChargeController is busy, scanQrCode ignores new scans. The host activity must forward its
 * onActivityResult calls so they reach the controller.
 */
package com.dalvatra.electricity.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.battery.pop.PopChargeType;

import org.song.http.framework.HttpException;

/**
 * 充电处理控制器
 */
public class QrcodeHelper {
    private final BaseActivity activity;
    /**
     * True while the type lookup is in flight or the charge-type picker is on screen; cleared on
     * response, on failure and on picker dismissal.
     */
    private boolean requesting;

    private ChargeController chargeController;
    /**
     * Kept from the latest accepted scan for the asynchronous response and the picker to use.
     */
    private String qrCode;
    private ResultCallback callback;
    private boolean showSoc;
    private int stopSoc;

    public QrcodeHelper(BaseActivity activity) {
        this.activity = activity;
        chargeController = new ChargeController(activity);
    }

    public void scanQrCode(String qrCode, ResultCallback callback) {
        if (requesting || chargeController.isBusy()) {
            return;
        }
        this.qrCode = qrCode;
        this.callback = callback;
        //请求获取二维码操作类型
        requesting = true;
        HttpRequests.mobileRequest("0004")
                .param("qr", qrCode)
                .execute(new KCallback<JSONObject>(activity) {
                    @Override
                    public void onComplete(JSONObject data) {
                        requesting = false;
                        int qrType = data.getIntValue("qrType");
                        String url = data.getString("url");
                        showSoc = data.getIntValue("showSoc") == 1;
                        stopSoc = data.getIntValue("stopSoc");
                        // A stopSoc of 0, which also covers a missing field, falls back to 95; a
                        // value of 80 is kept as 80.
                        stopSoc = stopSoc == 0 ? 95 : stopSoc;
                        handleQrType(qrType, url);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        requesting = false;
                        ToastUtils.showLong(R.string.qrcode_type_fail);
                        showQrError(QrcodeHelper.this.activity, QrcodeHelper.this.qrCode);
                    }
                });
    }

    private void handleQrType(int qrType, String url) {
        switch (qrType) {
            case 0://开始充电
                // Set again so no new scan starts while the picker is open; only onDismiss clears
                // it.
                requesting = true;
                new PopChargeType()
                        .setClickListener(new BaseDialogFragment.ClickListener() {
                            @Override
                            public void onClick(Object data) {
                                onTypeSelected((Integer) data);
                            }

                            private void onTypeSelected(Integer type) {
                                chargeController.startCharge(type,
                                        qrCode, 1,
                                        showSoc, stopSoc, true);
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requesting = false;
                    }
                }).showFragment(activity);
                break;

            case 1: //链接
                if (StringUtils.isUrl(url)) {
                    KcyzH5Activity.start(activity, url.startsWith("http") ? url : ("http://" + url));
                    // The callback is invoked only here, for a valid link.
                    callback.onResult(true);
                    return;
                }
                // 不是有效链接时按无法识别处理
            default:
                // Reached by fall-through from an invalid link as well as by any unknown type.
                showQrError(activity, qrCode);
                break;
        }
    }


    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Charging flows that return through activity results depend on this pass-through.
        chargeController.onActivityResult(reqCode, resultCode, data);
    }

    private void showQrError(BaseActivity activity, String qrCode) {
        ToastUtils.showLong(R.string.qrcode_err);
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
