/*
 * Connects a MyFragment2 instance to the views of its layout, and later disconnects it. The
 * constructor finds each view by resource id under the given source view, casts it to the fragment
 * field's widget type and stores it on the fragment. Some of those views, plus several rows that
 * have no fragment field, get a debouncing click listener that forwards to the fragment's single
 * onViewClicked handler. Every view with a listener is also kept in a private field here, so that
 * unbind can detach it. unbind must run exactly once; a second call throws.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.views.CircleImageView;
import com.dalvatra.electricity.R;

public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; unbind sets it to null, and a null here marks the bindings as
   * cleared, so a repeated unbind is rejected.
   */
  private MyFragment2 target;

  /**
   * Each of these private view fields pairs with one click listener set in the constructor. They
   * are kept here rather than read back from the fragment because unbind nulls the fragment's
   * fields first, and because the rows from llMyMember onward have no fragment field at all.
   */
  private View ivHeadView;

  private View tvNameView;

  private View ivSettingView;

  private View rlBannerView;

  private View llMyWalletView;

  private View ivWhatView;

  private View tvChangeCarView;

  private View tvAddCarView;

  private View tvChangeVinView;

  private View tvAddVinView;

  private View llMyOrderView;

  private View llMyMsgView;

  private View llMyServiceView;

  private View llMyMemberView;

  private View llMyCouponView;

  private View llMyScoreView;

  private View llMyWallet2View;

  private View tvWentiView;

  private View llBillingInformationView;

  private View llOnlineInvoicingView;

  /**
   * source must contain every id used below. If any id is missing, the Utils lookup fails with an
   * exception whose message includes the description string, so one absent view stops the whole
   * binding.
   */
  @UiThread
  public MyFragment2_ViewBinding(final MyFragment2 target, View source) {
    this.target = target;

    // vBar is stored as a plain View, with no type check and no listener.
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    // One local is reused for every clickable view; each value is copied into its own private
    // field before the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so an error for a missing ivHead
    // reports both bindings that needed it.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    // castView checks the found view's type. The layout element with id ivHead must be a
    // CircleImageView or a subclass, or binding fails here.
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // fragment has to tell the sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field tvMsgBadge is bound to id tvFragmentMsgBadge; the names differ, so renaming the
    // field or the id has to keep this pairing.
    target.tvMsgBadge = Utils.findRequiredViewAsType(source, R.id.tvFragmentMsgBadge, "field 'tvMsgBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl1 and ivBadge are typed lookups only; they get no listener and need no private field.
    target.fl1 = Utils.findRequiredViewAsType(source, R.id.fl1, "field 'fl1'", FrameLayout.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBanner, "field 'rlBanner' and method 'onViewClicked'");
    target.rlBanner = Utils.castView(view, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
    rlBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Banner, balance, member, coupon and score texts are display fields; findRequiredViewAsType
    // does the lookup and the cast in one step.
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tvBannerTitle, "field 'tvBannerTitle'", TextView.class);
    target.tvBannerDate = Utils.findRequiredViewAsType(source, R.id.tvBannerDate, "field 'tvBannerDate'", TextView.class);
    target.tvBannerLook = Utils.findRequiredViewAsType(source, R.id.tvBannerLook, "field 'tvBannerLook'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyWallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = Utils.castView(view, R.id.llMyWallet, "field 'llMyWallet'", LinearLayout.class);
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWhat, "field 'ivWhat' and method 'onViewClicked'");
    target.ivWhat = Utils.castView(view, R.id.ivWhat, "field 'ivWhat'", ImageView.class);
    ivWhatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv2 and the two car text fields are display-only, while the change and add actions below are
    // separate clickable views.
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeCar, "field 'tvChangeCar' and method 'onViewClicked'");
    target.tvChangeCar = Utils.castView(view, R.id.tvChangeCar, "field 'tvChangeCar'", TextView.class);
    tvChangeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCar, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVinNum only shows a value; the clickable actions for it are tvChangeVin and tvAddVin.
    target.tvVinNum = Utils.findRequiredViewAsType(source, R.id.tvVinNum, "field 'tvVinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangeVin, "field 'tvChangeVin' and method 'onViewClicked'");
    target.tvChangeVin = Utils.castView(view, R.id.tvChangeVin, "field 'tvChangeVin'", TextView.class);
    tvChangeVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddVin, "field 'tvAddVin' and method 'onViewClicked'");
    target.tvAddVin = Utils.castView(view, R.id.tvAddVin, "field 'tvAddVin'", TextView.class);
    tvAddVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Order, message and service rows are both fragment fields and click sources, so each one is
    // stored twice: on the fragment and in a private field.
    view = Utils.findRequiredView(source, R.id.llMyOrder, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.llMyOrder, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyMsg, "field 'llMyMsg' and method 'onViewClicked'");
    target.llMyMsg = Utils.castView(view, R.id.llMyMsg, "field 'llMyMsg'", LinearLayout.class);
    llMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyService, "field 'llMyService' and method 'onViewClicked'");
    target.llMyService = Utils.castView(view, R.id.llMyService, "field 'llMyService'", LinearLayout.class);
    llMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the description names only the method. The fragment has no field for these
    // views, the type is never checked, and any View with this id works.
    view = Utils.findRequiredView(source, R.id.llMyMember, "method 'onViewClicked'");
    llMyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCoupon, "method 'onViewClicked'");
    llMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyScore, "method 'onViewClicked'");
    llMyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyWallet2, "method 'onViewClicked'");
    llMyWallet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWenti is bound the same way as the rows around it: a listener only, with its view
    // reachable only through tvWentiView.
    view = Utils.findRequiredView(source, R.id.tvWenti, "method 'onViewClicked'");
    tvWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBillingInformation, "method 'onViewClicked'");
    llBillingInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup; if it fails, the listeners set above stay attached and no private
    // field is left null.
    view = Utils.findRequiredView(source, R.id.llOnlineInvoicing, "method 'onViewClicked'");
    llOnlineInvoicingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers must invoke this on the UI thread before dropping the fragment's views. Subclasses
   * that override it must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment2 target = this.target;
    // The null check makes a second unbind throw instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so this binding no longer refers to the fragment
    // even though cleanup continues.
    this.target = null;

    // Nulls every view field that the constructor set on the fragment. Fragment code that reads
    // these fields after unbind will see null.
    target.vBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsgBadge = null;
    target.ivSetting = null;
    target.fl1 = null;
    target.ivBadge = null;
    target.rlBanner = null;
    target.tvBannerTitle = null;
    target.tvBannerDate = null;
    target.tvBannerLook = null;
    target.tvMoney = null;
    target.tvMemberName = null;
    target.tvCoupon = null;
    target.tvScore = null;
    target.llMyWallet = null;
    target.ivWhat = null;
    target.iv2 = null;
    target.tvCarName = null;
    target.tvCarNum = null;
    target.tvChangeCar = null;
    target.tvAddCar = null;
    target.tvVinNum = null;
    target.tvChangeVin = null;
    target.tvAddVin = null;
    target.llMyOrder = null;
    target.llMyMsg = null;
    target.llMyService = null;

    // Each anonymous listener captured the fragment through the final constructor parameter.
    // Removing the listener drops the view's path back to the fragment, and nulling the field
    // drops this object's path to the view.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlBannerView.setOnClickListener(null);
    rlBannerView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    ivWhatView.setOnClickListener(null);
    ivWhatView = null;
    tvChangeCarView.setOnClickListener(null);
    tvChangeCarView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    tvChangeVinView.setOnClickListener(null);
    tvChangeVinView = null;
    tvAddVinView.setOnClickListener(null);
    tvAddVinView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyMsgView.setOnClickListener(null);
    llMyMsgView = null;
    llMyServiceView.setOnClickListener(null);
    llMyServiceView = null;
    // Rows with no fragment field are released only here, through their private fields, so
    // removing one of these lines would leave its listener attached.
    llMyMemberView.setOnClickListener(null);
    llMyMemberView = null;
    llMyCouponView.setOnClickListener(null);
    llMyCouponView = null;
    llMyScoreView.setOnClickListener(null);
    llMyScoreView = null;
    llMyWallet2View.setOnClickListener(null);
    llMyWallet2View = null;
    tvWentiView.setOnClickListener(null);
    tvWentiView = null;
    llBillingInformationView.setOnClickListener(null);
    llBillingInformationView = null;
    // Because each private field is set to null after its listener is removed, reaching this line
    // clears every reference the constructor created.
    llOnlineInvoicingView.setOnClickListener(null);
    llOnlineInvoicingView = null;
  }
}
