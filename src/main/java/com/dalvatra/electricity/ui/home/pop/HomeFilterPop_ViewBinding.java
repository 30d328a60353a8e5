/*
 * Connects a HomeFilterPop to its inflated layout. Each required view is found by ID and stored in
 * the dialog's field. The six controls other than the checkbox and backdrop get a debouncing
 * listener that forwards to onViewClicked. vBack is bound with no listener, matching its absence
 * from the click list. unbind clears the fields first, then removes the listeners through its own
 * stored references, and throws if called after an earlier unbind.
 */
package com.dalvatra.electricity.ui.home.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class HomeFilterPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to refuse a second call.
   */
  private HomeFilterPop target;

  /**
   * Only clickable views get a stored copy, so cbIdle and vBack have none here.
   */
  private View tvAcView;

  private View tvDcView;

  private View tv2011View;

  private View tv2015View;

  private View tvResetView;

  private View tvOkView;

  @UiThread
  public HomeFilterPop_ViewBinding(final HomeFilterPop target, View source) {
    this.target = target;

    View view;
    // The checkbox is looked up with a type check and fails, naming this description, if the ID is
    // missing or the view is not a CheckBox.
    target.cbIdle = Utils.findRequiredViewAsType(source, R.id.cbIdle, "field 'cbIdle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAC, "field 'tvAC' and method 'onViewClicked'");
    target.tvAC = Utils.castView(view, R.id.tvAC, "field 'tvAC'", TextView.class);
    tvAcView = view;
    // Debouncing drops further taps until it re-enables on the main thread, so a rapid double tap
    // on a type option is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDC, "field 'tvDC' and method 'onViewClicked'");
    target.tvDC = Utils.castView(view, R.id.tvDC, "field 'tvDC'", TextView.class);
    tvDcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2011, "field 'tv2011' and method 'onViewClicked'");
    target.tv2011 = Utils.castView(view, R.id.tv2011, "field 'tv2011'", TextView.class);
    tv2011View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2015, "field 'tv2015' and method 'onViewClicked'");
    target.tv2015 = Utils.castView(view, R.id.tv2015, "field 'tv2015'", TextView.class);
    tv2015View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The OK listener leads to dismiss and the listener callback in onViewClicked, and debouncing
    // keeps a quick double tap from sending the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vBack is still required in the layout even though the dialog hides it, because the lookup
    // fails if the ID is absent.
    target.vBack = Utils.findRequiredView(source, R.id.vBack, "field 'vBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    HomeFilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIdle = null;
    target.tvAC = null;
    target.tvDC = null;
    target.tv2011 = null;
    target.tv2015 = null;
    target.tvReset = null;
    target.tvOk = null;
    target.vBack = null;

    // Detaching each listener releases the anonymous class's captured reference to the dialog
    // before the stored view is dropped.
    tvAcView.setOnClickListener(null);
    tvAcView = null;
    tvDcView.setOnClickListener(null);
    tvDcView = null;
    tv2011View.setOnClickListener(null);
    tv2011View = null;
    tv2015View.setOnClickListener(null);
    tv2015View = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
