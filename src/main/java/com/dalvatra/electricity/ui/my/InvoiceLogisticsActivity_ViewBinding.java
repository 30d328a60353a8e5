/*
 * Copies the activity's title bar and logistics list into its fields from a root view, and unbind
 * sets both fields back to null, at most once.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceLogisticsActivity_ViewBinding implements Unbinder {
  private InvoiceLogisticsActivity target;

  @UiThread
  public InvoiceLogisticsActivity_ViewBinding(InvoiceLogisticsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceLogisticsActivity_ViewBinding(InvoiceLogisticsActivity target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or it has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.logisticsRecyclerView = Utils.findRequiredViewAsType(source, R.id.logistics_recyclerView, "field 'logisticsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.titlebar = null;
    target.logisticsRecyclerView = null;
  }
}
