/*
 * Binds and releases the thirteen views MyOrderDetailActivity declares with @BindView: the title
 * bar, the site, amount and amount-label views, the order number view and eight numbered content
 * rows. Each lookup throws if its id is missing from the layout or names a view of another type,
 * so the layout must keep all thirteen ids. unbind nulls every field and works once per binding.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    // The target is kept only so unbind can later clear the same activity's fields.
    this.target = target;

    // The quoted field names only feed the exception message when a lookup fails.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvDetailSite = Utils.findRequiredViewAsType(source, R.id.order_detail_site, "field 'tvDetailSite'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.order_detail_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvRechargeDan = Utils.findRequiredViewAsType(source, R.id.order_index_detail_recharge, "field 'tvRechargeDan'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tvOrderDetailContent1 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content1, "field 'tvOrderDetailContent1'", TextView.class);
    target.tvOrderDetailContent2 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content2, "field 'tvOrderDetailContent2'", TextView.class);
    target.tvOrderDetailContent3 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content3, "field 'tvOrderDetailContent3'", TextView.class);
    target.tvOrderDetailContent4 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content4, "field 'tvOrderDetailContent4'", TextView.class);
    target.tvOrderDetailContent5 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content5, "field 'tvOrderDetailContent5'", TextView.class);
    target.tvOrderDetailContent6 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content6, "field 'tvOrderDetailContent6'", TextView.class);
    target.tvOrderDetailContent7 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content7, "field 'tvOrderDetailContent7'", TextView.class);
    target.tvOrderDetailContent8 = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_content8, "field 'tvOrderDetailContent8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Guards against a second unbind: target is nulled right after, so a repeated call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that touches them
    // after unbind gets null.
    target.titlebar = null;
    target.tvDetailSite = null;
    target.tvRechargeAmount = null;
    target.tvRechargeDan = null;
    target.tv_order_no = null;
    target.tvOrderDetailContent1 = null;
    target.tvOrderDetailContent2 = null;
    target.tvOrderDetailContent3 = null;
    target.tvOrderDetailContent4 = null;
    target.tvOrderDetailContent5 = null;
    target.tvOrderDetailContent6 = null;
    target.tvOrderDetailContent7 = null;
    target.tvOrderDetailContent8 = null;
  }
}
