/*
 * Connects the one text view of a CarCertAdapter.Holder to its item view and releases it again.
 * The constructor looks up tvName as a required TextView and stores it on the holder. unbind
 * clears that field and the stored target, so a second unbind throws.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class CarCertAdapter$Holder_ViewBinding implements Unbinder {
  private CarCertAdapter.Holder target;

  @UiThread
  public CarCertAdapter$Holder_ViewBinding(CarCertAdapter.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCertAdapter.Holder target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
