/*
 * Binds the views of InvoiceWriteActivity2's layout to its fields, wires their clicks to its two
 * handlers, and undoes both on unbind. The constructor looks each id up under a root view and
 * stores the result in the activity field. For clickable views it also keeps the View here so
 * unbind can remove its listener. Clicks on tvPp and tvZp go to onViewClicked with the view cast
 * to TextView, while the header, recipient and submit views go to onViewClicked2. unbind works
 * once after construction; a second call throws.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class InvoiceWriteActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks bindings that have already been released.
   */
  private InvoiceWriteActivity2 target;

  /**
   * Kept only so unbind can detach the listeners; views bound without a click handler have no
   * field here.
   */
  private View tvPpView;
  private View tvZpView;
  private View tvInvoiceView;
  private View tvNsrsbhView;
  private View tvGrttView;
  private View tvLxfsView;
  private View tvYxdzView;
  private View tvTjView;

  @UiThread
  public InvoiceWriteActivity2_ViewBinding(InvoiceWriteActivity2 target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceWriteActivity2_ViewBinding(final InvoiceWriteActivity2 target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the described field when an id is missing. A
    // layout change that drops one of these ids therefore breaks binding at once instead of
    // leaving a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tvPp, "field 'tvPp' and method 'onViewClicked'");
    target.tvPp = Utils.castView(view, R.id.tvPp, "field 'tvPp'", TextView.class);
    tvPpView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable step posted
    // after the previous click has run, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the clicked View to the TextView parameter that onViewClicked
        // declares, and throws if the view is of another type.
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZp, "field 'tvZp' and method 'onViewClicked'");
    target.tvZp = Utils.castView(view, R.id.tvZp, "field 'tvZp'", TextView.class);
    tvZpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(Utils.castParam(v, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'onViewClicked2'");
    target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNsrsbh, "field 'tvNsrsbh' and method 'onViewClicked2'");
    target.tvNsrsbh = Utils.castView(view, R.id.tvNsrsbh, "field 'tvNsrsbh'", TextView.class);
    tvNsrsbhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    // These three views are display-only, so they are bound without a listener or a stored View.
    target.tvFpnr = Utils.findRequiredViewAsType(source, R.id.tvFpnr, "field 'tvFpnr'", TextView.class);
    target.tvFpzje = Utils.findRequiredViewAsType(source, R.id.tvFpzje, "field 'tvFpzje'", TextView.class);
    target.tvDkje = Utils.findRequiredViewAsType(source, R.id.tvDkje, "field 'tvDkje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGrtt, "field 'tvGrtt' and method 'onViewClicked2'");
    target.tvGrtt = Utils.castView(view, R.id.tvGrtt, "field 'tvGrtt'", TextView.class);
    tvGrttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLxfs, "field 'tvLxfs' and method 'onViewClicked2'");
    target.tvLxfs = Utils.castView(view, R.id.tvLxfs, "field 'tvLxfs'", TextView.class);
    tvLxfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYxdz, "field 'tvYxdz' and method 'onViewClicked2'");
    target.tvYxdz = Utils.castView(view, R.id.tvYxdz, "field 'tvYxdz'", TextView.class);
    tvYxdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTj, "field 'tvTj' and method 'onViewClicked2'");
    target.tvTj = Utils.castView(view, R.id.tvTj, "field 'tvTj'", TextView.class);
    tvTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    target.llNsrsbh = Utils.findRequiredViewAsType(source, R.id.llNsrsbh, "field 'llNsrsbh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceWriteActivity2 target = this.target;
    // Guards against a second unbind, which would otherwise find the stored views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.titlebar = null;
    target.tvPp = null;
    target.tvZp = null;
    target.tvInvoice = null;
    target.tvNsrsbh = null;
    target.tvFpnr = null;
    target.tvFpzje = null;
    target.tvDkje = null;
    target.tvGrtt = null;
    target.tvLxfs = null;
    target.tvYxdz = null;
    target.tvTj = null;
    target.llNsrsbh = null;

    // Removing each listener drops the anonymous handler, which holds the activity, from its view
    // before the view reference itself is released.
    tvPpView.setOnClickListener(null);
    tvPpView = null;
    tvZpView.setOnClickListener(null);
    tvZpView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvNsrsbhView.setOnClickListener(null);
    tvNsrsbhView = null;
    tvGrttView.setOnClickListener(null);
    tvGrttView = null;
    tvLxfsView.setOnClickListener(null);
    tvLxfsView = null;
    tvYxdzView.setOnClickListener(null);
    tvYxdzView = null;
    tvTjView.setOnClickListener(null);
    tvTjView = null;
  }
}
