/*
 * Loads one invoice from the server and writes it into a detail screen. initData reads the type
 * and id from the launch bundle, passing 0 as the default for each. It then posts them at once to
 * /mobile/invoice/getInvoiceById. The KCallback is built with the key "data" and typed to
 * InvoiceDetailModel. Its onComplete writes labelled text into the bound TextViews, which
 * InvoiceDetailActivity2_ViewBinding supplies.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceDetailModel;

public class InvoiceDetailActivity2 extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvNsrsbh)
    TextView tvNsrsbh;
    @BindView(R.id.tvGstt)
    TextView tvGstt;
    @BindView(R.id.tvFpnr)
    TextView tvFpnr;
    @BindView(R.id.tvFpje)
    TextView tvFpje;
    @BindView(R.id.tvSqsj)
    TextView tvSqsj;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;

    InvoiceDetailModel invoiceModel;
    /**
     * Read from the bundle keys "type" and "id" and sent as request parameters of the same names.
     */
    int invoiceType, invoiceId;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_invoice_detail2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        invoiceType = getBundle("type", 0);
        invoiceId = getBundle("id", 0);

        // The request starts from initData. onComplete writes straight to the bound views, so they
        // must be bound by the time the response arrives.
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_detail_title);
    }

    @Override
    protected void initEvent() {

    }

    private void requestData() {
        HttpRequests.post("/mobile/invoice/getInvoiceById")
                .addParam("id", invoiceId)
                .addParam("type", invoiceType)
                .execute(new KCallback<InvoiceDetailModel>("data") {
                    @Override
                    public void onComplete(InvoiceDetailModel model) {
                        // Only email and taxpayer number fall back to a "none" label when empty.
                        // The other fields are concatenated as they are, so a null title, name or
                        // amount shows as the text "null".
                        if (!StringUtils.isEmpty(model.email)) {
                            tvEmail.setText("电子邮箱：" + model.email);
                        } else {
                            tvEmail.setText("电子邮箱：无");
                        }
                        if (!StringUtils.isEmpty(model.taxpayerNum)) {
                            tvNsrsbh.setText("纳税人识别号：" + model.taxpayerNum);
                        } else {
                            tvNsrsbh.setText("纳税人识别号：无");
                        }
                        // createTime fills two views: tvTime gets the bare value and tvSqsj gets
                        // it after the apply-time label.
                        tvTime.setText(model.createTime);
                        tvGstt.setText("公司抬头：" + model.invoiceTitle);
                        tvFpnr.setText("发票内容：" + model.invoiceName);
                        tvFpje.setText("发票金额：" + model.invoiceAmount);
                        tvSqsj.setText("申请时间：" + model.createTime);
                        tvStatus.setText(model.formatStatus());
                    }
                });
    }
}
