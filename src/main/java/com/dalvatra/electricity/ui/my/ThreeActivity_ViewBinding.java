/*
 * Binds ThreeActivity to its layout. The constructor finds the title bar and stores it in the
 * activity. It then finds the three rows and gives each one a DebouncingOnClickListener that
 * forwards the clicked view to onViewClicked. The rows are held only in this class, so unbind can
 * remove their listeners after clearing the title bar field.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class ThreeActivity_ViewBinding implements Unbinder {
  private ThreeActivity target;

  private View llWXView;

  private View llZFBView;

  private View llQQView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ThreeActivity_ViewBinding(ThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeActivity_ViewBinding(final ThreeActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The rows have no fields on the activity. If an id is absent from the layout,
    // findRequiredView throws with this description.
    view = Utils.findRequiredView(source, R.id.llWX, "method 'onViewClicked'");
    llWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZFB, "method 'onViewClicked'");
    llZFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "method 'onViewClicked'");
    // As with the other rows, this reference is kept only so unbind can detach the listener.
    llQQView = view;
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
    ThreeActivity target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;

    llWXView.setOnClickListener(null);
    llWXView = null;
    llZFBView.setOnClickListener(null);
    llZFBView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;
  }
}
