/*
 * Fast-charge top-up screen: it fetches the wallet balance (request "0301") and the list of top-up
 * amounts (request "0304") at the same time, and shows content only after both have arrived. If
 * the balance is already positive, tapping the charge button skips payment and moves to the next
 * step. Otherwise the amount chosen in the grid goes to a payment-method dialog. That choice asks
 * the server for an order, which is handed to PayHelper. Its callback shows a result dialog, or
 * holds it until onResume if the screen is paused. finish reports RESULT_OK to the caller only
 * when paySuccess was set.
 */
package com.dalvatra.electricity.ui.battery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyWalletModel;
import com.dalvatra.electricity.http.model.PriceListModel;
import com.dalvatra.electricity.pop.PopSelectPay;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.battery.adapter.ChargePriceAdapter;
import com.dalvatra.electricity.util.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.ali.AliPayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;
import org.qinsong.lib.pay.wx.WXPayInfo;
import org.song.http.framework.HttpException;

//快充

public class FastChargeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAgain)
    TextView tvAgain;
    @BindView(R.id.llWaitPrice)
    LinearLayout llWaitPrice;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cbWx)
    View cbWx;
    @BindView(R.id.cbZfb)
    View cbZfb;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Filled from the wallet request, then raised locally after each successful payment without
     * asking the server again.
     */
    double balance;//待充值金额
    ChargePriceAdapter priceAdapter;
    /**
     * Starts non-null and is replaced from the grid on each payment tap; showPayResult reads its
     * price for the message and the new balance.
     */
    PriceListModel selectedPrice = new PriceListModel();
    /**
     * Set when a payment result arrives while paused; onResume then shows the held result.
     */
    boolean pendingPayResult;//在重新回到该页面后才能显示对话框
    boolean paySuccess;
    boolean isPaused;
    /**
     * Counts finished startup requests; loading ends only when the count reaches 2, so a failed
     * request leaves the loading or retry state showing.
     */
    private int loadedCount;
    private PayHelper payManager;
    /**
     * 1 selects Alipay, 2 WeChat, and any other value UnionPay in the order callback; the value
     * chosen in the payment dialog overwrites the radio group's value.
     */
    int payType = 1;
    /**
     * A value of 1 means the screen returns to its caller when done; any other value opens
     * ScanChargeActivity instead.
     */
    int inType;//入栈方式

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_fast_charge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before requestData so every later branch sees the launch value; the field's default
        // of 0 is passed as the fallback.
        inType = getBundle("inType", inType);
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.fast_charge);
        // Top-up amounts are shown three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts empty and gets its items when request "0304" completes.
        recyclerView.setAdapter(priceAdapter = new ChargePriceAdapter(this, new ArrayList<PriceListModel>()));
    }

    @Override
    protected void initEvent() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Alipay's radio id maps to 1 and any other id to 2, matching the payType codes.
                payType = (checkedId == R.id.cbZfb ? 1 : 2);
            }
        });
    }

    @OnClick({R.id.tvCharge, R.id.tvPrice})
    public void onViewClicked(View view) {
        // The shortcut runs only for the charge button with a positive balance; a tap on tvPrice,
        // or on the charge button with a zero balance, goes to payment.
        if (view.getId() == R.id.tvCharge && balance > 0) {
            if (inType == 1) {
                // Marked as success so finish passes RESULT_OK back when returning straight to the
                // caller.
                paySuccess = true;
                finish();
            } else
                ScanChargeActivity.start(this, 1);
            return;
        }
        // The amount comes from the grid's selected cell, not from the view that was tapped.
        int position = priceAdapter.getSelectedPosition();
        selectedPrice = priceAdapter.getItem(position);
        PopSelectPay pay = BaseDialogFragment.createFragment(PopSelectPay.class, buildBundle("price", "" + selectedPrice.getPrice()));
        pay.showFragment(FastChargeActivity.this);
        pay.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick(Object object) {
                onPaySelected((Integer) object);
            }

            public void onPaySelected(Integer payType) {
                FastChargeActivity.this.payType = payType;
                // Alipay orders use request "0604", and both WeChat and UnionPay use "0601", both
                // sent with accountCategory 1.
                HttpRequests.mobileRequest(FastChargeActivity.this.payType == 1 ? "0604" : "0601").addParam("price", selectedPrice.getPrice()).addParam("accountCategory", 1).execute(new KCallback<JSONObject>(FastChargeActivity.this) {
                    @Override
                    public void onComplete(JSONObject object) {
                        // The response layout depends on the channel: Alipay reads one
                        // "payResponseBody" string, WeChat reads seven fields from the
                        // "paySignConfig" object, and UnionPay reads "tn", "mode" and "orderNo"
                        // from the top level.
                        if (FastChargeActivity.this.payType == 1) {
                            AliPayInfo info = new AliPayInfo();
                            info.payParam = object.getString("payResponseBody");
                            startPay(info, PAY_TYPE.ALIPAY);
                        } else if (FastChargeActivity.this.payType == 2) {
                            JSONObject sign = object.getJSONObject("paySignConfig");
                            WXPayInfo info = new WXPayInfo();
                            info.appId = sign.getString("appId");
                            info.prepayId = sign.getString("prepayId");
                            info.partnerId = sign.getString("partnerId");
                            info.nonceStr = sign.getString("nonceStr");
                            info.timeStamp = sign.getString("timestamp");
                            info.packageValue = sign.getString("package");
                            info.sign = sign.getString("sign");
                            startPay(info, PAY_TYPE.WEIXIN);
                        } else {
                            UPPayInfo info = new UPPayInfo();
                            info.tn = object.getString("tn");
                            info.mode=object.getString("mode");
                            info.orderNo = object.getString("orderNo");
                            startPay(info, PAY_TYPE.UPPAY);
                        }
                    }
                });
            }
        });

    }

    private void startPay(PayInfo info, PAY_TYPE type) {
        // Each payment creates a new helper, and onActivityResult forwards only to the newest one.
        payManager = new PayHelper(this, new PayHelper.PayResultCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                // Code 0 means the outcome is still unconfirmed, so a progress dialog stays up; 1
                // means success, and any other code, such as 2, means failure.
                if (code == 0) {
                    showProdialog(getResString(R.string.pay_confirm), true);
                } else {
                    hideProdialog();
                    showPayResult(code == 1);
                }
            }
        });
        payManager.pay(info, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so PayHelper gets any activity result that comes back during payment.
        payManager.onActivityResult(requestCode, resultCode, data);
    }

    private void showPayResult(final boolean success) {
        // Stored before the paused check so onResume can show the same outcome later.
        paySuccess = success;
        // A dialog fragment shown after the activity has saved its state can throw, so the result
        // waits for onResume.
        if (isPaused) {
            pendingPayResult = true;
        } else {
            pendingPayResult = false;
            PopTips tips = new PopTips();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ICON", success ? R.mipmap.icon_success : R.mipmap.icon_fail);
            bundle.putString("KEY_TITLE", getString(success ? R.string.pay_ok : R.string.pay_fail));
            bundle.putString("KEY_INFO", success ? getString(R.string.charge_money_xyuan, StringUtils.formatAmount(selectedPrice.getPrice())) : getString(R.string.tips_pay_fail));
            bundle.putString("KEY_BTN", getString(success ? R.string.ok : R.string.back));
            tips.setArguments(bundle);
            tips.showFragment(FastChargeActivity.this);
            tips.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only success moves on, to the same next step as the positive-balance
                    // shortcut; after a failure the user stays here.
                    if (success)
                        if (inType == 1)
                            finish();
                        else
                            ScanChargeActivity.start(FastChargeActivity.this, 1);
                }
            });
            if (paySuccess) {
                // For example, a balance of 10 plus a 50 top-up shows 60, formatted by
                // StringUtils.formatAmount.
                balance += selectedPrice.getPrice();
                String price = StringUtils.formatAmount(balance);
                llWaitPrice.setVisibility(balance > 0 ? View.VISIBLE : View.GONE);
                tvPrice.setText(price);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // showPayResult clears the flag when it shows the dialog, so the result is shown once.
        if (pendingPayResult) {
            showPayResult(paySuccess);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    private void requestData() {
        // The count is reset so a retry has to finish both requests again before loading is
        // hidden.
        titlebar.showLoading();
        loadedCount = 0;
        HttpRequests.mobileRequest("0301").addParam("accountType", 1).execute(new KCallback<MyWalletModel>(false) {
            @Override
            public void onComplete(MyWalletModel data) {
                balance = data.getTotalMoney();
                String price = StringUtils.formatAmount(balance);
                llWaitPrice.setVisibility(balance > 0 ? View.VISIBLE : View.GONE);
                // The retry label is shown only when there is money waiting to be used, like the
                // amount row.
                tvAgain.setVisibility(balance > 0 ? View.VISIBLE : View.GONE);
                tvPrice.setText(price);

                loadedCount++;
                // The two callbacks can finish in either order; whichever one brings the count to
                // 2 hides loading.
                if (loadedCount == 2) {
                    titlebar.hideContent();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showLong(error.getPrompt());
                // A failure of either request shows the retry view, and the retry reruns both
                // requests.
                titlebar.showRetryError(error.getPrompt(), FastChargeActivity.this, "requestData");
            }
        });

        HttpRequests.mobileRequest("0304").execute(new KCallback<List<PriceListModel>>(false, "priceList") {
            @Override
            public void onComplete(List<PriceListModel> data) {
                priceAdapter.setData(data);

                loadedCount++;
                if (loadedCount == 2) {
                    titlebar.hideContent();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                ToastUtils.showLong(error.getPrompt());
                titlebar.showRetryError(error.getPrompt(), FastChargeActivity.this, "requestData");
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // An empty intent is returned; the caller learns only whether a payment or the shortcut
        // with inType 1 succeeded.
        setResult(paySuccess ? RESULT_OK : RESULT_CANCELED, intent);
        super.finish();
    }
}
