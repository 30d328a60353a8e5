/*
 * Wires a PopChargeEvaluate's view fields to views in its layout and routes taps on the submit
 * button to its onViewClicked(View). The constructor looks up each required view by id and
 * expected type, and unbind() undoes the wiring; a second unbind() throws because the target
 * reference is already null.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.ZRatingBar;
import com.dalvatra.electricity.R;

public class PopChargeEvaluate_ViewBinding implements Unbinder {
  private PopChargeEvaluate target;

  /**
   * Kept so unbind() can clear the click listener, whose anonymous class holds a reference to the
   * target.
   */
  private View evaluatePutView;

  @UiThread
  public PopChargeEvaluate_ViewBinding(final PopChargeEvaluate target, View source) {
    this.target = target;

    View view;
    target.zrbRatingbar = Utils.findRequiredViewAsType(source, R.id.zrb_ratingbar, "field 'zrbRatingbar'", ZRatingBar.class);
    // Looked up as a plain View first because the same view backs both the tvEvaluatePut field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_evaluate_put, "field 'tvEvaluatePut' and method 'onViewClicked'");
    target.tvEvaluatePut = Utils.castView(view, R.id.tv_evaluate_put, "field 'tvEvaluatePut'", Button.class);
    evaluatePutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaluateDepict = Utils.findRequiredViewAsType(source, R.id.p_evaluate_depict, "field 'tvEvaluateDepict'", TextView.class);
    target.p_evaluate_check5 = Utils.findRequiredViewAsType(source, R.id.p_evaluate_check5, "field 'p_evaluate_check5'", CheckedTextView.class);
    target.mLablesLinearLayout = Utils.findRequiredViewAsType(source, R.id.lly_lables, "field 'mLablesLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChargeEvaluate target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind() fails here
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zrbRatingbar = null;
    target.tvEvaluatePut = null;
    target.tvEvaluateDepict = null;
    target.p_evaluate_check5 = null;
    target.mLablesLinearLayout = null;

    // Removing the listener drops the reference from the view back to the target.
    evaluatePutView.setOnClickListener(null);
    evaluatePutView = null;
  }
}
