/*
 * Wires PopAppUpdate's five view fields to views found by id under a root view, and routes clicks
 * on the two start buttons and the cancel view to its onViewClicked. Butter Knife's
 * findRequiredView helpers throw if a view is missing or has the wrong type. unbind reverses all
 * of this and may run only once.
 */
package com.dalvatra.electricity.ui.my.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopAppUpdate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PopAppUpdate target;

  /**
   * These clicked views are kept so unbind can remove their listeners.
   */
  private View startView1;
  private View cancelView;
  private View startView2;

  @UiThread
  public PopAppUpdate_ViewBinding(final PopAppUpdate target, View source) {
    this.target = target;

    View view;
    target.popUpdateTitle = Utils.findRequiredViewAsType(source, R.id.pop_update_title, "field 'popUpdateTitle'", TextView.class);
    target.popUpdateContent = Utils.findRequiredViewAsType(source, R.id.pop_update_content, "field 'popUpdateContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_update_start1, "field 'popUpdateStart1' and method 'onViewClicked'");
    target.popUpdateStart1 = Utils.castView(view, R.id.pop_update_start1, "field 'popUpdateStart1'", Button.class);
    startView1 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so one tap doesn't
    // start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_update_cancel, "field 'popUpdateCancel' and method 'onViewClicked'");
    target.popUpdateCancel = Utils.castView(view, R.id.pop_update_cancel, "field 'popUpdateCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_update_start2, "field 'popUpdateStart2' and method 'onViewClicked'");
    target.popUpdateStart2 = Utils.castView(view, R.id.pop_update_start2, "field 'popUpdateStart2'", Button.class);
    startView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked( p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAppUpdate target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popUpdateTitle = null;
    target.popUpdateContent = null;
    target.popUpdateStart1 = null;
    target.popUpdateCancel = null;
    target.popUpdateStart2 = null;

    // Removing the listeners stops the views from holding the dialog through the click handlers
    // after unbind.
    startView1.setOnClickListener(null);
    startView1 = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    startView2.setOnClickListener(null);
    startView2 = null;
  }
}
