/*
 * Wires a score row's title, time and amount text views to the holder by id, and each lookup
 * throws if the view is missing or not a TextView. unbind nulls the fields so the row's views are
 * no longer held.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MyScoreAdapter$Holder_ViewBinding implements Unbinder {
  private MyScoreAdapter.Holder target;

  @UiThread
  public MyScoreAdapter$Holder_ViewBinding(MyScoreAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The time view uses the item_order_index_time id, so item_my_score must contain a view with
    // that id.
    target.itemOrderIndexTime = Utils.findRequiredViewAsType(source, R.id.item_order_index_time, "field 'itemOrderIndexTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the views are, so calling unbind twice throws instead of passing
    // silently.
    MyScoreAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.itemOrderIndexTime = null;
    target.tvMoney = null;
  }
}
