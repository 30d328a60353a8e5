/*
 * Connects each annotated view field and the click handler of `StationInfoPop` to the views in its
 * layout, and later undoes those links. The constructor looks up every view by id, stores it in
 * the target's fields and attaches click listeners that all forward to `onViewClicked`. It also
 * keeps its own references to the four clickable views, so that `unbind` can detach their
 * listeners. `unbind` may run only once and must follow construction.
 */
package com.dalvatra.electricity.ui.home.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;

public class StationInfoPop_ViewBinding implements Unbinder {
  /**
   * Nulled by `unbind`; it doubles as the flag that says whether the bindings are still live.
   */
  private StationInfoPop target;

  /**
   * Held apart from the target's fields, so that listeners can still be removed after those fields
   * are cleared, including `ivBack`, which has no field at all.
   */
  private View viewLlNavigation;

  private View viewIvBack;

  private View viewFlDetail;

  private View viewFlVR;

  @UiThread
  public StationInfoPop_ViewBinding(final StationInfoPop target, View source) {
    this.target = target;

    View view;
    // ButterKnife's `findRequiredViewAsType` throws if the id is missing or the view is not of the
    // given class; the quoted text only feeds that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // A plain lookup followed by `castView` is used because this view is both stored in a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = Utils.castView(view, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    viewLlNavigation = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // next main-thread post, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvElectricityFee = Utils.findRequiredViewAsType(source, R.id.tvElectricityFee, "field 'tvElectricityFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.tvParkingFee = Utils.findRequiredViewAsType(source, R.id.tvParkingFee, "field 'tvParkingFee'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flDetail, "field 'flDetail' and method 'onViewClicked'");
    target.flDetail = Utils.castView(view, R.id.flDetail, "field 'flDetail'", FrameLayout.class);
    viewFlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVR, "field 'flVR' and method 'onViewClicked'");
    target.flVR = Utils.castView(view, R.id.flVR, "field 'flVR'", FrameLayout.class);
    viewFlVR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon gets only a click listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationInfoPop target = this.target;
    // A second call throws instead of failing silently, because by then the listener references
    // below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so that even a partly completed cleanup marks these bindings
    // as spent.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llNavigation = null;
    target.tvFast = null;
    target.tvSlow = null;
    target.tagFlowLayout = null;
    target.tvElectricityFee = null;
    target.tvServiceFee = null;
    target.tvParkingFee = null;
    target.tvPayType = null;
    target.tvPrice = null;
    target.flDetail = null;
    target.flVR = null;

    // Removing each listener drops the anonymous classes that hold `target`, so the views no
    // longer keep the dialog fragment reachable.
    viewLlNavigation.setOnClickListener(null);
    viewLlNavigation = null;
    viewFlDetail.setOnClickListener(null);
    viewFlDetail = null;
    viewFlVR.setOnClickListener(null);
    viewFlVR = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
