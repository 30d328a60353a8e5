/*
 * Shows invoice details under a titled bar, with two tappable rows that open the invoice project
 * screen and the logistics screen; both rows go through one click handler.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.InvoiceProjectActivity;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.cl_invoice_project)
    ConstraintLayout mInvoiceProject;
    @BindView(R.id.cl_invoice_sign_status)
    ConstraintLayout mInvoiceLogistics;

    @Override
    protected Object getLayout() {
        // Called as a side effect whenever the base class asks for the layout id.
        setLightStatusBar();
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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

    }

    @OnClick({R.id.cl_invoice_project, R.id.cl_invoice_sign_status})
    public void onViewClicked(View view) {
        // The clicked view's id picks the target screen, and an id outside the two cases does
        // nothing.
        switch (view.getId()) {
            case R.id.cl_invoice_project:
                startActivity(InvoiceProjectActivity.class);
                break;
            case R.id.cl_invoice_sign_status:
                startActivity(InvoiceLogisticsActivity.class);
                break;
        }
    }
}
