/*
 * Lets the user fill in and submit an invoice application for the charging orders flagged as
 * selected in the list passed in. initData reads that list from the launching bundle, and
 * initViews sums the selected orders' paid and discount amounts into the display. Tapping any
 * header or recipient field opens HeaderSelectionActivity for a result, and onActivityResult
 * copies the chosen header into the fields and into selectedHeader. The submit tap then posts
 * selectedHeader's id together with the displayed texts, and on success the screen sends a refresh
 * notice and closes.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.ui.my.invoice.model.HeaderSelectionModel;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceWriteActivity2 extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvPp)
    TextView tvPp;//普票
    @BindView(R.id.tvZp)
    TextView tvZp;//专票
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;//发票抬头
    @BindView(R.id.tvNsrsbh)
    TextView tvNsrsbh;//纳税人识别号
    @BindView(R.id.tvFpnr)
    TextView tvFpnr;//发票内容，为充电消费
    @BindView(R.id.tvFpzje)
    TextView tvFpzje;//发票总金额
    @BindView(R.id.tvDkje)
    TextView tvDkje;//优惠金额
    @BindView(R.id.tvGrtt)
    TextView tvGrtt;//收件人
    @BindView(R.id.tvLxfs)
    TextView tvLxfs;//手机号
    @BindView(R.id.tvYxdz)
    TextView tvYxdz;//邮箱地址
    @BindView(R.id.tvTj)
    TextView tvTj;//提交
    @BindView(R.id.llNsrsbh)
    LinearLayout llNsrsbh;

    /**
     * Set only by onActivityResult when a header is chosen; its id is sent as invoiceTitleId on
     * submit.
     */
    HeaderSelectionModel selectedHeader;

    List<InvoiceModel> invoiceList;
    InvoiceModel invoiceModel;

    private String invoiceText;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_invoice_write2;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Both fall back to empty instances when the extras are absent, so initViews can iterate
        // without a null check; an empty list yields totals of zero.
        invoiceList = getBundle("list", new ArrayList<InvoiceModel>());
        invoiceModel = getBundle("invoiceModel", new InvoiceModel());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_create_title);
        // Only orders with isSelect contribute. For example, two selected orders paying 30.5 and
        // 20 with discounts 2 and 1 give a total of 50.5, and a discount shown as "-" followed by
        // the formatted 3.
        double payTotal = 0.0, discountTotal = 0.0;
        for (int i = 0; i < invoiceList.size(); i++) {
            InvoiceModel model = invoiceList.get(i);
            if (model.isSelect) {
                payTotal += model.actualPayMoney;
                discountTotal += model.discountCouponMoney;
            }
        }
        tvFpzje.setText(StringUtils.formatAmount(payTotal));
        tvDkje.setText("-" + StringUtils.formatAmount(discountTotal));
        tvFpnr.setText("充电消费");
    }

    /**
     * Only the tvPp type is accepted here: tapping tvZp just shows a toast saying that type is not
     * yet available, and tapping tvPp does nothing, so tvPp's text is what gets sent as titleType.
     */
    @OnClick({R.id.tvPp, R.id.tvZp})
    public void onViewClicked(TextView v) {
        switch (v.getId()) {
            case R.id.tvPp:
                break;
            case R.id.tvZp:
                ToastUtils.showLong("专票暂未开通，敬请期待！");
                break;
        }
    }

    @OnClick({R.id.tvInvoice, R.id.tvNsrsbh, R.id.tvGrtt, R.id.tvLxfs, R.id.tvYxdz, R.id.tvTj})
    public void onViewClicked2(View v) {
        switch (v.getId()) {
            case R.id.tvInvoice:
            case R.id.tvNsrsbh:
            case R.id.tvGrtt:
            case R.id.tvLxfs:
            case R.id.tvYxdz:
                // Every header or recipient field opens the same picker with request code 1 and
                // selectMode true; onActivityResult then fills all of these fields at once.
                startActivityForResult(HeaderSelectionActivity.class, 1, buildBundle("selectMode", true));
                break;
            case R.id.tvTj:
                // Each selected id is appended with a leading comma, and the first character is
                // dropped afterwards, so ids 7 and 9 give ",7,9" and then "7,9". With no selected
                // orders the string stays empty and is still sent.
                String orderString = "";
                for (int i = 0; i < invoiceList.size(); i++) {
                    InvoiceModel model = invoiceList.get(i);
                    if (model.isSelect) {
                        orderString = orderString + "," + model.id;
                    }
                }
                if (orderString.length() > 0) {
                    orderString = orderString.substring(1, orderString.length());
                }
                // In this class the title text is set only when a header is picked, so an empty
                // title stops submission before selectedHeader is read.
                if (tvInvoice.getText().toString().isEmpty()) {
                    ToastUtils.showLong("请选择需要开票的名称！");
                    return;
                }
                // The amounts are sent as the displayed strings, so discountCouponMoney carries
                // the leading "-" added in initViews. taxpayerNum may carry the placeholder shown
                // for titleType 0.
                HttpRequests.post("/mobile/invoice/applyInvoice")
                        .param("invoiceTitleId", selectedHeader.id)
                        .param("orderId", orderString)
                        .param("titleType", tvPp.getText().toString())//抬头类型
                        .param("invoiceTitle", tvInvoice.getText().toString())//抬头名称
                        .param("taxpayerNum", tvNsrsbh.getText().toString())//纳税人识别号
                        .param("invoiceName", tvFpnr.getText().toString())//发票内容
                        .param("invoiceAmount", tvFpzje.getText().toString())//发票总金额
                        .param("discountCouponMoney", tvDkje.getText().toString())//鼓励金额
                        .param("recipients", tvGrtt.getText().toString())//收件人
                        .param("mobile", tvLxfs.getText().toString())
                        .param("email", tvYxdz.getText().toString())//收件邮箱
                        .execute(new KCallback<JSONObject>("data") {
                            @Override
                            public void onComplete(JSONObject result) {
                                ToastUtils.showLong("提交成功");
                                // Sends the "refreshInvoice" notice through NoticeCenter before
                                // closing, for any listeners registered under that name.
                                NoticeCenter.sendNotice("refreshInvoice", "");
                                InvoiceWriteActivity2.this.finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results from the header picker (request code 1) are applied; a cancelled
        // picker leaves the fields and selectedHeader unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                selectedHeader = (HeaderSelectionModel) data.getSerializableExtra("model");
                tvInvoice.setText(selectedHeader.invoiceTitle);
                tvGrtt.setText(selectedHeader.recipients);
                tvLxfs.setText(selectedHeader.mobile);
                tvYxdz.setText(selectedHeader.email);
                // For titleType 0 no taxpayer number is shown; a fixed placeholder text is
                // displayed and is later submitted in its place.
                if (selectedHeader.titleType == 0) {
                    tvNsrsbh.setText("无");
                } else {
                    tvNsrsbh.setText(selectedHeader.taxpayerNum);
                }
            }
        }

    }
}
