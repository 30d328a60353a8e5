/*
 * Sells a member card. It loads the price, benefit tags and card id with request "0801", then lets
 * the user pick a payment method and pay. If the price dialog returns 1, it sends request "0607"
 * and pays with PAY_TYPE.ALIPAY. Any other value sends "0606", paying with PAY_TYPE.WEIXIN for 2
 * and PAY_TYPE.UPPAY otherwise. PayHelper reports the outcome; a result that arrives while the
 * activity is paused is held and shown in onResume. A success reloads the card data, and
 * dismissing its dialog finishes the screen and sends a user-info change notice.
 */
package com.dalvatra.electricity.ui.my;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MemberLevelBean;
import com.dalvatra.electricity.pop.PopSelectPay;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.my.adapter.MemberRight2Adapter;
import com.dalvatra.electricity.ui.my.adapter.MemberRightAdapter;
import com.dalvatra.electricity.util.PayHelper;

import java.util.ArrayList;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;

public class MemberOpenActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    MemberRightAdapter rightAdapter;
    MemberRight2Adapter right2Adapter;
    double price;
    String cardId;
    /**
     * Holds the choice from the pay dialog and is read again when the order reply arrives: 1
     * selects ALIPAY, 2 selects WEIXIN, and any other value selects UPPAY.
     */
    private int payType;
    boolean paused;      //页面是否暂停
    boolean payResultPending; //支付完成时页面暂停，支付结果待处理
    /**
     * Holds the last outcome so onResume can replay a result that came in while paused.
     */
    private boolean paySuccess;


    @Override
    protected Object getLayout() {
        // Sets a dark status bar with light icons, matching the title bar color set in initViews.
        StatusBarUtil.setStatusBarColor(this, 0xFF313131, false);
        StatusBarUtil.setStatusBarLightMode(this, false);
        return R.layout.activity_member_open;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to 0 when no price extra is given; a nonzero settle amount from the server
        // replaces it.
        price = getBundle("price", 0D);
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setBgColor(0xFF313131);
        titlebar.setStyleColor(Color.WHITE);
        titlebar.setLine(0);
        titlebar.setTitle("体验白银");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initEvent() {
        rightAdapter = new MemberRightAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(rightAdapter);
        rightAdapter.refresh(-1);
        right2Adapter = new MemberRight2Adapter(this, new ArrayList<>());
        recyclerView2.setAdapter(right2Adapter);
    }

    private void requestData() {
        HttpRequests.mobileRequest("0801")
                .execute(new KCallback<MemberLevelBean>("memberCard") {
                    @Override
                    public void onComplete(MemberLevelBean result) {
                        // A zero settle amount keeps the price from the extras; for example,
                        // extras 99.0 and a server value of 0 leave 99.0.
                        if (result.getRechargeSettleMoney() != 0) {
                            price = result.getRechargeSettleMoney();
                        }
                        rightAdapter.setData(result.getBenefitsTags());
                        right2Adapter.setData(result.getBenefitsTagList());
                        tvTips.setText(result.getSubTitle());
                        // The order request in onViewClicked needs this card id.
                        cardId = result.getCardId();
                    }
                });
    }


    @OnClick(R.id.tvPrice)
    public void onViewClicked() {
        // The price goes to the dialog as a string; for example, 99.0 becomes "99.0".
        final PopSelectPay dialog = BaseDialogFragment.createFragment(PopSelectPay.class, buildBundle("price", price + ""));
        dialog.showFragment(this);
        dialog.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object result) {
                // The result is cast to Integer, so the dialog must return an Integer.
                payType = (Integer) result;
                // cardId is still null if the card request has not returned.
                HttpRequests.mobileRequest(payType == 1 ? "0607" : "0606")
                        .addParam("cardId", cardId)
                        .execute(new KCallback<JSONObject>() {
                            @Override
                            public void onComplete(JSONObject result) {
                                if (payType == 1) {
                                    AliPayInfo payInfo = new AliPayInfo();
                                    payInfo.payParam = result.getString("payResponseBody");
                                    startPay(payInfo, PAY_TYPE.ALIPAY);
                                } else if (payType == 2) {
                                    // The WEIXIN fields come from a nested paySignConfig object;
                                    // the reply key "timestamp" fills timeStamp and "package"
                                    // fills packageValue.
                                    JSONObject paySignConfig = result.getJSONObject("paySignConfig");
                                    WXPayInfo weixinPayInfo = new WXPayInfo();
                                    weixinPayInfo.appId = paySignConfig.getString("appId");
                                    weixinPayInfo.prepayId = paySignConfig.getString("prepayId");
                                    weixinPayInfo.partnerId = paySignConfig.getString("partnerId");
                                    weixinPayInfo.nonceStr = paySignConfig.getString("nonceStr");
                                    weixinPayInfo.timeStamp = paySignConfig.getString("timestamp");
                                    weixinPayInfo.packageValue = paySignConfig.getString("package");
                                    weixinPayInfo.sign = paySignConfig.getString("sign");
                                    startPay(weixinPayInfo, PAY_TYPE.WEIXIN);
                                } else {
                                    UPPayInfo upPayInfo = new UPPayInfo();
                                    upPayInfo.tn = result.getString("tn");
                                    upPayInfo.mode = result.getString("mode");
                                    upPayInfo.orderNo = result.getString("orderNo");
                                    startPay(upPayInfo, PAY_TYPE.UPPAY);
                                }
                            }
                        });
            }
        });
    }

    private void startPay(PayInfo payInfo, PAY_TYPE payType) {
        PayHelper payHelper = new PayHelper(this, new PayHelper.PayResultCallback() {
            @Override
            public void onPayResult(int wxCode, String message) {
                // Code 0 shows a progress dialog with the pay_confirm text instead of a result;
                // code 1 counts as success and any other code as failure.
                if (wxCode == 0) {
                    showProdialog(getResString(R.string.pay_confirm), true);
                } else {
                    showPayResult(wxCode == 1);
                }
            }
        });
        payHelper.pay(payInfo, payType);
    }

    private void showPayResult(final boolean success) {
        paySuccess = success;
        // While paused, the dialog is deferred: the flag is set, and onResume calls back here with
        // the saved outcome.
        if (paused) {
            payResultPending = true;
            return;
        } else {
            payResultPending = false;
        }
        // Closes the progress dialog that code 0 may have opened.
        hideProdialog();
        if (paySuccess) {
            // Reloads after success so the tags and card id reflect the new membership.
            requestData();
        }
        PopTips dialog = new PopTips();
        Bundle bundle = new Bundle();
        // PopTips takes its icon, title, info and button text from these argument keys.
        bundle.putInt("KEY_ICON", success ? R.mipmap.icon_success : R.mipmap.icon_fail);
        bundle.putString("KEY_TITLE", getString(success ? R.string.pay_ok : R.string.pay_fail));
        bundle.putString("KEY_INFO", success ? getString(R.string.tips_open) : getString(R.string.tips_pay_fail));
        bundle.putString("KEY_BTN", getString(success ? R.string.ok : R.string.back));
        dialog.setArguments(bundle);
        dialog.showFragment(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a success leaves the screen; dismissing a failure dialog keeps the user
                // here to try again.
                if (success) {
                    finish();
                    NoticeCenter.sendNotice("KEY_NOTICE_CHANGE_USERINFO", "");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Replays a deferred result once the activity is in front again.
        if (payResultPending) {
            showPayResult(paySuccess);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From this point, any result delivered is held until onResume.
        paused = true;
    }
}
