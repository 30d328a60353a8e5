/*
 * Binds a HomeFragment's view fields and click handlers to views found under a source view, and
 * undoes that binding in unbind. The constructor looks up each view by id, casts it where the
 * target field is typed, and attaches listeners that forward clicks and long clicks to the
 * fragment's methods. Each view that gets a listener is also kept in a private field, because
 * unbind needs it to detach the listener. unbind may run only once per instance, since it nulls
 * target and throws on a second call.
 */
package com.dalvatra.electricity.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;
import com.dalvatra.electricity.view.page_control.PageControl;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that bindings
   * were already cleared.
   */
  private HomeFragment target;

  /**
   * These view fields exist only so unbind can remove listeners; ivMap and the four tvTop views
   * have no field on the target, so this is the only reference kept to them.
   */
  private View viewTvFilter;

  private View viewIvMap;

  private View viewTvOrder;

  private View viewTvTop1;

  private View viewTvTop2;

  private View viewTvTop3;

  private View viewTvTop4;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a listener, so it can be cast into a field
    // and also stored for unbind.
    View view;
    // vBar and flBanner are bound as plain View with no cast; the quoted description is the text
    // used in the error raised when the id is missing from source.
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    target.flBanner = Utils.findRequiredView(source, R.id.flBanner, "field 'flBanner'");
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.pageControl, "field 'pageControl'", PageControl.class);
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.flMapContainer, "field 'flMapContainer'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llListContainer = Utils.findRequiredViewAsType(source, R.id.llListContainer, "field 'llListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOrder, "field 'tvOrder' and method 'onOrder'");
    target.tvOrder = Utils.castView(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another one, so a double
    // tap calls onOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder(p0);
      }
    });
    // tvFilter shares onOrder with tvOrder on a normal click. Its long click returns
    // onFilterLongClicked's result, and true consumes the long click.
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter', method 'onOrder', and method 'onFilterLongClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onFilterLongClicked();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ivMap only gets listeners and no field; its long-click listener returns onMapLongClicked's
    // result as the consumed flag.
    view = Utils.findRequiredView(source, R.id.ivMap, "method 'onMapClicked' and method 'onMapLongClicked'");
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onMapLongClicked();
      }
    });
    // All four top tabs call the same onViewClicked, which receives the clicked view so it can
    // tell them apart.
    view = Utils.findRequiredView(source, R.id.tvTop1, "method 'onViewClicked'");
    viewTvTop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop2, "method 'onViewClicked'");
    viewTvTop2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop3, "method 'onViewClicked'");
    viewTvTop3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTop4, "method 'onViewClicked'");
    viewTvTop4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first so the null check and the later field clears act on the
    // same instance.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view tree after unbinding.
    target.vBar = null;
    target.flBanner = null;
    target.vpBanner = null;
    target.pageControl = null;
    target.flMapContainer = null;
    target.etSearch = null;
    target.llListContainer = null;
    target.tvOrder = null;
    target.tvFilter = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // The anonymous listeners capture the final target parameter, so removing them stops the views
    // from holding the fragment.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter.setOnLongClickListener(null);
    viewTvFilter = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap.setOnLongClickListener(null);
    viewIvMap = null;
    viewTvTop1.setOnClickListener(null);
    viewTvTop1 = null;
    viewTvTop2.setOnClickListener(null);
    viewTvTop2 = null;
    viewTvTop3.setOnClickListener(null);
    viewTvTop3 = null;
    viewTvTop4.setOnClickListener(null);
    viewTvTop4 = null;
  }
}
