/*
 * Looks up each view of a home station list item by id and stores it in the matching
 * HomeStationAdapter.Holder field. It also gives the navigation row a click listener that calls
 * the holder's onViewClicked. unbind detaches that listener and nulls every field, and a second
 * unbind call throws.
 */
package com.dalvatra.electricity.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;

public class HomeStationAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  private HomeStationAdapter.Holder target;

  /**
   * Kept apart from the holder field so unbind can still remove the click listener after
   * target.llNavigation has been nulled.
   */
  private View llNavigationView;

  @UiThread
  public HomeStationAdapter$Holder_ViewBinding(final HomeStationAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the item layout or the view is not of
    // the given class, so a layout change surfaces at bind time.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // Fetched as a plain View first because it needs both a typed field and a click listener. The
    // description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.llNavigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = Utils.castView(view, R.id.llNavigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    // The debouncing listener suppresses rapid repeat taps, so the navigation screen is not opened
    // several times from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tvPriceOrigin, "field 'tvPriceOrigin'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStationAdapter.Holder target = this.target;
    // Guards against a second unbind, since target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.llNavigation = null;
    target.tvPrice = null;
    target.tvPriceOrigin = null;
    target.tvTag = null;
    target.tvFast = null;
    target.tvSlow = null;
    target.tagFlowLayout = null;

    // The anonymous listener captures the holder, so detaching it stops the view from keeping the
    // cleared holder reachable.
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
  }
}
