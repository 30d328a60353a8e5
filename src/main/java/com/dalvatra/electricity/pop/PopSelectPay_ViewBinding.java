/*
 * Binds the views of a PopSelectPay layout to the target's fields and sends clicks from eight of
 * them to the one onViewClicked(View) handler, using Butter Knife helpers. The constructor finds
 * each view by id in source, casts it to the field's type, keeps the raw view in a private field
 * and attaches a debouncing listener. unbind clears the target's fields and removes those
 * listeners, and it works only once, since a second call throws. tvPrice is bound without a
 * listener, while llUn gets a listener but no field.
 */
package com.dalvatra.electricity.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopSelectPay_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is what marks the bindings as cleared.
   */
  private PopSelectPay target;

  /**
   * Raw references to each clicked view, kept only so unbind can detach their listeners.
   */
  private View ivCloseView;
  private View cbWXView;
  private View llWXView;
  private View cbZFBView;
  private View llZFBView;
  private View cbUnView;
  private View tvOKView;
  private View llUnView;

  @UiThread
  public PopSelectPay_ViewBinding(final PopSelectPay target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, so it can tell the eight sources apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbWX, "field 'cbWX' and method 'onViewClicked'");
    target.cbWX = Utils.castView(view, R.id.cbWX, "field 'cbWX'", CheckBox.class);
    cbWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWX, "field 'llWX' and method 'onViewClicked'");
    target.llWX = Utils.castView(view, R.id.llWX, "field 'llWX'", LinearLayout.class);
    llWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbZFB, "field 'cbZFB' and method 'onViewClicked'");
    target.cbZFB = Utils.castView(view, R.id.cbZFB, "field 'cbZFB'", CheckBox.class);
    cbZFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZFB, "field 'llZFB' and method 'onViewClicked'");
    target.llZFB = Utils.castView(view, R.id.llZFB, "field 'llZFB'", LinearLayout.class);
    llZFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbUn, "field 'cbUn' and method 'onViewClicked'");
    target.cbUn = Utils.castView(view, R.id.cbUn, "field 'cbUn'", CheckBox.class);
    cbUnView = view;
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
    // tvPrice is only displayed, so it is found and cast in one call and gets no listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // llUn is clickable but has no field on the target, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.llUn, "method 'onViewClicked'");
    llUnView = view;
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
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    PopSelectPay target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.cbWX = null;
    target.llWX = null;
    target.cbZFB = null;
    target.llZFB = null;
    target.cbUn = null;
    target.tvOK = null;
    target.tvPrice = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    cbWXView.setOnClickListener(null);
    cbWXView = null;
    llWXView.setOnClickListener(null);
    llWXView = null;
    cbZFBView.setOnClickListener(null);
    cbZFBView = null;
    llZFBView.setOnClickListener(null);
    llZFBView = null;
    cbUnView.setOnClickListener(null);
    cbUnView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
    llUnView.setOnClickListener(null);
    llUnView = null;
  }
}
