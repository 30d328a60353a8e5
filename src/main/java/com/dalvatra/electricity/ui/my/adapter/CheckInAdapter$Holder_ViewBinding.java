/*
 * Connects the day TextView of a CheckInAdapter.Holder to its item view. unbind releases it. The
 * constructor stores the required tvDay view on the holder. unbind nulls it and the target, and a
 * second call throws.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class CheckInAdapter$Holder_ViewBinding implements Unbinder {
  private CheckInAdapter.Holder target;

  @UiThread
  public CheckInAdapter$Holder_ViewBinding(CheckInAdapter.Holder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInAdapter.Holder target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
  }
}
