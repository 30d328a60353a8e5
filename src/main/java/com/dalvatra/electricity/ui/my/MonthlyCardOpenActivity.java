/*
 * Lets the user buy a month card. It shows the price and benefit tags from the server, opens a
 * payment-method popup from the open button, creates an order for the chosen method and hands the
 * returned parameters to PayHelper. Final results go through onPayFinished, which works with the
 * paused and resultPending flags set in onPause and onResume so that the result dialog appears
 * only while the screen is in the foreground. After a successful payment it reloads the card data,
 * and dismissing the success dialog closes the screen and sends a user-info notice.
 */
package com.dalvatra.electricity.ui.my;

import android.content.DialogInterface;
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
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MonthCardBean;
import com.dalvatra.electricity.pop.PopSelectPay;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.my.adapter.MemberRightAdapter;
import com.dalvatra.electricity.util.PayHelper;

import java.util.ArrayList;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;

/**
 * 开通月卡
 */

public class MonthlyCardOpenActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTips)
    TextView tvTips;

    MemberRightAdapter adapter;
    /**
     * Starts as the price passed in the launch bundle and is overwritten by the server's settle
     * amount when the card request returns.
     */
    double price;
    /**
     * Null until the card request returns; the order request sends whatever value this holds at
     * the moment of the click.
     */
    String cardId;

    @Override
    protected Object getLayout() {
        StatusBarUtil.setStatusBarColor(this, 0xff444243, false);
        StatusBarUtil.setLightMode(this, false);
        return R.layout.activity_monthly_card_open;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //及时价格，价格主要以接口返回为准
        price = getBundle("price", 0.0);

        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle("体验月卡");
        titlebar.setBgColor(0xff444243);
        titlebar.setStyleColor(0xffd7cc95);
        titlebar.setLine(0);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Shows the launch price first; onComplete later rewrites the same text with the server
        // price.
        tvTips.setText("开通仅需" + StringUtils.formatAmount(price) + "元！您将享受以下权益！");
    }

    @Override
    protected void initEvent() {

        recyclerView.setAdapter(adapter = new MemberRightAdapter(this, new ArrayList<>()));
    }

    private void requestData() {
        HttpRequests.mobileRequest("0802")//月卡中心
                .enqueue(new KCallback<MonthCardBean>(false, "monthCard") {
                    @Override
                    public void onComplete(MonthCardBean data) {
                        price = data.getSettleMoney();
                        tvTips.setText("开通仅需" + StringUtils.formatAmount(price) + "元！您将享受以下权益！");

                        adapter.setData(data.getTagList());
                        cardId = data.getCardId();

                    }
                });
    }

    @OnClick(R.id.tvOpen)
    public void onViewClicked() {
        //弹窗选择支付方式
        PopSelectPay pop = BaseDialogFragment.createFragment(PopSelectPay.class, buildBundle("price", "" + price));
        pop.showFragment(this);
        pop.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object o) {
                // The popup reports the chosen type as an Integer. 1 takes the Alipay path below,
                // 2 WeChat and any other value UnionPay.
                Integer type = (Integer) o;
                selectPayType(type);
            }

            // Stores the type in the activity field before sending the order, because the order
            // callback reads that field to decide how to build the payment info. Type 1 sends one
            // request code and every other type sends the other. Types 2 and above therefore share
            // one order request and are told apart only when the response is parsed.
            public void selectPayType(Integer payType) {
                //回调获取支付方式, 进行支付操作
                MonthlyCardOpenActivity.this.payType = payType;
                //创建订单
                HttpRequests.mobileRequest(MonthlyCardOpenActivity.this.payType == 1 ? "0607" : "0606")//支付 + 购买月卡
                        .addParam("cardId", cardId)
                        .enqueue(new KCallback<JSONObject>() {
                            @Override
                            public void onComplete(JSONObject data) {
                                //获取支付参数
                                if (MonthlyCardOpenActivity.this.payType == 1) {
                                    //支付宝
                                    AliPayInfo aliPayInfo = new AliPayInfo();
                                    // The whole payResponseBody string is passed on unchanged as
                                    // the payment parameter.
                                    aliPayInfo.payParam = data.getString("payResponseBody");
                                    startPay(aliPayInfo, PAY_TYPE.ALIPAY);
                                } else if (MonthlyCardOpenActivity.this.payType == 2) {
                                    //微信
                                    JSONObject json = data.getJSONObject("paySignConfig");
                                    WXPayInfo wxPayInfo = new WXPayInfo();
                                    // Every field comes from the nested paySignConfig object. The
                                    // keys "timestamp" and "package" fill timeStamp and
                                    // packageValue.
                                    wxPayInfo.appId = json.getString("appId");
                                    wxPayInfo.prepayId = json.getString("prepayId");
                                    wxPayInfo.partnerId = json.getString("partnerId");
                                    wxPayInfo.nonceStr = json.getString("nonceStr");
                                    wxPayInfo.timeStamp = json.getString("timestamp");
                                    wxPayInfo.packageValue = json.getString("package");
                                    wxPayInfo.sign = json.getString("sign");

                                    startPay(wxPayInfo, PAY_TYPE.WEIXIN);
                                } else {
                                    // Reads tn, mode and orderNo from the top level of the
                                    // response, not from a nested object.
                                    UPPayInfo upPayInfo = new UPPayInfo();
                                    upPayInfo.tn = data.getString("tn");
                                    upPayInfo.mode = data.getString("mode");
                                    upPayInfo.orderNo = data.getString("orderNo");
                                    startPay(upPayInfo, PAY_TYPE.UPPAY);
                                }
                            }
                        });

            }
        });
    }

    private void startPay(PayInfo info, PAY_TYPE type) {
        // An in-progress code only shows the waiting dialog and leaves it open; onPayFinished,
        // reached for every other code, is what hides it.
        new PayHelper(this, new PayHelper.PayResultCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                //0(支付中，等待回调)  1(支付成功)   其他(支付失败)
                if (code == 0) {
                    showProdialog(getResString(R.string.pay_confirm), true);
                } else {
                    onPayFinished(code == 1);
                }
            }
        }).pay(info, type);
    }

    /**
     * Written by the popup selection and read later in the order callback.
     */
    private int payType;

    private boolean paySuccess;
    /**
     * resultPending records that a result arrived while the screen was paused; paused follows
     * onPause and onResume.
     */
    boolean resultPending, paused;//标记等待执行结果

    // 处理支付结果
    private void onPayFinished(final boolean success) {
        // Set before the paused check, so an early return still leaves the result queued, together
        // with paySuccess, for onResume.
        resultPending = true;

        paySuccess = success;

        if (paused) return;//界面暂停时延后到onResume处理

        // Cleared before the dialog is shown so that a later onResume does not replay the same
        // result. Trace: a successful result arrives while paused, so both flags are true and the
        // method returns; onResume clears paused, sees the pending flag and calls back here with
        // true, now reaching this line.
        resultPending = false;
        hideProdialog();
        if (paySuccess) {//支付成功，请求月卡状态
            // Reloads price, tags and cardId so the screen reflects the card that was just bought.
            requestData();
        }

        PopTips pop = new PopTips();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ICON", success ? R.mipmap.icon_success : R.mipmap.icon_fail);
        bundle.putString("KEY_TITLE", getString(success ? R.string.pay_ok : R.string.pay_fail));
        bundle.putString("KEY_INFO", success ? getString(R.string.tips_open) : getString(R.string.tips_pay_fail));
        bundle.putString("KEY_BTN", getString(success ? R.string.ok : R.string.back));
        pop.setArguments(bundle);
        pop.showFragment(this);
        //退出界面
        pop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (success) {//支付成功后退出
                    finish();
                    NoticeCenter.sendNotice("KEY_NOTICE_CHANGE_USERINFO", "");//刷新用户信息
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before the replay so the call below does not stop at the paused check again.
        paused = false;

        if (resultPending) {
            onPayFinished(paySuccess);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

}
