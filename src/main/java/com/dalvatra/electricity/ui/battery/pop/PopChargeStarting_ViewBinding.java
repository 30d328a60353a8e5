/*
 * Binds PopChargeStarting's icon, title, info and OK fields to views in its layout and sends taps
 * on the OK view to onViewClicked(), which takes no arguments. unbind() clears the fields and the
 * listener and throws if it is called twice.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopChargeStarting_ViewBinding implements Unbinder {
  private PopChargeStarting target;

  /**
   * Kept so unbind() can detach the click listener that references the target.
   */
  private View okView;

  @UiThread
  public PopChargeStarting_ViewBinding(final PopChargeStarting target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // Fetched as a plain View because it backs both the tvOK field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    okView = view;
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
    PopChargeStarting target = this.target;
    // A second unbind() fails here because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvOK = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
