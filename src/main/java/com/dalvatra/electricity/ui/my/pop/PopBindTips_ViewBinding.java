/*
 * Connects a PopBindTips instance to the views under a root view, and later releases that
 * connection. The constructor finds two styled text fields and three clickable views by resource
 * id and stores each one on the target. Clicks on all three clickable views go to the target's
 * single onViewClicked handler through debouncing listeners. unbind reverses all of this and may
 * be called only once per binding.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.views.DiyStyleTextView;
import com.dalvatra.electricity.R;

public class PopBindTips_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind runs; unbind sets it back to null, and that null is how a
   * second unbind call is detected.
   */
  private PopBindTips target;

  /**
   * The view is kept here as well as on the target, because unbind clears the target's fields
   * before it detaches the listeners and still needs these references.
   */
  private View btnCancelView;

  private View btnOkView;

  private View ivCloseView;

  @UiThread
  public PopBindTips_ViewBinding(final PopBindTips target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that lacks any of these views fails here, at bind time.
    target.diyText1 = Utils.findRequiredViewAsType(source, R.id.diyText1, "field 'diyText1'", DiyStyleTextView.class);
    target.diyText2 = Utils.findRequiredViewAsType(source, R.id.diyText2, "field 'diyText2'", DiyStyleTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener makes a quick double tap result in one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopBindTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diyText1 = null;
    target.diyText2 = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.ivClose = null;

    // Removing the listeners stops these views from calling back into the released target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
