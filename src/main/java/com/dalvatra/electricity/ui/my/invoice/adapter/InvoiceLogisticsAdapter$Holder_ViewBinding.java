/*
 * Wires the four text views of a logistics row into a holder's fields and releases them. The
 * constructor stores target and looks up two status views, the content view and the time view
 * under source. unbind clears the stored target first, so a second call throws. It then nulls all
 * four fields, so the holder no longer references the row's views.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class InvoiceLogisticsAdapter$Holder_ViewBinding implements Unbinder {
  private InvoiceLogisticsAdapter.Holder target;

  @UiThread
  public InvoiceLogisticsAdapter$Holder_ViewBinding(InvoiceLogisticsAdapter.Holder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field given in the
    // quoted text.
    target.itemLogisticsStatus1 = Utils.findRequiredViewAsType(source, R.id.item_invoice_logistics_status1, "field 'itemLogisticsStatus1'", TextView.class);
    target.itemLogisticsStatus2 = Utils.findRequiredViewAsType(source, R.id.item_invoice_logistics_status2, "field 'itemLogisticsStatus2'", TextView.class);
    target.itemLogisticsContent = Utils.findRequiredViewAsType(source, R.id.item_invoice_logistics_content, "field 'itemLogisticsContent'", TextView.class);
    target.itemLogisticsTime = Utils.findRequiredViewAsType(source, R.id.item_invoice_logistics_time, "field 'itemLogisticsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceLogisticsAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLogisticsStatus1 = null;
    target.itemLogisticsStatus2 = null;
    target.itemLogisticsContent = null;
    target.itemLogisticsTime = null;
  }
}
