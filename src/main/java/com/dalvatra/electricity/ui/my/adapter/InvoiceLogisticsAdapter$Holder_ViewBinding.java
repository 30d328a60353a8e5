/*
 * Connects the four views of a logistics-row Holder to the views inside an inflated row: two
 * status markers plus the content and time texts. It releases them again on unbind. The
 * constructor is annotated to run on the UI thread, and unbind is valid only once per binding.
 */
package com.dalvatra.electricity.ui.my.adapter;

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

    // Each call looks up the id inside source and casts it to TextView, throwing if the view is
    // missing or of another type.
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
