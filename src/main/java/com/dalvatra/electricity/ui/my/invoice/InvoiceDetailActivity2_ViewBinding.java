/*
 * Binds the views of InvoiceDetailActivity2 to its fields and clears them again. The one-argument
 * constructor searches the activity's window decor view. The two-argument one does each typed
 * lookup. unbind nulls every field and the stored target, after which a second unbind throws.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceDetailActivity2_ViewBinding implements Unbinder {
    private InvoiceDetailActivity2 target;

    @UiThread
    public InvoiceDetailActivity2_ViewBinding(InvoiceDetailActivity2 target) {
        // Uses the whole window as the search root, so the content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDetailActivity2_ViewBinding(InvoiceDetailActivity2 target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another type makes ButterKnife throw,
        // naming the field from the description string.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvGstt = Utils.findRequiredViewAsType(source, R.id.tvGstt, "field 'tvGstt'", TextView.class);
        target.tvNsrsbh = Utils.findRequiredViewAsType(source, R.id.tvNsrsbh, "field 'tvNsrsbh'", TextView.class);
        target.tvFpnr = Utils.findRequiredViewAsType(source, R.id.tvFpnr, "field 'tvFpnr'", TextView.class);
        target.tvFpje = Utils.findRequiredViewAsType(source, R.id.tvFpje, "field 'tvFpje'", TextView.class);
        target.tvSqsj = Utils.findRequiredViewAsType(source, R.id.tvSqsj, "field 'tvSqsj'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetailActivity2 target = this.target;
        // target is cleared before the fields, so a repeated call finds null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvEmail = null;
        target.tvGstt = null;
        target.tvNsrsbh = null;
        target.tvFpnr = null;
        target.tvFpje = null;
        target.tvSqsj = null;
        target.tvStatus = null;
        target.tvTime = null;
    }
}
