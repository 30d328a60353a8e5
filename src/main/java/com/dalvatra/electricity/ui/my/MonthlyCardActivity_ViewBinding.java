/*
 * Connects a MonthlyCardActivity to its layout. The constructors find the title bar, three text
 * views and the list under a root view and write them into the activity's fields. unbind clears
 * those fields once, and a second call throws.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class MonthlyCardActivity_ViewBinding implements Unbinder {
  private MonthlyCardActivity target;

  @UiThread
  public MonthlyCardActivity_ViewBinding(MonthlyCardActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyCardActivity_ViewBinding(MonthlyCardActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception when the id is absent or has another view type,
    // instead of leaving the field null.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyCardActivity target = this.target;
    // target is nulled before the fields, so only the first unbind clears anything and every later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvNum = null;
    target.tvCar = null;
    target.tvDate = null;
    target.recyclerView = null;
  }
}
