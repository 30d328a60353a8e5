/*
 * Binds PopCall's title and number views from the inflated layout and routes debounced taps on the
 * number to onViewClicked. unbind clears both fields and the listener, and it may run only once.
 */
package com.dalvatra.electricity.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopCall_ViewBinding implements Unbinder {
  private PopCall target;

  /**
   * Only the number view carries a listener, so it is the only view kept for unbind.
   */
  private View tvNumView;

  @UiThread
  public PopCall_ViewBinding(final PopCall target, View source) {
    this.target = target;

    View view;
    // The title has no click handler, so it is found and cast in one step without being kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tvNum, "field 'tvNum'", TextView.class);
    tvNumView = view;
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
    PopCall target = this.target;
    // target is nulled first, so a repeated call throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;

    tvNumView.setOnClickListener(null);
    tvNumView = null;
  }
}
