/*
 * Binds the views of a MapFragment layout to the fragment's fields and routes clicks on four views
 * to its handler methods, then undoes both in unbind. The constructor finds each view by id inside
 * the given source view and fails if one is missing or has the wrong type. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners. unbind must come
 * after the constructor and may run only once.
 */
package com.dalvatra.electricity.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;
import com.dalvatra.electricity.pop.PromotionsView;
import com.dalvatra.lib.amap.HomeMap;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View viewBack;

  private View viewSearch;

  private View viewFilter;

  private View viewLoc;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    target.homeMap = Utils.findRequiredViewAsType(source, R.id.homeMap, "field 'homeMap'", HomeMap.class);
    target.promotionsView = Utils.findRequiredViewAsType(source, R.id.promotionsView, "field 'promotionsView'", PromotionsView.class);
    // vBack is stored both on the fragment and here, because unbind needs this reference to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.vBack, "field 'vBack' and method 'onBackClicked'");
    target.vBack = view;
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onSearchClicked'");
    // The same view is cast to EditText for the fragment's field, while the plain View reference
    // is kept here for listener cleanup.
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked(v);
      }
    });
    target.llMapUI = Utils.findRequiredViewAsType(source, R.id.llMapUI, "field 'llMapUI'", LinearLayout.class);
    // ivFilter has no field on the fragment; only a listener is attached, so this object is its
    // only holder for unbind.
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onFilterClicked'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoc, "method 'onFilterClicked'");
    viewLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // target also serves as the bound flag: null means unbind already ran, so a second call fails
    // fast instead of reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBar = null;
    target.homeMap = null;
    target.promotionsView = null;
    target.vBack = null;
    target.etSearch = null;
    target.llMapUI = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // keeps the fragment reachable through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewLoc.setOnClickListener(null);
    viewLoc = null;
  }
}
