/*
 * Binds the history screen's title bar and recycler view from a root view and clears both on
 * unbind; no click listeners are set, so nothing needs detaching.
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

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryActivity target;

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target) {
    // Searches the window decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mRecyclerView = null;
  }
}
