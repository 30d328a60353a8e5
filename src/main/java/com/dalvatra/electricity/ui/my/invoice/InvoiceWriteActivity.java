/*
 * A form screen where one radio choice decides which content panel is shown. initViews starts with
 * the cl_invoice_content_dian panel visible and the zhi panel hidden. onCheckedChanged is shared
 * by both radio groups and swaps those two panels when invoice_rbt_zhi or invoice_rbt_dian is
 * checked. The other bound labels, inputs and buttons are only attached here for the layout.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

/**
 * 开票填写
 */
@Deprecated
public class InvoiceWriteActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * These are the three content panels. Only the zhi and dian panels are shown or hidden by this
     * class, and the tai panel keeps whatever visibility its layout gives it.
     */
    @BindView(R.id.cl_invoice_content_zhi)
    ConstraintLayout clInvoiceContentZhi;
    @BindView(R.id.cl_invoice_content_dian)
    ConstraintLayout clInvoiceContentDian;
    @BindView(R.id.cl_invoice_content_tai)
    ConstraintLayout clInvoiceContentTai;

    /**
     * Both groups report to the same onCheckedChanged, which tells them apart only by the checked
     * button's id.
     */
    @BindView(R.id.invoice_radioGroup_fa)
    RadioGroup invoiceRadioGroupFa;
    @BindView(R.id.invoice_radioGroup_tai)
    RadioGroup invoiceRadioGroupTai;
    @BindView(R.id.edt_invoice_identifier)
    EditText edtInvoiceIdentifier;
    @BindView(R.id.edt_invoice_recipient_address)
    EditText edtInvoiceRecipientAddress;
    @BindView(R.id.edt_invoice_email_inpute)
    EditText edtInvoiceEmailInpute;

    @BindView(R.id.invoice_rbt_dian)
    RadioButton invoiceRbtDian;
    @BindView(R.id.invoice_rbt_zhi)
    RadioButton invoiceRbtZhi;
    @BindView(R.id.invoice_rbt_company)
    RadioButton invoiceRbtCompany;
    @BindView(R.id.invoice_rbt_personal)
    RadioButton invoiceRbtPersonal;

    @BindView(R.id.ly_invoice_content_top)
    LinearLayout lyInvoiceContentTop;
    @BindView(R.id.tv_invoice_contact_details)
    TextView tvInvoiceContactDetails;
    @BindView(R.id.tv_invoice_contact_details_p)
    TextView tvInvoiceContactDetailsP;
    @BindView(R.id.tv_invoice_content_dian_email)
    TextView tvInvoiceContentDianEmail;
    @BindView(R.id.tv_invoice_header)
    TextView tvInvoiceHeader;
    @BindView(R.id.tv_invoice_header_company)
    TextView tvInvoiceHeaderCompany;
    @BindView(R.id.tv_invoice_header_type)
    TextView tvInvoiceHeaderType;
    @BindView(R.id.tv_invoice_identifier)
    TextView tvInvoiceIdentifier;
    @BindView(R.id.tv_invoice_recipient)
    TextView tvInvoiceRecipient;
    @BindView(R.id.tv_invoice_recipient_address)
    TextView tvInvoiceRecipientAddress;
    @BindView(R.id.tv_invoice_recipient_n)
    TextView tvInvoiceRecipientN;


    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_invoice_write;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_create_title);
        // This starting state is the same one the invoice_rbt_dian branch of onCheckedChanged
        // sets.
        clInvoiceContentZhi.setVisibility(View.GONE);
        clInvoiceContentDian.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // The activity itself is the listener for both groups, so a new button's id must not clash
        // with the two handled cases.
        invoiceRadioGroupFa.setOnCheckedChangeListener(this);
        invoiceRadioGroupTai.setOnCheckedChangeListener(this);
    }

    /**
     * 开票方式
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The branch is chosen by the checked id alone, and the radioGroup argument is ignored.
        // Any id other than the two below falls to default and leaves both panels as they are.
        switch (id) {
            // After either branch, exactly one of the zhi and dian panels is visible.
            case R.id.invoice_rbt_zhi:
                //纸质发票
                clInvoiceContentZhi.setVisibility(View.VISIBLE);
                clInvoiceContentDian.setVisibility(View.GONE);
                break;
            case R.id.invoice_rbt_dian:
                //电子发票
                clInvoiceContentZhi.setVisibility(View.GONE);
                clInvoiceContentDian.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void requestData() {
    }
}
