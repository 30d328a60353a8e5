/*
 * Looks up the five views of a charging-gun grid item and stores them in the matching
 * StationPileAdapter.Holder fields. unbind nulls those fields and drops the holder.
 */
package com.dalvatra.electricity.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class StationPileAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private StationPileAdapter.Holder target;

  @UiThread
  public StationPileAdapter$Holder_ViewBinding(StationPileAdapter.Holder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvElectro = Utils.findRequiredViewAsType(source, R.id.tvElectro, "field 'tvElectro'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationPileAdapter.Holder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvElectro = null;
    target.tvPower = null;
    target.tvPercent = null;
  }
}
