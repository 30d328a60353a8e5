/*
 * Binds the invoice-writing screen's views to fields of an InvoiceWriteActivity and later releases
 * them. The constructor looks up each view by resource id under a source view, casts it to the
 * field's declared type and stores it on the activity, so the activity can use those fields only
 * once this object exists. unbind reverses that by nulling every field the constructor set, and it
 * may run only once per binding. Both steps are marked for the UI thread, where view access
 * belongs.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceWriteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private InvoiceWriteActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole window; the layout must already be inflated into the window, as after
   * setContentView, or the required lookups fail.
   */
  @UiThread
  public InvoiceWriteActivity_ViewBinding(InvoiceWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source or the view has another class,
   * findRequiredViewAsType throws, and the quoted field name goes into that error, so a layout
   * that drops a view fails here at bind time instead of with a null later.
   */
  @UiThread
  public InvoiceWriteActivity_ViewBinding(InvoiceWriteActivity target, View source) {
    this.target = target;

    // The assignments follow the same order as the list in unbind; a field added here needs a
    // matching null there, or the activity keeps that view after unbind.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.lyInvoiceContentTop = Utils.findRequiredViewAsType(source, R.id.ly_invoice_content_top, "field 'lyInvoiceContentTop'", LinearLayout.class);
    target.tvInvoiceHeaderType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header_type, "field 'tvInvoiceHeaderType'", TextView.class);
    target.tvInvoiceHeaderCompany = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header_company, "field 'tvInvoiceHeaderCompany'", TextView.class);
    target.tvInvoiceIdentifier = Utils.findRequiredViewAsType(source, R.id.tv_invoice_identifier, "field 'tvInvoiceIdentifier'", TextView.class);
    target.tvInvoiceHeader = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header, "field 'tvInvoiceHeader'", TextView.class);
    target.edtInvoiceIdentifier = Utils.findRequiredViewAsType(source, R.id.edt_invoice_identifier, "field 'edtInvoiceIdentifier'", EditText.class);
    target.invoiceRbtCompany = Utils.findRequiredViewAsType(source, R.id.invoice_rbt_company, "field 'invoiceRbtCompany'", RadioButton.class);
    target.invoiceRbtPersonal = Utils.findRequiredViewAsType(source, R.id.invoice_rbt_personal, "field 'invoiceRbtPersonal'", RadioButton.class);
    target.invoiceRadioGroupTai = Utils.findRequiredViewAsType(source, R.id.invoice_radioGroup_tai, "field 'invoiceRadioGroupTai'", RadioGroup.class);
    target.clInvoiceContentTai = Utils.findRequiredViewAsType(source, R.id.cl_invoice_content_tai, "field 'clInvoiceContentTai'", ConstraintLayout.class);
    target.invoiceRbtDian = Utils.findRequiredViewAsType(source, R.id.invoice_rbt_dian, "field 'invoiceRbtDian'", RadioButton.class);
    target.invoiceRbtZhi = Utils.findRequiredViewAsType(source, R.id.invoice_rbt_zhi, "field 'invoiceRbtZhi'", RadioButton.class);
    target.invoiceRadioGroupFa = Utils.findRequiredViewAsType(source, R.id.invoice_radioGroup_fa, "field 'invoiceRadioGroupFa'", RadioGroup.class);
    target.tvInvoiceContentDianEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content_dian_email, "field 'tvInvoiceContentDianEmail'", TextView.class);
    target.edtInvoiceEmailInpute = Utils.findRequiredViewAsType(source, R.id.edt_invoice_email_inpute, "field 'edtInvoiceEmailInpute'", EditText.class);
    target.clInvoiceContentDian = Utils.findRequiredViewAsType(source, R.id.cl_invoice_content_dian, "field 'clInvoiceContentDian'", ConstraintLayout.class);
    target.tvInvoiceRecipient = Utils.findRequiredViewAsType(source, R.id.tv_invoice_recipient, "field 'tvInvoiceRecipient'", TextView.class);
    target.tvInvoiceContactDetails = Utils.findRequiredViewAsType(source, R.id.tv_invoice_contact_details, "field 'tvInvoiceContactDetails'", TextView.class);
    target.tvInvoiceRecipientAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_recipient_address, "field 'tvInvoiceRecipientAddress'", TextView.class);
    target.tvInvoiceContactDetailsP = Utils.findRequiredViewAsType(source, R.id.tv_invoice_contact_details_p, "field 'tvInvoiceContactDetailsP'", TextView.class);
    target.edtInvoiceRecipientAddress = Utils.findRequiredViewAsType(source, R.id.edt_invoice_recipient_address, "field 'edtInvoiceRecipientAddress'", EditText.class);
    target.tvInvoiceRecipientN = Utils.findRequiredViewAsType(source, R.id.tv_invoice_recipient_n, "field 'tvInvoiceRecipientN'", TextView.class);
    target.clInvoiceContentZhi = Utils.findRequiredViewAsType(source, R.id.cl_invoice_content_zhi, "field 'clInvoiceContentZhi'", ConstraintLayout.class);
  }

  /**
   * Subclasses that override this must call super, since only this method clears the activity's
   * view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceWriteActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so the views can be
    // collected even while the activity object lives on.
    target.titlebar = null;
    target.lyInvoiceContentTop = null;
    target.tvInvoiceHeaderType = null;
    target.tvInvoiceHeaderCompany = null;
    target.tvInvoiceIdentifier = null;
    target.tvInvoiceHeader = null;
    target.edtInvoiceIdentifier = null;
    target.invoiceRbtCompany = null;
    target.invoiceRbtPersonal = null;
    target.invoiceRadioGroupTai = null;
    target.clInvoiceContentTai = null;
    target.invoiceRbtDian = null;
    target.invoiceRbtZhi = null;
    target.invoiceRadioGroupFa = null;
    target.tvInvoiceContentDianEmail = null;
    target.edtInvoiceEmailInpute = null;
    target.clInvoiceContentDian = null;
    target.tvInvoiceRecipient = null;
    target.tvInvoiceContactDetails = null;
    target.tvInvoiceRecipientAddress = null;
    target.tvInvoiceContactDetailsP = null;
    target.edtInvoiceRecipientAddress = null;
    target.tvInvoiceRecipientN = null;
    target.clInvoiceContentZhi = null;
  }
}
