/*
 * Connects a HomeFilterFm to its inflated layout. The constructor looks up each required view by
 * ID and stores it in the fragment's field. The seven clickable views each get a debouncing
 * listener that forwards to onViewClicked. Their references are also kept here, so unbind can
 * detach those listeners after the fragment's fields are cleared. The constructor runs on the UI
 * thread, and unbind works only once, because a second call finds target already null and throws.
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

public class HomeFilterFm_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null value is how unbind detects a repeated
   * call.
   */
  private HomeFilterFm target;

  /**
   * These copies survive the nulling of the fragment's fields in unbind, which is why listener
   * removal can come after it.
   */
  private View vBackView;

  private View tvAcView;

  private View tvDcView;

  private View tv2011View;

  private View tv2015View;

  private View tvResetView;

  private View tvOkView;

  @UiThread
  public HomeFilterFm_ViewBinding(final HomeFilterFm target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the ID is missing
    // from the layout, so every bound ID must exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.vBack, "field 'vBack' and method 'onViewClicked'");
    target.vBack = view;
    vBackView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent and cbIdle take no clicks, so they get no listener and no stored copy; the typed
    // lookups fail with the given description if the found view is not of the requested class.
    target.llContent = Utils.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.cbIdle = Utils.findRequiredViewAsType(source, R.id.cbIdle, "field 'cbIdle'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAC, "field 'tvAC' and method 'onViewClicked'");
    // The same view object is kept both as the fragment's typed field and as the local copy used
    // to remove its listener later.
    target.tvAC = Utils.castView(view, R.id.tvAC, "field 'tvAC'", TextView.class);
    tvAcView = view;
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local first, so the fragment's fields can still be cleared after
    // this.target is nulled.
    HomeFilterFm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBack = null;
    target.llContent = null;
    target.cbIdle = null;
    target.tvAC = null;
    target.tvDC = null;
    target.tv2011 = null;
    target.tv2015 = null;
    target.tvReset = null;
    target.tvOk = null;

    // Removing each listener releases the anonymous class's reference to the fragment, which it
    // captured as target.
    vBackView.setOnClickListener(null);
    vBackView = null;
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
