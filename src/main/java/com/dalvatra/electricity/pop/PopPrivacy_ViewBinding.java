/*
 * Connects PopPrivacy's fields to the views of its layout and sends debounced taps on either
 * button to the single onViewClicked(View). It passes the tapped view so the dialog can tell the
 * buttons apart by id. unbind clears every bound field and both button listeners, and throws on a
 * second call.
 */
package com.dalvatra.electricity.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.views.DiyStyleTextView;
import com.dalvatra.electricity.R;

public class PopPrivacy_ViewBinding implements Unbinder {
  private PopPrivacy target;

  /**
   * The two button views are kept only so that unbind can remove their listeners.
   */
  private View btnCancelView;

  private View btnOKView;

  @UiThread
  public PopPrivacy_ViewBinding(final PopPrivacy target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one call; vLine needs no cast because its
    // field is a plain View.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", DiyStyleTextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", TextView.class);
    btnOKView = view;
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
    PopPrivacy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.btnCancel = null;
    target.vLine = null;
    target.btnOK = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
