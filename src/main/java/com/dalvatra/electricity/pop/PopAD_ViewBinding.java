/*
 * Wires PopAD to its inflated layout. The constructor looks up the required cover and back views,
 * stores them in the dialog's fields and attaches debouncing click listeners that call
 * onCoverClick and onBackClick. unbind reverses this once, clearing the fields and the listeners.
 */
package com.dalvatra.electricity.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopAD_ViewBinding implements Unbinder {
  private PopAD target;

  /**
   * Kept separately from the dialog's fields so unbind can detach the listener after the fields
   * have been cleared.
   */
  private View ivCoverView;

  private View vBackView;

  @UiThread
  public PopAD_ViewBinding(final PopAD target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onCoverClick'");
    target.ivCover = Utils.castView(view, R.id.ivCover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vBack, "field 'vBack' and method 'onBackClick'");
    target.vBack = view;
    vBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAD target = this.target;
    // A second unbind fails here, because the first one nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.vBack = null;

    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    vBackView.setOnClickListener(null);
    vBackView = null;
  }
}
