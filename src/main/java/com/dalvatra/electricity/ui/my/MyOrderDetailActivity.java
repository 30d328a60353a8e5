/*
 * Shows one order's details, loaded by order number and laid out for either a consume or a
 * recharge order. initData reads the number and type from the launch extras. requestData then
 * picks the request code by type, shows loading in the title bar, and on success hands the
 * matching part of OrderModel to one of two fill methods. Both fill methods write into the same
 * set of text views, and the recharge one hides the rows it does not use. A failed request offers
 * retry through the title bar.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.OrderModel;

import org.song.http.framework.HttpException;

public class MyOrderDetailActivity extends BaseActivity {

    /**
     * MyOrderActivity and MyOrderFragment put these values under KEY_ORDER_TYPE, so the list and
     * detail screens agree on the type.
     */
    public final static int ORDER_TYPE_CONSUME = 1; //消费订单
    public final static int ORDER_TYPE_RCHARGE = 2; //充值订单
    public final static String KEY_ORDER_NUM = "KEY_ORDER_NUM";
    public final static String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";

    private String orderNum;       //订单编号
    private int orderType = ORDER_TYPE_CONSUME; //订单类型 消费/充值

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.order_detail_site)
    TextView tvDetailSite;
    @BindView(R.id.order_detail_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.order_index_detail_recharge)
    TextView tvRechargeDan;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_detail_content1)
    TextView tvOrderDetailContent1;
    @BindView(R.id.tv_order_detail_content2)
    TextView tvOrderDetailContent2;
    @BindView(R.id.tv_order_detail_content3)
    TextView tvOrderDetailContent3;
    @BindView(R.id.tv_order_detail_content4)
    TextView tvOrderDetailContent4;
    @BindView(R.id.tv_order_detail_content5)
    TextView tvOrderDetailContent5;
    @BindView(R.id.tv_order_detail_content6)
    TextView tvOrderDetailContent6;
    @BindView(R.id.tv_order_detail_content7)
    TextView tvOrderDetailContent7;
    @BindView(R.id.tv_order_detail_content8)
    TextView tvOrderDetailContent8;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_order_index_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to order number "0" and the consume type, so a bare launch
        // requests a consume order numbered "0".
        orderNum = getBundle(KEY_ORDER_NUM, "0");
        orderType = getBundle(KEY_ORDER_TYPE, ORDER_TYPE_CONSUME);
        requestData();
    }

    @Override
    protected void initViews() {
        // orderType is set in initData; if this runs first, the default consume title is shown
        // whatever type was passed.
        titlebar.setTitle(orderType == ORDER_TYPE_CONSUME ? R.string.order_detail_consume_tile : R.string.order_detail_recharge_tile);
    }

    @Override
    protected void initEvent() {}

    private void requestData() {
        titlebar.showLoading();
        // Consume and recharge orders use different request codes, and the response is read
        // through the getter that matches orderType.
        HttpRequests.mobileRequest(orderType == ORDER_TYPE_CONSUME ? "0402" : "0404").addParam("orderNum", orderNum).enqueue(new KCallback<OrderModel>(false) {

            @Override
            public void onComplete(OrderModel data) {
                titlebar.hideContent();
                // This branch repeats the type test used for the request, so each response goes to
                // the fill method built for its layout.
                if (orderType == ORDER_TYPE_CONSUME)
                    fillConsumeDetail(data.getChargeOrderDetail());
                else
                    fillRechargeDetail(data.getReChargeOrderDetail());
            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                // Passes this activity and the method name as text for retry, so renaming
                // requestData means changing this string as well.
                titlebar.showRetryError(e.getPrompt(), MyOrderDetailActivity.this, "requestData");
            }
        });
    }

    /**
     * Consume layout: makes the site line visible and fills all eight content rows. The rows hold
     * the coupon, activity and discount deductions, electricity, duration, start and end time, and
     * actual payment. The order amount goes in the large amount view.
     */
    private void fillConsumeDetail(OrderModel.ChargeOrderDetailBean model) {
        tvDetailSite.setText(StringUtils.trimOrEmpty(model.getDepotName()));
        tvDetailSite.setVisibility(View.VISIBLE);
        tvRechargeDan.setText(getString(R.string.order_recharge_amount_d));

        tv_order_no.setText(getString(R.string.order_recharge_no, model.getOrderNum()));
        tvOrderDetailContent1.setText(getString(R.string.order_recharge_discountCoupon, StringUtils.formatFixed2(model.getDiscountCouponMoney())));
        tvOrderDetailContent7.setText(getString(R.string.order_recharge_activity, StringUtils.formatFixed2(model.getActivityDeductionMoney())));
        tvOrderDetailContent8.setText(getString(R.string.order_recharge_zhekou, StringUtils.formatFixed2(model.getDiscountAmount())));

        tvOrderDetailContent2.setText(String.format(getString(R.string.order_recharge_battery), StringUtils.trimOrEmpty("" + model.getElectricity())));
        tvOrderDetailContent3.setText(String.format(getString(R.string.order_recharge_counttime), StringUtils.trimOrEmpty(model.getDuration())));
        tvOrderDetailContent4.setText(String.format(getString(R.string.order_recharge_starttime), StringUtils.trimOrEmpty(model.getStartChargeTime())));
        tvOrderDetailContent5.setText(String.format(getString(R.string.order_recharge_endtime), StringUtils.trimOrEmpty(model.getEndChargeTime())));
        tvOrderDetailContent6.setText(String.format(getString(R.string.order_recharge_actualPay), StringUtils.trimOrEmpty(""+StringUtils.formatFixed2(model.getActualPayMoney()))));
        tvRechargeAmount.setText(StringUtils.trimOrEmpty(StringUtils.formatFixed2(model.getOrderAmount())));
    }

    /**
     * Recharge layout reuses rows 1, 2 and 6 for trade type, payment method and creation time, and
     * hides the site line and rows 3, 4, 5, 7 and 8. Here tv_order_no shows the trade number
     * rather than an order number.
     */
    private void fillRechargeDetail(OrderModel.ReChargeOrderDetailBean model) {
        String name = model.getAccountCategoryName();
        tvDetailSite.setVisibility(View.GONE);
        tvRechargeDan.setText(getString(R.string.order_recharge_amount));

        tv_order_no.setText(getString(R.string.order_recharge_no, model.getTradeNo()));
        tvOrderDetailContent1.setText(String.format(getString(R.string.order_recharge_type), StringUtils.trimOrEmpty(model.getTradeTypeName())));
        tvOrderDetailContent2.setText(String.format(getString(R.string.order_recharge_method), StringUtils.trimOrEmpty(name)));
        tvOrderDetailContent7.setVisibility(View.GONE);
        tvOrderDetailContent8.setVisibility(View.GONE);
        tvOrderDetailContent3.setVisibility(View.GONE);
        tvOrderDetailContent4.setVisibility(View.GONE);
        tvOrderDetailContent5.setVisibility(View.GONE);
        tvOrderDetailContent6.setText(String.format(getString(R.string.order_recharge_time), StringUtils.trimOrEmpty(model.getCreateTime())));
        tvRechargeAmount.setText(StringUtils.trimOrEmpty(""+StringUtils.formatFixed2(model.getTradeAmount())));
    }
}
