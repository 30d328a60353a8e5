/*
 * Connects a DynamicAdapter.Holder to its row. Four views are assigned, and tvShare also gets a
 * debounced click listener that calls the holder's no-argument onViewClicked. The share view is
 * kept in shareView so unbind can remove its listener after the holder's fields are nulled. A
 * second unbind throws because target is already null.
 */
package com.dalvatra.electricity.ui.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class DynamicAdapter$Holder_ViewBinding implements Unbinder {
  private DynamicAdapter.Holder target;

  private View shareView;

  @UiThread
  public DynamicAdapter$Holder_ViewBinding(final DynamicAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // One view serves as both the tvShare field and the click source. If the id is missing, the
    // whole binding fails with a message that names both uses.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    shareView = view;
    // Repeat taps that arrive before the first one finishes dispatching are dropped, so one quick
    // double tap sends a single report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvShare = null;

    // Removing the listener keeps a tap from reaching a holder whose tvShare is now null.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
