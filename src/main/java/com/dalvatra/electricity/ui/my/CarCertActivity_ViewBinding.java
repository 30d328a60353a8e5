/*
 * Connects CarCertActivity to its layout: each annotated field is looked up by id and cast to its
 * declared type. The three click targets, llCarType, tvPost and llCarNum, are wired through
 * debouncing listeners to onViewClicked. unbind reverses this by clearing the fields and
 * listeners. A second call to unbind throws, because the target has already been set to null.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class CarCertActivity_ViewBinding implements Unbinder {
  private CarCertActivity target;

  private View llCarTypeView;

  private View tvPostView;

  private View llCarNumView;

  @UiThread
  public CarCertActivity_ViewBinding(CarCertActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCertActivity_ViewBinding(final CarCertActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvCarArea = Utils.findRequiredViewAsType(source, R.id.tvCarArea, "field 'tvCarArea'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    // llCarType and tvPost are stored in activity fields and are also clickable; the view is kept
    // here as well so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.llCarType, "field 'llCarType' and method 'onViewClicked'");
    target.llCarType = Utils.castView(view, R.id.llCarType, "field 'llCarType'", LinearLayout.class);
    llCarTypeView = view;
    // The debouncing wrapper ignores further clicks until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCarNum has no field in the activity; only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.llCarNum, "method 'onViewClicked'");
    llCarNumView = view;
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
    CarCertActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.titlebar = null;
    target.tvCarArea = null;
    target.etCarNum = null;
    target.tvCarType = null;
    target.llCarType = null;
    target.tvPost = null;

    llCarTypeView.setOnClickListener(null);
    llCarTypeView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    llCarNumView.setOnClickListener(null);
    llCarNumView = null;
  }
}
