/*
 * Binds MyNewsDetailActivity's title bar and three text views by id, and clears them on unbind.
 * Each lookup is required and checked against the expected type, so a missing or mismatched view
 * throws while binding.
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

public class MyNewsDetailActivity_ViewBinding implements Unbinder {
  private MyNewsDetailActivity target;

  @UiThread
  public MyNewsDetailActivity_ViewBinding(MyNewsDetailActivity target) {
    // Uses the window's decor view as the search root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsDetailActivity_ViewBinding(MyNewsDetailActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.myNewsDetailTitle = Utils.findRequiredViewAsType(source, R.id.my_news_detail_title, "field 'myNewsDetailTitle'", TextView.class);
    target.myNewsDetailTime = Utils.findRequiredViewAsType(source, R.id.my_news_detail_time, "field 'myNewsDetailTime'", TextView.class);
    target.myNewsDetailMsg = Utils.findRequiredViewAsType(source, R.id.my_news_detail_msg, "field 'myNewsDetailMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a repeated unbind hits the exception instead of clearing
    // the fields twice.
    MyNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myNewsDetailTitle = null;
    target.myNewsDetailTime = null;
    target.myNewsDetailMsg = null;
  }
}
