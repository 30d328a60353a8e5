/*
 * Binds InvoiceDetailActivity's title bar and its two row layouts from a root view, and sends taps
 * on both rows to onViewClicked through debouncing listeners. The two row views are also kept here
 * so that unbind can remove their listeners before it clears the activity's fields.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  private View projectView;
  private View logisticsView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Defaults the root to the window decor view, which holds the views only once the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // Both the field and the click method on the project row share one lookup, so the cast and the
    // listener use the same view.
    view = Utils.findRequiredView(source, R.id.cl_invoice_project, "field 'mInvoiceProject' and method 'onViewClicked'");
    target.mInvoiceProject = Utils.castView(view, R.id.cl_invoice_project, "field 'mInvoiceProject'", ConstraintLayout.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_invoice_sign_status, "field 'mInvoiceLogistics' and method 'onViewClicked'");
    target.mInvoiceLogistics = Utils.castView(view, R.id.cl_invoice_sign_status, "field 'mInvoiceLogistics'", ConstraintLayout.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // Throws on a second call, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mInvoiceProject = null;
    target.mInvoiceLogistics = null;

    // Detaching first leaves no listener holding the activity.
    projectView.setOnClickListener(null);
    projectView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
  }
}
