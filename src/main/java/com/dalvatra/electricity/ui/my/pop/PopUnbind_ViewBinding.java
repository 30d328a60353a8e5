/*
 * Connects a PopUnbind to its tvUnbind and tvCancel views. The constructor finds both in the
 * source view, stores them in the target, and routes each one's clicks through a debounced
 * listener to onViewClicked. unbind clears the target's fields and detaches both listeners, and
 * works only once per instance.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopUnbind_ViewBinding implements Unbinder {
  private PopUnbind target;

  /**
   * Kept so unbind can remove the click listener after target.tvUnbind has been nulled.
   */
  private View tvUnbindView;

  private View tvCancelView;

  @UiThread
  public PopUnbind_ViewBinding(final PopUnbind target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and its message names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.tvUnbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tvUnbind, "field 'tvUnbind'", TextView.class);
    tvUnbindView = view;
    // Debouncing drops a second tap that arrives while the first is still being handled, so the
    // unbind click reaches the listener once.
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
    PopUnbind target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnbind = null;
    target.tvCancel = null;

    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
