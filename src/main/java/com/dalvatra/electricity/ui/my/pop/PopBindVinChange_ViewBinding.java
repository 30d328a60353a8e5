/*
 * Connects a PopBindVinChange instance to the views under a root view, and later releases that
 * connection. Four buttons, tvNext1, tvNext2, tvOK and tvOK2, are stored on the target and send
 * their clicks to its single onViewClicked handler through debouncing listeners. The text fields,
 * the input, the counter and the five-panel list are only looked up and stored. unbind clears
 * everything the constructor set and may be called only once.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopBindVinChange_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind runs; unbind sets it back to null, and a second call to
   * unbind then throws.
   */
  private PopBindVinChange target;

  /**
   * The button is also kept here so that unbind can detach its listener after the target's fields
   * have been cleared.
   */
  private View tvNext1View;

  private View tvNext2View;

  private View tvOKView;

  private View tvOK2View;

  @UiThread
  public PopBindVinChange_ViewBinding(final PopBindVinChange target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails when the binding is created.
    target.tvVinInfo = Utils.findRequiredViewAsType(source, R.id.tvVinInfo, "field 'tvVinInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext1, "field 'tvNext1' and method 'onViewClicked'");
    target.tvNext1 = Utils.castView(view, R.id.tvNext1, "field 'tvNext1'", TextView.class);
    tvNext1View = view;
    // The debouncing listener turns a rapid double tap into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this handler, which switches on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tvNext2, "field 'tvNext2'", TextView.class);
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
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
    // The argument order ll1 to ll5 fixes the index, and so the step number, that showStep gives
    // each panel. Each lookup throws if its panel is missing.
    target.viewList = Utils.listOf(Utils.findRequiredView(source, R.id.ll1, "field 'viewList'"), Utils.findRequiredView(source, R.id.ll2, "field 'viewList'"), Utils.findRequiredView(source, R.id.ll3, "field 'viewList'"), Utils.findRequiredView(source, R.id.ll4, "field 'viewList'"), Utils.findRequiredView(source, R.id.ll5, "field 'viewList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    PopBindVinChange target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared here, including the panel list.
    target.tvVinInfo = null;
    target.tvNext1 = null;
    target.etNum = null;
    target.tvNext2 = null;
    target.tvCount = null;
    target.tvOK = null;
    target.tvOK2 = null;
    target.tvFailInfo = null;
    target.viewList = null;

    // Detaching the listeners stops taps from reaching the dialog after the binding is released.
    tvNext1View.setOnClickListener(null);
    tvNext1View = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvOK2View.setOnClickListener(null);
    tvOK2View = null;
  }
}
