/*
 * Connects AddInvoiceHeaderActivity's fields to views found by id under a root view, and routes
 * clicks on tvPersonal, tvEnterprise and tvBc to onViewClicked or onViewClicked2. Each click
 * listener is debounced and casts the clicked view to TextView before calling the activity. The
 * three clickable views are also kept here, so unbind can detach their listeners after the
 * activity's fields have been nulled. unbind may run only once per instance.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class AddInvoiceHeaderActivity_ViewBinding implements Unbinder {
  private AddInvoiceHeaderActivity target;

  private View tvPersonalView;

  private View tvEnterpriseView;

  private View tvBcView;

  @UiThread
  public AddInvoiceHeaderActivity_ViewBinding(AddInvoiceHeaderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceHeaderActivity_ViewBinding(final AddInvoiceHeaderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type, so the layout must contain every id bound here.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tvPersonal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    // Kept here because unbind clears target.tvPersonal before it removes this listener.
    tvPersonalView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so rapid repeated
    // taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam fails with a message naming doClick and onViewClicked if the clicked view is
        // not a TextView.
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnterprise, "field 'tvEnterprise' and method 'onViewClicked'");
    target.tvEnterprise = Utils.castView(view, R.id.tvEnterprise, "field 'tvEnterprise'", TextView.class);
    tvEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tvHeaderName, "field 'tvHeaderName'", TextView.class);
    target.tvNsrsbh = Utils.findRequiredViewAsType(source, R.id.tvNsrsbh, "field 'tvNsrsbh'", TextView.class);
    target.tvQydz = Utils.findRequiredViewAsType(source, R.id.tvQydz, "field 'tvQydz'", TextView.class);
    target.tvQydh = Utils.findRequiredViewAsType(source, R.id.tvQydh, "field 'tvQydh'", TextView.class);
    target.tvKhyh = Utils.findRequiredViewAsType(source, R.id.tvKhyh, "field 'tvKhyh'", TextView.class);
    target.tvYhzh = Utils.findRequiredViewAsType(source, R.id.tvYhzh, "field 'tvYhzh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBc, "field 'tvBc' and method 'onViewClicked2'");
    target.tvBc = Utils.castView(view, R.id.tvBc, "field 'tvBc'", TextView.class);
    tvBcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(Utils.castParam(p0, "doClick", 0, "onViewClicked2", 0, TextView.class));
      }
    });
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    // vItem is a plain View, so no cast is needed.
    target.vItem = Utils.findRequiredView(source, R.id.vItem, "field 'vItem'");
    target.llNsrsbh = Utils.findRequiredViewAsType(source, R.id.llNsrsbh, "field 'llNsrsbh'", LinearLayout.class);
    target.tvGrtt = Utils.findRequiredViewAsType(source, R.id.tvGrtt, "field 'tvGrtt'", EditText.class);
    target.tvLxfs = Utils.findRequiredViewAsType(source, R.id.tvLxfs, "field 'tvLxfs'", EditText.class);
    target.tvYxdz = Utils.findRequiredViewAsType(source, R.id.tvYxdz, "field 'tvYxdz'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceHeaderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPersonal = null;
    target.tvEnterprise = null;
    target.tvHeaderName = null;
    target.tvNsrsbh = null;
    target.tvQydz = null;
    target.tvQydh = null;
    target.tvKhyh = null;
    target.tvYhzh = null;
    target.tvBc = null;
    target.llItem = null;
    target.vItem = null;
    target.llNsrsbh = null;
    target.tvGrtt = null;
    target.tvLxfs = null;
    target.tvYxdz = null;

    // Clearing the listeners releases the anonymous listeners that capture the activity, so the
    // views no longer keep it reachable through them.
    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
    tvEnterpriseView.setOnClickListener(null);
    tvEnterpriseView = null;
    tvBcView.setOnClickListener(null);
    tvBcView = null;
  }
}
