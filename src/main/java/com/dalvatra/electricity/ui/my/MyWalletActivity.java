/*
 * Shows the wallet balance and a grid of preset charge amounts, and runs a top-up through an
 * external payment channel. requestData loads the balance (request 0301) and the price list
 * (request 0304) as two independent calls; picking a price copies it into the editable amount
 * field. The charge button reads the amount, opens a pay-type dialog, asks the server for an order
 * for that channel and hands the returned parameters to PayHelper. The outcome is stored in
 * paySuccess, shown once the activity is in the foreground, and reported to the caller through
 * finish.
 */
package com.dalvatra.electricity.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.base.PermissionCheck;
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

@PermissionCheck
public class MyWalletActivity extends BaseActivity {
    @BindView( R.id.titlebar )
    TitleBar      titlebar;
    @BindView( R.id.tvMoney )
    TextView      tvMoney;
    @BindView( R.id.tv0 )
    TextView      tv0;
    @BindView( R.id.llMoney )
    LinearLayout  llMoney;
    @BindView( R.id.tvMoney2 )
    TextView      tvMoney2;
    @BindView( R.id.tvGiveaway )
    TextView      tvGiveaway;
    @BindView( R.id.tvCharge )
    TextView      tvCharge;
    @BindView( R.id.cbWx )
    RadioButton   cbWx;
    @BindView( R.id.cbZfb )
    RadioButton   cbZfb;
    @BindView( R.id.radioGroup )
    RadioGroup    radioGroup;
    @BindView( R.id.tvPrice )
    EditText      tvPrice;
    @BindView( R.id.recyclerView )
    RecyclerView  recyclerView;
    /**
     * The values 1 and 2 choose the channel branch in the order callback; any other value falls to
     * the UPPAY branch. The radio group sets it, but the dialog choice overwrites it before each
     * order.
     */
    int        payType      = 1;
    MyWalletModel    walletModel;
    ChargePriceAdapter priceAdapter;
    /**
     * paused, resultPending and paySuccess together let a payment result that arrives while the
     * activity is paused be shown later from onResume.
     */
    boolean          paused;
    boolean          resultPending;
    boolean          paySuccess;
    int              inType;
    double           payAmount;
    private PayHelper payManager;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData( Bundle savedInstanceState ) {
        // inType keeps its default 0 when the bundle has no entry; 1 makes a successful payment
        // close this screen when the result dialog is dismissed.
        inType = getBundle("inType", inType);
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.py_wdqb);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        llMoney.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        recyclerView.setAdapter(priceAdapter = new ChargePriceAdapter(this,new ArrayList<PriceListModel>()));
        priceAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position ) {
                selectPrice(position);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( RadioGroup group, int checkedId ) {
                payType= checkedId==R.id.cbZfb?1:2;
            }
        });
        tvPrice.setFilters(new InputFilter[]{priceFilter});
    }

    private void requestData() {
        // The loading view is shown only for the first load; later reloads after a payment keep
        // the current balance on screen.
        if(walletModel==null) {
            titlebar.showLoading();
        }
        HttpRequests.mobileRequest("0301")
                .addParam("accountType",2)
                .execute(new KCallback<MyWalletModel>(false) {
                    @Override
                    public void onComplete(MyWalletModel model) {
                        walletModel = model;

                        llMoney.setVisibility(View.GONE);
                        tvMoney.setVisibility(View.VISIBLE);
                        tv0.setVisibility(View.VISIBLE);
                        tvMoney.setText(StringUtils.formatAmount(walletModel.getTotalMoney()));
                        titlebar.hideContent();
                    }

                    @Override
                    public void onFailure( HttpException e ) {
                        ToastUtils.showLong(e.getPrompt());
                        titlebar.showRetryError(e.getPrompt(), MyWalletActivity.this, "requestData");
                    }
                });
        HttpRequests.mobileRequest("0304")
                .execute(new KCallback<List<PriceListModel>>(false,"priceList") {
                    @Override
                    public void onComplete( List<PriceListModel> list) {
                        priceAdapter.setData(list);
                        // The first price is preselected as soon as the list arrives; selectPrice
                        // skips the text update when no model comes back for that position.
                        selectPrice(0);
                    }
                });
    }

    private void selectPrice( int position ) {
        PriceListModel model = priceAdapter.getItem(position);
        if(model!=null){
            tvPrice.setText(StringUtils.formatAmount(model.getPrice()));
        }
        // The cursor is moved to the end so typing continues after the amount.
        tvPrice.setSelection(tvPrice.getText().length());
    }

    @OnClick( R.id.tvCharge )
    public void onViewClicked() {
        // The amount is captured before the dialog opens, so the order request and the success
        // message both use this value even if the field is edited later.
        payAmount = StringUtils.parseDoubleOrZero(tvPrice.getText().toString());
        PopSelectPay pay = BaseDialogFragment.createFragment(PopSelectPay.class, buildBundle("price", tvPrice.getText().toString()));
        pay.showFragment(this);
        pay.setClickListener(new BaseDialogFragment.ClickListener() {
            @Override
            public void onClick( Object o ) {
                onPayTypeSelected((Integer) o);
            }

            public void onPayTypeSelected( final Integer integer ) {
                payType = integer;
                // Channel 1 uses request 0604 and every other channel uses 0601. Each order
                // carries the amount captured in onViewClicked and account category 2.
                HttpRequests.mobileRequest(payType==1?"0604":"0601")
                        .addParam("price",payAmount)
                        .addParam("accountCategory",2)
                        .execute(new KCallback<JSONObject>(MyWalletActivity.this) {
                            @Override
                            public void onComplete( JSONObject object ) {
                                // Each branch reads the fields its PayInfo type needs from the
                                // response: payResponseBody for type 1, the paySignConfig object
                                // for type 2, and mode, tn and orderNo otherwise.
                                if (payType == 1) {
                                    AliPayInfo info = new AliPayInfo();
                                    info.payParam =
                                            object.getString("payResponseBody");
                                    startPay(info, PAY_TYPE.ALIPAY);
                                } else if (payType == 2) {
                                    JSONObject signConfig = object.getJSONObject("paySignConfig");
                                    WXPayInfo info = new WXPayInfo();
                                    info.appId = signConfig.getString("appId");
                                    info.prepayId = signConfig.getString("prepayId");
                                    info.partnerId = signConfig.getString("partnerId");
                                    info.nonceStr = signConfig.getString("nonceStr");
                                    info.timeStamp = signConfig.getString("timestamp");
                                    info.packageValue = signConfig.getString("package");
                                    info.sign = signConfig.getString("sign");
                                    startPay(info, PAY_TYPE.WEIXIN);
                                } else {
                                    //银联
                                    UPPayInfo upPayInfo = new UPPayInfo();
                                    upPayInfo.mode = object.getString("mode");
                                    upPayInfo.tn = object.getString("tn");
                                    upPayInfo.orderNo = object.getString("orderNo");
                                    startPay(upPayInfo, PAY_TYPE.UPPAY);
                                }
                            }
                        });

            }
        });
    }

    private void startPay(PayInfo info, PAY_TYPE pay_type) {
        // A new PayHelper is made for each payment and kept in payManager so onActivityResult can
        // pass results to it.
        payManager = new PayHelper(this, new PayHelper.PayResultCallback() {
            @Override
            public void onPayResult( int result, String msg ) {
                // Result 0 means confirmation is still pending, so only a progress dialog is
                // shown; 1 counts as success and any other value as failure.
                if(result==0){
                    // 正在确认支付结果
                    showProdialog(getResString(R.string.pay_confirm), true);
                }else {
                    boolean isSuccess = result==1;
                    handlePayResult(isSuccess);
                }
            }
        });
        payManager.pay(info, pay_type);
    }

    private void handlePayResult(final boolean success) {
        paySuccess = success;
        // While paused, only the outcome is recorded; onResume replays this method with the saved
        // flag so the dialog appears when the screen is visible.
        if(paused){
            resultPending = true;
            return;
        }
        resultPending = false;
        //支付结果
        requestData();
        hideProdialog();
        PopTips fragment = new PopTips();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ICON", success ? R.mipmap.icon_success : R.mipmap.icon_fail);
        bundle.putString("KEY_TITLE", getString(success ? R.string.pay_ok : R.string.pay_fail));
        // The success text embeds payAmount as formatted by formatAmount, so it shows the amount
        // requested rather than a figure from the server.
        bundle.putString("KEY_INFO", success ? getString(R.string.charge_money_xyuan, StringUtils.formatAmount(payAmount)) : getString(R.string.tips_pay_fail));
        bundle.putString("KEY_BTN", getString(success ? R.string.ok : R.string.back));
        fragment.setArguments(bundle);
        fragment.showFragment(MyWalletActivity.this);
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialog ) {
                // Closing is tied to dismissal so the user sees the result first; finish then
                // reports RESULT_OK because paySuccess is already set.
                if (success && inType == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Keeps at most two digits after the decimal point and turns a leading dot into "0.". For
     * example, with dest "12.34", typing after the dot returns "" and rejects the input. Typing at
     * or before the dot position returns null and accepts it.
     */
    private InputFilter priceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a lone dot typed into an empty field is rewritten, e.g. "." becomes "0.".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dValue = dest.toString();
            int dotPos = dValue.indexOf(".");
            // split needs the escaped pattern because a bare dot would match every character.
            String s[] = dValue.split("\\.");
            if (s.length > 1) {
                // Edits at or before the dot change only the integer part, so they are accepted
                // whatever the decimal count.
                if (dstart <= dotPos) {
                    return null;
                }
                // Once two decimals exist, any insertion after the dot is blocked, e.g. "3.50"
                // cannot become "3.505".
                if (s[1].length() == 2) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (resultPending) {
            handlePayResult(paySuccess);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller gets RESULT_OK only if the last reported payment succeeded; with no payment,
        // paySuccess keeps its default false.
        setResult(paySuccess ? RESULT_OK : RESULT_CANCELED, intent);
        super.finish();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the PayHelper from the latest startPay, whatever the
        // request code.
        payManager.onActivityResult(requestCode, resultCode, data);
    }
}
