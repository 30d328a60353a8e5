/*
 * Binds MainActivity to its layout and undoes the binding. The constructor looks up each required
 * view and stores it in the activity's fields. It hooks the scan area to onScanClicked and
 * onScanLongClicked, and the four tabs to onViewClicked. It keeps its own references to those five
 * views so unbind can detach their listeners. unbind must run once, after which the activity's
 * view fields are null.
 */
package com.dalvatra.electricity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.wave.TabWaveView;
import com.dalvatra.electricity.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners it set on these views.
   */
  private View viewLlScan;

  private View viewTab0;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so a
    // renamed or removed view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan', method 'onScanClicked', and method 'onScanLongClicked'");
    target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
    viewLlScan = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returning the activity's result lets it consume the long press. When it returns true,
        // Android does not also deliver the click to onScanClicked.
        return target.onScanLongClicked(p0);
      }
    });
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
    target.ivScanFinish = Utils.findRequiredViewAsType(source, R.id.ivScanFinish, "field 'ivScanFinish'", TabWaveView.class);
    // The field lyScan is bound to the view with id lyScanFinish, so renaming either side breaks
    // the lookup.
    target.lyScan = Utils.findRequiredViewAsType(source, R.id.lyScanFinish, "field 'lyScan'", RelativeLayout.class);
    target.tvMsgBadge = Utils.findRequiredViewAsType(source, R.id.tvMsgBadge, "field 'tvMsgBadge'", TextView.class);
    target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.fragmenttabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    // The four tabs share onViewClicked, which tells them apart by the id of p0.
    view = Utils.findRequiredView(source, R.id.tab0, "method 'onViewClicked'");
    viewTab0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab1, "method 'onViewClicked'");
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "method 'onViewClicked'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab3, "method 'onViewClicked'");
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list keeps tab0 to tab3 in this order, so a tab index maps straight to its view.
    target.tabs = Utils.listOf(
        Utils.findRequiredView(source, R.id.tab0, "field 'tabs'"),
        Utils.findRequiredView(source, R.id.tab1, "field 'tabs'"),
        Utils.findRequiredView(source, R.id.tab2, "field 'tabs'"),
        Utils.findRequiredView(source, R.id.tab3, "field 'tabs'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding its views after unbind; any code
    // touching them afterwards meets null.
    target.llScan = null;
    target.tvBadge = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivScanFinish = null;
    target.lyScan = null;
    target.tvMsgBadge = null;
    target.fragmentTabHost = null;
    target.tabs = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    viewLlScan.setOnClickListener(null);
    viewLlScan.setOnLongClickListener(null);
    viewLlScan = null;
    viewTab0.setOnClickListener(null);
    viewTab0 = null;
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
  }
}
