/*
 * Resolves the order number, site, time and money text views of an order row by id into the
 * holder's fields. Each lookup throws while binding if the view is absent or not a TextView.
 * unbind clears the target reference first and then each field.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MyOrderAdapter$Holder_ViewBinding implements Unbinder {
  private MyOrderAdapter.Holder target;

  @UiThread
  public MyOrderAdapter$Holder_ViewBinding(MyOrderAdapter.Holder target, View source) {
    this.target = target;

    target.tvNO = Utils.findRequiredViewAsType(source, R.id.tvNO, "field 'tvNO'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.item_order_index_site, "field 'tvSite'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_order_index_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_order_index_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the fields be nulled after the shared reference is cleared,
    // so a repeat call throws here instead of running twice.
    MyOrderAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNO = null;
    target.tvSite = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
