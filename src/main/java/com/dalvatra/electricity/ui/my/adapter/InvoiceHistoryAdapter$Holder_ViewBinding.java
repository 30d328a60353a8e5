/*
 * Assigns the two text views of an invoice-history Holder from its row view by id, and clears them
 * again on unbind.
 */
package com.dalvatra.electricity.ui.my.adapter;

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
  public InvoiceHistoryAdapter$Holder_ViewBinding(InvoiceHistoryAdapter.Holder target, View source) {
    this.target = target;

    // Throws if either id is missing from source or is not a TextView.
    target.itemInvoiceHistoryContent = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_content, "field 'itemInvoiceHistoryContent'", TextView.class);
    target.itemInvoiceHistoryTime = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_time, "field 'itemInvoiceHistoryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryAdapter.Holder target = this.target;
    // A second unbind throws; the target is nulled before its fields so this binding keeps no
    // holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInvoiceHistoryContent = null;
    target.itemInvoiceHistoryTime = null;
  }
}
