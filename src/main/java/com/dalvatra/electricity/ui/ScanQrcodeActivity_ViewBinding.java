/*
 * Butter Knife view binding for ScanQrcodeActivity. The constructor finds each required view,
 * stores flTop in the activity and attaches debouncing click listeners that call the activity's
 * handlers. unbind detaches those listeners and drops every reference. The one-argument
 * constructor uses the window's decor view as the source.
 */
package com.dalvatra.electricity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class ScanQrcodeActivity_ViewBinding implements Unbinder {
  private ScanQrcodeActivity target;

  private View backView;

  private View lightView;

  private View ivLightView;

  private View ivImgView;

  @UiThread
  public ScanQrcodeActivity_ViewBinding(ScanQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrcodeActivity_ViewBinding(final ScanQrcodeActivity target, View source) {
    this.target = target;

    View view;
    target.flTop = Utils.findRequiredView(source, R.id.flTop, "field 'flTop'");
    // The back button runs both onViewClicked overloads in turn, and each calls finish.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked' and method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLight, "method 'lightClick'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView for lightClick and fails if the view is of
        // another type.
        target.lightClick(Utils.castParam(v, "doClick", 0, "lightClick", 0, ImageView.class));
      }
    });
    // iv_light and iv_img share btnClick, which chooses its action by view id.
    view = Utils.findRequiredView(source, R.id.iv_light, "method 'btnClick'");
    ivLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'btnClick'");
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrcodeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;

    backView.setOnClickListener(null);
    backView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    ivLightView.setOnClickListener(null);
    ivLightView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
