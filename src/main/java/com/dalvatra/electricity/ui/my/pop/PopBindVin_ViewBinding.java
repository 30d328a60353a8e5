/*
 * Connects a PopBindVin to the views inside a root view. The constructor finds each view by
 * resource id, stores it in the target's fields, and sends clicks on tvNext1, tvOK, tvOK2 and
 * tvNext2 to the target's single onViewClicked, which must tell them apart by view id. It also
 * gathers the containers ll1 to ll4 into target.viewList. unbind undoes all of this and can run
 * only once per instance.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopBindVin_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PopBindVin target;

  /**
   * The views with click listeners are kept here so unbind can detach their listeners after the
   * target's own fields are already nulled.
   */
  private View tvNext1View;

  private View tvOKView;

  private View tvOK2View;

  private View tvNext2View;

  @UiThread
  public PopBindVin_ViewBinding(final PopBindVin target, View source) {
    this.target = target;

    View view;
    target.tvVinInfo = Utils.findRequiredViewAsType(source, R.id.tvVinInfo, "field 'tvVinInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext1, "field 'tvNext1' and method 'onViewClicked'");
    target.tvNext1 = Utils.castView(view, R.id.tvNext1, "field 'tvNext1'", TextView.class);
    tvNext1View = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK2, "field 'tvOK2' and method 'onViewClicked'");
    target.tvOK2 = Utils.castView(view, R.id.tvOK2, "field 'tvOK2'", TextView.class);
    tvOK2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFailInfo = Utils.findRequiredViewAsType(source, R.id.tvFailInfo, "field 'tvFailInfo'", TextView.class);
    // tvNext2 only gets a click handler and the target has no field for it, so the view is held
    // only in tvNext2View.
    view = Utils.findRequiredView(source, R.id.tvNext2, "method 'onViewClicked'");
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewList is ordered ll1, ll2, ll3, ll4, so any code that indexes it by position depends on
    // this order.
    target.viewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.ll1, "field 'viewList'"),
        Utils.findRequiredView(source, R.id.ll2, "field 'viewList'"),
        Utils.findRequiredView(source, R.id.ll3, "field 'viewList'"),
        Utils.findRequiredView(source, R.id.ll4, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PopBindVin target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVinInfo = null;
    target.tvNext1 = null;
    target.tvOK = null;
    target.tvOK2 = null;
    target.tvFailInfo = null;
    target.viewList = null;

    tvNext1View.setOnClickListener(null);
    tvNext1View = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvOK2View.setOnClickListener(null);
    tvOK2View = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
  }
}
