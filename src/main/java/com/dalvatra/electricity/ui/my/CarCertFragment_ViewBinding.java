/*
 * Binds a CarCertFragment's two RecyclerView fields and its back button to views found under a
 * source view, and undoes that in unbind. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. It routes back-button clicks to onBackClicked through a
 * debouncing listener. unbind clears the fields and the listener and may be called only once.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class CarCertFragment_ViewBinding implements Unbinder {
  private CarCertFragment target;

  private View viewBack;

  @UiThread
  public CarCertFragment_ViewBinding(final CarCertFragment target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCertFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
