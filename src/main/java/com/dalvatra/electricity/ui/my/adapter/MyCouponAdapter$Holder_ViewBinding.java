/*
 * Connects the views of a MyCouponAdapter.Holder to its coupon card layout. The constructor stores
 * four TextViews, the llState LinearLayout and the vState view on the holder. unbind nulls all six
 * and the target, so a second unbind throws.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MyCouponAdapter$Holder_ViewBinding implements Unbinder {
  private MyCouponAdapter.Holder target;

  @UiThread
  public MyCouponAdapter$Holder_ViewBinding(MyCouponAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
    // Looked up with the untyped findRequiredView, so any View type in the layout fits. The holder
    // only sets its background.
    target.vState = Utils.findRequiredView(source, R.id.vState, "field 'vState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvTips = null;
    target.llState = null;
    target.vState = null;
  }
}
