/*
 * Connects a PopClean to its flClean and tvCancel views. The constructor finds both in the source
 * view, stores them in the target, and routes each one's clicks through a debounced listener to
 * onViewClicked. unbind clears the target's fields and detaches both listeners, and works only
 * once per instance.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopClean_ViewBinding implements Unbinder {
  private PopClean target;

  /**
   * Kept so unbind can remove the click listener after target.flClean has been nulled.
   */
  private View flCleanView;

  private View tvCancelView;

  @UiThread
  public PopClean_ViewBinding(final PopClean target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and its message names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.flClean, "field 'flClean' and method 'onViewClicked'");
    target.flClean = Utils.castView(view, R.id.flClean, "field 'flClean'", FrameLayout.class);
    flCleanView = view;
    // Debouncing drops a second tap that arrives while the first is still being handled, so
    // onViewClicked, which dismisses the dialog, runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    PopClean target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flClean = null;
    target.tvCancel = null;

    flCleanView.setOnClickListener(null);
    flCleanView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
