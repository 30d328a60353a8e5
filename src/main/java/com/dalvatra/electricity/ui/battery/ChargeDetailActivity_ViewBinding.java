/*
 * Puts the views of the ChargeDetailActivity layout into the activity's fields, sends taps on the
 * stop-battery text to the activity's onViewClicked, and undoes both in unbind. The one-argument
 * constructor searches the activity's whole window, while the two-argument constructor takes any
 * root view and does every lookup. Each lookup throws as soon as an id is missing or a view has
 * the wrong class, so a layout change that breaks the binding shows up when the screen opens.
 * unbind is meant to run once, after binding; a second call throws.
 */
package com.dalvatra.electricity.ui.battery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.obvinix.library.widget.wave.WaveView;
import com.dalvatra.electricity.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ChargeDetailActivity target;

  /**
   * Held on its own because it is the only bound view with a click listener, and unbind must still
   * reach it after the activity's fields are nulled.
   */
  private View viewTvStopBattery;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // Using the decor view as the root lets every view in the activity's window, including the
    // title bar, be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_stop_battery, "field 'tvStopBattery' and method 'onViewClicked'");
    target.tvStopBattery = Utils.castView(view, R.id.tv_stop_battery, "field 'tvStopBattery'", TextView.class);
    viewTvStopBattery = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup also checks the view's class, so changing a widget type in the layout without
    // changing the field fails here.
    target.chargeDetailCL = Utils.findRequiredViewAsType(source, R.id.cl_chargeEvaluate_detail, "field 'chargeDetailCL'", ConstraintLayout.class);
    target.amountInfoCL = Utils.findRequiredViewAsType(source, R.id.cl_battery_info_finish_amount, "field 'amountInfoCL'", ConstraintLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.sv_battery_empty, "field 'mStatusView'", StatusView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvBatteryHuaTime = Utils.findRequiredViewAsType(source, R.id.tv_battery_hua_time, "field 'tvBatteryHuaTime'", TextView.class);
    target.tvBatteryHuaAmount = Utils.findRequiredViewAsType(source, R.id.tv_battery_hua_amount, "field 'tvBatteryHuaAmount'", TextView.class);
    target.mBattery = Utils.findRequiredViewAsType(source, R.id.rl_state_bg, "field 'mBattery'", RelativeLayout.class);
    target.mWave = Utils.findRequiredViewAsType(source, R.id.charge_wave, "field 'mWave'", WaveView.class);
    target.tvBatteryVoltageV = Utils.findRequiredViewAsType(source, R.id.tv_battery_voltage_v, "field 'tvBatteryVoltageV'", TextView.class);
    target.tvBatteryCurrentV = Utils.findRequiredViewAsType(source, R.id.tv_battery_current_v, "field 'tvBatteryCurrentV'", TextView.class);
    target.tvChargeBatteryLong = Utils.findRequiredViewAsType(source, R.id.tv_charge_battery_long, "field 'tvChargeBatteryLong'", TextView.class);
    target.tvChargeBatteryYi = Utils.findRequiredViewAsType(source, R.id.tv_charge_battery_yi, "field 'tvChargeBatteryYi'", TextView.class);
    target.tvChargeBatteryPredict = Utils.findRequiredViewAsType(source, R.id.tv_charge_battery_predict, "field 'tvChargeBatteryPredict'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvChargeBatteryUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_batteryLong_unit, "field 'tvChargeBatteryUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // A second unbind, or an unbind on a binding that was never made, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer holds the activity, whatever happens
    // later in this method.
    this.target = null;

    target.tvStopBattery = null;
    target.chargeDetailCL = null;
    target.amountInfoCL = null;
    target.titlebar = null;
    target.mStatusView = null;
    target.tvRate = null;
    target.tvBatteryHuaTime = null;
    target.tvBatteryHuaAmount = null;
    target.mBattery = null;
    target.mWave = null;
    target.tvBatteryVoltageV = null;
    target.tvBatteryCurrentV = null;
    target.tvChargeBatteryLong = null;
    target.tvChargeBatteryYi = null;
    target.tvChargeBatteryPredict = null;
    target.tvState = null;
    target.tvChargeBatteryUnit = null;

    // The anonymous listener captures the activity, so it is removed to stop the view from keeping
    // the activity alive.
    viewTvStopBattery.setOnClickListener(null);
    viewTvStopBattery = null;
  }
}
