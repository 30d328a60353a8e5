/*
 * Connects BatteryFragment's view fields and click handler to a layout root. The constructor looks
 * up each id under source and stores the views on the target. It also gives flFast and flWallet
 * debouncing listeners that forward to onViewClicked. unbind reverses this by nulling the fields
 * and removing both listeners, and it works once per binding.
 */
package com.dalvatra.electricity.ui.battery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class BatteryFragment_ViewBinding implements Unbinder {
  private BatteryFragment target;

  private View flFastView;

  private View flWalletView;

  @UiThread
  public BatteryFragment_ViewBinding(final BatteryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing; the quoted text names the field in that
    // error.
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flFast, "field 'flFast' and method 'onViewClicked'");
    target.flFast = Utils.castView(view, R.id.flFast, "field 'flFast'", FrameLayout.class);
    // The clickable view is kept here because unbind clears target.flFast but still has to detach
    // this listener.
    flFastView = view;
    // ButterKnife's debouncing listener drops further clicks until the next frame, on top of the
    // fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flWallet, "field 'flWallet' and method 'onViewClicked'");
    target.flWallet = Utils.castView(view, R.id.flWallet, "field 'flWallet'", FrameLayout.class);
    flWalletView = view;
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
    BatteryFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.tvFast = null;
    target.flFast = null;
    target.tvWallet = null;
    target.flWallet = null;

    // Removing the listeners stops a surviving view from calling onViewClicked on a fragment that
    // has been unbound.
    flFastView.setOnClickListener(null);
    flFastView = null;
    flWalletView.setOnClickListener(null);
    flWalletView = null;
  }
}
