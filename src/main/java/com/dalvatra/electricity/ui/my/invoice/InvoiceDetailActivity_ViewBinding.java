/*
 * Binds InvoiceDetailActivity's views to its fields and wires its two clickable rows. The
 * constructor looks up each view under the source root. For the project and sign-status rows it
 * does an untyped lookup and then a cast, because each is both a field and a click target. It
 * gives each row a debouncing listener that forwards to onViewClicked. The two row views are kept
 * so that unbind can remove their listeners after nulling every field. unbind may run once; a
 * second call throws.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
    private InvoiceDetailActivity target;

    /**
     * These are held only so unbind can detach the click listeners. The activity's own fields for
     * the same rows are nulled separately.
     */
    private View projectView;
    private View logisticsView;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
        this.target = target;

        // view is reused for both clickable rows. The description names both the field and the
        // method, so a missing view reports what depended on it.
        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.cl_invoice_project, "field 'mInvoiceProject' and method 'onViewClicked'");
        target.mInvoiceProject = Utils.castView(view, R.id.cl_invoice_project, "field 'mInvoiceProject'", ConstraintLayout.class);
        projectView = view;
        // DebouncingOnClickListener drops taps that come in quick succession, so a rapid double
        // tap does not open the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked row, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_invoice_sign_status, "field 'mInvoiceLogistics' and method 'onViewClicked'");
        target.mInvoiceLogistics = Utils.castView(view, R.id.cl_invoice_sign_status, "field 'mInvoiceLogistics'", ConstraintLayout.class);
        logisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listener, so the typed required lookup alone is enough. Each
        // throws if the id is missing or the view has another type.
        target.tvInvoiceSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sign_status, "field 'tvInvoiceSignStatus'", TextView.class);
        target.tvInvoiceSignTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_sign_time, "field 'tvInvoiceSignTime'", TextView.class);
        target.itemOrderBarrier = Utils.findRequiredViewAsType(source, R.id.item_order_barrier, "field 'itemOrderBarrier'", Barrier.class);
        target.tvInvoiceCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_check_status, "field 'tvInvoiceCheckStatus'", TextView.class);
        target.tvInvoiceHeaderType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header_type, "field 'tvInvoiceHeaderType'", TextView.class);
        target.tvInvoiceDetailRecipient = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_recipient, "field 'tvInvoiceDetailRecipient'", TextView.class);
        target.tvInvoiceContactDetails = Utils.findRequiredViewAsType(source, R.id.tv_invoice_contact_details, "field 'tvInvoiceContactDetails'", TextView.class);
        target.tvInvoiceDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_address, "field 'tvInvoiceDetailAddress'", TextView.class);
        target.tvInvoiceDetailEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_email, "field 'tvInvoiceDetailEmail'", TextView.class);
        target.clInvoiceDetailHeader = Utils.findRequiredViewAsType(source, R.id.cl_invoice_detail_header, "field 'clInvoiceDetailHeader'", ConstraintLayout.class);
        target.tvInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
        target.tvInvoiceDetailCompanyheader = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_companyheader, "field 'tvInvoiceDetailCompanyheader'", TextView.class);
        target.tvInvoiceDetailIdentifier = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_identifier, "field 'tvInvoiceDetailIdentifier'", TextView.class);
        target.tvInvoiceDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_content, "field 'tvInvoiceDetailContent'", TextView.class);
        target.tvInvoiceDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_amount, "field 'tvInvoiceDetailAmount'", TextView.class);
        target.tvInvoiceDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail_apply_time, "field 'tvInvoiceDetailApplyTime'", TextView.class);
        target.clInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.cl_invoice_info, "field 'clInvoiceInfo'", ConstraintLayout.class);
        target.tvInvoiceProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_invoice_project_num, "field 'tvInvoiceProjectNum'", TextView.class);
        target.tvInvoiceProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_project_time, "field 'tvInvoiceProjectTime'", TextView.class);
        target.itemInvoiceProjectBarrier = Utils.findRequiredViewAsType(source, R.id.item_invoice_project_barrier, "field 'itemInvoiceProjectBarrier'", Barrier.class);
        target.tvInvoiceProjectStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_project_status, "field 'tvInvoiceProjectStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetailActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind finds null and throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no view references
        // after unbind.
        target.titlebar = null;
        target.mInvoiceProject = null;
        target.mInvoiceLogistics = null;
        target.tvInvoiceSignStatus = null;
        target.tvInvoiceSignTime = null;
        target.itemOrderBarrier = null;
        target.tvInvoiceCheckStatus = null;
        target.tvInvoiceHeaderType = null;
        target.tvInvoiceDetailRecipient = null;
        target.tvInvoiceContactDetails = null;
        target.tvInvoiceDetailAddress = null;
        target.tvInvoiceDetailEmail = null;
        target.clInvoiceDetailHeader = null;
        target.tvInvoiceInfo = null;
        target.tvInvoiceDetailCompanyheader = null;
        target.tvInvoiceDetailIdentifier = null;
        target.tvInvoiceDetailContent = null;
        target.tvInvoiceDetailAmount = null;
        target.tvInvoiceDetailApplyTime = null;
        target.clInvoiceInfo = null;
        target.tvInvoiceProjectNum = null;
        target.tvInvoiceProjectTime = null;
        target.itemInvoiceProjectBarrier = null;
        target.tvInvoiceProjectStatus = null;

        // Listeners are removed through the views stored on this binding, since the activity's
        // fields are already null. Each listener captures the activity, so leaving one in place
        // would keep the activity reachable from its view.
        projectView.setOnClickListener(null);
        projectView = null;
        logisticsView.setOnClickListener(null);
        logisticsView = null;
    }
}
