/*
 * Shows an invoice detail screen that is marked deprecated. The base activity gets the layout from
 * getLayout, which also switches the status bar to light style. initData reads an
 * InvoiceHistoryModel from the launch bundle, and initViews sets the title bar text.
 * InvoiceDetailActivity_ViewBinding fills the @BindView fields from the window's decor view and
 * routes taps on the project and sign-status rows to onViewClicked, which opens
 * InvoiceProjectActivity or InvoiceLogisticsActivity.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceHistoryModel;

@Deprecated
public class InvoiceDetailActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.cl_invoice_project)
    ConstraintLayout mInvoiceProject;
    /**
     * Bound to the sign-status row, the same id that onViewClicked sends to
     * InvoiceLogisticsActivity, so the field name and the layout id differ.
     */
    @BindView(R.id.cl_invoice_sign_status)
    ConstraintLayout mInvoiceLogistics;
    @BindView(R.id.tv_invoice_sign_status)
    TextView tvInvoiceSignStatus;
    @BindView(R.id.tv_invoice_sign_time)
    TextView tvInvoiceSignTime;
    @BindView(R.id.item_order_barrier)
    Barrier itemOrderBarrier;
    @BindView(R.id.tv_invoice_check_status)
    TextView tvInvoiceCheckStatus;
    @BindView(R.id.tv_invoice_header_type)
    TextView tvInvoiceHeaderType;
    @BindView(R.id.tv_invoice_detail_recipient)
    TextView tvInvoiceDetailRecipient;
    @BindView(R.id.tv_invoice_contact_details)
    TextView tvInvoiceContactDetails;
    @BindView(R.id.tv_invoice_detail_address)
    TextView tvInvoiceDetailAddress;
    @BindView(R.id.tv_invoice_detail_email)
    TextView tvInvoiceDetailEmail;
    @BindView(R.id.cl_invoice_detail_header)
    ConstraintLayout clInvoiceDetailHeader;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.tv_invoice_detail_companyheader)
    TextView tvInvoiceDetailCompanyheader;
    @BindView(R.id.tv_invoice_detail_identifier)
    TextView tvInvoiceDetailIdentifier;
    @BindView(R.id.tv_invoice_detail_content)
    TextView tvInvoiceDetailContent;
    @BindView(R.id.tv_invoice_detail_amount)
    TextView tvInvoiceDetailAmount;
    @BindView(R.id.tv_invoice_detail_apply_time)
    TextView tvInvoiceDetailApplyTime;
    @BindView(R.id.cl_invoice_info)
    ConstraintLayout clInvoiceInfo;
    @BindView(R.id.tv_invoice_project_num)
    TextView tvInvoiceProjectNum;
    @BindView(R.id.tv_invoice_project_time)
    TextView tvInvoiceProjectTime;
    @BindView(R.id.item_invoice_project_barrier)
    Barrier itemInvoiceProjectBarrier;
    @BindView(R.id.tv_invoice_project_status)
    TextView tvInvoiceProjectStatus;
    /**
     * Set in initData, with a new InvoiceHistoryModel passed to getBundle as the default for the
     * "invoiceHistoryModel" key.
     */
    InvoiceHistoryModel invoiceHistoryModel;

    @Override
    protected Object getLayout() {
        // The status bar style is set as a side effect of the hook that returns the layout
        // resource.
        setLightStatusBar();
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        invoiceHistoryModel = getBundle("invoiceHistoryModel", new InvoiceHistoryModel());
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_detail_title);
    }

    @Override
    protected void initEvent() {

    }

    private void requestData() {

    }

    /**
     * Both rows share this handler, and the view id picks the target screen. Any other id reaches
     * the default branch and does nothing.
     */
    @OnClick({R.id.cl_invoice_project, R.id.cl_invoice_sign_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_invoice_project:
                startActivity(InvoiceProjectActivity.class);
                break;
            case R.id.cl_invoice_sign_status:
                startActivity(InvoiceLogisticsActivity.class);
                break;
            default:
                break;
        }
    }
}
