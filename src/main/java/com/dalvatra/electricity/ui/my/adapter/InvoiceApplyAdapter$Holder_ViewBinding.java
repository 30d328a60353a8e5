/*
 * Fills the four row views of an invoice-apply Holder from an inflated item view, and later
 * releases them. The constructor resolves each view by id and assigns it to the matching holder
 * field. unbind may then be called at most once, and it drops every reference the constructor set.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class InvoiceApplyAdapter$Holder_ViewBinding implements Unbinder {
  private InvoiceApplyAdapter.Holder target;

  @UiThread
  public InvoiceApplyAdapter$Holder_ViewBinding(InvoiceApplyAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not the requested type;
    // the quoted text names the field in that error.
    target.itemOrderInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_check, "field 'itemOrderInvoiceCheck'", CheckBox.class);
    target.itemOrderInvoiceContent = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_content, "field 'itemOrderInvoiceContent'", TextView.class);
    target.itemOrderInvoiceTime = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_time, "field 'itemOrderInvoiceTime'", TextView.class);
    target.itemOrderInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_money, "field 'itemOrderInvoiceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceApplyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderInvoiceCheck = null;
    target.itemOrderInvoiceContent = null;
    target.itemOrderInvoiceTime = null;
    target.itemOrderInvoiceMoney = null;
  }
}
