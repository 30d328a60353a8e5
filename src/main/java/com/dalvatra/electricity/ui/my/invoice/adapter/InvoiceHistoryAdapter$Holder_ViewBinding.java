/*
 * Wires the three text views of an invoice history row into a holder's fields and releases them
 * again. The constructor stores target and looks up each view by id under source. unbind may run
 * only once after that, because it clears the stored target before nulling the same three fields.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class InvoiceHistoryAdapter$Holder_ViewBinding implements Unbinder {
  private InvoiceHistoryAdapter.Holder target;

  @UiThread
  public InvoiceHistoryAdapter$Holder_ViewBinding(InvoiceHistoryAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView, and the
    // quoted field name goes into that error.
    target.itemInvoiceHistoryContent = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_content, "field 'itemInvoiceHistoryContent'", TextView.class);
    target.itemInvoiceHistoryTime = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_time, "field 'itemInvoiceHistoryTime'", TextView.class);
    target.itemInvoiceHistoryStatus = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_status, "field 'itemInvoiceHistoryStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInvoiceHistoryContent = null;
    target.itemInvoiceHistoryTime = null;
    target.itemInvoiceHistoryStatus = null;
  }
}
