/*
 * Wires the content and time text views of a project row into a holder's fields and releases them
 * again. unbind nulls its stored target before clearing both fields, so calling it twice throws.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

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

    // Either lookup throws when its id is missing under source or names a view that is not a
    // TextView.
    target.itemInvoiceProjectContent = Utils.findRequiredViewAsType(source, R.id.item_invoice_project_content, "field 'itemInvoiceProjectContent'", TextView.class);
    target.itemInvoiceProjectTime = Utils.findRequiredViewAsType(source, R.id.item_invoice_project_time, "field 'itemInvoiceProjectTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceProjectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemInvoiceProjectContent = null;
    target.itemInvoiceProjectTime = null;
  }
}
