/*
 * Assigns `tvPrice` in a price row's item view to its holder and clears it on `unbind`, which
 * throws if called a second time.
 */
package com.dalvatra.electricity.ui.battery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class ChargePriceAdapter$Holder_ViewBinding implements Unbinder {
  private ChargePriceAdapter.Holder target;

  @UiThread
  public ChargePriceAdapter$Holder_ViewBinding(ChargePriceAdapter.Holder target, View source) {
    this.target = target;


    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePriceAdapter.Holder target = this.target;
    // `target` is nulled next, so only the first `unbind` gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
  }
}
