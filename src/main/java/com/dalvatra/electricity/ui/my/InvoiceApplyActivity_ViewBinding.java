/*
 * Connects InvoiceApplyActivity's annotated fields to views inside a given root, and routes clicks
 * on the check-all box and the submit button to its onViewClicked. The constructor fills every
 * field and keeps the two clickable views in its own fields so that unbind can detach their
 * listeners. Unbind then clears all of these references and may run only once.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  private InvoiceApplyActivity target;

  private View checkAllView;
  private View submitView;

  @UiThread
  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    // With no root given, the activity's window decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field in the quoted text if the id is absent
    // or the view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvInvoiceSumNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_sum_no, "field 'tvInvoiceSumNo'", TextView.class);
    target.tvInvoiceSumAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_sum_amount, "field 'tvInvoiceSumAmount'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.common_status_view, "field 'mStatusView'", StatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The check-all box is looked up once as a plain view, so the same object is cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.invoice_apply_checkAll, "field 'mApplyCheckAll' and method 'onViewClicked'");
    target.mApplyCheckAll = Utils.castView(view, R.id.invoice_apply_checkAll, "field 'mApplyCheckAll'", CheckBox.class);
    checkAllView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_apply_submit, "field 'mSendSubmit' and method 'onViewClicked'");
    target.mSendSubmit = Utils.castView(view, R.id.btn_invoice_apply_submit, "field 'mSendSubmit'", Button.class);
    submitView = view;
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
    InvoiceApplyActivity target = this.target;
    // A second call finds target null and throws, which is how repeated unbinding is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mRecyclerView = null;
    target.tvInvoiceSumNo = null;
    target.tvInvoiceSumAmount = null;
    target.mStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mApplyCheckAll = null;
    target.mSendSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
