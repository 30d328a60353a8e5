/*
 * Binds the four view fields of PopTips by id and wires a tvOK click to its onViewClicked with no
 * argument. unbind undoes this and may run only once.
 */
package com.dalvatra.electricity.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopTips_ViewBinding implements Unbinder {
  private PopTips target;

  private View tvOKView;

  @UiThread
  public PopTips_ViewBinding(final PopTips target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    // Only tvOK is kept as a raw view, because it is the one view whose listener unbind must
    // remove.
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTips target = this.target;
    // Repeated unbind calls fail here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvOK = null;

    // Detaching the listener stops tvOK from holding the PopTips target after unbind.
    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
