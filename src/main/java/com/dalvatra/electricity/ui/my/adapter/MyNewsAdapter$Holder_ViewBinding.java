/*
 * Looks up the title, time and message-marker views of a news row by id and stores them in the
 * holder's fields. Each lookup throws at once if the id is missing or the view has the wrong type.
 * unbind later nulls those fields so the holder stops holding the row's views.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MyNewsAdapter$Holder_ViewBinding implements Unbinder {
  private MyNewsAdapter.Holder target;

  @UiThread
  public MyNewsAdapter$Holder_ViewBinding(MyNewsAdapter.Holder target, View source) {
    this.target = target;

    target.itemMyNewsTitle = Utils.findRequiredViewAsType(source, R.id.item_my_news_title, "field 'itemMyNewsTitle'", TextView.class);
    target.itemMyNewsTime = Utils.findRequiredViewAsType(source, R.id.item_my_news_time, "field 'itemMyNewsTime'", TextView.class);
    // The marker is read as an ImageView, unlike the two text fields, and must match that type or
    // the lookup throws.
    target.itemMyNewsMsg = Utils.findRequiredViewAsType(source, R.id.item_my_news_msg, "field 'itemMyNewsMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsAdapter.Holder target = this.target;
    // target is cleared before the fields are nulled, so unbind works once; a second call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyNewsTitle = null;
    target.itemMyNewsTime = null;
    target.itemMyNewsMsg = null;
  }
}
