/*
 * Wires a MyFragment to the views under a given root view. It looks up each required view by id,
 * stores seven of them in the fragment's fields, and attaches a debounced click listener to eleven
 * of them. Every listener forwards to the fragment's single onViewClicked handler, which receives
 * the clicked view to tell them apart. The binder keeps its own reference to each clicked view so
 * that unbind can detach those listeners later. unbind may be called only once, and afterwards the
 * fragment's bound fields are null.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.views.CircleImageView;
import com.dalvatra.electricity.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here is how unbind detects a second
   * call.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View viewIvHead;

  private View viewTvName;

  private View viewTvCar;

  private View viewLlMyMsg;

  private View viewLlMyService;

  private View viewIvSetting;

  private View viewLlMyWallet;

  private View viewLlMyOrder;

  private View viewLlMyCar;

  private View viewLlMyCoupon;

  private View viewLlMyScore;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // vBar is bound to a field but gets no click listener.
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    // The description names both the field and the method, so a failed lookup reports everything
    // that depended on this view.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCar, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tvCar, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyMsg, "field 'llMyMsg' and method 'onViewClicked'");
    target.llMyMsg = Utils.castView(view, R.id.llMyMsg, "field 'llMyMsg'", LinearLayout.class);
    viewLlMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyService, "field 'llMyService' and method 'onViewClicked'");
    target.llMyService = Utils.castView(view, R.id.llMyService, "field 'llMyService'", LinearLayout.class);
    viewLlMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type in one step because it has no click handler; its layout id differs from the
    // field name.
    target.tvMsgBadge = Utils.findRequiredViewAsType(source, R.id.tvFragmentMsgBadge, "field 'tvMsgBadge'", TextView.class);
    // From here on the views only get listeners and the fragment has no field for them, so the
    // binder's reference is the only handle kept.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyWallet, "method 'onViewClicked'");
    viewLlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyOrder, "method 'onViewClicked'");
    viewLlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCar, "method 'onViewClicked'");
    viewLlMyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCoupon, "method 'onViewClicked'");
    viewLlMyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyScore, "method 'onViewClicked'");
    viewLlMyScore = view;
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
    // Copies target to a local and nulls the field first, so a repeated unbind fails fast on the
    // exception below instead of clearing twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCar = null;
    target.llMyMsg = null;
    target.llMyService = null;
    target.tvMsgBadge = null;

    // Removing each listener drops the anonymous callback that captures the fragment, and then the
    // view reference itself is released.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewLlMyMsg.setOnClickListener(null);
    viewLlMyMsg = null;
    viewLlMyService.setOnClickListener(null);
    viewLlMyService = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLlMyWallet.setOnClickListener(null);
    viewLlMyWallet = null;
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlMyCar.setOnClickListener(null);
    viewLlMyCar = null;
    viewLlMyCoupon.setOnClickListener(null);
    viewLlMyCoupon = null;
    viewLlMyScore.setOnClickListener(null);
    viewLlMyScore = null;
  }
}
