/*
 * Binds the five views of one invoice-apply row to an InvoiceApplyAdapter.Holder and clears them
 * again. The constructor resolves each id under the row view and casts it, throwing with the
 * field's name if a view is absent or of another type. unbind nulls all five fields and refuses a
 * second call.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class InvoiceApplyAdapter$Holder_ViewBinding implements Unbinder {
  private InvoiceApplyAdapter.Holder target;

  @UiThread
  public InvoiceApplyAdapter$Holder_ViewBinding(InvoiceApplyAdapter.Holder target, View source) {
    // Kept so unbind knows which holder to clear; a null here marks the binding as released.
    this.target = target;

    target.itemOrderInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_check, "field 'itemOrderInvoiceCheck'", CheckBox.class);
    target.itemOrderInvoiceContent = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_content, "field 'itemOrderInvoiceContent'", TextView.class);
    target.itemOrderInvoiceTime = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_time, "field 'itemOrderInvoiceTime'", TextView.class);
    target.itemOrderInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.item_order_invoice_money, "field 'itemOrderInvoiceMoney'", TextView.class);
    target.ivApplyTicket = Utils.findRequiredViewAsType(source, R.id.iv_apply_ticket, "field 'ivApplyTicket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceApplyAdapter.Holder target = this.target;
    // Thrown when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderInvoiceCheck = null;
    target.itemOrderInvoiceContent = null;
    target.itemOrderInvoiceTime = null;
    target.itemOrderInvoiceMoney = null;
    target.ivApplyTicket = null;
  }
}
