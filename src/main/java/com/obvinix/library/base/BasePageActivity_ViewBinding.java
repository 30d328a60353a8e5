/*
 * Binding for BasePageActivity: the constructor finds the title bar, tab indicator and pager by id
 * in the source view and assigns them to the activity's fields, failing if a view is missing or of
 * the wrong type. unbind clears those fields and may be called only once.
 */
package com.obvinix.library.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.R;
import com.obvinix.library.widget.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BasePageActivity_ViewBinding implements Unbinder {
  private BasePageActivity target;

  @UiThread
  public BasePageActivity_ViewBinding(BasePageActivity target) {
    // Without an explicit source, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePageActivity_ViewBinding(BasePageActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePageActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
