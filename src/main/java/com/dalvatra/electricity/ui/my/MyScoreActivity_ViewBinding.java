/*
 * Connects MyScoreActivity's annotated fields and click methods to views found under a root view,
 * and undoes that on unbind. The constructor must run after the layout exists, since every lookup
 * is required. unbind may run once, because it clears target and a second call throws.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MyScoreActivity_ViewBinding implements Unbinder {
  private MyScoreActivity target;

  private View viewCheckIn;

  private View viewBack;

  @UiThread
  public MyScoreActivity_ViewBinding(MyScoreActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoreActivity_ViewBinding(final MyScoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckIn, "method 'onCheckIn'");
    viewCheckIn = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // starts the check-in screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.flTop = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // The clickable views are kept in fields only so their listeners can be removed here.
    viewCheckIn.setOnClickListener(null);
    viewCheckIn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
