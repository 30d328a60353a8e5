/*
 * Finds the recycler view, status view and swipe-refresh layout in the inflated layout and assigns
 * them to a FindDynamicFragment's fields, failing if any is missing or has the wrong type. unbind
 * nulls the same three fields and forgets the target, so calling it twice throws.
 */
package com.dalvatra.electricity.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.StatusView;
import com.dalvatra.electricity.R;

public class FindDynamicFragment_ViewBinding implements Unbinder {
  private FindDynamicFragment target;

  @UiThread
  public FindDynamicFragment_ViewBinding(FindDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.common_status_view, "field 'statusView'", StatusView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first so a repeat call trips the already-cleared check.
    this.target = null;

    target.recyclerView = null;
    target.statusView = null;
    target.swipeRefreshLayout = null;
  }
}
