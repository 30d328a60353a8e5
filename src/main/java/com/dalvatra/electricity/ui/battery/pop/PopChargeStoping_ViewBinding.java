/*
 * Binds a PopChargeStoping's icon, title, info and OK views from the inflated layout into the
 * target's fields, and sends taps on the OK view to the target's onViewClicked through a
 * debouncing listener. unbind nulls those fields, detaches the listener and clears its own target.
 * A second call to unbind therefore throws rather than running again.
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

public class PopChargeStoping_ViewBinding implements Unbinder {
  private PopChargeStoping target;

  /**
   * Kept so that unbind can still reach the OK view to remove its listener after the target's
   * field has been nulled.
   */
  private View tvOKView;

  @UiThread
  public PopChargeStoping_ViewBinding(final PopChargeStoping target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // The OK view is fetched as a plain View so the same reference can be cast into the field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onViewClicked'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChargeStoping target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvOK = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
