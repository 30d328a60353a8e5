/*
 * Finds the title bar, list, totals text views, status view, refresh layout, select-all checkbox
 * and submit button of an InvoiceApplyActivity by id and assigns them to the activity's fields.
 * Clicks on the checkbox and the submit button are routed to onViewClicked(View). unbind reverses
 * this once: it nulls the eight fields and removes both click listeners.
 */
package com.dalvatra.electricity.ui.my.invoice;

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

  private View viewInvoiceApplyCheckAll;

  private View viewBtnInvoiceApplySubmit;

  @UiThread
  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    // The decor view is the lookup root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvInvoiceSumNo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_sum_no, "field 'tvInvoiceSumNo'", TextView.class);
    target.tvInvoiceSumAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_apply_sum_amount, "field 'tvInvoiceSumAmount'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.common_status_view, "field 'mStatusView'", StatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView throws when the id is absent, naming the field and method in its message;
    // the raw view is also kept in its own field so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.invoice_apply_checkAll, "field 'mApplyCheckAll' and method 'onViewClicked'");
    target.mApplyCheckAll = Utils.castView(view, R.id.invoice_apply_checkAll, "field 'mApplyCheckAll'", CheckBox.class);
    viewInvoiceApplyCheckAll = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_apply_submit, "field 'mSendSubmit' and method 'onViewClicked'");
    target.mSendSubmit = Utils.castView(view, R.id.btn_invoice_apply_submit, "field 'mSendSubmit'", Button.class);
    viewBtnInvoiceApplySubmit = view;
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
    // target is nulled right after the check, so a second unbind throws here instead of touching
    // the fields again.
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

    // The listeners are removed through the saved views because the matching activity fields were
    // already nulled above.
    viewInvoiceApplyCheckAll.setOnClickListener(null);
    viewInvoiceApplyCheckAll = null;
    viewBtnInvoiceApplySubmit.setOnClickListener(null);
    viewBtnInvoiceApplySubmit = null;
  }
}
