/*
 * Connects H5Fragment's view fields to the views found by id in a root view, and routes clicks on
 * the more button to moreClick. The constructor fills every field, and unbind empties them again.
 */
package com.obvinix.library.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.R;

public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View moreView;

  @UiThread
  public H5Fragment_ViewBinding(final H5Fragment target, View source) {
    this.target = target;

    View view;
    // The required lookups expect each id to exist in source.
    target.vBar = Utils.findRequiredView(source, R.id.v_bar, "field 'vBar'");
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'progressBar'", ProgressBar.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleview'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'moreClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener drops repeated clicks that arrive together, so a burst of taps opens
    // only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vBar = null;
    target.flTop = null;
    target.progressBar = null;
    target.titleview = null;
    target.ivBack = null;
    target.ivMore = null;
    target.webView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
