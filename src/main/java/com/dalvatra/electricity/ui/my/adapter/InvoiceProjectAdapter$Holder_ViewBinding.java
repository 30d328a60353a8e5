/*
 * Assigns the two text views of an invoice-project Holder from its row view by id, and clears them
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

public class InvoiceProjectAdapter$Holder_ViewBinding implements Unbinder {
  private InvoiceProjectAdapter.Holder target;

  @UiThread
  public InvoiceProjectAdapter$Holder_ViewBinding(InvoiceProjectAdapter.Holder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from source or its view is not a TextView.
    target.itemInvoiceProjectContent = Utils.findRequiredViewAsType(source, R.id.item_invoice_project_content, "field 'itemInvoiceProjectContent'", TextView.class);
    target.itemInvoiceProjectTime = Utils.findRequiredViewAsType(source, R.id.item_invoice_project_time, "field 'itemInvoiceProjectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceProjectAdapter.Holder target = this.target;
    // A second unbind throws; the target is nulled before its fields so this binding keeps no
    // holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInvoiceProjectContent = null;
    target.itemInvoiceProjectTime = null;
  }
}
