/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id under source,
 * stores it in the activity's fields and attaches DebouncingOnClickListener instances; these
 * forward clicks to onViewClicked or, for tvLogout2, to logout2. The views that carry listeners
 * are also kept here so that unbind can detach them. unbind may run only once after construction:
 * it clears the activity's fields, removes the listeners and drops the target.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Views that have click listeners are kept only so unbind can remove them. llAgreement has no
   * field on the activity, so this is the only reference to it.
   */
  private View llThreeView;

  private View llVerView;

  private View llCacheView;

  private View logoutView;

  private View logout2View;

  private View llAgreementView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the description when the id is absent or
    // the view has another type. A layout change that drops one of these ids therefore breaks
    // binding when the screen opens.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.cbPush = Utils.findRequiredViewAsType(source, R.id.cbPush, "field 'cbPush'", CheckBox.class);
    // A view that needs both a field and a listener is found once, cast into the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.llThree, "field 'llThree' and method 'onViewClicked'");
    target.llThree = Utils.castView(view, R.id.llThree, "field 'llThree'", LinearLayout.class);
    llThreeView = view;
    // The debouncing listener filters rapid repeated clicks, then forwards the view to
    // onViewClicked, whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tvVer, "field 'tvVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVer, "field 'llVer' and method 'onViewClicked'");
    target.llVer = Utils.castView(view, R.id.llVer, "field 'llVer'", LinearLayout.class);
    llVerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.llCache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout2, "field 'tvLogout2' and method 'logout2'");
    target.tvLogout2 = Utils.castView(view, R.id.tvLogout2, "field 'tvLogout2'", TextView.class);
    logout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout2(p0);
      }
    });
    // llAgreement only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.llAgreement, "method 'onViewClicked'");
    llAgreementView = view;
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
    SettingActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.cbPush = null;
    target.llThree = null;
    target.tvVer = null;
    target.llVer = null;
    target.llCache = null;
    target.tvCache = null;
    target.tvLogout = null;
    target.tvLogout2 = null;

    // Each listener captures target, so detaching them leaves the views' click handlers with no
    // reference to the activity.
    llThreeView.setOnClickListener(null);
    llThreeView = null;
    llVerView.setOnClickListener(null);
    llVerView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    logout2View.setOnClickListener(null);
    logout2View = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
