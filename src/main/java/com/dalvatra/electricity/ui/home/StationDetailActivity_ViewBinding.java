/*
 * Binds StationDetailActivity's fields to views found by id and routes clicks on the phone,
 * navigation and VR views to the activity's handlers; unbind reverses both. Each lookup fails if
 * the id is missing or the view has another type. The three clickable views are held here only so
 * unbind can detach their listeners, and the fields set on the activity are nulled there too.
 */
package com.dalvatra.electricity.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  private View viewPhone;

  private View viewNavi;

  private View viewVR;

  /**
   * Searches the activity's window decor view, so the content view must already be set before this
   * constructor runs.
   */
  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvElectricityFee = Utils.findRequiredViewAsType(source, R.id.tvElectricityFee, "field 'tvElectricityFee'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tvServiceFee, "field 'tvServiceFee'", TextView.class);
    target.tvParkingFee = Utils.findRequiredViewAsType(source, R.id.tvParkingFee, "field 'tvParkingFee'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // llPhone, flNavi and tvVR have no fields on the activity; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.llPhone, "method 'onViewClicked'");
    viewPhone = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run, so a
    // double tap opens the call dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.flNavi, "method 'onNaviClicked'");
    viewNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNaviClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVR, "method 'onVRClicked'");
    viewVR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVRClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.tvFast = null;
    target.tvSlow = null;
    target.tagFlowLayout = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvElectricityFee = null;
    target.tvServiceFee = null;
    target.tvParkingFee = null;
    target.tvPayType = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Listeners are removed because each one keeps the activity reachable through target until it
    // is cleared.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewNavi.setOnClickListener(null);
    viewNavi = null;
    viewVR.setOnClickListener(null);
    viewVR = null;
  }
}
