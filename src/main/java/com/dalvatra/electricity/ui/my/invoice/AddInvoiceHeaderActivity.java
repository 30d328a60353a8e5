/*
 * Form screen for creating or editing one invoice header, held in a HeaderSelectionModel read from
 * the "model" extra. initViews fills the inputs when the model has an id, then picks the personal
 * or enterprise tab. Tab clicks go through onViewClicked, which moves the selected state and calls
 * showEnterpriseFields to toggle the enterprise-only rows and set model.titleType. The save
 * handler onViewClicked2 copies every input into the same model, validates it in a fixed order
 * that depends on titleType, and posts the whole model. On success the activity finishes with
 * RESULT_OK.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.ui.my.invoice.model.HeaderSelectionModel;

public class AddInvoiceHeaderActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar       titlebar;
    @BindView(R.id.tvPersonal)
    TextView       tvPersonal;
    @BindView(R.id.tvEnterprise)
    TextView       tvEnterprise;
    @BindView(R.id.tvHeaderName)
    TextView       tvHeaderName;
    @BindView(R.id.tvNsrsbh)
    TextView       tvNsrsbh;
    @BindView(R.id.tvQydz)
    TextView       tvQydz;
    @BindView(R.id.tvQydh)
    TextView       tvQydh;
    @BindView(R.id.tvKhyh)
    TextView       tvKhyh;
    @BindView(R.id.tvYhzh)
    TextView       tvYhzh;
    @BindView(R.id.tvBc)
    TextView       tvBc;
    @BindView(R.id.llItem)
    LinearLayout   llItem;
    @BindView(R.id.vItem)
    View           vItem;
    @BindView(R.id.llNsrsbh)
    LinearLayout   llNsrsbh;
    @BindView(R.id.tvGrtt)
    EditText       tvGrtt;
    @BindView(R.id.tvLxfs)
    EditText       tvLxfs;
    @BindView(R.id.tvYxdz)
    EditText       tvYxdz;
    /**
     * Shared by initViews, the tab handlers and save; a missing "model" extra yields a fresh
     * instance whose null id marks a new header.
     */
    HeaderSelectionModel model;
    /**
     * Tab currently marked selected; it is null until the first onViewClicked, which initViews
     * calls in both of its branches.
     */
    TextView selectedView;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_add_invoice_header;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        model = getBundle("model", new HeaderSelectionModel());
    }

    @Override
    protected void initViews() {
        titlebar.setTitle("添加发票抬头");
        // A non-null id marks an existing header: its stored values are shown and its titleType
        // chooses the tab; without an id the form opens on the enterprise tab.
        if (model.id != null) {
            tvHeaderName.setText(model.invoiceTitle);
            tvNsrsbh.setText(model.taxpayerNum);
            tvQydz.setText(model.companyAddress);
            tvQydh.setText(model.companyMobile);
            tvKhyh.setText(model.depositBank);
            tvYhzh.setText(model.bankAccount);
            tvGrtt.setText(model.recipients);
            tvLxfs.setText(model.mobile);
            tvYxdz.setText(model.email);
            // Any titleType other than 0 opens the enterprise tab, and showEnterpriseFields then
            // rewrites titleType to exactly 0 or 1.
            onViewClicked(model.titleType == 0 ? tvPersonal : tvEnterprise);
        } else {
            onViewClicked(tvEnterprise);
        }
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.tvPersonal, R.id.tvEnterprise})
    public void onViewClicked(TextView view) {
        switch (view.getId()) {
            case R.id.tvPersonal:
                view.setSelected(true);
                showEnterpriseFields(false);
                break;
            case R.id.tvEnterprise:
                view.setSelected(true);
                showEnterpriseFields(true);
                break;

        }
        // The previous tab is deselected after the switch and view is selected again afterwards,
        // so clicking the tab that is already selected leaves it selected.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }

    /**
     * The titleType set here is what save reads to decide whether the taxpayer number is required,
     * so switching tabs changes validation as well as visibility.
     */
    public void showEnterpriseFields(boolean enterprise) {
        if (enterprise) {
            llItem.setVisibility(View.VISIBLE);
            vItem.setVisibility(View.VISIBLE);
            llNsrsbh.setVisibility(View.VISIBLE);
            model.titleType = 1;
        } else {
            llItem.setVisibility(View.GONE);
            vItem.setVisibility(View.GONE);
            llNsrsbh.setVisibility(View.GONE);
            model.titleType = 0;
        }
    }

    @OnClick(R.id.tvBc)
    public void onViewClicked2(TextView view) {
        // All inputs are copied into the model before any check, including rows hidden on the
        // personal tab, so their text is posted too.
        model.invoiceTitle = tvHeaderName.getText().toString();
        model.taxpayerNum = tvNsrsbh.getText().toString();
        model.companyAddress = tvQydz.getText().toString();
        model.companyMobile = tvQydh.getText().toString();
        model.depositBank = tvKhyh.getText().toString();
        model.bankAccount = tvYhzh.getText().toString();
        model.recipients = tvGrtt.getText().toString();
        model.mobile = tvLxfs.getText().toString();
        model.email = tvYxdz.getText().toString();
        // Checks run in this order, and the first failure shows a toast and returns without
        // posting. For example, a personal header with a title, a recipient, a valid phone and a
        // valid email passes even with an empty taxpayer number.
        if (StringUtils.isEmpty(model.invoiceTitle)) {
            ToastUtils.showLong("请输入发票抬头");
            return;
        }
        if (StringUtils.isEmpty(model.taxpayerNum) && model.titleType == 1) {
            ToastUtils.showLong("请输入纳税号");
            return;
        }
        // String.isEmpty is true only for zero length; these checks reread the inputs rather than
        // the model fields just copied from them.
        if (tvGrtt.getText().toString().isEmpty()) {
            ToastUtils.showLong("请输入收件人");
            return;
        }
        if (tvLxfs.getText().toString().isEmpty()) {
            ToastUtils.showLong("请输入联系方式");
            return;
        }
        if (!StringUtils.isPhoneNumber(tvLxfs.getText().toString())) {
            ToastUtils.showLong("请输入正确的联系方式");
            return;
        }
        if (tvYxdz.getText().toString().isEmpty()) {
            ToastUtils.showLong("请输入邮箱地址");
            return;
        }
        if (!StringUtils.isEmail(tvYxdz.getText().toString())) {
            ToastUtils.showLong("请输入正确的邮箱地址");
            return;
        }
        // The model, including its id when editing, is sent as the request parameters; only
        // onComplete is overridden, so on a failure the form stays open.
        HttpRequests.post("/mobile/invoice/saveOrUpdateInvoiceTitle").withParams(model).callback(new KCallback<String>() {
            @Override
            public void onComplete(String response) {
                ToastUtils.showLong("保存成功");
                // RESULT_OK tells the caller to reload its list, as HeaderSelectionActivity does
                // in onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
