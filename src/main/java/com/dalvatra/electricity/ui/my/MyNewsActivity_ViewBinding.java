/*
 * Binds MyNewsActivity's four view fields by id when it is constructed and nulls them again on
 * unbind. Every lookup is required, so a layout missing any of these ids throws during binding.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class MyNewsActivity_ViewBinding implements Unbinder {
  private MyNewsActivity target;

  @UiThread
  public MyNewsActivity_ViewBinding(MyNewsActivity target) {
    // Without an explicit root view, the search runs over the window's decor view, which covers
    // the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mNewsRl = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mNewsRl'", RecyclerView.class);
    target.mNewsSRL = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'mNewsSRL'", SwipeRefreshLayout.class);
    target.commonStatusView = Utils.findRequiredViewAsType(source, R.id.common_status_view, "field 'commonStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mNewsRl = null;
    target.mNewsSRL = null;
    target.commonStatusView = null;
  }
}
