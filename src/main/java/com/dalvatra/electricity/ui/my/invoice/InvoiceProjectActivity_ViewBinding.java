/*
 * Looks up InvoiceProjectActivity's title bar, list and refresh layout by id, stores them in its
 * fields, and nulls them on unbind. Each instance serves one activity, and unbind works only once.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceProjectActivity_ViewBinding implements Unbinder {
  private InvoiceProjectActivity target;

  @UiThread
  public InvoiceProjectActivity_ViewBinding(InvoiceProjectActivity target) {
    // With no root view given, the lookup searches under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceProjectActivity_ViewBinding(InvoiceProjectActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view is of another type, so the layout must
    // provide all three.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceProjectActivity target = this.target;
    // A repeated unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
